package com.lorvirex.motorsports.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.WebView;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.activities.DrawerActivity;
import com.lorvirex.motorsports.activities.LiveStreamVideoListDisplayActivity;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.lorvirex.motorsports.ui.DrawerItems_Arr;
import com.lorvirex.motorsports.ui.Drawer_subArr;

import java.util.ArrayList;

/**
 * Clicks hand selections to the next screen through StaticVariableHolder fields rather than intent
 * extras. The only exception is the URL and title given to the in-app browser (WebView).
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    /* Setting Here Expandable ListAdapter
    *  Adapter for the drawer's expandable list which uses an ArrayList
    *  of drawer items as its data source. Each item has a name
    *  and a list of subcategories shown as child rows.
    */

    /* Reference field Variable */
    private Context mContext;

    /* List Objects */
    private ArrayList<DrawerItems_Arr> mResponse;

    /* Class Objects */
    private LayoutInflater mLayoutInflater;
    /**
     * This is the same object as mContext, kept typed to call the drawer's own methods.
     */
    private DrawerActivity drawerActivity;
    public boolean trim = true;
    public CommonHelper commonHelper = new CommonHelper();


    /**
     * Constructor method with param as drawerActivity and the list of drawer items.
     * The activity is used to get reference of LayoutInflater.
     *
     * @param drawerActivity            method initializes the class level objects
     * @param group parent items
     */

    public CustomExpandableListAdapter(DrawerActivity drawerActivity, ArrayList<DrawerItems_Arr> group) {

        this.mContext = drawerActivity;
        this.mResponse = group;

        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.drawerActivity = drawerActivity;

    }


    /*
    *  This method should return an object that
    *  identifies the child view at "childPosition" of the group at
    *  "groupPosition".
    *
    *   @param listPosition This parameter is position of group item
    *   @param expandedListPosition This parameter is position of child item
    *   @reurn This returns child item on given position
    */

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // This returns the child's name, a String. getChildView casts it back, so changing the
        // return type breaks that cast.
        return mResponse.get(listPosition).getSubcategory().get(expandedListPosition).getVc_name();
    }

    /*
     *  This method should return the id of a child
     *  @param groupPosition This parameter is position of group item
     *  @param childPosition This parameter is position of child item
     *  @return This returns id of the item
 	*/

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // A child id is only its position within the group, so ids repeat across groups.
        // hasStableIds returns false accordingly.
        return expandedListPosition;
    }

    /*
     *  Child items inside parent items respectively
     *
     *  @param listPosition This parameter is position child item
     *  @param expandedListPosition This parameter is position of child item
     *  @param isLastChild This parameter is represents, is last child or not
     *  @param convertView This parameter is view
     *  @param parent This is parent view group
     *  @return This is view of the items
     */

    @Override
    public View getChildView(final int listPosition, final int expandedListPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final String expandedListText = (String) getChild(listPosition, expandedListPosition);

        /* Inflate a new row only when no view can be reused */
        if (convertView != null) {

        } else {
            convertView = mLayoutInflater.inflate(R.layout.list_item, null);
        }

        final MyTextView expandedListTextView = (MyTextView) convertView.findViewById(R.id.expandedListItem);

        expandedListTextView.setText(expandedListText);

        /* Handling expandable list item click*/
        expandedListTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getMenutype() must be non-null. For menutype "2", all StaticVariableHolder
                // fields, including liveHeaderTitle taken from the row text, are set before
                // LiveStreamVideoListDisplayActivity starts.
                if (CustomExpandableListAdapter.this.mResponse.get(listPosition).getMenutype().equals("2")) {
                    CustomExpandableListAdapter.this.drawerActivity.openVideoActivity2(listPosition + 1);
                    storeSubcategoryId(listPosition, expandedListPosition);
                    CustomExpandableListAdapter.this.drawerActivity.closeNavigationDrawer();
                    StaticVariableHolder.liveHeaderTitle = expandedListTextView.getText().toString();
                    Intent intent = new Intent(mContext, LiveStreamVideoListDisplayActivity.class);
                    mContext.startActivity(intent);
                    // The handler is cleared after the new activity is started, then the slide
                    // transition is applied.
                    CustomExpandableListAdapter.this.drawerActivity.clearHandlerMain();
                    ((Activity) mContext).overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

                } else {
                    // For other menutypes, the subcategory and category ids are stored before
                    // openVideoActivity runs.
                    storeSubcategoryId(listPosition, expandedListPosition);
                    CustomExpandableListAdapter.this.drawerActivity.openVideoActivity();

                }


            }
        });


        return convertView;

    }

    /*
     * *
     * This method returns the number of children of the group at param groupPosition.
     *
     * @param groupPosition This parameter is position of group item
     * @return int value
    */

    @Override
    public int getChildrenCount(int listPosition) {
        // A null subcategory list counts as zero children.
        if(mResponse.get(listPosition).getSubcategory() == null){
            return 0;
        }else {
        return mResponse.get(listPosition).getSubcategory().size(); }
    }

    /*
     * *  This method should return an object that
    *  identifies the group at "groupPosition".
    *
    *   @param listPosition This parameter is position of group item
    *   @reurn This returns group item on given position
    */

    @Override
    public Object getGroup(int listPosition) {
        // This returns the group's name. getGroupView casts it to String.
        return mResponse.get(listPosition).getVc_name();
    }

    /*
    *  This method returns the number of groups (i.e. number of items in group array).
    *
    *  @return This returns number of groups.
    */

    @Override
    public int getGroupCount() {
        return mResponse.size();
    }

    /*
    *  This method returns the position of the group as its id.
    *
    *   @return This returns group id
    */

    @Override
    public long getGroupId(int listPosition) {

        return listPosition;

    }

    /*
    *  This method provides our list of groups (i.e. parent items)
    *  which are displayed on parent layout.
    *
    *  @param listPosition This parameter is position of group item
    *  @param isExanded This is parameter represents, is parent group is expanded or not
    *  @param convertView This is parameter is view
    *  @param parent This is parameter is parent view group
    *  @return This returns view of the group item
    */

    @Override
    public View getGroupView(final int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String listTitle = (String) getGroup(listPosition);

        if (convertView != null) {
        } else {
            convertView = mLayoutInflater.inflate(R.layout.list_group, null);
        }
        final MyTextView listTitleTextView = (MyTextView) convertView.findViewById(R.id.listTitle);
        final MyTextView parentIdentify = (MyTextView) convertView.findViewById(R.id.parent_identify);
        final ImageView expand = (ImageView) convertView.findViewById(R.id.arrowexpand);
        FrameLayout layout = (FrameLayout) convertView.findViewById(R.id.frameLayout);
        final ImageView collapse = (ImageView) convertView.findViewById(R.id.arrowcollapse);

        /* Hiding View for list layout */

        if (getChildrenCount(listPosition) == 0) {
            expand.setVisibility(View.GONE);
            collapse.setVisibility(View.GONE);

        } else if (listPosition == 0) {
            expand.setVisibility(View.GONE);
            collapse.setVisibility(View.GONE);

        } else {
            expand.setVisibility(View.VISIBLE);
            collapse.setVisibility(View.VISIBLE);

        }

        /* Expands the group */
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CustomExpandableListAdapter.this.drawerActivity.mExpandableListView.expandGroup(listPosition);
            }
        });

        /* Row item is expanded */
        if (isExpanded) {

            // A null subcategory list counts as no children, as in getChildrenCount. Expanded
            // groups with children get a red title and the parent marker.
            if (getChildrenCount(listPosition) == 0) {
                listTitleTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                parentIdentify.setVisibility(View.GONE);

            } else {
                listTitleTextView.setTextColor(mContext.getResources().getColor(R.color.red));
                parentIdentify.setVisibility(View.VISIBLE);

            }
            if (getChildrenCount(listPosition) != 0) {
                collapse.setVisibility(View.VISIBLE);
                expand.setVisibility(View.GONE);
            }

        } else {

            listTitleTextView.setTextColor(mContext.getResources().getColor(R.color.white));
            parentIdentify.setVisibility(View.GONE);

            if (getChildrenCount(listPosition) != 0) {
                collapse.setVisibility(View.GONE);
                expand.setVisibility(View.VISIBLE);
            }
        }

        // The font asset is loaded on every bind. The file must exist under assets/fonts, or
        // createFromAsset throws.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINCOND-BOLD-OPENTYPE.OTF");
        listTitleTextView.setTypeface(tf, Typeface.BOLD);
        listTitleTextView.setText(listTitle);

        /* Showing Contact us item also hide collapse and expand icon */
        if (listTitleTextView.getText().equals("Contact Us")) {
            expand.setVisibility(View.GONE);
            collapse.setVisibility(View.GONE);

        }

        /* Showing Live item also hide collapse and expand icon */
        if (listTitleTextView.getText().equals("Live")) {
            expand.setVisibility(View.GONE);
            collapse.setVisibility(View.GONE);

        }


        /* Click event on parant item in expandable list*/
        listTitleTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Log.e("groupclick","menutype"+mResponse.get(listPosition).getMenutype());
                // For menutype "3", "inbrowser" and "inapp" both open the in-app browser. Any other
                // value, including null, only stores the title. getMenutype() must be non-null.
                if (mResponse.get(listPosition).getMenutype().equals("3")) {

                    StaticVariableHolder.menuTypeThreeTitle = mResponse.get(listPosition).getVc_name();
                    if (mResponse.get(listPosition).getInappbrowser() != null
                            && (mResponse.get(listPosition).getInappbrowser().equals("inbrowser"))) {

                        internalBrowser(mResponse.get(listPosition).getUrl());
                        CustomExpandableListAdapter.this.drawerActivity.closeNavigationDrawer();
                    }

                    if (mResponse.get(listPosition).getInappbrowser() != null
                            && (mResponse.get(listPosition).getInappbrowser().equals("inapp"))) {
                        internalBrowser(mResponse.get(listPosition).getUrl());
                        CustomExpandableListAdapter.this.drawerActivity.closeNavigationDrawer();
                    }

                } else {

                    // For other menutypes, the group id and its subcategory list are published
                    // first. openCategoryFragment then receives the position plus one.
                    StaticVariableHolder.categoryId = String.valueOf(mResponse.get(listPosition).getId());
                    Log.e("groupclick","groupclick"+StaticVariableHolder.categoryId);
                    storeTotalSubcategoryValue(listPosition);
                    CustomExpandableListAdapter.this.drawerActivity.openCategoryFragment(listPosition + 1);

                }

            }
        });


        return convertView;
    }

    /*
    *  This method is used for listening the event when group item is collapsed
    *  @param listPosition This parameter is position of group item
    */

    @Override
    public void onGroupCollapsed(int listPosition) {
        super.onGroupCollapsed(listPosition);
    }

    /*
    *  This method is used for listening the event when group item is expanded
    *
    *  @param listPosition This parameter is position of group item
    */

    @Override
    public void onGroupExpanded(int listPosition) {
        super.onGroupExpanded(listPosition);
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    private void printLogMessage(String message) {
    }

    /**
     * storeSubcategoryId Method is used to store the child category id.
     *
     * @param position_
     * @param childposition
     */
    private void storeSubcategoryId(int position_, int childposition) {
        // subCategoryId is the child's id and categoryId is the group's id. CategoryAdapter
        // instead takes categoryId from the item's parent id.
        StaticVariableHolder.subCategoryId = String.valueOf(mResponse.get(position_).getSubcategory().
                get(childposition).getId());

        StaticVariableHolder.categoryId = String.valueOf(mResponse.get(position_).getId());
        StaticVariableHolder.subCategoryName = mResponse.get(position_).getSubcategory().get(childposition).getVc_name();
    }


    /**
     * menuTypeThreeOpen Method opens the given url, or the default
     * site when it is empty, in an external viewer.
     *
     * @param urlMenuThree
     */
    private void menuTypeThreeOpen(String urlMenuThree) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlMenuThree.equals("") ? "http://videoportal.example/" : urlMenuThree));
        mContext.startActivity(intent);
    }


    /**
     * internalBrowser Method is used to open webpage in app
     * from drawer parant section
     *
     * @param url
     */
    private void internalBrowser(String url) {

        Intent intentInternalBrowser = new Intent(mContext, WebView.class);
        intentInternalBrowser.putExtra("url", url);
        intentInternalBrowser.putExtra(Intent.EXTRA_TITLE, StaticVariableHolder.menuTypeThreeTitle);
        mContext.startActivity(intentInternalBrowser);
        ((Activity) mContext).overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);


    }


    /**
     * storeVault for Video
     *
     * @param position_
     */
    private void storeVault(int position_) {


        StaticVariableHolder.subCategoryId = "The Vault";
        StaticVariableHolder.categoryId = String.valueOf(mResponse.get(position_).getId());
        StaticVariableHolder.subCategoryName = mResponse.get(position_).getVc_name();


    }
    /**
     * The group's subcategory list is shared by reference, not copied. menuType is written only
     * when the group's menutype is "1"; otherwise the previous value stays.
     */
    private void storeTotalSubcategoryValue(int groupPosition) {

        StaticVariableHolder.arrayListTotalSubcategory = mResponse.get(groupPosition).getSubcategory();
        StaticVariableHolder.categoryName=mResponse.get(groupPosition).getVc_name();
        if(mResponse.get(groupPosition).getMenutype().equals("1")){
            StaticVariableHolder.menuType=mResponse.get(groupPosition).getMenutype();
        }
    }

}
