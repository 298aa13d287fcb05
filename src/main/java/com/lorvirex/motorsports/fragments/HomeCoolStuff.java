/*
 * Shows one video item as a pager page. The item arrives as JSON in the arguments and is parsed in
 * onCreateView to fill a thumbnail, a title and time and date labels. Favorite and reaction state
 * are stored in DatabaseHandler, keyed by the item id. The like icon opens a popup of six
 * reactions; adding or removing one is reported through SendVimeoDataFrag. Share sends the item's
 * web link as text, and play stores the item in StaticVariableHolder before starting the player
 * activity.
 */
package com.lorvirex.motorsports.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.tedcoder.wkvideoplayer.dlna.engine.DLNAContainer;
import com.android.tedcoder.wkvideoplayer.dlna.service.DLNAService;
import com.google.gson.Gson;
import com.lorvirex.motorsports.Model.EventModel;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.JsonParser;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.SendVimeoDataFrag;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.Utils.Utils;
import com.lorvirex.motorsports.activities.VideoViewPlayingDraggableFragment;
import com.lorvirex.motorsports.database.DatabaseHandler;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.lorvirex.motorsports.ui.VideoCoolStufArr;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeCoolStuff extends Fragment {

    private ImageView CoolstufVideo;
    ActionBar actionBar;
    private View mCoolstufPlayButton;
    private ImageView share;
    DatabaseHandler databaseHandler;
    private MyTextView coolstufTitle;
    private MyTextView coolstufDayRemains;
    private MyTextView coolstufSupportDate;
    /**
     * Bundle key used both by newInstance when storing the JSON and by onCreateView when reading
     * it, so both sides always agree on the key.
     */
    public static String ARG_VIDEOO;
    public CommonHelper commonHelper = null;
    /**
     * The listener passed to this instance's newInstance call; a page the system rebuilt without
     * newInstance reports to the fragment that hosts it.
     */
    SendVimeoDataFrag sendVimeoDatalis;

    /**
     * Use this instead of the constructor so onCreateView finds its JSON: the string goes into the
     * arguments Bundle, while the listener is assigned straight to the field.
     */
    public static HomeCoolStuff newInstance(String videoJson, SendVimeoDataFrag sendVimeoData) {
        HomeCoolStuff homeCoolStuff = new HomeCoolStuff();
        Bundle b = new Bundle();
        b.putString(ARG_VIDEOO, videoJson);
        homeCoolStuff.setArguments(b);
        homeCoolStuff.sendVimeoDatalis = sendVimeoData;
        return homeCoolStuff;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The play button's connectivity check needs this helper; onCreate runs before
        // onCreateView, so it exists before any click can fire.
        commonHelper = new CommonHelper();
        // Falls back to the parent only when newInstance supplied no listener, so a listener
        // passed in takes precedence; the cast fails at runtime if the parent does not implement
        // SendVimeoDataFrag.
        if (sendVimeoDatalis == null) {
            sendVimeoDatalis = (SendVimeoDataFrag) getParentFragment();
        }
    }

    public ImageView img_favorite=null;
    public GifImageView img_like=null;
    LinearLayout layoutTop,layout_text;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView  = inflater.inflate(R.layout.activity_collstuff, container, false);
        // Created anew for each view; every click listener below reads this field rather than
        // holding its own handler.
        databaseHandler=new DatabaseHandler((AppCompatActivity)getActivity());

        actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        share = (ImageView) rootView.findViewById(R.id.coolstufshare);
        CoolstufVideo = (ImageView) rootView.findViewById(R.id.coolstuff_Video);
        coolstufTitle = (MyTextView) rootView.findViewById(R.id.coolstuftitle);
        coolstufDayRemains = (MyTextView) rootView.findViewById(R.id.coolstuf_dayRemains);
        coolstufSupportDate = (MyTextView) rootView.findViewById(R.id.coolstuf_Date);
        mCoolstufPlayButton = (View) rootView.findViewById(R.id.coolstuf_playButton);

        img_favorite=(ImageView)rootView.findViewById(R.id.img_favorite);
        img_like=(GifImageView)rootView.findViewById(R.id.img_like) ;
        layoutTop=(LinearLayout) rootView.findViewById(R.id.layoutTop);
        layout_text=(LinearLayout)rootView.findViewById(R.id.layout_text);

        startDLNAService();
        // Parsed again on every onCreateView; the final local is captured by all the listeners, so
        // each click acts on the item this view was built from.
        final VideoCoolStufArr mVideoCoolStufArr = (VideoCoolStufArr) JsonParser.getObjectFromString(getArguments().getString(ARG_VIDEOO), VideoCoolStufArr.class);
        String mCoolstufVideo = mVideoCoolStufArr.getVimeovideoweb();
        final Gson gson=new Gson();
        // Both flags start false: if the favorite lookup throws, the like lookup is skipped, the
        // favorite icon keeps the layout's background and the like icon falls back to the thumb.
        boolean isFavOrNot=false,isLikeOrNot=false;

        try {
            isFavOrNot=databaseHandler.getFavoriteOrNot(mVideoCoolStufArr.getId());
            isLikeOrNot=databaseHandler.getLikeOrNot(mVideoCoolStufArr.getId());
            if(isFavOrNot)
            {
                img_favorite.setBackgroundResource(R.drawable.ic_favorite_active_border_black_24dp);

            }else
            {
                img_favorite.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // A stored like holds a reaction code: "1" like, "2" love, "3" haha, "4" wow, "5" sad, "6"
        // angry, matching the popup below; any other code sets no background.
        if(isLikeOrNot)
        {
            String likeValue=databaseHandler.getLike(mVideoCoolStufArr.getId());
            Log.e("isLike","isLike"+likeValue);
            if(likeValue.equals("1"))
            {
                img_like.setBackgroundResource(R.drawable.like);

            }else if(likeValue.equals("2"))
            {
                img_like.setBackgroundResource(R.drawable.love);

            }else if(likeValue.equals("3"))
            {
                img_like.setBackgroundResource(R.drawable.haha);

            }else if(likeValue.equals("4"))
            {
                img_like.setBackgroundResource(R.drawable.wow);
            }else if(likeValue.equals("5"))
            {
                img_like.setBackgroundResource(R.drawable.sad);
            }else if(likeValue.equals("6"))
            {
                img_like.setBackgroundResource(R.drawable.angry);
            }
        }else
        {
            img_like.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
        }


        img_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("eventModelList.get(","eventModelList.get(posi"+mVideoCoolStufArr.getId());

                // Re-reads the database on each tap instead of reusing the flag from onCreateView,
                // so taps alternate correctly: not stored → insert and filled icon; tap again →
                // delete and outline icon.
                boolean isFavOrNot= databaseHandler.getFavoriteOrNot(mVideoCoolStufArr.getId());
                Log.e("isFavOrNot","isFavOrNot"+isFavOrNot);
                if(isFavOrNot)
                {
                    img_favorite.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
                    databaseHandler.deleteFavorite(mVideoCoolStufArr.getId());

                }else
                {
                    // The favorite is stored as Gson JSON of an EventModel built from the item's
                    // fields; year-and-date is an empty string and the share link is null.
                    List<EventModel> eventModelLists_=new ArrayList<EventModel>();
                    EventModel eventModel=new EventModel();

                    String eventId=mVideoCoolStufArr.getId();
                    String eventTitle=mVideoCoolStufArr.getV_title();
                    String eventDescription=mVideoCoolStufArr.getV_description();
                    String eventVideoUrl=mVideoCoolStufArr.getV_yvideodetails();
                    String eventImageUrl=mVideoCoolStufArr.getV_tumbnailimage();
                    String eventShareLink=null;
                    String eventUrlType=mVideoCoolStufArr.getV_type();
                    String vimeo_id=mVideoCoolStufArr.getVimeo_id();

                    eventModel.setEventId(eventId);
                    eventModel.setEventTitle(eventTitle);
                    eventModel.setEventYearAndDate("");
                    eventModel.setEventDescription(eventDescription);
                    eventModel.setEventVideoUrl(eventVideoUrl);
                    eventModel.setEventImageUrl(eventImageUrl);
                    eventModel.setEventShareLink(eventShareLink);
                    eventModel.setEventUrlType(eventUrlType);
                    eventModel.setVimeo_id(vimeo_id);

                    eventModelLists_.add(eventModel);

                    // The id is used as the row key and is also carried inside the JSON.
                    databaseHandler.insertFavorite(mVideoCoolStufArr.getId(),gson.toJson(eventModel));
                    img_favorite.setBackgroundResource(R.drawable.ic_favorite_active_border_black_24dp);
                }
            }
        });



        img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Anchors the popup on layout_text and passes the whole item serialized with the
                // shared Gson, so a first reaction can store it alongside its code.
                showPopup(layout_text,img_like,mVideoCoolStufArr.getId(),gson.toJson(mVideoCoolStufArr),mVideoCoolStufArr.getVimeo_id());

            }
        });



        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "MTV");
                // The shared text is the item's web link from getVimeovideoweb, read once when the
                // view was built.
                intent.putExtra(Intent.EXTRA_TEXT, mCoolstufVideo);
                startActivity(Intent.createChooser(intent, "Share link!"));

            }
        });

        mCoolstufPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without connectivity only a toast appears and the static fields are left
                // untouched.
                if (commonHelper.isConnectingToInternet(getActivity())){

                    // The intent carries no extras, so the item travels only through these static
                    // fields, set before startActivity; a later play from another page overwrites
                    // them.
                    StaticVariableHolder.playRequestFromHomePage = true;
                    StaticVariableHolder.controlVideoLoad = "5";
                    StaticVariableHolder.homeCategoryNameViewPager = "Cool Stuff";
                    StaticVariableHolder.videoCoolStufArr = mVideoCoolStufArr;
                    Intent intent = new Intent(getActivity(), VideoViewPlayingDraggableFragment.class);
                    startActivity(intent);

                }else {
                    Toast.makeText(getActivity() ,"Please check internet connection" , Toast.LENGTH_SHORT).show();
                }

            }
        });


        coolstufTitle.setText(mVideoCoolStufArr.getV_title());
        // Both labels come from the same added_on value, formatted once as a time and once as a
        // date by Utils.
        coolstufDayRemains.setText(Utils.getLocaleTime(mVideoCoolStufArr.getAdded_on()));
        coolstufSupportDate.setText(Utils.getLocaleDate(mVideoCoolStufArr.getAdded_on()));

        String thumbnailUrl = mVideoCoolStufArr.getV_tumbnailimage();
        // Picasso loads asynchronously and shows the placeholder until the thumbnail arrives, so
        // onCreateView returns without waiting for the image.
        Picasso.with(getActivity())
                .load(thumbnailUrl)
                .placeholder(R.drawable.placeholder)
                .into(CoolstufVideo);

        return rootView;
    }


    /**
     * Each of the six icons applies the same three-way rule with its own code, and the popup
     * closes after any choice. Example: stored "2", tap like → row updated to "1", like image
     * shown, listener not called; tap like again → row deleted, thumb shown, clickVideoData2(id,
     * false).
     */
    private void showPopup(LinearLayout view, final GifImageView likeImageView, final String eventId, final String eventJson, final String vimeo_id)
    {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_like, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);

        GifImageView iv_like=(GifImageView) popupView.findViewById(R.id.iv_like);
        GifImageView iv_love=(GifImageView) popupView.findViewById(R.id.iv_love);
        GifImageView iv_haha=(GifImageView) popupView.findViewById(R.id.iv_haha);
        GifImageView iv_wow=(GifImageView) popupView.findViewById(R.id.iv_wow);
        GifImageView iv_sad=(GifImageView) popupView.findViewById(R.id.iv_sad);
        GifImageView iv_angry=(GifImageView) popupView.findViewById(R.id.iv_angry);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is fixed at 450 pixels while height wraps; the offsets move the popup 40 pixels
        // left and 180 pixels up from the anchor's bottom-left corner.
        popupWindow.setWidth(450);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The background drawable, together with outside-touchable and focusable, lets a touch
        // outside the popup or the back key dismiss it; older platform versions ignore outside
        // touches when no background is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(view, -40, -180);
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // No stored reaction → insert code "1" and notify with true; stored "1" → delete,
                // reset to the thumb and notify with false; any other code → switch to "1" without
                // notifying, so the listener only hears when a reaction is added or removed.
                boolean isLikeOrNot =  databaseHandler.getLikeOrNot(eventId);
                if(isLikeOrNot)
                {
                    String likeValue=databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if(likeValue.equalsIgnoreCase("1"))
                    {
                        Log.e("likeValue","inside delete"+likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                        CallDisVimeo(vimeo_id);


                    }else{
                        databaseHandler.updateLike(eventId,"1");
                        setLike(R.drawable.like,likeImageView);

                    }

                }else
                {
                    databaseHandler.insertLike(eventId,eventJson,"1");
                    setLike(R.drawable.like,likeImageView);
                    CallVimeo(vimeo_id);

                }
                // Dismissed in every branch, so one tap on a reaction always closes the popup.
                popupWindow.dismiss();
            }
        });

        iv_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rule as the like icon, using code "2" and the love image.
                boolean isLikeOrNot =  databaseHandler.getLikeOrNot(eventId);
                if(isLikeOrNot)
                {
                    String likeValue=databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if(likeValue.equalsIgnoreCase("2"))
                    {
                        Log.e("likeValue","inside delete"+likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                        CallDisVimeo(vimeo_id);

                    }else{
                        databaseHandler.updateLike(eventId,"2");
                        setLike(R.drawable.love,likeImageView);

                    }

                }else
                {
                    databaseHandler.insertLike(eventId,eventJson,"2");
                    setLike(R.drawable.love,likeImageView);
                    CallVimeo(vimeo_id);

                }
                popupWindow.dismiss();
            }
        });
        iv_haha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rule with code "3" and the haha image.
                boolean isLikeOrNot =  databaseHandler.getLikeOrNot(eventId);
                if(isLikeOrNot)
                {
                    String likeValue=databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if(likeValue.equalsIgnoreCase("3"))
                    {
                        Log.e("likeValue","inside delete"+likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                        CallDisVimeo(vimeo_id);

                    }else{
                        databaseHandler.updateLike(eventId,"3");
                        setLike(R.drawable.haha,likeImageView);

                    }

                }else
                {
                    databaseHandler.insertLike(eventId,eventJson,"3");
                    setLike(R.drawable.haha,likeImageView);
                    CallVimeo(vimeo_id);

                }
                popupWindow.dismiss();

            }
        });


        iv_wow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rule with code "4" and the wow image.
                boolean isLikeOrNot =  databaseHandler.getLikeOrNot(eventId);
                if(isLikeOrNot)
                {
                    String likeValue=databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if(likeValue.equalsIgnoreCase("4"))
                    {
                        Log.e("likeValue","inside delete"+likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                        CallDisVimeo(vimeo_id);

                    }else{
                        databaseHandler.updateLike(eventId,"4");
                        setLike(R.drawable.wow,likeImageView);

                    }

                }else
                {
                    databaseHandler.insertLike(eventId,eventJson,"4");
                    setLike(R.drawable.wow,likeImageView);
                    CallVimeo(vimeo_id);

                }
                popupWindow.dismiss();
            }
        });
        iv_sad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rule with code "5" and the sad image.
                boolean isLikeOrNot =  databaseHandler.getLikeOrNot(eventId);
                if(isLikeOrNot)
                {
                    String likeValue=databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if(likeValue.equalsIgnoreCase("5"))
                    {
                        Log.e("likeValue","inside delete"+likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                        CallDisVimeo(vimeo_id);

                    }else{
                        databaseHandler.updateLike(eventId,"5");
                        setLike(R.drawable.sad,likeImageView);

                    }

                }else
                {
                    databaseHandler.insertLike(eventId,eventJson,"5");
                    setLike(R.drawable.sad,likeImageView);
                    CallVimeo(vimeo_id);

                }
                popupWindow.dismiss();
            }
        });
        iv_angry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule with code "6" and the angry image.
                boolean isLikeOrNot =  databaseHandler.getLikeOrNot(eventId);
                if(isLikeOrNot)
                {
                    String likeValue=databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if(likeValue.equalsIgnoreCase("6"))
                    {
                        Log.e("likeValue","inside delete"+likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                        CallDisVimeo(vimeo_id);

                    }else{
                        databaseHandler.updateLike(eventId,"6");
                        setLike(R.drawable.angry,likeImageView);

                    }

                }else
                {
                    databaseHandler.insertLike(eventId,eventJson,"6");
                    setLike(R.drawable.angry,likeImageView);
                    CallVimeo(vimeo_id);

                }

                popupWindow.dismiss();

            }
        });
    }

    /**
     * Reports a removed reaction by passing false with the id to the listener that newInstance or
     * onCreate set.
     */
    private void CallDisVimeo(String vimeo_id) {
        Log.e("getting>>>","vimeo_id"+vimeo_id);
        sendVimeoDatalis.clickVideoData2(vimeo_id, false);
    }

    /**
     * Reports a first stored reaction by passing true; switching between reactions never reaches
     * this method.
     */
    private void CallVimeo(String vimeo_id) {
        Log.e("getting>>>","vimeo_id"+vimeo_id);
        sendVimeoDatalis.clickVideoData2(vimeo_id,true);
    }




    /**
     * Only swaps the icon's background; the caller has already written the database before calling
     * this.
     */
    private void setLike(int resId, GifImageView likeImageView) {

        Log.e("updated","upatede");
        likeImageView.setBackgroundResource(resId);
    }



    /**
     * Sums getLeft up the parent chain until a parent is the root view, giving the x offset within
     * the root; for example, left 10 inside a parent at 20 whose parent is the root gives 30. Each
     * parent is cast to View, so the chain may hold only views below the root.
     */
    private int getRelativeLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    /**
     * Same walk as getRelativeLeft, summing getTop for the y offset within the root view.
     */
    private int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }


    /**
     * Clears the shared DLNAContainer singleton before starting the service, so each new page view
     * begins with an empty container; startService on a running service delivers another start
     * command instead of creating a second instance.
     */
    private void startDLNAService(){
        DLNAContainer.getInstance().clear();
        Intent intent = new Intent(getActivity().getApplicationContext(), DLNAService.class);
        getActivity().startService(intent);
    }

    /**
     * Builds the same explicit intent as startDLNAService, so it stops that same service.
     */
    private void stopDLNAService(){
        Intent intent = new Intent(getActivity().getApplicationContext(), DLNAService.class);
        getActivity().stopService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pages share one service: it stops when the activity goes, not when the pager drops
        // this page while others still use it.
        if (getActivity().isDestroyed()) {
            stopDLNAService();
        }
    }
}
