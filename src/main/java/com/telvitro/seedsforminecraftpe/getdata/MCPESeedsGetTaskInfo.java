/*
 * Groups the views, context, adapter, list and paging state used to load PostItem entries into a
 * ListView, so one object can carry them between calls. The constructor sets only the views,
 * context, base URL and mode. The list, adapter, page count and ignoreId keep their defaults until
 * assigned.
 */
package com.telvitro.seedsforminecraftpe.getdata;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class MCPESeedsGetTaskInfo {
	public View footerView = null;
	public Integer curpage = 1;
	/**
	 * Stays null until a total page count is assigned; paging starts at page 1.
	 */
	public Integer pages = null;
	public boolean isLoading = false;
	public Boolean simpleMode = false;
	Context context = null;
	public ListView feedListView = null;
	public ArrayList<PostItem> feedList  = null;
	public MCPESeedsListAdapter feedListAdapter  = null;
	public View dialogLayout = null;
	public  int ignoreId = 0;
	public View frame = null;
	public String baseurl = null;
	
	public MCPESeedsGetTaskInfo(View footerView, ListView feedListView, Context context, View dialogLayout, View frame, String baseurl, Boolean simpleMode){
		this.footerView = footerView;
		this.feedListView = feedListView;
		this.context = context;
		this.dialogLayout = dialogLayout;
		this.frame = frame;
		this.baseurl = baseurl;
		this.simpleMode = simpleMode;
	}
}
