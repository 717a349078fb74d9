/*
 * Shows each PostItem in a one-TextView row whose text is PostItem.toString, i.e. title and date
 * on two lines.
 */
package com.telvitro.seedsforminecraftpe.getdata;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class MCPESeedsListAdapter extends ArrayAdapter<PostItem> {

    public MCPESeedsListAdapter(Context context, List<PostItem> posts) {
        super(context, android.R.layout.simple_list_item_1, posts);
    }
}
