/*
 * Fetches one page of posts from a paged JSON endpoint into shared MCPESeedsGetTaskInfo state.
 * onPreExecute marks loading and shows the spinner for a reset, or a footer for a follow-on page.
 * doInBackground downloads and parses url + page. onPostExecute hides both indicators and, on
 * success, advances curpage and either replaces or appends to the adapter. On failure it toasts
 * and leaves the list and counters untouched, so the next load retries that page.
 */
package com.telvitro.seedsforminecraftpe.getdata;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class MCPESeedsGetTask extends AsyncTask<Void, Void, ArrayList<PostItem>> {
    private String url;
    private boolean reset;
    private MCPESeedsGetTaskInfo info;
    private int page;
    private int pages;

    public MCPESeedsGetTask(Activity activity, String message, String url, boolean reset, MCPESeedsGetTaskInfo info) {
        this.url = url;
        this.reset = reset;
        this.info = info;
    }

    /**
     * The \A delimiter matches only at the start of input, so next() returns the whole body as one
     * token; an empty body makes next() throw.
     */
    public static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Override
    protected void onPreExecute() {
        info.isLoading = true;
        // A reset always starts at page 1; otherwise loading continues at info.curpage, the next
        // page not yet loaded.
        page = reset ? 1 : info.curpage;
        if (reset) {
            info.dialogLayout.setVisibility(View.VISIBLE);
        } else {
            info.feedListView.addFooterView(info.footerView);
        }
    }

    @Override
    protected ArrayList<PostItem> doInBackground(Void... params) {
        try {
            // The page number is appended directly, so url must end with its page parameter; for
            // example, "...&page=" plus 2 requests page 2.
            JSONObject json = new JSONObject(get(url + page));
            pages = json.getInt("pages");
            JSONArray posts = json.getJSONArray("posts");
            ArrayList<PostItem> items = new ArrayList<>();
            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = posts.getJSONObject(i);
                PostItem item = new PostItem();
                item.id = post.getInt("id");
                item.title = post.getString("title");
                item.date = post.getString("date");
                item.content = post.getString("content");
                items.add(item);
            }
            return items;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<PostItem> posts) {
        info.isLoading = false;
        info.dialogLayout.setVisibility(View.GONE);
        info.feedListView.removeFooterView(info.footerView);
        if (posts == null) {
            Toast.makeText(info.context, "Could not load the seeds", Toast.LENGTH_LONG).show();
            return;
        }
        info.pages = pages;
        // After page 1 loads, curpage becomes 2.
        info.curpage = page + 1;
        if (reset) {
            info.feedList = posts;
            info.feedListAdapter = new MCPESeedsListAdapter(info.context, posts);
            info.feedListView.setAdapter(info.feedListAdapter);
        } else {
            // Appending needs the adapter created by an earlier reset load.
            info.feedListAdapter.addAll(posts);
        }
    }
}
