/*
 * Keeps state shared between screens as public mutable statics. It covers selected category and
 * subcategory ids and names, the current live video and stream, search text, home page selections
 * and a few flags. Nothing here is synchronized or reset. A value lasts until some code overwrites
 * it or the process ends, and readers see the initial value until a writer runs.
 */
package com.lorvirex.motorsports.Utils;

import com.lorvirex.motorsports.Model.MLiveVideoNew;
import com.lorvirex.motorsports.ui.Drawer_subArr;
import com.lorvirex.motorsports.ui.VideoCoolStufArr;
import com.lorvirex.motorsports.ui.VideoListArr;
import com.lorvirex.motorsports.ui.VideoSupportListArr;
import com.lorvirex.motorsports.ui.VideowhatshotArr;

import java.util.ArrayList;

public class StaticVariableHolder {

    // live video youtube
    public static String LIVEYOUTUBEURL = "";

    public static ArrayList<Drawer_subArr> arrayListTotalSubcategory = null;
    public static String subCategoryId = null;
    public static String subCategoryName = null;

    public static VideoListArr LiveVideoDetail = null;
    public static MLiveVideoNew.ResponseBean.VideosBean StreamDetail = null;

    public static String categoryId = null;
    public static String categoryName = null;
    public static String menuType = null;
    public static String menuTypeThreeTitle = null;
    public static String controlVideoLoad = null;
    public static String controlVideoLoadF = null;

    public static String searchString=null;
    public static String homeCategoryString = null;                 // the home category
    public static String homeCategoryResponseFromSharedPreferencesKey=null;
    public static VideoSupportListArr videoSupportListArr = null;
    public static String homeCategoryNameViewPager=null;
    public static VideoCoolStufArr videoCoolStufArr = null;

    public static boolean controlTimer = false;

    public static VideowhatshotArr mVideowhatshotArr = null;
    public static boolean playRequestFromHomePage = false;    //  for  if play request from   home page

    public static String liveIframeWeb = null;

    public static String IFRAMETITLE = "";
    public static String homePageUrl = null;


    // live header
    public static String liveHeaderTitle = null;
    public static String liveUpOrReOrUrl = null;
    public static String shareLinkInActivity = null;

    // NavigationDawer menu
        public static String ngDrawerMenu = "navigationDrawerMenuUrl";
    // Category array pos
    public static int categoryTitlePos = 0;


}
