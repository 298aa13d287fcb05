/*
 * Hosts LIVE, UPCOMING and REPLAY tabs over a ViewPager whose pages are built from a subcategory
 * list passed as JSON in the arguments. When the list parses and the device is online, it requests
 * videos for the subcategory at index 2. A successful non-empty reply is cached for the upcoming
 * page and marks upcoming videos as available. Tab taps and page swipes are kept in step with each
 * other, and both update the drawer's category title. switchPreferredTab picks the page shown:
 * live if the saved live-event flag is set, otherwise upcoming if known to be available, otherwise
 * replay.
 */
package com.lorvirex.motorsports.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvirex.motorsports.Model.CommonModel;
import com.lorvirex.motorsports.Model.MLiveVideoNew;
import com.lorvirex.motorsports.NetworkOpeartion.GetNetworkResponse;
import com.lorvirex.motorsports.NetworkOpeartion.MakeNetworkCall;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.Constant;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.activities.DrawerActivity;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.lorvirex.motorsports.ui.Drawer_subArr;
import com.norvivia.utils.preferences.MyPreferences;

import java.util.ArrayList;
import java.util.List;

public class HomeTabFragment extends Fragment implements GetNetworkResponse {
    TabLayout tabLayout;
    ViewPager simpleViewPager;
    /**
     * Argument keys shared by newInstance and onCreateView; only CATEGORYDATA's value is used.
     */
    public static String CATEGORYDATA = "category_data";
    public static String CATEGORYTITLE = "category_title";
    public static String CATEGORYMENUTYPE = "category_menu";
    /**
     * Index 1 feeds the replay page and index 2 feeds the upcoming page and the video request, so
     * the list needs at least three entries.
     */
    ArrayList<Drawer_subArr> arrayListTotalSubcategory;
    private MyPreferences myPreferences;
    public CommonHelper mCommonHelper = new CommonHelper();
    private MakeNetworkCall mMakeNetworkCall;
    /**
     * Tags the video request so getResponseFromNetwork can recognise its reply.
     */
    private final String REQUEST_TYPE_GET_VIDEO = "get_video";
    /**
     * False until a successful non-empty video reply arrives; switchPreferredTab and the upcoming
     * page's constructor both read it.
     */
    private boolean IsUpComingVideoAvailable = false;

    public HomeTabFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hometab, container, false);
        simpleViewPager = (ViewPager) view.findViewById(R.id.viewPagerHome);
        tabLayout = (TabLayout) view.findViewById(R.id.tablelayout);
        myPreferences = new MyPreferences(getActivity());
        String sub_catagory = getArguments().getString(CATEGORYDATA);
        getArguments().getString(CATEGORYTITLE);
        getArguments().getString(CATEGORYMENUTYPE);
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds Drawer_subArr objects
        // instead of maps.
        arrayListTotalSubcategory = gson.fromJson(sub_catagory, new TypeToken<ArrayList<Drawer_subArr>>() {
        }.getType());
        // If the list is null or there is no connection, no request is made and upcoming
        // availability stays false.
        if (arrayListTotalSubcategory != null && mCommonHelper.isConnectingToInternet(getActivity())) {
            mMakeNetworkCall = new MakeNetworkCall(this, getActivity());
            String buildUrl = Constant.GET_ALL_VIDEO_URL + "&category=" + arrayListTotalSubcategory.get(2).getParant_id() + "&vsubcategory=" + arrayListTotalSubcategory.get(2).getId();
            mMakeNetworkCall.makeNetWorkOperationGet(buildUrl, REQUEST_TYPE_GET_VIDEO, null);
        }
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText("LIVE");
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText("UPCOMING");
        tabLayout.addTab(secondTab);
        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText("REPLAY");
        tabLayout.addTab(thirdTab);
        // The tab count, three at this point, becomes the adapter's page count.
        HomeTabFragment.PagerAdapter adapter = new HomeTabFragment.PagerAdapter(getFragmentManager(), tabLayout.getTabCount(), arrayListTotalSubcategory);
        // With a limit of 2, all three pages stay alive whichever one is selected.
        simpleViewPager.setOffscreenPageLimit(2);
        simpleViewPager.setAdapter(adapter);
        String liveValue = myPreferences.getString("live");
        Log.e("livevalue", "liveValue" + liveValue);
        // Moves the tab indicator to follow swipes; the tab listener below drives the pager the
        // other way.
        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        simpleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Saves the selected page index under "pagerValue".
                myPreferences.setInt("pagerValue", position);
                Log.e("title", "titleposition" + position);
                myPreferences.getString("live");
                // Position 2, and any other value, falls through to the replay title.
                if (position == 0) {
                    DrawerActivity.txtCategoryName.setText("Live");
                } else if (position == 1) {

                    DrawerActivity.txtCategoryName.setText("Upcoming");
                } else {
                    DrawerActivity.txtCategoryName.setText("Replay");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("title", "titleposition" + tab.getText());
                // Titles are chosen by the tab's label text, so these strings must match the
                // labels set above.
                if (tab.getText().equals("LIVE")) {
                    myPreferences.getString("live");
                    DrawerActivity.txtCategoryName.setText("Live");
                } else if (tab.getText().equals("UPCOMING")) {

                    DrawerActivity.txtCategoryName.setText("Upcoming");
                } else if (tab.getText().equals("REPLAY")) {
                    DrawerActivity.txtCategoryName.setText("Replay");
                }
                // Selecting the page also fires onPageSelected, which sets the same title again.
                simpleViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // First pass, before any network reply, so it can only pick LIVE or REPLAY. It comes after
        // the listeners, so the tab and the title follow the page it picks.
        // getResponseFromNetwork runs it again once availability is known.
        switchPreferredTab();
        return view;
    }

    private void switchPreferredTab() {
        // The live flag wins over everything; it defaults to false when it has never been saved.
        if (myPreferences.getBoolean(SPVariableHolder.liveEventFlag, false)) {
            simpleViewPager.setCurrentItem(0);
        } else {
            if (IsUpComingVideoAvailable) {
                simpleViewPager.setCurrentItem(1);
            } else {
                simpleViewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public static HomeTabFragment newInstance(String categoryData, String title, String menutype) {
        HomeTabFragment myFragment = new HomeTabFragment();

        Bundle args = new Bundle();
        args.putString(CATEGORYDATA, categoryData);
        args.putString(CATEGORYTITLE, title);
        args.putString(CATEGORYMENUTYPE, menutype);

        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void getResponseFromNetwork(String requestType, String networkResponse, boolean networkStatus,
                                       ArrayList<CommonModel> commonModelArrayList) {
        // A failed call still runs switchPreferredTab, which then picks live or replay.
        if (networkStatus) {
            if ((REQUEST_TYPE_GET_VIDEO).equals(requestType)) {
                List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList = parseReplayResponse(networkResponse);
                // Null covers a parse error, a response code other than 1 and an empty video list.
                if (videoListArrArrayList != null) {
                    // Saved in the "upcomingvideo" preferences file under the key UpcomingFragment
                    // reads, saveKey + parant_id + "_" + id + "_0", and only when it has videos.
                    saveEndLessSharePreHp(arrayListTotalSubcategory.get(2).getParant_id() + "_" + arrayListTotalSubcategory.get(2).getId() + "_0", networkResponse, "upcomingvideo", "upcomingvideo");
                    IsUpComingVideoAvailable = true;
                }
                switchPreferredTab();
            }
        } else {
            switchPreferredTab();
        }
    }

    /**
     * The key is saveKey followed by id; for example "upcomingvideo" with "5_12_0" becomes
     * "upcomingvideo5_12_0", stored in a separate preferences file named preName.
     */
    private void saveEndLessSharePreHp(String id, String response, String preName, String saveKey) {
        String buildKey = saveKey + id;
        MyPreferences myPreferences = new MyPreferences(getActivity(), preName);
        myPreferences.setString(buildKey, response);
    }

    private List<MLiveVideoNew.ResponseBean.VideosBean> parseReplayResponse(String liveStreamResponse) {
        List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList = null;
        try {
            Gson gson = new Gson();
            MLiveVideoNew mLiveVideoNew = gson.fromJson(liveStreamResponse, MLiveVideoNew.class);
            // Only a response code of 1 yields videos; any other code leaves the list null.
            if (mLiveVideoNew.getResponseCode() == 1) {
                videoListArrArrayList = mLiveVideoNew.getResponse().getVideos();
            }
            return videoListArrArrayList != null && !videoListArrArrayList.isEmpty() ? videoListArrArrayList : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }


    /**
     * FragmentStatePagerAdapter builds each page on demand through getItem and can rebuild it
     * later.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        private int mNumOfTabs;
        private ArrayList<Drawer_subArr> arrayListTotalSubcategory;

        PagerAdapter(FragmentManager fm, int NumOfTabs, ArrayList<Drawer_subArr> arrayListTotalSubcategory) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
            this.arrayListTotalSubcategory = arrayListTotalSubcategory;
        }

        @Override
        public Fragment getItem(int position) {


            switch (position) {
                case 0:
                    return new LiveNowFragment();
                case 1:
                    // The upcoming page gets the availability flag as it stands when the page is
                    // built, so a page built before the reply receives false.
                    return UpcomingFragment.newInstance(arrayListTotalSubcategory.get(2).getId(), arrayListTotalSubcategory.get(2).getParant_id(), arrayListTotalSubcategory.get(2).getMenutype(),IsUpComingVideoAvailable);
                case 2:
                    return ReplayFragment.newInstance(arrayListTotalSubcategory.get(1).getId(), arrayListTotalSubcategory.get(1).getParant_id(), arrayListTotalSubcategory.get(1).getMenutype());
                // Not reached while the count stays three, since positions run only from 0 to 2.
                default:
                    return null;
            }


        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
