/*
 * Holds name strings, which the file's own comment calls preference keys, plus the app's base
 * server address, all as mutable statics. Each updateId name has a twin ending in CN, which keeps
 * two parallel sets of stored values apart. baseurl is different: it is an address, not a name.
 * Constant reads it once, when that class initializes, to build BASE_URL. So it must hold its
 * final value before any Constant field is first touched.
 */
package com.lorvirex.motorsports.Utils;

public class SPVariableHolder {

    // shared pref keys
    public static  String updateIdVideo = "updateIdVideoValue";
    public static  String updateIdCategory = "updateIdCategory";
    public static  String updateIdLiveVideo = "updateIdLiveVideo";
    public static  String updateIdAdspot = "updateIdAdspot";
    public static  String updateIdAdspotlist = "updateIdAdspotlist";
    public static  String updateIdPageList = "updateIdPageList";
    public static  String updateIdCategoryUpdatedOrDeleted = "updateIdCategoryUpdatedOrDeleted";
    public static  String updateIdLiveVideoUpdatedOrDeleted = "updateIdLiveVideoUpdatedOrDeleted";
    public static  String UpdateIdAdspotUpdatedOrDeleted = "UpdateIdAdspotUpdatedOrDeleted";
    public static  String UpdateIdVideoUpdatedOrDeleted = "UpdateIdVideoUpdatedOrDeleted";
    public static  String updateIdVideoCN = "updateIdVideoValueCN";
    public static  String updateIdCategoryCN = "updateIdCategoryCN";
    public static  String updateIdLiveVideoCN = "updateIdLiveVideoCN";
    public static  String updateIdAdspotCN = "updateIdAdspotCN";
    public static  String updateIdAdspotlistCN = "updateIdAdspotlistCN";
    public static  String updateIdPageListCN = "updateIdPageListCN";
    public static  String updateIdCategoryUpdatedOrDeletedCN = "updateIdCategoryUpdatedOrDeletedCN";
    public static  String updateIdLiveVideoUpdatedOrDeletedCN = "updateIdLiveVideoUpdatedOrDeletedCN";
    public static  String UpdateIdAdspotUpdatedOrDeletedCN = "UpdateIdAdspotUpdatedOrDeletedCN";
    public static  String UpdateIdVideoUpdatedOrDeletedCN = "UpdateIdVideoUpdatedOrDeletedCN";
    public static  String categoryResponse = "categoryResponse";
    public static  String liveVideoResponse = "liveVideoResponse";

    /**
     * The stored string is "category", not a form of the field name. Renaming the field leaves the
     * key itself unchanged.
     */
    public static  String whatsNewResponse = "category";
    public static  String whatsHotResponse = "whatshotcategory";
    public static  String coolStuffResponse = "coolstufcategory";
    public static  String whatsNewCount = "whats_new_count";
    public static  String whatsHotCount = "whats_hot_count";
    public static  String coolStuffCount = "cool_stuff_count";
    public static  String liveResponseFromSp = "live_Response_From_Sp";
    public static  String suggestionResponseFromSp = "suggestion_Response_FromSp";
    public static  String spWhatsNewHp = "spWhatsNewHp";
    public static  String spWhatsHotHp = "spWhatsHotHp";
    public static  String spCoolStuffHp = "spCoolStuffHp";
    public static  String baseurlPref = "basePref";


    /**
     * Constant.BASE_URL appends "/api.php/api/Mtv/" to whatever value this holds when Constant
     * loads.
     */
    public static  String baseurl = "http://motorsports.example";
    public static  String liveEventFlag  =  "liveEventFlag";

}
