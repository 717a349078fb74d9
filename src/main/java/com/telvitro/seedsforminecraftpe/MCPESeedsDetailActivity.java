/*
 * Shows one post passed in through the Intent and, below it, the post's comments, fetched
 * afterwards from the blog API and laid out as an indented thread. start packs the PostItem
 * (Serializable) and the API base URL into extras, and onCreate reads them back and fills the
 * title and HTML content. An AsyncTask then fetches the comments off the main thread and renders
 * them on it. The single menu item adds or removes the post in the favorites database through
 * FavDbHelper.toggle.
 */
package com.telvitro.seedsforminecraftpe;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvitro.seedsforminecraftpe.comments.Comment;
import com.telvitro.seedsforminecraftpe.fav.FavDbHelper;
import com.telvitro.seedsforminecraftpe.getdata.MCPESeedsGetTask;
import com.telvitro.seedsforminecraftpe.getdata.PostItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MCPESeedsDetailActivity extends AppCompatActivity {
    private PostItem post;
    private String apiurl;

    /**
     * apiurl must be a base that a call name can be appended to directly, since onCreate builds
     * apiurl + "get_post?post_id=" + id.
     */
    public static void start(Context context, PostItem post, String apiurl) {
        Intent intent = new Intent(context, MCPESeedsDetailActivity.class);
        intent.putExtra("feed", post);
        intent.putExtra("apiurl", apiurl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        post = (PostItem) getIntent().getSerializableExtra("feed");
        apiurl = getIntent().getStringExtra("apiurl");
        ((TextView) findViewById(R.id.title)).setText(post.title);
        ((TextView) findViewById(R.id.content)).setText(Html.fromHtml(post.content));

        new AsyncTask<Void, Void, JSONArray>() {
            @Override
            protected JSONArray doInBackground(Void... params) {
                try {
                    // Any failure here, whether a network error or a missing post or comments key,
                    // yields null instead of throwing.
                    return new JSONObject(MCPESeedsGetTask.get(apiurl + "get_post?post_id=" + post.id)).getJSONObject("post").getJSONArray("comments");
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JSONArray comments) {
                try {
                    // Top-level comments carry parent 0, so the walk starts there at depth 0. A
                    // null array makes thread throw, which the catch reports as a failed load. A
                    // malformed entry stops rendering after the rows already added.
                    thread(comments, 0, 0);
                } catch (Exception e) {
                    Toast.makeText(MCPESeedsDetailActivity.this, "Could not load the comments", Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    /**
     * Depth-first: each call scans the whole array for entries whose parent equals parentId, adds
     * a row for each and recurses into its replies right after it, so n comments take n+1 scans.
     * Example: ids 5 (parent 0), 6 (parent 5) and 7 (parent 0) give rows 5, 6, 7 with left padding
     * 0, 32, 0. A comment whose parent id is absent from the array is never shown.
     */
    private void thread(JSONArray comments, int parentId, int depth) throws JSONException {
        for (int i = 0; i < comments.length(); i++) {
            JSONObject json = comments.getJSONObject(i);
            if (json.getInt("parent") != parentId) continue;
            Comment comment = new Comment();
            comment.id = json.getInt("id");
            comment.username = json.getString("name");
            comment.text = json.getString("content");
            comment.parentId = parentId;
            comment.linesCount = depth;
            TextView view = new TextView(this);
            view.setText(Html.fromHtml("<b>" + comment.username + "</b>: " + comment.text));
            view.setPadding(32 * comment.linesCount, 16, 0, 0);
            ((LinearLayout) findViewById(R.id.comments)).addView(view);
            thread(comments, comment.id, depth + 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Favorite").setIcon(R.drawable.ic_action_favorite).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item lands here, and Favorite is the only one added; toggle returns true when
        // it inserted the post and false when it deleted it.
        boolean saved = new FavDbHelper(this).toggle(post, apiurl);
        Toast.makeText(this, saved ? "Saved to favorites" : "Removed from favorites", Toast.LENGTH_SHORT).show();
        return true;
    }
}
