/*
 * Builds one pager page for a single video: newInstance puts the video JSON in the arguments and
 * the listener in a field, onCreate falls back to the parent fragment when that field is empty,
 * and onCreateView parses the JSON, fills the title, time, date and thumbnail, and wires the
 * buttons. Favorite and reaction state live in DatabaseHandler, keyed by the video id. Every
 * favorite and reaction click reads that state again instead of caching it, so the icons follow
 * the database. The reaction popup stores one of six codes per video and calls the listener only
 * when a reaction appears or disappears, not when it changes. Playing hands the video over through
 * StaticVariableHolder, and each page starts a shared DLNA service that is stopped only when the
 * activity itself is destroyed.
 */
package com.lorvirex.motorsports.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.lorvirex.motorsports.ui.VideowhatshotArr;
import com.squareup.picasso.Picasso;
import com.norvivia.utils.preferences.MyPreferences;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Shows one "What's Hot" video from a JSON payload, with favorite, reaction, share and play
 * controls. Reactions are stored locally by video id and also reported to the page's
 * listener.
 */
public class HomeWhatsHotVp extends Fragment {

    /**
     * Bundle key for the video JSON; newInstance writes through this same field and onCreateView
     * reads through it, so both sides agree on the key.
     */
    public static String ARG_VIDEOO;
    public static String likeVimeoId;
    private ProgressDialog mProgressDialog;
    private ImageView whatshotVideo,share;
    private MyTextView whatshotTitle;
    private MyTextView mWhatshotDayRemains;
    private MyTextView mWhatshotSupportDate;
    ActionBar actionBar;
    DatabaseHandler databaseHandler;
    MyPreferences myPreferences;
    /**
     * The listener passed to this instance's newInstance call; a page the system rebuilt without
     * newInstance reports to the fragment that hosts it.
     */
    SendVimeoDataFrag sendVimeoDatalis;
    /**
     * Created in onCreate, which runs before onCreateView, so it exists by the time the play
     * button can be tapped.
     */
    public CommonHelper commonHelper = null;

    /**
     * The video is passed as a JSON string in the arguments and parsed again in onCreateView. The
     * listener is kept in a field because it cannot go in a Bundle.
     */
    public static HomeWhatsHotVp newInstance(String videoJson,SendVimeoDataFrag sendVimeoData) {

        final HomeWhatsHotVp homeWhatsHotVp = new HomeWhatsHotVp();
        final Bundle b = new Bundle();
        b.putString(ARG_VIDEOO, videoJson);
        homeWhatsHotVp.setArguments(b);
        // Set after setArguments and before the fragment is attached. An instance the system
        // recreates skips this line, which is why onCreate has a fallback.
        homeWhatsHotVp.sendVimeoDatalis = sendVimeoData;
        return homeWhatsHotVp;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        printLogMessage("enter in onCreate HomeWhatsHotVp");
        commonHelper = new CommonHelper();
        // Only a page rebuilt without newInstance arrives here with a null field. The parent
        // fragment must implement SendVimeoDataFrag or the cast throws ClassCastException, and
        // with no parent fragment the field stays null.
        if (sendVimeoDatalis == null) {
            sendVimeoDatalis = (SendVimeoDataFrag) getParentFragment();
        }
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // attachToRoot is false because the system adds the returned view to the container itself.
        View rootView = inflater.inflate(R.layout.activity_whatshot, container, false);

        mProgressDialog = new ProgressDialog(getActivity());
        myPreferences = new MyPreferences(getActivity());
        mProgressDialog.setMessage("All of your API are belong to us...");
        databaseHandler = new DatabaseHandler(getActivity());
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        share = (ImageView)rootView.findViewById(R.id.whatshot_share);
        whatshotVideo = (ImageView) rootView.findViewById(R.id.whatshot_Video);
        whatshotTitle = (MyTextView) rootView.findViewById(R.id.whatshot_title);
        mWhatshotDayRemains = (MyTextView) rootView.findViewById(R.id.whatshot_dayRemains);
        mWhatshotSupportDate = (MyTextView) rootView.findViewById(R.id.whatshot_Date);
        img_favorite= (ImageView) rootView.findViewById(R.id.img_favorite);
        img_like= (GifImageView) rootView.findViewById(R.id.img_like);
        mPlayButton = rootView.findViewById(R.id.hot_playButton);
        layout_text = (LinearLayout) rootView.findViewById(R.id.layout_text);
        // Runs on every view creation; startService on an already running service only delivers
        // another start request and does not create a second instance.
        startDLNAService();

        // Parses the same JSON that was passed to newInstance. Every handler below closes over
        // this one parsed object, so all actions refer to the video that was shown at creation.
        final VideowhatshotArr mvideowhatshotArr = (VideowhatshotArr) JsonParser.getObjectFromString(getArguments().getString(ARG_VIDEOO),VideowhatshotArr.class);
        final String mWhathotVideo = mvideowhatshotArr.getVimeovideoweb();

        final Gson gson = new Gson();

        // Defaults to false, so if the lookups below throw, the page shows the plain thumbs-up
        // icon instead of a reaction.
        boolean isLikeOrNot = false;
        // Only the favorite and reaction-presence lookups are guarded; on failure the favorite
        // icon keeps whatever background the layout gave it.
        try {
            boolean isFavOrNot = databaseHandler.getFavoriteOrNot(mvideowhatshotArr.getId());
            isLikeOrNot = databaseHandler.getLikeOrNot(mvideowhatshotArr.getId());
            if (isFavOrNot) {
                img_favorite.setBackgroundResource(R.drawable.ic_favorite_active_border_black_24dp);
            } else {
                img_favorite.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            }
        } catch (Exception e){e.printStackTrace();}

        // Codes "1" to "6" map to like, love, haha, wow, sad and angry, the same codes the popup
        // writes. Any other stored value leaves the icon as the layout set it. Example: a stored
        // "4" shows the wow drawable.
        if (isLikeOrNot){
            String likeValue = databaseHandler.getLike(mvideowhatshotArr.getId());
            Log.e("isLike","isLike"+likeValue);
            if (likeValue.equals("1")){
                img_like.setBackgroundResource(R.drawable.like);
            }
            else if (likeValue.equals("2")){
                img_like.setBackgroundResource(R.drawable.love);
            }
            else if (likeValue.equals("3")){
                img_like.setBackgroundResource(R.drawable.haha);
            }
            else if (likeValue.equals("4")){
                img_like.setBackgroundResource(R.drawable.wow);
            }
            else if (likeValue.equals("5")){
                img_like.setBackgroundResource(R.drawable.sad);
            }
            else if (likeValue.equals("6")){
                img_like.setBackgroundResource(R.drawable.angry);
            }
        }else{
            img_like.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
        }

        img_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("eventModelList.get(", "eventModelList.get(posi" +mvideowhatshotArr.getId());
                // The state is read fresh on every click, so the toggle stays correct even if the
                // same video's favorite row changed elsewhere since the view was built.
                boolean isFavOrNot = databaseHandler.getFavoriteOrNot(mvideowhatshotArr.getId());
                Log.e("isFavOrNot","isFavOrNot"+isFavOrNot);
                if (isFavOrNot) {
                    img_favorite.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
                    databaseHandler.deleteFavorite(mvideowhatshotArr.getId());
                } else {
                    // Copies the video's fields into an EventModel and stores it as JSON under the
                    // video id. The date is set to an empty string and the share link to null.
                    List<EventModel> eventModelLists = new ArrayList<>();
                    EventModel eventModel = new EventModel();

                    String eventId = mvideowhatshotArr.getId();
                    String eventTitle = mvideowhatshotArr.getV_title();
                    String eventDescription = mvideowhatshotArr.getV_description();
                    String eventVideoUrl = mvideowhatshotArr.getV_yvideodetails();
                    String eventImageUrl = mvideowhatshotArr.getV_tumbnailimage();
                    String eventShareLink = null;
                    String eventUrlType = mvideowhatshotArr.getV_type();
                    String vimeo_id = mvideowhatshotArr.getVimeo_id();


                    eventModel.setEventId(eventId);
                    eventModel.setEventTitle(eventTitle);
                    eventModel.setEventYearAndDate("");
                    eventModel.setEventDescription(eventDescription);
                    eventModel.setEventVideoUrl(eventVideoUrl);
                    eventModel.setEventImageUrl(eventImageUrl);
                    eventModel.setEventShareLink(eventShareLink);
                    eventModel.setEventUrlType(eventUrlType);
                    eventModel.setVimeo_id(vimeo_id);

                    eventModelLists.add(eventModel);
                    // The id is used both as the row key and inside the stored JSON, so a later
                    // deleteFavorite with the same id removes this row.
                    databaseHandler.insertFavorite(mvideowhatshotArr.getId(), gson.toJson(eventModel));
                    img_favorite.setBackgroundResource(R.drawable.ic_favorite_active_border_black_24dp);
                }
            }
        });

        img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole parsed video is serialized here and stored with a reaction only on its
                // first insert; layout_text serves as the popup's anchor.
                showPopup(layout_text,img_like, mvideowhatshotArr.getId(),gson.toJson(mvideowhatshotArr),mvideowhatshotArr.getVimeo_id());
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "MTV");
                // Shares the getVimeovideoweb text that was read once when the view was created.
                sendIntent.putExtra(Intent.EXTRA_TEXT, mWhathotVideo);
                startActivity(Intent.createChooser(sendIntent, "Share link!"));
            }
        });
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, nothing is set or started, so the static fields keep whatever
                // values they held before.
                if (commonHelper.isConnectingToInternet(getActivity())) {
                    // The player activity is started with no extras, so these StaticVariableHolder
                    // fields are the only data this page hands over. They must be set before
                    // startActivity.
                    StaticVariableHolder.playRequestFromHomePage=true;
                    StaticVariableHolder.controlVideoLoad="6";
                    StaticVariableHolder.homeCategoryNameViewPager="What's Hot";

                    StaticVariableHolder.mVideowhatshotArr=mvideowhatshotArr;

                    Intent intent = new Intent(getActivity(), VideoViewPlayingDraggableFragment.class);
                    startActivity(intent);

                } else Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();

            }});

        whatshotTitle.setText(mvideowhatshotArr.getV_title());
        // Both labels come from the same added_on value, one formatted as a locale time and the
        // other as a locale date.
        mWhatshotDayRemains.setText(Utils.getLocaleTime(mvideowhatshotArr.getAdded_on()));
        mWhatshotSupportDate.setText(Utils.getLocaleDate(mvideowhatshotArr.getAdded_on()));
        String thumbnailUrl = mvideowhatshotArr.getV_tumbnailimage();

        // Picasso loads in the background and shows the placeholder until the thumbnail is ready.
        Picasso.with(getActivity()).load(thumbnailUrl)
                .placeholder(R.drawable.placeholder)
                .into(whatshotVideo);
        return rootView;
    }
    /**
     * Assigned in onCreateView and read by the click handlers, which can only run after that.
     */
    public ImageView img_favorite = null;
    public GifImageView img_like = null;
    LinearLayout layout_text;
    private View mPlayButton;
    /**
     * Builds a fresh PopupWindow on each tap, with six reaction buttons that each update the
     * database and likeImageView and then dismiss the popup. Tapping the stored reaction removes
     * it and reports false. Tapping a different one replaces it without calling the listener.
     * Tapping with none stored inserts it with eventJson and reports true. Example: with "2"
     * stored, tapping haha turns the row into "3" and the listener is not called.
     */
    private void showPopup(final LinearLayout view, final GifImageView likeImageView, final String eventId, final String eventJson,final String vimeo_id) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent, so root layout params are ignored; the PopupWindow sets its own
        // size below.
        final View popupView = inflater.inflate(R.layout.popup_like, null);

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);

        GifImageView like = (GifImageView) popupView.findViewById(R.id.iv_like);
        GifImageView love = (GifImageView) popupView.findViewById(R.id.iv_love);
        GifImageView haha = (GifImageView) popupView.findViewById(R.id.iv_haha);
        GifImageView wow = (GifImageView) popupView.findViewById(R.id.iv_wow);
        GifImageView sad = (GifImageView) popupView.findViewById(R.id.iv_sad);
        GifImageView angry = (GifImageView) popupView.findViewById(R.id.iv_angry);

        // Closes the popup window when touch outside of it - when looses focus
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed width of 450 pixels, while the height still wraps the content.
        popupWindow.setWidth(450);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background lets outside touches dismiss the popup on older Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The offsets move the popup 40 pixels left and 180 pixels up from the anchor's lower-left
        // corner.
        popupWindow.showAsDropDown(view, -40,-180);
       like.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The stored state is read at tap time, not when the popup opened.
               boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);

               if(isLikeOrNot) {
                   String likeValue = databaseHandler.getLike(eventId);
                   Log.e("likeValue","likeValue"+likeValue);
                   // For these one-digit codes, equalsIgnoreCase matches exactly like equals.
                   if(likeValue.equalsIgnoreCase("1")) {
                       Log.e("likeValue", "inside delete" + likeValue);
                       databaseHandler.deleteLike(eventId);
                       setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                       // Only a full removal is reported, with false, to the listener.
                       CallDisVimeo(vimeo_id);
                   }else {
                       // Switching from another reaction to like changes only the database row and
                       // the icon; the listener is not told.
                       databaseHandler.updateLike(eventId, "1");
                       setLike(R.drawable.like,likeImageView);
                   }
               }
               else{
                   databaseHandler.insertLike(eventId, eventJson, "1");
                   setLike(R.drawable.like,likeImageView);
                   // A first reaction on this video is reported with true.
                   CallVimeo(vimeo_id);
               }
               popupWindow.dismiss();
           }
       });
        // Same flow as like, using code "2" and the love drawable.
        love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLikeOrNot=databaseHandler.getLikeOrNot(eventId);

                if(isLikeOrNot) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if(likeValue.equalsIgnoreCase("2")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                        CallDisVimeo(vimeo_id);
                    }else {
                        databaseHandler.updateLike(eventId, "2");
                        setLike(R.drawable.love,likeImageView);
                    }
                }
                else{
                    databaseHandler.insertLike(eventId, eventJson, "2");
                    setLike(R.drawable.love,likeImageView);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();
            }
        });
        // Same flow as like, using code "3" and the haha drawable.
        haha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLikeOrNot=databaseHandler.getLikeOrNot(eventId);
                if(isLikeOrNot) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if(likeValue.equalsIgnoreCase("3")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                        CallDisVimeo(vimeo_id);
                    }else {
                        databaseHandler.updateLike(eventId, "3");
                        setLike(R.drawable.haha,likeImageView);
                    }
                }
                else{
                    databaseHandler.insertLike(eventId, eventJson, "3");
                    setLike(R.drawable.haha,likeImageView);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();
            }
        });
        // Same flow as like, using code "4" and the wow drawable.
        wow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLikeOrNot=databaseHandler.getLikeOrNot(eventId);
                if(isLikeOrNot) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if(likeValue.equalsIgnoreCase("4")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                        CallDisVimeo(vimeo_id);
                    }else {
                        databaseHandler.updateLike(eventId, "4");
                        setLike(R.drawable.wow,likeImageView);
                    }
                }
                else{
                    databaseHandler.insertLike(eventId, eventJson, "4");
                    setLike(R.drawable.wow,likeImageView);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();
            }
        });
        // Same flow as like, using code "5" and the sad drawable.
        sad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLikeOrNot=databaseHandler.getLikeOrNot(eventId);
                if(isLikeOrNot) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if(likeValue.equalsIgnoreCase("5")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                        CallDisVimeo(vimeo_id);
                    }else {
                        databaseHandler.updateLike(eventId, "5");
                        setLike(R.drawable.sad,likeImageView);
                    }
                }
                else{
                    databaseHandler.insertLike(eventId, eventJson, "5");
                    setLike(R.drawable.sad,likeImageView);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();
            }
        });
        // Same flow as like, using code "6" and the angry drawable.
        angry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLikeOrNot=databaseHandler.getLikeOrNot(eventId);
                if(isLikeOrNot) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if(likeValue.equalsIgnoreCase("6")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                        CallDisVimeo(vimeo_id);
                    }else {
                        databaseHandler.updateLike(eventId, "6");
                        setLike(R.drawable.angry,likeImageView);
                    }
                }
                else{
                    databaseHandler.insertLike(eventId, eventJson, "6");
                    setLike(R.drawable.angry,likeImageView);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();
            }
        });
    }

    // Reports removal of a reaction for the given video to the listener
    private void CallDisVimeo(String vimeo_id) {
        Log.e("getting>>>","vimeo_id"+vimeo_id);

            // Expects the listener set either by newInstance or by the onCreate fallback; a null
            // listener throws NullPointerException here.
            sendVimeoDatalis.clickVideoData2(vimeo_id,false);

    }
    // Reports a new reaction for the given video to the listener
    private void CallVimeo(String vimeo_id) {
        Log.e("getting>>>","vimeo_id"+vimeo_id);

        // Same listener method as the removal path, with true marking an added reaction.
        sendVimeoDatalis.clickVideoData2(vimeo_id,true);

    }
    /**
     * Changes only the background, using the same drawables as onCreateView, so the icon after a
     * tap matches what a later rebuild of the page shows.
     */
    private void setLike(int resId, GifImageView likeImageView) {
        Log.e("updated","upatede");
        likeImageView.setBackgroundResource(resId);
    }
    /**
     * Adds the view's left offset to each ancestor's until the parent is the root view, giving x
     * in the root's coordinates. Example: left 10 inside a parent at left 30 whose parent is the
     * root gives 10 + 30 = 40.
     */
    private int getRelativeLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    /**
     * Same walk as getRelativeLeft, summing top offsets instead.
     */
    private int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }
    /**
     * Clears the shared DLNAContainer singleton before starting the service, so each page creation
     * begins from a cleared container.
     */
    private void startDLNAService() {
        DLNAContainer.getInstance().clear();
        Intent intent = new Intent(getActivity().getApplicationContext(), DLNAService.class);
        getActivity().startService(intent);
    }

    /**
     * Builds the intent from the application context, the same way the start call does, so it
     * names the same service component.
     */
    private void stopDLNAService() {
        Intent intent = new Intent(getActivity().getApplicationContext(), DLNAService.class);
        getActivity().stopService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A single stopService ends the service that every page shares, so it stops when the
        // activity goes, not when the pager drops this page while others still use it.
        if (getActivity().isDestroyed()) {
            stopDLNAService();
        }
    }

    /**
     * The body is empty, so calls such as the one in onCreate produce no output.
     */
    public void printLogMessage(String m) {
    }
}
