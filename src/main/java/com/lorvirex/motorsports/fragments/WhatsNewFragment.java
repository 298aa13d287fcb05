/*
 * Shows one video as a card: it parses the video's JSON from the fragment arguments, fills in the
 * title, category, time, date and thumbnail, and wires the share, play, favorite and reaction
 * controls. Favorites and reactions are kept per video id in DatabaseHandler. Each click handler
 * reads the stored state at click time rather than trusting what was drawn. Adding or removing a
 * reaction is also reported to a SendVimeoDataFrag listener, which is taken from newInstance or
 * from the parent fragment in onCreate. The play button hands the video to the player activity
 * through StaticVariableHolder. A DLNA service is started when the view is built and stopped only
 * when the host activity is finally destroyed.
 */
package com.lorvirex.motorsports.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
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
import com.lorvirex.motorsports.ui.VideoSupportListArr;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fragment for a single video item whose only input is the JSON string stored under ARG_VIDEOO, so
 * the same layout can be created once per video.
 */
public class WhatsNewFragment extends Fragment {

    public static String likeVimeoId;
    /**
     * Receives (vimeo id, true) when a video gains a reaction and (vimeo id, false) when it loses
     * one; switching from one reaction to another sends nothing.
     */
    SendVimeoDataFrag sendVimeoDatalis;
    /**
     * Created in onCreate and used only by the play button's connectivity check.
     */
    public CommonHelper commonHelper = null;
    /**
     * Its background mirrors whether a favorite row exists for this video: the active heart when
     * it does, the outline heart when it does not.
     */
    public ImageView img_favorite = null;
    /**
     * Its background shows the stored reaction drawable, or the thumb icon when this video has no
     * like row.
     */
    public GifImageView img_like = null;
    /**
     * Serializes the EventModel stored as a favorite and the video object passed to the popup for
     * new like rows.
     */
    Gson gson = new Gson();
    ActionBar actionBar;
    /**
     * Created in onCreateView, so the click handlers depend on the view having been built first.
     */
    DatabaseHandler databaseHandler;
    /**
     * Used as the anchor the reaction popup drops down from.
     */
    LinearLayout layout_text;
    private ImageView mHomeSupportVideo;
    private MyTextView supportTitle;
    private MyTextView mDayRemains;
    private MyTextView mSupportDate;
    private CircleImageView mDaysRemaining;
    private MyTextView txtCategoryType;
    private ImageView share;
    private ProgressDialog mProgressDialog;
    private View mPlayButton;
    private Point p;
    /**
     * Bundle key shared by newInstance, which writes the JSON, and onCreateView, which reads it
     * back, so both always use the same key.
     */
    public static String ARG_VIDEOO;

    /**
     * Each instance reports to the listener passed here; a page the system rebuilt without
     * newInstance reports to the fragment that hosts it.
     */
    public static WhatsNewFragment newInstance(String videoJson, SendVimeoDataFrag sendVimeoData) {
        WhatsNewFragment whatsNewFragment = new WhatsNewFragment();
        Bundle b = new Bundle();
        b.putString(ARG_VIDEOO, videoJson);
        whatsNewFragment.setArguments(b);
        // The listener is kept in a field, not in the Bundle, so it does not survive the fragment
        // being recreated from saved state.
        whatsNewFragment.sendVimeoDatalis = sendVimeoData;
        return whatsNewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        commonHelper = new CommonHelper();
        // Only fills the listener when newInstance did not; the cast throws ClassCastException if
        // the parent fragment does not implement SendVimeoDataFrag.
        if (sendVimeoDatalis == null) {
            sendVimeoDatalis = (SendVimeoDataFrag) getParentFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.support_home, container, false);
        databaseHandler = new DatabaseHandler(getActivity());

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("All of your API are belong to us...");

        // The cast requires the host activity to be an AppCompatActivity.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        txtCategoryType = (MyTextView) rootView.findViewById(R.id.category_type);
        share = (ImageView) rootView.findViewById(R.id.share);
        mHomeSupportVideo = (ImageView) rootView.findViewById(R.id.supportHomeVideo);
        supportTitle = (MyTextView) rootView.findViewById(R.id.support_title);
        mDayRemains = (MyTextView) rootView.findViewById(R.id.dayRemains);
        mSupportDate = (MyTextView) rootView.findViewById(R.id.supportHomeDate);
        img_favorite = (ImageView) rootView.findViewById(R.id.img_favorite);
        img_like = (GifImageView) rootView.findViewById(R.id.img_like);
        layout_text = (LinearLayout) rootView.findViewById(R.id.layout_text);
        mPlayButton = rootView.findViewById(R.id.playButton);
        // The parsed video is final so every click listener below captures the same object for
        // this page.
        final VideoSupportListArr videoSupportListArr = (VideoSupportListArr) JsonParser.getObjectFromString(getArguments().getString(ARG_VIDEOO), VideoSupportListArr.class);

        // The web link is captured by the share listener and sent as the shared text.
        String mSupportVideo = videoSupportListArr.getVimeovideoweb();
        // isLikeOrNot starts false so that if the database lookup throws, the code below falls back
        // to the plain thumb icon. isFavOrNot needs no default because it is only read inside the
        // try.
        boolean isFavOrNot, isLikeOrNot = false;

        // Sets the starting favorite icon; if the lookup throws, img_favorite keeps its layout
        // background and isLikeOrNot stays false.
        try {
            isFavOrNot = databaseHandler.getFavoriteOrNot(videoSupportListArr.getId());
            isLikeOrNot = databaseHandler.getLikeOrNot(videoSupportListArr.getId());
            if (isFavOrNot) {
                img_favorite.setBackgroundResource(R.drawable.ic_favorite_active_border_black_24dp);
            } else {
                img_favorite.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every view creation; startDLNAService clears the shared device container before
        // starting the service again.
        startDLNAService();
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain-text send intent shown through a chooser, so the user picks the target app
                // each time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "MTV");
                intent.putExtra(Intent.EXTRA_TEXT, mSupportVideo);
                startActivity(Intent.createChooser(intent, "Share link!"));

            }
        });
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection only a toast is shown and nothing is changed.
                if (commonHelper.isConnectingToInternet(getActivity())) {
                    // The Intent carries no extras, so the player gets the video and its context
                    // only through these StaticVariableHolder fields, which must be set before
                    // startActivity.
                    StaticVariableHolder.playRequestFromHomePage = true;
                    StaticVariableHolder.controlVideoLoad = "4";
                    StaticVariableHolder.homeCategoryNameViewPager = "What's New";
                    StaticVariableHolder.videoSupportListArr = videoSupportListArr;
                    Intent intent = new Intent(getActivity(), VideoViewPlayingDraggableFragment.class);
                    startActivity(intent);
                } else
                    Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();

            }
        });
        // Maps the stored reaction code to its drawable: "1" like, "2" love, "3" haha, "4" wow,
        // "5" sad, "6" angry; any other stored value leaves the layout's background in place.
        if (isLikeOrNot) {
            String likeValue = databaseHandler.getLike(videoSupportListArr.getId());
            Log.e("isLike", "isLike" + likeValue);
            if (likeValue.equals("1")) {
                img_like.setBackgroundResource(R.drawable.like);
            } else if (likeValue.equals("2")) {
                img_like.setBackgroundResource(R.drawable.love);
            } else if (likeValue.equals("3")) {
                img_like.setBackgroundResource(R.drawable.haha);
            } else if (likeValue.equals("4")) {
                img_like.setBackgroundResource(R.drawable.wow);
            } else if (likeValue.equals("5")) {
                img_like.setBackgroundResource(R.drawable.sad);
            } else if (likeValue.equals("6")) {
                img_like.setBackgroundResource(R.drawable.angry);
            }
        } else {
            img_like.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
        }

        // Toggles the favorite each tap, for example a video with no favorite row gets a row and
        // the active heart, and a second tap deletes the row and restores the outline heart.
        img_favorite.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("eventModelList.get(", "eventModelList.get(posi" + videoSupportListArr.getId());
                        // Read again at click time, so the toggle stays correct after earlier taps
                        // or changes made elsewhere.
                        boolean isFavOrNot = databaseHandler.getFavoriteOrNot(videoSupportListArr.getId());
                        Log.e("isFavOrNot", "isFavOrNot" + isFavOrNot);
                        if (isFavOrNot) {
                            img_favorite.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
                            databaseHandler.deleteFavorite(videoSupportListArr.getId());
                        } else {
                            List<EventModel> eventModelLists_ = new ArrayList<EventModel>();
                            EventModel eventModel = new EventModel();
                            String eventId = videoSupportListArr.getId();
                            String eventTitle = videoSupportListArr.getV_title();
                            String eventDescription = videoSupportListArr.getV_description();
                            String eventVideoUrl = videoSupportListArr.getV_directvideourl();
                            String eventImageUrl = videoSupportListArr.getV_tumbnailimage();
                            String eventShareLink = null;
                            String eventUrlType = videoSupportListArr.getV_type();
                            String vimeo_id = videoSupportListArr.getVimeo_id();

                            // The favorite row stores EventModel JSON built from the video, with
                            // an empty date and a null share link, keyed by the video id.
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
                            databaseHandler.insertFavorite(videoSupportListArr.getId(), gson.toJson(eventModel));

                            img_favorite.setBackgroundResource(R.drawable.ic_favorite_active_border_black_24dp);
                        }
                    }
                });
        // Each tap opens a new reaction popup for this page's video.
        img_like.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The video's JSON is built here at click time and only used if the popup
                        // has to insert a new like row.
                        showPopup(layout_text, img_like, videoSupportListArr.getId(), gson.toJson(videoSupportListArr), videoSupportListArr.getVimeo_id());
                    }
                });
        supportTitle.setText(videoSupportListArr.getV_title());
        txtCategoryType.setText(videoSupportListArr.getCategory());
        // The text is set first and the view is hidden only when the category is null; an empty
        // string still leaves it visible.
        if (videoSupportListArr.getCategory() == null) {
            txtCategoryType.setVisibility(View.GONE);
        }

        // The same added_on value is formatted twice, once as a time and once as a date.
        mDayRemains.setText(Utils.getLocaleTime(videoSupportListArr.getAdded_on()));
        mSupportDate.setText(Utils.getLocaleDate(videoSupportListArr.getAdded_on()));
        String thumbnailUrl = videoSupportListArr.getV_tumbnailimage();
        // The placeholder drawable is shown until Picasso finishes loading the thumbnail.
        Picasso.with(getActivity()).load(thumbnailUrl).placeholder(R.drawable.placeholder).into(mHomeSupportVideo);

        return rootView;
    }


    /**
     * Builds a popup with six reaction icons that all follow one rule with their own code: tapping
     * the stored reaction deletes it, shows the thumb and reports false; tapping another one when
     * a row exists only updates the code and icon; tapping any one with no row inserts it and
     * reports true. For example, with "2" stored, tapping like updates to "1" with no callback,
     * and tapping like again deletes the row and calls CallDisVimeo.
     */
    public void showPopup(LinearLayout view, final GifImageView img_like, final String eventId, final String eventJson, final String vimeo_id) {
        // Inflated with no parent because the PopupWindow hosts the view.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_like, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        popupWindow.setContentView(popupView);

        final GifImageView iv_like = (GifImageView) popupView.findViewById(R.id.iv_like);
        final GifImageView iv_love = (GifImageView) popupView.findViewById(R.id.iv_love);
        final GifImageView iv_haha = (GifImageView) popupView.findViewById(R.id.iv_haha);
        final GifImageView iv_wow = (GifImageView) popupView.findViewById(R.id.iv_wow);
        final GifImageView iv_sad = (GifImageView) popupView.findViewById(R.id.iv_sad);
        final GifImageView iv_angry = (GifImageView) popupView.findViewById(R.id.iv_angry);
        // The fixed width of 450 pixels replaces the WRAP_CONTENT width given to the constructor,
        // while the height still wraps its content.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(450);
        // Closes the popup window when touch outside.
        popupWindow.setOutsideTouchable(true);
        // A focusable popup takes key input, so the back key closes it instead of reaching the
        // fragment.
        popupWindow.setFocusable(true);
        // Removes default background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Offsets are pixels from the anchor's bottom-left corner; the negative y value places the
        // popup above that point.
        popupWindow.showAsDropDown(view, -40, -180);

        iv_like.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // State is read when the icon is tapped, not when the popup opened, and
                        // decides between delete, update and insert.
                        boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                        if (isLikeOrNot) {
                            String likeValue = databaseHandler.getLike(eventId);
                            Log.e("likeValue", "likeValue" + likeValue);
                            // equalsIgnoreCase behaves like equals here because the codes are
                            // digits.
                            if (likeValue.equalsIgnoreCase("1")) {
                                Log.e("likeValue", "inside delete" + likeValue);
                                databaseHandler.deleteLike(eventId);
                                setLike(R.drawable.ic_thumb_up_black_24dp, img_like);
                                CallDisVimeo(vimeo_id);
                            } else {
                                databaseHandler.updateLike(eventId, "1");
                                setLike(R.drawable.like, img_like);
                            }

                        } else {
                            // The row is created with the video's JSON from the popup's eventJson
                            // parameter, which shadows the Gson field.
                            databaseHandler.insertLike(eventId, eventJson, "1");
                            setLike(R.drawable.like, img_like);
                            CallVimeo(vimeo_id);
                        }
                        // Every branch closes the popup after the database and icon are updated.
                        popupWindow.dismiss();
                    }
                });
        // Same toggle as the like icon, using code "2" and the love drawable.
        iv_love.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                        if (isLikeOrNot) {
                            String likeValue = databaseHandler.getLike(eventId);
                            Log.e("likeValue", "likeValue" + likeValue);
                            if (likeValue.equalsIgnoreCase("2")) {
                                Log.e("likeValue", "inside delete" + likeValue);
                                databaseHandler.deleteLike(eventId);
                                setLike(R.drawable.ic_thumb_up_black_24dp, img_like);
                                CallDisVimeo(vimeo_id);
                            } else {
                                databaseHandler.updateLike(eventId, "2");
                                setLike(R.drawable.love, img_like);
                            }

                        } else {
                            databaseHandler.insertLike(eventId, eventJson, "2");
                            setLike(R.drawable.love, img_like);
                            CallVimeo(vimeo_id);
                        }
                        popupWindow.dismiss();
                    }
                });
        // Same toggle, using code "3" and the haha drawable.
        iv_haha.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                        if (isLikeOrNot) {
                            String likeValue = databaseHandler.getLike(eventId);
                            Log.e("likeValue", "likeValue" + likeValue);
                            if (likeValue.equalsIgnoreCase("3")) {
                                Log.e("likeValue", "inside delete" + likeValue);
                                databaseHandler.deleteLike(eventId);
                                setLike(R.drawable.ic_thumb_up_black_24dp, img_like);
                                CallDisVimeo(vimeo_id);
                            } else {
                                databaseHandler.updateLike(eventId, "3");
                                setLike(R.drawable.haha, img_like);
                            }

                        } else {
                            databaseHandler.insertLike(eventId, eventJson, "3");
                            setLike(R.drawable.haha, img_like);
                            CallVimeo(vimeo_id);
                        }
                        popupWindow.dismiss();
                    }
                });
        // Same toggle, using code "4" and the wow drawable.
        iv_wow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                        if (isLikeOrNot) {
                            String likeValue = databaseHandler.getLike(eventId);
                            Log.e("likeValue", "likeValue" + likeValue);
                            if (likeValue.equalsIgnoreCase("4")) {
                                Log.e("likeValue", "inside delete" + likeValue);
                                databaseHandler.deleteLike(eventId);
                                setLike(R.drawable.ic_thumb_up_black_24dp, img_like);
                                CallDisVimeo(vimeo_id);
                            } else {
                                databaseHandler.updateLike(eventId, "4");
                                setLike(R.drawable.wow, img_like);
                            }
                        } else {
                            databaseHandler.insertLike(eventId, eventJson, "4");
                            setLike(R.drawable.wow, img_like);
                            CallVimeo(vimeo_id);
                        }
                        popupWindow.dismiss();
                    }
                });
        // Same toggle, using code "5" and the sad drawable.
        iv_sad.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                        if (isLikeOrNot) {
                            String likeValue = databaseHandler.getLike(eventId);
                            Log.e("likeValue", "likeValue" + likeValue);
                            if (likeValue.equalsIgnoreCase("5")) {
                                Log.e("likeValue", "inside delete" + likeValue);
                                databaseHandler.deleteLike(eventId);
                                setLike(R.drawable.ic_thumb_up_black_24dp, img_like);
                                CallDisVimeo(vimeo_id);
                            } else {
                                databaseHandler.updateLike(eventId, "5");
                                setLike(R.drawable.sad, img_like);
                            }
                        } else {
                            databaseHandler.insertLike(eventId, eventJson, "5");
                            setLike(R.drawable.sad, img_like);
                            CallVimeo(vimeo_id);
                        }
                        popupWindow.dismiss();
                    }
                });
        // Same toggle, using code "6" and the angry drawable.
        iv_angry.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                        if (isLikeOrNot) {
                            String likeValue = databaseHandler.getLike(eventId);
                            Log.e("likeValue", "likeValue" + likeValue);
                            if (likeValue.equalsIgnoreCase("6")) {
                                Log.e("likeValue", "inside delete" + likeValue);
                                databaseHandler.deleteLike(eventId);
                                setLike(R.drawable.ic_thumb_up_black_24dp, img_like);
                                CallDisVimeo(vimeo_id);
                            } else {
                                databaseHandler.updateLike(eventId, "6");
                                setLike(R.drawable.angry, img_like);
                            }
                        } else {
                            databaseHandler.insertLike(eventId, eventJson, "6");
                            setLike(R.drawable.angry, img_like);
                            CallVimeo(vimeo_id);
                        }
                        popupWindow.dismiss();
                    }
                });
    }

    /**
     * Reports that the video lost its reaction to this page's listener.
     */
    private void CallDisVimeo(String vimeo_id) {
        Log.e("getting>>>", "vimeo_id" + vimeo_id);
        sendVimeoDatalis.clickVideoData2(vimeo_id, false);
    }

    /**
     * Called only when a new like row is inserted, never when one reaction replaces another, so
     * the listener sees one true per added reaction.
     */
    private void CallVimeo(String vimeo_id) {
        Log.e("getting>>>", "vimeo_id" + vimeo_id);
        sendVimeoDatalis.clickVideoData2(vimeo_id, true);
    }

    /**
     * Changes the view's background, not its GIF source, which is the same property the initial
     * state in onCreateView sets.
     */
    private void setLike(int resId, GifImageView img_like) {
        Log.e("updated", "upatede");
        img_like.setBackgroundResource(resId);
    }

    /**
     * Adds the view's left offset to each ancestor's left offset until the parent is the root
     * view, whose own offset is not counted. For example, a view at left 10 inside a parent at
     * left 30 whose parent is the root gives 40.
     */
    private int getRelativeLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    /**
     * Same recursion as getRelativeLeft, summing top offsets up to, but not including, the root
     * view.
     */
    private int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    /**
     * The device container is cleared first so the restarted service fills it again; startService
     * on a running service delivers a new start request rather than creating a second instance.
     */
    private void startDLNAService() {
        DLNAContainer.getInstance().clear();

        Intent intent = new Intent(getActivity().getApplicationContext(), DLNAService.class);
        getActivity().startService(intent);
    }

    /**
     * Stops the service started by startDLNAService through the same application-context intent.
     */
    private void stopDLNAService() {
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
