/*
 * Shows a paged list of seed posts from a posts API, with search, refresh and a banner ad. Request
 * URLs are built from the drawer item's "base,slug" argument, and each load is run by an
 * MCPESeedsGetTask that shares one MCPESeedsGetTaskInfo. The first load starts in
 * onActivityCreated, and further pages load when scrolling reaches the bottom. Search, closing
 * search and refresh each start a fresh load after switching baseurl between pageurl and a search
 * URL. The mInfo holder carries the loading flag, page counters and adapter that all these paths
 * check, so it must exist before any task runs.
 */
package com.telvitro.seedsforminecraftpe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telvitro.seedsforminecraftpe.getdata.MCPESeedsGetTask;
import com.telvitro.seedsforminecraftpe.getdata.MCPESeedsGetTaskInfo;
import com.telvitro.seedsforminecraftpe.getdata.PostItem;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.banner.banner3d.Banner3D;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MCPESeedsFragment extends Fragment {
    private ListView feedListView = null;

    private Activity mAct;
    private MCPESeedsGetTask mTask;
    private MCPESeedsGetTaskInfo mInfo;
    private InterstitialAd interstitialAd;
    /**
     * Kept as a string because it is concatenated straight into each URL's count parameter.
     */
    String perpage = "15"; //number of posts per page
    private RelativeLayout adViewContainer;
    private AdView adView;
    /**
     * baseurl is the URL every load uses: it holds pageurl while browsing and a search URL while
     * searching, so scroll paging follows whichever is current.
     */
    String baseurl, apiurl, pageurl;
    String searchurl, searchurlend;

    private RelativeLayout ll;

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ll = (RelativeLayout) inflater.inflate(R.layout.fragment_mcpeseeds_list, container, false);

        setHasOptionsMenu(true);


        Bundle data = getArguments();
        apiurl = data.getString(MainActivity.DATA); //get the URL that corresponds to the item that the user selected from the drawer

        // This must run before onActivityCreated, whose first load reads the baseurl set here.
        constructUrls(); //construct the URL that will be used to populate the list with posts

        //***********************************************************************************
        // Customise the list view to add a footer showing the loading progress bar
        //***********************************************************************************
        View footerView = inflater.inflate(R.layout.listview_footer, null);

        RelativeLayout rlt = ll.findViewById(R.id.progressBarHolder);

        feedListView = ll.findViewById(R.id.custom_list);

        // This single holder is passed to every task and read by the scroll and menu handlers, so
        // each reload reuses the same list, footer and progress views.
        mInfo = new MCPESeedsGetTaskInfo(footerView, feedListView, ll.getContext(), rlt, ll, apiurl, false); //create task info holder

        //*******************************************************************************
        // Detect if the the user has clicked on a post item in the listview
        //*******************************************************************************
        feedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                PostItem newsData = (PostItem) feedListView.getItemAtPosition(position); //get the item that was selected

                // Open the detail screen for the selected post
                MCPESeedsDetailActivity.start(mAct, newsData, apiurl);
            }
        });
        //*******************************************************************************
        // Load the next page when the user scrolls down to the bottom of the list view
        //*******************************************************************************
        feedListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (mInfo.feedListAdapter == null) return; //ensure the fragment has loaded and that there is content in the list view

                if (mInfo.feedListAdapter.getCount() == 0) return; //ensure that the list contains items

                // Index just past the last visible row, e.g. first 10 plus 5 visible gives 15,
                // which equals a total of 15 and so triggers the next page.
                int l = visibleItemCount + firstVisibleItem;

                // The isLoading check stops overlapping requests, and curpage <= pages stops
                // requests past the last known page.
                if (l >= totalItemCount && !(mInfo.isLoading) && mInfo.curpage <= mInfo.pages) { //load the next page of results

                    // Scroll loads pass false, while the initial, search, close-search and refresh
                    // loads pass true.
                    mTask = new MCPESeedsGetTask(getActivity(), "Getting new seeds",
                            baseurl, false, mInfo);

                    mTask.execute();
                }
            }
        });
        //******************************************************************************
        //Ads Facebook
        //*******************************************************************************
        adViewContainer = ll.findViewById(R.id.adViewContainer);

        adView = new AdView(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID",
                AdSize.BANNER_320_50);
        adViewContainer.addView(adView);

        adView.loadAd();

        // Set an AdListener
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Fall back to a StartApp banner when the Facebook ad fails
                Banner3D startAppBanner = new Banner3D(getActivity());
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                adViewContainer.setBackgroundColor(Color.parseColor("#80000000"));
                adViewContainer.addView(startAppBanner, bannerParameters);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("LOADEDDDD", "Loadeddd");
                // Ad loaded callback
                if (adView.getParent() == null) {
                    adViewContainer.addView(adView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        //******************************************************************************


        return ll;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mAct is assigned here, and the item click handler and the options menu's SearchView both
        // read it.
        mAct = getActivity();

        // Initial load of the first page using the baseurl built by constructUrls.
        mTask = new MCPESeedsGetTask(getActivity(), "Getting new seeds",
                baseurl, true, mInfo);

        mTask.execute();
    }

    public void constructUrls() {

        // A drawer argument such as "base,slug" splits into two parts and selects a filtered feed;
        // one without a comma, or with more than one, falls through to recent posts.
        String[] strArr = apiurl.split(","); //check if this URL belongs to a category or a tag

        if (strArr.length == 2) {

            // Variables.position is shared static state: values 2 or 14 choose the category
            // endpoint, and any other value chooses the tag endpoint.
            if (Variables.position == 2 || Variables.position == 14) {
                // With slug "village" this gives base +
                // "get_category_posts?category_slug=village&count=15&page=", with the page value
                // left empty at the end.
                pageurl = strArr[0]+"get_category_posts?category_slug="+strArr[1]+"&count="+perpage+"&page=";
                // apiurl is cut down to the base, so searchurl below is built on the base and not
                // on the "base,slug" string.
                apiurl = strArr[0];
            } else {
                pageurl = strArr[0]+"get_tag_posts?tag_slug="+strArr[1]+"&count="+perpage+"&page=";
                apiurl = strArr[0];
            }

        } else {
            //url belongs to "get all posts"
            if (Variables.position == 2) {
                // Position 2 excludes categories from recent posts, and other positions exclude
                // tags instead.
                pageurl = apiurl+"get_recent_posts?exclude=comments,categories,custom_fields&count="+perpage+"&page=";
            } else {
                pageurl = apiurl+"get_recent_posts?exclude=comments,tag,custom_fields&count="+perpage+"&page=";
            }
        }

        /*
		 * Construct the various urls
		 */
        baseurl = pageurl;
        // Search results share the per-page count, and searchurlend restores the page parameter
        // after the query.
        searchurl = apiurl+"get_search_results?count="+perpage+"&search=";
        searchurlend = "&page=";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.refresh_menu, menu);

        //Search
        final SearchView searchView = new SearchView(mAct);
        searchView.setQueryHint("Search for any Seeds");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                try {
                    // Form encoding turns "snow hill" into "snow+hill"; if encoding fails, the raw
                    // query is used.
                    query = URLEncoder.encode(query, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                searchView.clearFocus();

                // For "snow hill" this becomes searchurl + "snow+hill+seed&page=", so "seed" is
                // added as an extra search word.
                baseurl = searchurl+query+"+seed"+searchurlend;

                // A running load is cancelled so that its results do not mix with the new search.
                if (mTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                    mTask.cancel(true);
                    mTask = null;

                    // The flag is cleared by hand because the cancelled task was still marked as
                    // loading, and the scroll handler and refresh would otherwise stay blocked.
                    if (mInfo.isLoading) mInfo.isLoading = false;
                }

                mTask = new MCPESeedsGetTask(getActivity(), "Getting new seeds", baseurl, true, mInfo);

                mTask.execute();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.addOnAttachStateChangeListener( new SearchView.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View arg0) {
                // search was detached/closed
                if (!mInfo.isLoading) {
                    // Closing the search view switches back to the browsing URL and reloads,
                    // unless a load is already in progress.
                    baseurl = pageurl;

                    mTask = new MCPESeedsGetTask(getActivity(), "Getting new seeds",
                            baseurl, true, mInfo);

                    mTask.execute();
                }
            }

            @Override
            public void onViewAttachedToWindow(View arg0) {
                // search was opened
            }
        });
        // The item collapses into an icon and shows the SearchView only while expanded, and
        // collapsing it detaches the view, which triggers the reload above.
        menu.add("search").setIcon(R.drawable.ic_action_search)
                .setActionView(searchView)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);



    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("List Seeds Screen");
    }

    @Override
    public void onDestroy() {
        // The ad view is released before the fragment itself is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.refresh:

                if (!mInfo.isLoading) {
                    // Refresh also drops any active search by restoring pageurl before reloading.
                    baseurl = pageurl;

                    mTask = new MCPESeedsGetTask(getActivity(), "Getting new seeds",
                            baseurl, true, mInfo);

                    mTask.execute();
                } else {
                    // A refresh that arrives during a load is refused with a message rather than
                    // queued.
                    Toast.makeText(mAct, getString(R.string.already_loading), Toast.LENGTH_LONG).show();
                }

                break;
            default:
                break;
        }
        // Both branches fall through to the superclass result, so this handler never reports the
        // item as consumed itself.
        return super.onOptionsItemSelected(item);
    }
}
