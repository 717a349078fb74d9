/*
 * Lists the saved favorites and rereads the database on every onResume, so a post added or removed
 * on the detail screen shows up on return. Tapping a row opens it in the detail screen.
 */
package com.telvitro.seedsforminecraftpe.fav.ui;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.telvitro.seedsforminecraftpe.MCPESeedsDetailActivity;
import com.telvitro.seedsforminecraftpe.fav.FavDbHelper;
import com.telvitro.seedsforminecraftpe.getdata.MCPESeedsListAdapter;
import com.telvitro.seedsforminecraftpe.getdata.PostItem;

public class FavFragment extends ListFragment {

    @Override
    public void onResume() {
        super.onResume();
        setListAdapter(new MCPESeedsListAdapter(getActivity(), new FavDbHelper(getActivity()).getAll()));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        PostItem post = (PostItem) l.getItemAtPosition(position);
        // Uses the API base stored with the favorite, so comments load from the server the post
        // was saved from.
        MCPESeedsDetailActivity.start(getActivity(), post, post.apiurl);
    }
}
