/*
 * Hosts the app's main screen: a navigation drawer with an expandable category list and social and
 * site links, a six-tab bottom bar tied to a ViewPager of category pages, and a search view fed
 * from cached title suggestions. onCreate wires the views, then either reuses the cached category
 * response or requests it. Both paths end in displayDrawerItems, which fills the drawer and, on
 * the first display only, builds the tabs and pager. A settings request fills preference keys that
 * the link buttons read at click time. Network answers return through onTaskCompleted, routed by
 * request tag, and page building passes the chosen category to other screens through
 * StaticVariableHolder.
 */
package com.lorvirex.motorsports.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.FontManager;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.Utils.TextDrawable;
import com.lorvirex.motorsports.adapter.CustomExpandableListAdapter;
import com.lorvirex.motorsports.adapter.HomeMainAdapter;
import com.lorvirex.motorsports.adapter.LiveStreamRcAdapter;
import com.lorvirex.motorsports.fragments.CategoryFragment;
import com.lorvirex.motorsports.fragments.HomeMainFragment;
import com.lorvirex.motorsports.fragments.HomeTabFragment;
import com.lorvirex.motorsports.fragments.LiveNowFragment;
import com.lorvirex.motorsports.ui.AutoSearch;
import com.lorvirex.motorsports.ui.DrawerItems;
import com.lorvirex.motorsports.ui.DrawerItems_Arr;
import com.lorvirex.motorsports.ui.UrlLink;
import com.lorvirex.motorsports.ui.UrlLinkArr;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.norvivia.MakeNetworkRequest;
import com.norvivia.OnTaskCompleted;
import com.norvivia.utils.preferences.MyPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Implements OnTaskCompleted so the MakeNetworkRequest built in onCreate can call back with each
 * response and the tag it was sent with.
 */
public class DrawerActivity extends AppCompatActivity implements OnTaskCompleted {

    /**
     * Static, so other classes can set the title without a reference to this activity; each
     * onCreate overwrites it with the newest instance's view.
     */
    public static MyTextView txtCategoryName;
    private MyTextView txtSiteUrlOne;
    private MyTextView txtSiteUrlTwo;
    private MyTextView mVault;
    private MyTextView mContact;
    private MyTextView mSelectedItemView;
    LinearLayout mtv_header;
    public LinearLayout ex_li;
    public ExpandableListView mExpandableListView;
    MakeNetworkRequest mMakeNetworkRequest;
    /**
     * Parsed title suggestions. It stays null until a cached suggestion response parses, which is
     * why onSearchViewShown checks it first.
     */
    AutoSearch autoSearch = null;
    /**
     * Last parsed category response. PagerAdapter.getItem reads its items by index, so it must
     * hold at least five items before pages 1 to 5 can be built.
     */
    DrawerItems drawerItems = null;
    UrlLink urlLink = null;
    /**
     * True while a swipe refresh reload is in flight. It stops displayDrawerItems from adding the
     * tabs again.
     */
    boolean swipeRefreshing;
    private String mActivityTitle;
    private Toolbar toolbar;
    // tab
    TabLayout tabLayout;
    ViewPager simpleViewPager;
    /**
     * Handles the exit step when back is pressed with at most one back-stack entry.
     */
    OnBack exitAlert;
    /**
     * Group position of the last expanded drawer group, or -1 when no group has been expanded yet.
     */
    private int lastExpandedPosition = -1;
    private NSwipeRefreshLayout swipeRefreshLayout;
    ImageView imgFacebook, imgTwitter, imgInstagram, imgYoutube;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private ExpandableListAdapter mExpandableListAdapter;
    MyPreferences myPreferences;
    private MyTextView txt_settings;
    private MaterialSearchView searchView;
    private Fragment liveNowFragment = null;
    FrameLayout container;
    String TAG = "DrawerActivity";

    /**
     * Views and preferences are looked up before the category load starts. The cached path calls
     * displayDrawerItems synchronously, and that touches the list view, tab layout, title view and
     * refresh layout.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        simpleViewPager = (ViewPager) findViewById(R.id.simpleViewPager);
        myPreferences = new MyPreferences(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tabLayout = (TabLayout) findViewById(R.id.simpleTabLayout);
        getSupportActionBar().setTitle("");
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        txtCategoryName = (MyTextView) findViewById(R.id.txt_category_name);
        mActivityTitle = getTitle().toString();
        mMakeNetworkRequest = new MakeNetworkRequest(this, this);
        ex_li = (LinearLayout) findViewById(R.id.ex_li);
        mExpandableListView = (ExpandableListView) findViewById(R.id.navList1);
        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);
        searchView.setEllipsize(true);
        searchView.setCursorDrawable(R.drawable.cursor_color);
        searchView.setTextColor(getResources().getColor(R.color.gray));
        // Starts with the search bar closed; it opens from the toolbar search item linked in
        // onCreateOptionsMenu.
        searchView.closeSearch();
        swipeRefreshLayout = (NSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        container = (FrameLayout) findViewById(R.id.container);
        exitAlert = new OnBack(this);
        mtv_header = (LinearLayout) findViewById(R.id.mtv_header1);
        txtSiteUrlOne = (MyTextView) findViewById(R.id.site_url_one);
        txtSiteUrlTwo = (MyTextView) findViewById(R.id.site_url_two);
        txt_settings = (MyTextView) findViewById(R.id.txt_settings);
        // Resets the Live page mode to 0. onPageSelected and onTabSelected read it to title the
        // Live tab, and 0 gives the title Live.
        myPreferences.setInt("pagerValue", 0);
        // Tapping the drawer header shows the pager on the Home page and closes the drawer.
        mtv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showHideView("list");
                simpleViewPager.setCurrentItem(0);
                mDrawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        // On the cached path the drawer and tabs are built right here. On the network path they
        // appear only when onTaskCompleted receives the answer.
        checkGetCategoryLocalOrNetWork();
        // Requested on every launch. Its answer refreshes the link preferences that the buttons
        // below read.
        getUrlLinks();
        imgFacebook = (ImageView) findViewById(R.id.fb);
        imgTwitter = (ImageView) findViewById(R.id.twit);
        imgInstagram = (ImageView) findViewById(R.id.inst);
        imgYoutube = (ImageView) findViewById(R.id.utube);
        // The link is read at click time, so a value stored later by displayUrlLinks is used
        // without rebinding. An empty or absent value falls back to the fixed default site.
        txtSiteUrlTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                String website = myPreferences.getString("drawer_link2", "");

                if(website.equals(""))
                {
                    website="http://www.racing-tv.example/";
                }
                browserIntent.setData(Uri.parse(website));
                startActivity(browserIntent);
            }
        });

        // Same lookup as the second link, read from drawer_link1 with the same fallback site.
        txtSiteUrlOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                String website = myPreferences.getString("drawer_link1", "");
                if(website.equals(""))
                {
                    website="http://www.racing-tv.example/";
                }
                browserIntent.setData(Uri.parse(website));
                startActivity(browserIntent);
            }
        });

        imgFacebook.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Nothing to open until the settings answer has stored a link.
                if (TextUtils.isEmpty(myPreferences.getString("fblink"))) return;
                Intent fb = new Intent(Intent.ACTION_VIEW );
                fb.setData(Uri.parse(myPreferences.getString("fblink")));
                startActivity(fb);
            }
        });

        imgTwitter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Nothing to open until the settings answer has stored a link.
                if (TextUtils.isEmpty(myPreferences.getString("twitlink"))) return;
                Intent twit = new Intent(Intent.ACTION_VIEW );
                twit.setData(Uri.parse(myPreferences.getString("twitlink")));
                startActivity(twit);
            }
        });

        imgInstagram.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Nothing to open until the settings answer has stored a link.
                if (TextUtils.isEmpty(myPreferences.getString("instlink"))) return;
                Intent inst = new Intent(Intent.ACTION_VIEW );
                inst.setData(Uri.parse(myPreferences.getString("instlink")));
                startActivity(inst);
            }
        });
        imgYoutube.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Nothing to open until the settings answer has stored a link.
                if (TextUtils.isEmpty(myPreferences.getString("utube"))) return;
                Intent utube = new Intent(Intent.ACTION_VIEW );
                utube.setData(Uri.parse(myPreferences.getString("utube")));
                startActivity(utube);
            }
        });
        // Opens the contact screen, then closes the drawer through closeNavigationDrawer, which
        // also clears any held live fragment's handler.
        txt_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DrawerActivity.this, ContactActivity.class);
                startActivity(intent);
                closeNavigationDrawer();
            }
        });

        setupDrawer();
        // Keeps at most one group open. For example, expanding group 2 and then group 4 collapses
        // group 2 and leaves lastExpandedPosition at 4.
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    mExpandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });
        setVSwipeRefreshView();
        simpleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Page 1 is the Live tab, so its title follows pagerValue: 0 gives Live, 1
                // Upcoming and 2 Replay. Any other value keeps the current title. Every other page
                // takes its tab's own text.
                int pagerValue = myPreferences.getInt("pagerValue");
                String liveValue = myPreferences.getString("live");
                Log.e("pagerValue", "pagerValue" + pagerValue);
                Log.e("pagerValue", "liveValue" + liveValue);
                if (position == 1) {
                    if (pagerValue == 0) {
                        txtCategoryName.setText("Live");
                    }
                    else if (pagerValue == 1)
                    {
                        txtCategoryName.setText("Upcoming");
                    }
                    else if (pagerValue == 2)
                    {
                        txtCategoryName.setText("Replay");
                    }
                } else {
                    txtCategoryName.setText("" + tabLayout.getTabAt(position).getText());
                }
                // Colors the selected tab's icon and label with the highlight color. Before
                // setCustomTabView has given the tab a custom view, the lookup throws and the
                // recoloring is skipped.
                try {
                    ((TextView) tabLayout.getTabAt(position).getCustomView().findViewById(R.id.icon)).setTextColor(Color.parseColor("#FF3B30"));
                    ((TextView) tabLayout.getTabAt(position).getCustomView().findViewById(R.id.text1)).setTextColor(Color.parseColor("#FF3B30"));
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("title", "title>>>" + tab.getText());
                int pagerValue = myPreferences.getInt("pagerValue");
                String liveValue = myPreferences.getString("live");

                // Matches by tab text, not by position. Unlike onPageSelected, the Live title also
                // needs the stored live value to be non-null. With pagerValue 0 and no stored
                // value, the title stays as it was.
                if (tab.getText().equals("Live")) {
                    if (liveValue!=null && pagerValue==0)
                    {
                        txtCategoryName.setText("Live");
                    }
                    else if (pagerValue == 1)
                    {
                        txtCategoryName.setText("Upcoming");
                    }
                    else if (pagerValue == 2)
                    {
                        txtCategoryName.setText("Replay");
                    }
                } else {
                    Log.e("title", "titleelse>>>" + tab.getText());
                    txtCategoryName.setText("" + tab.getText());

                }
                // Keeps the page in step with a tapped tab. When the page actually changes, the
                // pager listener runs onPageSelected, which sets the title again.
                simpleViewPager.setCurrentItem(tab.getPosition());
                try {
                    ((TextView) tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.icon)).setTextColor(Color.parseColor("#FF3B30"));
                    ((TextView) tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.text1)).setTextColor(Color.parseColor("#FF3B30"));
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the tab that lost selection to white. The same swallowed exception covers
                // tabs that have no custom view yet.
                try {

                    ((TextView) tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.icon)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.text1)).setTextColor(Color.parseColor("#FFFFFF"));
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is handed over through static fields as well as the intent extra, with
                // controlVideoLoad set to 2; openVideoActivity sets it to 1 instead.
                StaticVariableHolder.controlVideoLoad = "2";
                StaticVariableHolder.searchString = query;
                Intent searchIntent = new Intent(getApplicationContext(), VideoViewPlayingDraggableFragment.class);
                searchIntent.putExtra("query", query);
                startActivity(searchIntent);
                // Returns false, leaving the search view to its own submit handling after the
                // player screen is started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // Loads the cached suggestions into the view and then hides the suggestion list at
                // once. Nothing happens while no cached response has parsed.
                if (autoSearch != null) {
                    searchView.setSuggestions(autoSearch.getResponse());
                    searchView.dismissSuggestions();
                }
            }

            @Override
            public void onSearchViewClosed() {

            }
        });

        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the open search view closes it. Returning false lets the touch
                // carry on to the normal handling.
                if (searchView.isSearchOpen()) {
                    searchView.closeSearch();
                }
                return false;
            }
        });

        // Suggestions come only from the cached response at this point.
        getVideoSuggestionString();
    }

    /**
     * Reads the cached suggestion response. It is null when none was ever stored, and
     * displayAutoSearch then fails to parse and leaves autoSearch as it was.
     */
    public void getVideoSuggestionString() {
        String suggestionFromSp = myPreferences.getString(SPVariableHolder.suggestionResponseFromSp, null);
        displayAutoSearch(suggestionFromSp);
    }

    /**
     * Any parse failure, including a null response, is only logged and leaves autoSearch at its
     * previous value, which is null on first launch.
     */
    public void displayAutoSearch(String response) {

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            autoSearch = objectMapper.readValue(response, AutoSearch.class);
            int responseCode = autoSearch.getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET for the video title list with no parameters, tagged getAutoserch. A failure to
     * send is only logged.
     */
    public void autoSearch() {
        Map<String, String> params = new HashMap<>();
        try {
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET, SPVariableHolder.baseurl + "/api.php/api/Mtv/videotitle?X-API-KEY=YOUR_API_KEY", params, "getAutoserch");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful voice recognition result is handled here. Its first non-empty match
        // fills the search box without submitting it, and every other result goes to super.
        if (requestCode == MaterialSearchView.REQUEST_VOICE && resultCode == RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && matches.size() > 0) {
                String searchWrd = matches.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    searchView.setQuery(searchWrd, false);
                }
            }

            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The Live tab's rows ask here: code 123 from the LIVE list, 56 from the UPCOMING and REPLAY lists.
        if (requestCode == 123) {
            // Code 123 is forwarded whatever the grant results are, leaving the decision to the
            // requester. The LiveStreamRcAdapter code goes ahead only when the first permission
            // was granted.
            HomeMainAdapter.requester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == LiveStreamRcAdapter.PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LiveStreamRcAdapter.requester.callParent();
        }
    }

    /**
     * Links the toolbar search item to the search view, which then opens when that item is tapped.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        return true;
    }

    /**
     * The favorite item is handled by a static call on the player screen class; every other item
     * goes to super.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {

            case R.id.action_favorite:
                VideoViewPlayingDraggableFragment.callFavorite();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


    /**
     * Builds one fragment per bottom tab. Page 0 is the home page, and page p from 1 to 5 comes
     * from category item p-1, while categoryId always takes item 1's parant_id. Each build writes
     * the chosen category into StaticVariableHolder, so those fields hold the values of whichever
     * page was built most recently.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Page count, taken from the tab count when setupBottom creates the adapter, six there.
         */
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int numOfTabs) {
            super(fm);
            this.mNumOfTabs = numOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            try {

                // Gson turns each item's subcategory list back into JSON for the fragment's
                // arguments.
                Gson gson = new Gson();
                switch (position) {

                    case 0:
                        return new HomeMainFragment();

                    case 1:
                        // For example, page 1 takes its menu type, id, name and subcategories from
                        // item 0, but categoryId from item 1.
                        StaticVariableHolder.categoryId = String.valueOf(drawerItems.getResponse().get(1).getParant_id());
                        StaticVariableHolder.menuType = drawerItems.getResponse().get(0).getMenutype();
                        StaticVariableHolder.subCategoryId = String.valueOf(drawerItems.getResponse().get(0).getId());
                        StaticVariableHolder.subCategoryName = drawerItems.getResponse().get(0).getVc_name();
                        return HomeTabFragment.newInstance(gson.toJson(drawerItems.getResponse().get(0).getSubcategory()), drawerItems.getResponse().get(0).getVc_name(), drawerItems.getResponse().get(0).getMenutype());

                    case 2:
                        StaticVariableHolder.categoryId = String.valueOf(drawerItems.getResponse().get(1).getParant_id());
                        StaticVariableHolder.menuType = drawerItems.getResponse().get(1).getMenutype();
                        StaticVariableHolder.subCategoryId = String.valueOf(drawerItems.getResponse().get(1).getId());
                        StaticVariableHolder.subCategoryName = drawerItems.getResponse().get(1).getVc_name();
                        new CategoryFragment();
                        return CategoryFragment.newInstance(gson.toJson(drawerItems.getResponse().get(1).getSubcategory()), drawerItems.getResponse().get(1).getVc_name(), drawerItems.getResponse().get(1).getMenutype());

                    case 3:
                        StaticVariableHolder.categoryId = String.valueOf(drawerItems.getResponse().get(1).getParant_id());
                        // Pages 3 to 5 also store the category name and the full subcategory list,
                        // which pages 1 and 2 leave untouched.
                        StaticVariableHolder.categoryName = drawerItems.getResponse().get(2).getVc_name();
                        StaticVariableHolder.menuType = drawerItems.getResponse().get(2).getMenutype();
                        StaticVariableHolder.arrayListTotalSubcategory = drawerItems.getResponse().get(2).getSubcategory();
                        StaticVariableHolder.subCategoryId = String.valueOf(drawerItems.getResponse().get(2).getId());
                        StaticVariableHolder.subCategoryName = drawerItems.getResponse().get(2).getVc_name();
                        new CategoryFragment();
                        return CategoryFragment.newInstance(gson.toJson(drawerItems.getResponse().get(2).getSubcategory()), drawerItems.getResponse().get(2).getVc_name(), drawerItems.getResponse().get(2).getMenutype());

                    case 4:
                        StaticVariableHolder.categoryId = String.valueOf(drawerItems.getResponse().get(1).getParant_id());
                        StaticVariableHolder.categoryName = drawerItems.getResponse().get(3).getVc_name();
                        StaticVariableHolder.menuType = drawerItems.getResponse().get(3).getMenutype();
                        StaticVariableHolder.arrayListTotalSubcategory = drawerItems.getResponse().get(3).getSubcategory();
                        StaticVariableHolder.subCategoryId = String.valueOf(drawerItems.getResponse().get(3).getId());
                        StaticVariableHolder.subCategoryName = drawerItems.getResponse().get(3).getVc_name();
                        new CategoryFragment();
                        return CategoryFragment.newInstance(gson.toJson(drawerItems.getResponse().get(3).getSubcategory()), drawerItems.getResponse().get(3).getVc_name(), drawerItems.getResponse().get(3).getMenutype());

                    case 5:
                        StaticVariableHolder.categoryId = String.valueOf(drawerItems.getResponse().get(1).getParant_id());
                        StaticVariableHolder.categoryName = drawerItems.getResponse().get(4).getVc_name();
                        StaticVariableHolder.menuType = drawerItems.getResponse().get(4).getMenutype();
                        StaticVariableHolder.arrayListTotalSubcategory = drawerItems.getResponse().get(4).getSubcategory();
                        StaticVariableHolder.subCategoryId = String.valueOf(drawerItems.getResponse().get(4).getId());
                        StaticVariableHolder.subCategoryName = drawerItems.getResponse().get(4).getVc_name();
                        new CategoryFragment();
                        return CategoryFragment.newInstance(gson.toJson(drawerItems.getResponse().get(4).getSubcategory()), drawerItems.getResponse().get(4).getVc_name(), drawerItems.getResponse().get(4).getMenutype());
                }
            } catch (Exception e) {
            }
            // Reached on any exception above, such as drawerItems still null or holding fewer than
            // five items, and for any position outside 0 to 5. The pager gets a blank page, since
            // it cannot take null.
            return new Fragment();
        }


        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    /**
     * The value header shows the container and hides the pager. Any other value, such as the list
     * that this class passes, shows the pager and hides the container.
     */
    private void showHideView(String header) {
        if (header.equals("header")) {
            container.setVisibility(View.VISIBLE);
            simpleViewPager.setVisibility(View.GONE);

        } else {
            container.setVisibility(View.GONE);
            simpleViewPager.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Sets the toolbar navigation icon on every resume. On first start this runs after
     * onPostCreate has synced the drawer toggle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG,"onresume");
        toolbar.setNavigationIcon(R.drawable.menu_v);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG,"onrestart");

    }

    /**
     * Requests the category list. onTaskCompleted caches and displays the answer under the tag
     * getDrawerItems, and a failure to send is only logged.
     */
    public void getDrawerItems() {
        Map<String, String> params = new HashMap<>();
        try {
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET, SPVariableHolder.baseurl + "/api.php/api/Mtv/videocategory?X-API-KEY=YOUR_API_KEY", params, "getDrawerItems");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses the cached category response unless an update flag asks for a fresh network load.
    private void checkGetCategoryLocalOrNetWork() {
        // Both flags default to true, so a first launch with nothing stored goes to the network.
        if (myPreferences.getBoolean(SPVariableHolder.updateIdCategoryCN, true) || myPreferences.getBoolean(SPVariableHolder.updateIdCategoryUpdatedOrDeletedCN, true)) {
            printLogMessage(" category response from network");
            // The flags are cleared in onTaskCompleted once an answer has been cached.
            getDrawerItems();
        } else {
            printLogMessage("category response from local");
            // This is null when nothing was cached. displayDrawerItems then fails to parse but
            // still builds the tabs.
            String getCategoryResponse = myPreferences.getString(SPVariableHolder.categoryResponse, null);
            displayDrawerItems(getCategoryResponse);
        }
    }

    /**
     * Requests the settings record. Its answer goes to displayUrlLinks through onTaskCompleted
     * under the tag getUrlLinks.
     */
    public void getUrlLinks() {
        Map<String, String> params = new HashMap<>();
        try {
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET, SPVariableHolder.baseurl + "/api.php/api/Mtv/settings?X-API-KEY=YOUR_API_KEY", params, "getUrlLinks");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The toggle ties the toolbar navigation button to the drawer. Opening or closing the drawer
     * calls invalidateOptionsMenu, so the options menu is rebuilt for the new state.
     */
    private void setupDrawer() {
        mDrawerToggle = new ActionBarDrawerToggle( this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState runs here, after the activity has restored its state, so the toggle indicator
        // matches whether the drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the toggle so its indicator is refreshed.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTaskCompleted(String response, String message, String reqFrom) throws JSONException {
        if (reqFrom.equals("getDrawerItems")) {
            // The raw response is cached before it is parsed. A response that fails to parse is
            // still what the next local load reads. A failed request (null) keeps the cache and
            // the update flags, so the next launch asks again.
            if (response != null) {
                myPreferences.setString(SPVariableHolder.categoryResponse, response);
                myPreferences.setBoolean(SPVariableHolder.updateIdCategoryCN, false);
                myPreferences.setBoolean(SPVariableHolder.updateIdCategoryUpdatedOrDeletedCN, false);
            }
            displayDrawerItems(response);
        } else if (reqFrom.equals("getUrlLinks")) {
            displayUrlLinks(response);
        }
    }

    /**
     * Parses the category response into drawerItems and, when responseCode is 1, rebuilds the
     * drawer list adapter. More than six items leave the drawer empty: seven items give an adapter
     * over zero entries. Any other responseCode keeps the previous adapter, though drawerItems is
     * still replaced.
     */
    public void displayDrawerItems(String response) {

        ArrayList<DrawerItems_Arr> drawerList = new ArrayList<>();
        try {

            ObjectMapper obj = new ObjectMapper();
            drawerItems = obj.readValue(response, DrawerItems.class);
            if (drawerItems.getResponseCode() == 1) {
                if (drawerItems.getResponse().size() <= 6) {
                    drawerList.addAll(drawerItems.getResponse());
                }

                mExpandableListAdapter = new CustomExpandableListAdapter(this, drawerList);
                mExpandableListView.setAdapter(mExpandableListAdapter);


            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tabs and the pager adapter are built only on the first display. A swipe refresh sets
        // swipeRefreshing so the six tabs are not added again. This also runs when parsing failed.
        if (!swipeRefreshing) {
            setupBottom();

        }
        printLogMessage("responseDrawer " + response);
        // Always ends the spinner and clears swipeRefreshing, whether or not parsing worked.
        cancelSwipeRefresh();
    }

    /**
     * Adds the six tabs in the order the pager pages use: Home 0, Live 1, On Demand 2, Crash Zone
     * 3, Speedweek 4, The Vault 5. Each call appends six more tabs.
     */
    private void setupBottom() {
        TabLayout.Tab homeTab = tabLayout.newTab();
        homeTab.setText("Home");
        homeTab.setIcon(setFontAwesome(getResources().getText(R.string.fa_home)));
        tabLayout.addTab(homeTab);

        TabLayout.Tab liveTab = tabLayout.newTab();
        liveTab.setText("Live");
        liveTab.setIcon(setFontAwesome(getResources().getText(R.string.fa_live)));
        tabLayout.addTab(liveTab);

        TabLayout.Tab onDemandTab = tabLayout.newTab();
        onDemandTab.setText("On Demand");
        onDemandTab.setIcon(setFontAwesome(getResources().getText(R.string.fa_ondemand)));
        tabLayout.addTab(onDemandTab);

        TabLayout.Tab crashZoneTab = tabLayout.newTab();
        crashZoneTab.setText("Crash Zone");
        crashZoneTab.setIcon(setFontAwesome(getResources().getText(R.string.fa_crashzone)));
        tabLayout.addTab(crashZoneTab);

        TabLayout.Tab speedweekTab = tabLayout.newTab();
        speedweekTab.setText("Speedweek");
        speedweekTab.setIcon(setFontAwesome(getResources().getText(R.string.fa_speedweek)));
        tabLayout.addTab(speedweekTab);

        TabLayout.Tab vaultTab = tabLayout.newTab();
        vaultTab.setText("The Vault");
        vaultTab.setIcon(setFontAwesome(getResources().getText(R.string.fa_vault)));
        tabLayout.addTab(vaultTab);

        // The title starts as Live only when the stored live value equals live. Otherwise,
        // including when the value is absent, it starts as Home.
        String liveValue = myPreferences.getString("live");
        if (liveValue!=null && liveValue.equals("live"))
        {
            txtCategoryName.setText("Live");
        }
        else
        {
            txtCategoryName.setText("Home");
        }

        final PagerAdapter adapter = new PagerAdapter(getFragmentManager(), tabLayout.getTabCount());
        // An offscreen limit of 5 keeps the five pages beside Home alive. Every page's getItem
        // therefore runs once the adapter is set, and StaticVariableHolder ends with the values of
        // the last page built.
        simpleViewPager.setOffscreenPageLimit(5);
        simpleViewPager.setAdapter(adapter);
        // Keeps the selected tab in step when the user swipes between pages.
        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Must follow the tab additions, since it gives each existing tab its custom view.
        setCustomTabView();
    }

    /**
     * Replaces each tab's default view with an inflated layout holding an icon glyph and a label.
     * The four arrays hold six entries each, indexed by tab position; tab 2, for example, gets the
     * fa_ondemand glyph, the label On Demand, 11sp text and white color. Only tab 0 starts in the
     * highlight color, matching the Home page the pager opens on.
     */
    private void setCustomTabView() {

        String[] icon = new String[]{getString(R.string.fa_home), getString(R.string.fa_live),
                getString(R.string.fa_ondemand), getString(R.string.fa_crashzone),
                getString(R.string.fa_speedweek), getString(R.string.fa_vault)};

        String[] tab = new String[]{"Home", "Live", "On Demand", "Crash Zone", "Speedweek", "The Vault"};

        float[] tabtextSize = new float[]{12, 12, 11, 11, 11, 11};

        String[] color = new String[]{"#FF3B28", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF"};

        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            View customView = LayoutInflater.from(this).inflate(R.layout.tab_custom_textview, null);

            try {
                tabLayout.getTabAt(i).setCustomView(customView);
                View view = tabLayout.getTabAt(i).getCustomView();

                TextView tvIcon = (TextView) view.findViewById(R.id.icon);
                TextView tvTab = (TextView) view.findViewById(R.id.text1);

                tvTab.setTextColor(Color.parseColor(color[i]));
                tvIcon.setTextColor(Color.parseColor(color[i]));
                tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabtextSize[i]);
                // The icon view uses the icon font so the glyph strings render as symbols, and the
                // label uses the condensed bold font.
                FontManager.markAsIconContainer(tvIcon, FontManager.getTypeface(this, "fonts/untitled-font-2.ttf"));
                FontManager.markAsIconContainer(tvTab, FontManager.getTypeface(this, "fonts/DINCOND-BOLD-OPENTYPE.OTF"));

                tvIcon.setText(icon[i]);
                tvTab.setText(tab[i]);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes a 100dip centered text drawable of the glyph in the icon font. It serves as the tab
     * icon until setCustomTabView swaps in the custom views.
     */
    private TextDrawable setFontAwesome(CharSequence text) {

        TextDrawable faIcon = new TextDrawable(this);
        faIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 100);
        faIcon.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        faIcon.setTypeface(FontManager.getTypeface(this, "fonts/untitled-font-2.ttf"));
        faIcon.setText(text);
        return faIcon;
    }

    /**
     * Stores the first settings item's links under the preference keys that the drawer buttons
     * read. The preferences are written before the labels. If a label is null, toLowerCase throws
     * after every link is already stored, and the catch leaves both label views unchanged.
     */
    public void displayUrlLinks(String response) {
        ArrayList<UrlLinkArr> drawerList = new ArrayList<>();
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            urlLink = objectMapper.readValue(response, UrlLink.class);
            int responseCode = urlLink.getResponseCode();
            if (responseCode == 1) {
                myPreferences.setString("fblink", urlLink.getResponse().get(0).getFacebook());
                myPreferences.setString("twitlink", urlLink.getResponse().get(0).getTwitter());
                myPreferences.setString("instlink", urlLink.getResponse().get(0).getInstagram());
                myPreferences.setString("utube", urlLink.getResponse().get(0).getYoutube());
                myPreferences.setString("email", urlLink.getResponse().get(0).getEmail());
                myPreferences.setString("googleplus", urlLink.getResponse().get(0).getGoogleplus());
                myPreferences.setString("pininterest", urlLink.getResponse().get(0).getPinterest());
                myPreferences.setString("vimeo", urlLink.getResponse().get(0).getVimeo());
                myPreferences.setString("drawer_link1", urlLink.getResponse().get(0).getDrawer_link1());
                myPreferences.setString("drawer_link2", urlLink.getResponse().get(0).getDrawer_link2());
                myPreferences.setString("drawer_link1_lable", urlLink.getResponse().get(0).getDrawer_link1_lable());
                myPreferences.setString("drawer_link2_lable", urlLink.getResponse().get(0).getDrawer_link2_lable());
                txtSiteUrlOne.setText(urlLink.getResponse().get(0).getDrawer_link1_lable().toLowerCase());
                txtSiteUrlTwo.setText(urlLink.getResponse().get(0).getDrawer_link2_lable().toLowerCase());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so every log call made through this method is dropped.
     */
    private void printLogMessage(String m) {
    }

    /**
     * Back runs backOperation. The method returns false for every key and never calls super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backOperation();
        }
        return false;
    }

    /**
     * Back first closes an open search. Otherwise, with more than one back-stack entry it pops
     * back to and including the entry named 1, and with one entry or none it hands over to the
     * exit handler.
     */
    private void backOperation() {

        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            final FragmentManager fragmentManager = this.getFragmentManager();
            int backCount = fragmentManager.getBackStackEntryCount();
            printLogMessage("backCount " + backCount);
            if (backCount > 1) {

                fragmentManager.popBackStack("1", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                exitAlert.exit();
            }
        }
    }

    /**
     * Switches the pager to page listPosition, counting from Home at 0, and closes the drawer.
     */
    public void openCategoryFragment(int listPosition) {
        showHideView("list");
        Log.e(TAG,"openCategoryFragment");
        simpleViewPager.setCurrentItem(listPosition);
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Stops the held live fragment's handler and drops the reference, so a second call does
     * nothing.
     */
    public void clearHandlerMain() {
        if (liveNowFragment != null) {
            ((LiveNowFragment) liveNowFragment).clearHandler();
            liveNowFragment = null;
        }
    }

    /**
     * Clears any held live fragment, sets controlVideoLoad to 1, then starts the player screen and
     * closes the drawer.
     */
    public void openVideoActivity() {
        showHideView("list");

        if (liveNowFragment != null) {
            ((LiveNowFragment) liveNowFragment).clearHandler();
            liveNowFragment = null;
        }

        StaticVariableHolder.controlVideoLoad = "1";
        Intent intent = new Intent(getApplicationContext(), VideoViewPlayingDraggableFragment.class);
        startActivity(intent);
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Works like openCategoryFragment but leaves the drawer as it is.
     */
    public void openVideoActivity2(int listPosition) {
        Log.e(TAG,"openCategoryFragment2");
        showHideView("list");
        simpleViewPager.setCurrentItem(listPosition);
    }

    /**
     * Clears any held live fragment's handler before closing the drawer, the same step
     * clearHandlerMain takes.
     */
    public void closeNavigationDrawer() {
        if (liveNowFragment != null) {
            ((LiveNowFragment) liveNowFragment).clearHandler();
            liveNowFragment = null;
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Wires the pull-to-refresh, which reloads only the category list, and the swipe hooks that
     * lock the drawer.
     */
    private void setVSwipeRefreshView() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posted with no delay, so the load starts after the refresh callback returns.
                // swipeRefreshing stays true until displayDrawerItems clears it, which keeps the tabs
                // from being rebuilt.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        swipeRefreshing = true;
                        getDrawerItems();
                    }
                }, 0);
            }
        });

        // Locks the drawer closed while a swipe is under way and unlocks it when the finger lifts,
        // so the drawer cannot open during the pull.
        swipeRefreshLayout.setOnSwipeListener(new NSwipeRefreshLayout.OnSwipeListener() {
            @Override
            public void onSwipe() {
                drawerActivityLocked();

            }

            @Override
            public void onFingerUp() {
                drawerActivityUnLocked();

            }
        });
    }

    /**
     * Posts the reset to the view's queue, so swipeRefreshing is cleared only after the current
     * display call has finished.
     */
    private void cancelSwipeRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshing = false;
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    private void drawerActivityLocked() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void drawerActivityUnLocked() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

}
