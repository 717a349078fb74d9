/*
 * Drives the app end to end against the local server: drawer, paged category and tag feeds,
 * search, refresh around a server failure, threaded comments and favorites. Helpers that trigger
 * loads call waitForFeed, so each assertion sees a settled list. The expected titles and counts
 * depend on the posts in stubs/seeds.txt.
 */
package com.telvitro.seedsforminecraftpe;

import android.app.Activity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.startapp.android.publish.banner.banner3d.Banner3D;
import com.telvitro.seedsforminecraftpe.getdata.PostItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class SeedsAppTest extends AppStart {

    private void choose(int position) throws Exception {
        ((ListView) activity.findViewById(R.id.drawer_list)).performItemClick(null, position, 0);
        waitForFeed();
    }

    private View shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private Menu menu(Activity screen) {
        return ((Toolbar) screen.findViewById(R.id.action_bar)).getMenu();
    }

    private String text(View view) {
        return ((TextView) view).getText().toString().trim();
    }

    private String title(int position) {
        return ((PostItem) feed().getItemAtPosition(position)).title;
    }

    private MCPESeedsDetailActivity open(ListView list, int position) {
        list.performItemClick(null, position, 0);
        // Robolectric records but does not launch the started activity, so its Intent is taken
        // from getNextStartedActivity and a detail activity is built from it.
        return Robolectric.buildActivity(MCPESeedsDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private void refresh() {
        menu(activity).performIdentifierAction(R.id.refresh, 0);
    }

    private void scrollToEnd() throws Exception {
        // Selecting the last row reaches the end of the list, which the feed test shows makes the
        // next page load.
        feed().setSelection(feed().getCount() - 1);
        waitForFeed();
    }

    @Test
    public void drawerListsTheEntriesAndOpensThem() throws Exception {
        assertEquals(14, ((ListView) activity.findViewById(R.id.drawer_list)).getCount());
        assertEquals("Newest Seeds", activity.getSupportActionBar().getTitle());
        choose(13);
        View settings = shown();
        assertEquals("Seeds 1.0", text(settings));
        // Position 11 is expected to be a section header: the fragment and the title from position
        // 13 stay.
        choose(11);
        assertEquals(settings, shown());
        assertEquals("Settings", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void feedsLoadPageByPageFromCategoryOrTagPosts() throws Exception {
        ViewGroup ads = (ViewGroup) activity.findViewById(R.id.adViewContainer);
        // The StartApp banner is expected to be the last child of the ad container.
        assertTrue(ads.getChildAt(ads.getChildCount() - 1) instanceof Banner3D);
        assertEquals(15, feed().getCount());
        scrollToEnd();
        assertEquals("Bamboo jungle", title(15));
        // With both pages loaded, reaching the end again must start no load, so no footer appears;
        // idleUntil(() -> true) idles the looper once.
        feed().setSelection(15);
        idleUntil(() -> true);
        assertEquals(0, feed().getFooterViewsCount());
        choose(2);
        assertEquals("Twin villages", title(0));
        choose(8);
        assertEquals("Shrine", title(0));
        assertEquals(1, feed().getCount());
    }

    @Test
    public void searchShowsMatchesAndClosingItBringsTheFeedBack() throws Exception {
        // Menu item 1 is expected to be search, and submitting the query runs a search load.
        MenuItem search = menu(activity).getItem(1);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("jungle", true);
        waitForFeed();
        assertEquals(2, feed().getCount());
        assertEquals("Jungle temple", title(0));
        search.collapseActionView();
        waitForFeed();
        assertEquals(15, feed().getCount());
    }

    @Test
    public void refreshReloadsUnlessALoadRunsAndAfterTheServerFailed() throws Exception {
        scrollToEnd();
        refresh();
        // The second refresh comes while the first load still runs, and is refused with the
        // already_loading toast.
        refresh();
        assertEquals(activity.getString(R.string.already_loading), getTextOfLatestToast());
        waitForFeed();
        assertEquals(15, feed().getCount());
        scrollToEnd();
        server.stop(0);
        refresh();
        waitForFeed();
        assertEquals("Could not load the seeds", getTextOfLatestToast());
        // With the server down, the failed reset keeps both loaded pages, 16 rows, on screen.
        assertEquals(16, feed().getCount());
        // startServer binds a new port and updates the proxy properties, so the next refresh
        // succeeds.
        startServer();
        refresh();
        waitForFeed();
        assertEquals(15, feed().getCount());
    }

    @Test
    public void aRowOpensItsPostWithItsCommentsThreaded() throws Exception {
        MCPESeedsDetailActivity detail = open(feed(), 1);
        assertEquals("Jungle temple", text(detail.findViewById(R.id.title)));
        assertEquals("A temple seed near spawn.", text(detail.findViewById(R.id.content)));
        ViewGroup comments = (ViewGroup) detail.findViewById(R.id.comments);
        idleUntil(() -> comments.getChildCount() == 3);
        assertEquals("Steve: Found it.", text(comments.getChildAt(1)));
        // Child 1 is a reply one level deep, hence 32 px; child 2 is a top-level comment.
        assertEquals(32, comments.getChildAt(1).getPaddingLeft());
        assertEquals(0, comments.getChildAt(2).getPaddingLeft());
    }

    @Test
    public void aSavedPostIsListedInFavoritesUntilRemoved() throws Exception {
        MCPESeedsDetailActivity detail = open(feed(), 1);
        detail.onOptionsItemSelected(menu(detail).getItem(0));
        assertEquals("Saved to favorites", getTextOfLatestToast());
        choose(12);
        ListView favorites = (ListView) shown().findViewById(android.R.id.list);
        assertEquals(1, favorites.getCount());
        MCPESeedsDetailActivity saved = open(favorites, 0);
        // The favorite keeps the API base the feed used.
        assertEquals("http://seeds-host-a.example/api/", saved.getIntent().getStringExtra("apiurl"));
        saved.onOptionsItemSelected(menu(saved).getItem(0));
        assertEquals("Removed from favorites", getTextOfLatestToast());
        // Pausing and resuming runs FavFragment.onResume, which reloads the database into the same
        // ListView.
        controller.pause().resume();
        assertEquals(0, favorites.getCount());
    }
}
