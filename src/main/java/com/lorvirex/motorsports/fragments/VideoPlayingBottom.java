/*
 * Shows the lower panel under a playing video: title, date, expandable description, view and like
 * counts, share, favorite and reaction controls, and a list of related videos. newInstance packs
 * the video's data into the arguments Bundle and stores the SendVimeoData callback in a static
 * field; onViewCreated binds the views, installs the list adapter and then reads the Bundle.
 * Reading the Bundle starts the related-videos request and fills the UI, which may start a second
 * request for play and like counts. MakeNetworkCall returns both replies to
 * getResponseFromNetwork, which routes them by request-type tag. Favorites and reactions are
 * stored per videoId through DatabaseHandler, and the hosting activity receives picked videos
 * through OnFragmentInteractionListener.
 */
package com.lorvirex.motorsports.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.blogc.android.views.ExpandableTextView;

import com.google.gson.Gson;
import com.lorvirex.motorsports.Model.CommonModel;
import com.lorvirex.motorsports.Model.EventModel;
import com.lorvirex.motorsports.NetworkOpeartion.GetNetworkResponse;
import com.lorvirex.motorsports.NetworkOpeartion.MakeNetworkCall;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.Constant;
import com.lorvirex.motorsports.Utils.SendVimeoData;
import com.lorvirex.motorsports.Utils.Utils;
import com.lorvirex.motorsports.adapter.VpDbFragmentAdapter;
import com.lorvirex.motorsports.adapter.VpDraggableBottomViewFragmentAdapter;
import com.lorvirex.motorsports.database.DatabaseHandler;
import com.lorvirex.motorsports.helper.CommonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fragment and network callback in one; MakeNetworkCall is built with this instance, so every
 * reply it delivers lands in getResponseFromNetwork.
 */
public class VideoPlayingBottom extends Fragment implements GetNetworkResponse {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Keys for the arguments Bundle; newInstance writes each one and readBundle reads it back
     * under the same key.
     */
    private static final String SHARE_LINK = "shareLink";
    private static final String VIMEO_ID = "vimeo_id";
    private static final String EVENT_DES = "eventDes";
    private static final String EVENT_TITLE = "eventTitle";
    private static final String EVENT_DATE = "eventDate";
    private static final String EVENT_MODEL = "eventModel";
    private static final String VIDEO_ID = "videoId";
    DatabaseHandler databaseHandler;
    /**
     * Request-type tags passed with each GET and compared in getResponseFromNetwork to choose the
     * parser for the reply.
     */
    private final String REQUEST_TYPE_GET_MORE_RELATED_VIDEO = "get_more_related_video";
    private final String REQUEST_TYPE_GET_VIDEOCOUNT = "get_video_count";
    private static final String TAG = "videoplayingbottom";
    public  ImageView imgShare;
    /**
     * Filled from the count reply as raw strings, for example "120", before " views" or " likes"
     * is added for display.
     */
    public String playCount;
    public String playLike;
    public ImageView img_favorite;
    public GifImageView img_like;
    public TextView textToggle;
    String vimeo_id;
    String shareLink;
    String videoId;
    String eventModelJson;
    String eventDate;
    String eventTitle;
    String eventDes;
    Gson gson=new Gson();
    public TextView txtEventTitlePlayingScreen = null;
    public TextView video_count_ = null;
    public TextView video_like = null;
    public TextView txtEventDatePlayingScreen = null;
    public ExpandableTextView expandableTextView = null;
    public RecyclerView recyclerViewCatalogueRV = null;
    private CommonHelper commonHelper = null;
    private MakeNetworkCall makeNetworkCall = null;
    private VpDraggableBottomViewFragmentAdapter vpFragmentDraggableFragmentAdapterInitialLoad = null;

    private LinearLayoutManager linearLayoutFindPosition = null;
    public VpDbFragmentAdapter vpDbFragmentAdapter = null;
    public TextView txtAlert = null;
    public TextView more_re = null;
    public View forExpend = null;
    public boolean isExpendText = false;
    public RelativeLayout reTxtAlert = null;
    /**
     * Static, so it is shared by every instance of this fragment and holds whatever the most
     * recent newInstance call passed; CallVimeo and CallDisVimeo call through it.
     */
    static SendVimeoData sendVimeoData2;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Android re-creates fragments through this no-argument constructor, which is why all data
     * travels in the arguments Bundle.
     */
    public VideoPlayingBottom() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video_playing_bottom, container, false);
    }

    /**
     * Forwards a picked video to the host activity; when the fragment is detached mListener is
     * null and the call does nothing.
     */
    public void onButtonPressed(String videoUrl, String imageUrl, String eventTitle, String eventDate, String eventDes
            , String videoId, String type, String vimeo_id, String share_link, EventModel eventModel) {
        if (mListener != null) {
            mListener.onFragmentInteraction(videoUrl, imageUrl, eventTitle, eventDate, eventDes, videoId, type, vimeo_id, share_link, eventModel);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Everything except sendVimeoData goes into the arguments Bundle, which is read back in
     * onViewCreated. eventModelJson is an EventModel serialized as JSON by Gson.
     */
    public static VideoPlayingBottom newInstance(String eventTitle, String eventDate
            , String eventDes, String vimeo_id, String shareLink, String eventModelJson
            , String videoId,SendVimeoData sendVimeoData) {
        VideoPlayingBottom fragment = new VideoPlayingBottom();
        Bundle args = new Bundle();
        args.putString(EVENT_TITLE, eventTitle);
        args.putString(EVENT_DATE, eventDate);
        args.putString(EVENT_DES, eventDes);
        args.putString(VIMEO_ID, vimeo_id);
        args.putString(SHARE_LINK, shareLink);
        args.putString(EVENT_MODEL, eventModelJson);
        args.putString(VIDEO_ID, videoId);
        // Kept outside the Bundle, so after the framework re-creates the fragment this value comes
        // only from whichever newInstance call ran last.
        sendVimeoData2=sendVimeoData;
        fragment.setArguments(args);
        return fragment;
    }
    EventModel eventModel;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeUiObject(view);
        forExpend = view;
        setExpendableTextView(forExpend);
        initializeVideoAdapterSecond();
        readBundle(getArguments());
    }

    /**
     * A null Bundle leaves the panel empty and makes no request. Any exception, such as malformed
     * eventModelJson, skips the request and the UI setup that follow it.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            try {
                eventTitle = bundle.getString(EVENT_TITLE);
                eventDate = bundle.getString(EVENT_DATE);
                eventDes = bundle.getString(EVENT_DES);
                vimeo_id = bundle.getString(VIMEO_ID);
                shareLink = bundle.getString(SHARE_LINK);
                eventModelJson = bundle.getString(EVENT_MODEL);
                videoId = bundle.getString(VIDEO_ID);


                Log.e(TAG, "readBundle: "+eventTitle );
                Log.e(TAG, "readBundle: "+eventDate );
                Log.e(TAG, "readBundle: "+eventModelJson );
                // A null or empty eventModelJson gives a null eventModel, which is later
                // serialized for favorites and reactions.
                eventModel = gson.fromJson(eventModelJson, EventModel .class);

                // The request goes out before the text is filled, so an exception in
                // setTitleAndDate does not cancel it.
                loadMoreRelatedVideoFromNetWork(videoId);

                setTitleAndDate(eventTitle, eventDate,eventDes,vimeo_id,shareLink,eventModel,videoId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Public entry point for loading the related list of another video; it delegates unchanged.
     */
    public void loadMoreRelatedVideoFromNetWork(String videoId) {

        moreRelatedVideoGetFromNetwork(videoId);
    }

    /**
     * DatabaseHandler and MakeNetworkCall both take the activity as Context, so this must run
     * while the fragment is attached.
     */
    private void initializeUiObject(View v) {
        databaseHandler=new DatabaseHandler(getActivity());
        txtAlert = (TextView) v.findViewById(R.id.txt_alert);
        more_re = (TextView) v.findViewById(R.id.more_re);
        reTxtAlert = (RelativeLayout) v.findViewById(R.id.re_txt_alert);
        txtEventTitlePlayingScreen = (TextView) v.findViewById(R.id.event_title_);
        video_count_ = (TextView) v.findViewById(R.id.video_count_);
        video_like = (TextView) v.findViewById(R.id.video_like);
        txtEventDatePlayingScreen = (TextView) v.findViewById(R.id.event_date_);
        recyclerViewCatalogueRV = (RecyclerView) v.findViewById(R.id.catalogueRV);
        makeNetworkCall = new MakeNetworkCall(this, getActivity());
        commonHelper = new CommonHelper();
        imgShare = (ImageView) v.findViewById(R.id.img_share);
        img_favorite = (ImageView) v.findViewById(R.id.img_favorite);
        img_like = (GifImageView) v.findViewById(R.id.img_like);
    }

    private void setExpendableTextView(View rootView) {
        expandableTextView = (ExpandableTextView) rootView.findViewById(R.id.expandableTextView);
        textToggle = (TextView) rootView.findViewById(R.id.text_toggle);
        // Expand and collapse animate over 1000 ms, and the overshoot interpolators make the
        // height pass its target briefly before settling.
        expandableTextView.setAnimationDuration(1000L);
        // set interpolators for both expanding and collapsing animations
        expandableTextView.setInterpolator(new OvershootInterpolator());
        // or set them separately
        expandableTextView.setExpandInterpolator(new OvershootInterpolator());
        expandableTextView.setCollapseInterpolator(new OvershootInterpolator());
        // start collapsed
        expandableTextView.collapse();
        textToggle.setText("ReadMore..");

        textToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is chosen from the current expanded state, so each tap flips both the
                // text view and the label together.
                if (expandableTextView.isExpanded()) {
                    expandableTextView.collapse();
                    textToggle.setText("ReadMore..");
                } else {
                    expandableTextView.expand();
                    textToggle.setText("Collapse");
                }
            }
        });

    }

    /**
     * Builds the other adapter on an empty list and installs it on the same RecyclerView;
     * updateMoreRelatedUi refreshes it only after this has run, since the field starts null.
     */
    private void initializeVideoAdapter() {
        ArrayList<EventModel> eventModelArrayList = new ArrayList<>();
        vpFragmentDraggableFragmentAdapterInitialLoad = new VpDraggableBottomViewFragmentAdapter(eventModelArrayList, getActivity(), this);
        linearLayoutFindPosition = new LinearLayoutManager(getActivity());
        recyclerViewCatalogueRV.setLayoutManager(linearLayoutFindPosition);
        recyclerViewCatalogueRV.setAdapter(vpFragmentDraggableFragmentAdapterInitialLoad);
        recyclerViewCatalogueRV.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Installs VpDbFragmentAdapter on an empty list; updateMoreRelatedUiS later hands it the
     * parsed related videos, and onViewCreated calls this variant.
     */
    private void initializeVideoAdapterSecond() {
        ArrayList<EventModel> eventModelArrayList = new ArrayList<>();
        vpDbFragmentAdapter = new VpDbFragmentAdapter(eventModelArrayList, getActivity(), this);
        linearLayoutFindPosition = new LinearLayoutManager(getActivity());
        recyclerViewCatalogueRV.setLayoutManager(linearLayoutFindPosition);
        recyclerViewCatalogueRV.setAdapter(vpDbFragmentAdapter);
        recyclerViewCatalogueRV.setItemAnimator(new DefaultItemAnimator());
    }


    private void moreRelatedVideoGetFromNetwork(String videoId) {
        // Hides any "unavailable" alert from an earlier video before the new request, so a stale
        // message does not stay over a new list.
        txtAlert.setVisibility(View.GONE);
        reTxtAlert.setVisibility(View.GONE);
        recyclerViewCatalogueRV.smoothScrollToPosition(0);
        // The id is appended as an extra query parameter; for videoId "42" the URL ends in
        // "&id=42".
        String url = Constant.GET_MORE_RELATED_VIDEO_URL + "&id=" + videoId;
        printLogMessage("moreRelatedVideoGetFromNetwork url___" + url);
        makeNetworkCall.makeNetWorkOperationGet(url, REQUEST_TYPE_GET_MORE_RELATED_VIDEO, null);
    }

    /**
     * The reply is handled under REQUEST_TYPE_GET_VIDEOCOUNT in getResponseFromNetwork.
     */
    private void getVideoCount(String vimeoId) {
        // The vimeoId becomes the last path segment of the stats URL; the logged string leaves out
        // the query part.
        String videoUrl = "https://api.valrebex.com/videos/" + vimeoId;
        String url = videoUrl + "?access_token=YOUR_VIMEO_ACCESS_TOKEN";
        Log.e("vimeourl>>>", "vimeourl" + videoUrl);
        printLogMessage("REQUEST_TYPE_GET_VIDEOCOUNT url___" + videoUrl);
        makeNetworkCall.makeNetWorkOperationGet(url, REQUEST_TYPE_GET_VIDEOCOUNT, null);
    }

    @Override
    public void getResponseFromNetwork(String requestType, String networkResponse,
                                       boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        if (networkStatus) {
            if (REQUEST_TYPE_GET_MORE_RELATED_VIDEO.equals(requestType)) {
                parseMoreRelatedVideoResponse(requestType, networkResponse, networkStatus, commonModelArrayList);
            }
            if (REQUEST_TYPE_GET_VIDEOCOUNT.equals(requestType)) {
                try {
                    // The count views are made visible before parsing, so a JSONException leaves
                    // them shown with whatever text they held.
                    video_count_.setVisibility(View.VISIBLE);
                    video_like.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = new JSONObject(networkResponse);
                    // Plays come from stats.plays and likes from metadata.connections.likes.total;
                    // a reply with plays "120" and likes total "7" shows "120 views" and "7
                    // likes".
                    playCount = jsonObject.getJSONObject("stats").getString("plays");
                    this.playLike = jsonObject.getJSONObject("metadata").getJSONObject("connections").getJSONObject("likes").getString("total");
                    Log.e("responsevimeo", "responsevimeo" + jsonObject);
                    video_count_.setText(playCount + " views");
                    String playLike = jsonObject.getJSONObject("metadata").getJSONObject("connections").getJSONObject("likes").getString("total");
                    video_like.setText(playLike + " likes");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e("responsevimeo", "responsevimeo" + networkResponse);
            }
        } else {
            Toast.makeText(getActivity(), "Network connection failed", Toast.LENGTH_LONG).show();
            printLogMessage("requestType_____" + requestType + "______error____" + networkResponse);
        }
    }

    /**
     * Parses only when responseStatus equals "Sucess" exactly, case-sensitive; otherwise the list
     * stays empty. Each entry of response.videos carries a related_videos array, and every related
     * video becomes one EventModel, so several entries are concatenated into one list.
     */
    private void parseMoreRelatedVideoResponse(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        List<EventModel> eventModelArrayList = new ArrayList<>();
        printLogMessage("response_____" + networkResponse);
        try {
            JSONObject jsonObjectOne = new JSONObject(networkResponse);
            String responseStatus = jsonObjectOne.getString("responseStatus");
            if (responseStatus.equals("Sucess")) {
                JSONObject jsonObjectTwo = jsonObjectOne.getJSONObject("response");
                JSONArray jsonArrayOne = jsonObjectTwo.getJSONArray("videos");
                for (int i = 0; i < jsonArrayOne.length(); i++) {
                    JSONObject jsonObjectThree = jsonArrayOne.getJSONObject(i);
                    JSONArray jsonArrayMoreRelatedVideos = jsonObjectThree.getJSONArray("related_videos");
                    // An empty related array shows the alert; the inner loop below then runs zero
                    // times.
                    if (jsonArrayMoreRelatedVideos.length() == 0) {
                        txtAlert.setText("More related video content unavailable");
                        txtAlert.setVisibility(View.VISIBLE);
                        reTxtAlert.setVisibility(View.VISIBLE);
                        setCollapseLayDisable();
                    }
                    for (int h = 0; h < jsonArrayMoreRelatedVideos.length(); h++) {
                        JSONObject jsonObjectFour = jsonArrayMoreRelatedVideos.getJSONObject(h);
                        String id = jsonObjectFour.getString("id");
                        // The results of these getString calls are discarded, but each still
                        // throws JSONException when its key is absent, so a related video missing
                        // v_name, v_yvideodetails, category or subcategory ends the whole parse.
                        jsonObjectFour.getString("v_name");
                        String v_description = jsonObjectFour.getString("v_description");
                        String v_type = jsonObjectFour.getString("v_type");
                        jsonObjectFour.getString("v_yvideodetails");
                        String v_vimeo_videodetails = jsonObjectFour.getString("v_vimeo_videodetails");
                        String v_tumbnailimage = jsonObjectFour.getString("v_tumbnailimage");
                        String v_title = jsonObjectFour.getString("v_title");
                        String added_on = jsonObjectFour.getString("added_on");
                        jsonObjectFour.getString("category");
                        jsonObjectFour.getString("subcategory");
                        String shareLink = jsonObjectFour.getString("vimeovideoweb");
                        String vimeo_id = jsonObjectFour.getString("vimeo_id");
                        EventModel eventModel = new EventModel();
                        eventModel.setEventId(id);
                        eventModel.setEventImageUrl(v_tumbnailimage);
                        eventModel.setEventUrlType(v_type);
                        eventModel.setEventVideoUrl(v_vimeo_videodetails);
                        eventModel.setEventTitle(v_title);
                        eventModel.setEventDescription(v_description);
                        eventModel.setEventYearAndDate(added_on);
                        eventModel.setEventShareLink(shareLink);
                        eventModel.setVimeo_id(vimeo_id);
                        eventModelArrayList.add(eventModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            Toast.makeText(getActivity(), "maybe Internal server error Please check json format", Toast.LENGTH_LONG).show();
        }
        // Runs on every path, including failure and the non-success status, so the adapter always
        // receives a list, possibly empty.
        updateMoreRelatedUiS(eventModelArrayList);

    }

    /**
     * Null check covers the case where initializeVideoAdapter has not run and its adapter was
     * never built.
     */
    private void updateMoreRelatedUi(List<EventModel> eventModelList) {
        if (vpFragmentDraggableFragmentAdapterInitialLoad != null) {
            vpFragmentDraggableFragmentAdapterInitialLoad.refreshData(eventModelList);
        }
    }

    /**
     * Null check guards a reply that arrives before initializeVideoAdapterSecond has built the
     * adapter.
     */
    private void updateMoreRelatedUiS(List<EventModel> eventModelList) {
        if (vpDbFragmentAdapter != null) {
            vpDbFragmentAdapter.refreshData(eventModelList);
        }
    }

    /**
     * Fills the panel for one video and wires the share, favorite and reaction buttons; any
     * exception is caught once at the end, so a failure midway leaves later steps, including
     * listeners, undone.
     */
    public void setTitleAndDate(String eventTitle, String eventDate, String eventDes,
                                String vimeo_id,String shareLink,EventModel eventModel,String videoId) {
        try {
            Log.e("testplayer", "videoplayingbottom"+videoId);
            Log.e("testplayer", "videoplayingbottom"+eventTitle);
            txtEventTitlePlayingScreen.setText(eventTitle);
            // Counts stay hidden until their reply arrives; a request is sent only when vimeo_id
            // is non-null and not the literal "vimeoid".
            video_count_.setVisibility(View.GONE);
            video_like.setVisibility(View.GONE);

            if (vimeo_id != null && !vimeo_id.equals("vimeoid")) {
                getVideoCount(vimeo_id);
            } else {
                video_count_.setVisibility(View.GONE);
                video_like.setVisibility(View.GONE);
            }
            // This local Gson, not the field, is what the favorite and reaction listeners below
            // capture.
            Gson gson=new Gson();
            imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the shareLink passed to this method, captured when the listener is
                    // set.
                    shareTextUrl(shareLink);
                }
            });

            txtEventDatePlayingScreen.setText(Utils.getLocaleDate(eventDate));
            // Called before setText below, yet the check still sees the new text because it is
            // posted to run after the current UI work.
            setHideReadMore(eventDes);
            // Typeface.createFromAsset throws when the font asset is missing, which the outer
            // catch takes, skipping the rest of this method.
            Typeface face = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/copyfonts.com_dincond-regular-opentype.otf");
            expandableTextView.setTypeface(face, Typeface.BOLD);
            txtEventDatePlayingScreen.setTypeface(face, Typeface.BOLD);
            video_count_.setTypeface(face, Typeface.BOLD);
            video_like.setTypeface(face, Typeface.BOLD);
            txtAlert.setTypeface(face);
            more_re.setTypeface(face);
            textToggle.setTypeface(face);

            expandableTextView.setText(eventDes);
            // Both default to false, so a database error shows the inactive favorite and thumb
            // icons.
            boolean isFavOrNot = false;
            boolean isLikeOrNot = false;
            try {
                isFavOrNot=databaseHandler.getFavoriteOrNot(videoId);
                isLikeOrNot=databaseHandler.getLikeOrNot(videoId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isFavOrNot){
                img_favorite.setBackgroundResource(R.drawable.ic_favorite_active_border_black_24dp);
            }else {
                img_favorite.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);

            }
            // Stored like values "1" to "6" map to like, love, haha, wow, sad and angry; any other
            // stored value leaves the icon as it was.
            if (isLikeOrNot){
                // This read sits outside the inner try, so an exception here reaches the outer
                // catch and the buttons below get no listeners.
                String likeValue = databaseHandler.getLike(videoId);
                Log.e("isLike","isLike"+likeValue);
                if (likeValue.equals("1"))
                {
                    img_like.setBackgroundResource(R.drawable.like);
                }
                else if (likeValue.equals("2"))
                {
                    img_like.setBackgroundResource(R.drawable.love);
                }
                else if (likeValue.equals("3"))
                {
                    img_like.setBackgroundResource(R.drawable.haha);
                }
                else if (likeValue.equals("4"))
                {
                    img_like.setBackgroundResource(R.drawable.wow);
                }
                else if (likeValue.equals("5"))
                {
                    img_like.setBackgroundResource(R.drawable.sad);
                }
                else if (likeValue.equals("6"))
                {
                    img_like.setBackgroundResource(R.drawable.angry);
                }
            }else {
                img_like.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
            }


            // The favorite state is read from the database on each tap rather than from isFavOrNot
            // above, so taps always toggle the stored row; adding one stores eventModel as JSON.
            img_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("eventModelList.get(","eventModelList.get(posi"+videoId);
                    boolean isFavOrNot=databaseHandler.getFavoriteOrNot(videoId);
                    Log.e("isFavOrNot","isFavOrNot"+isFavOrNot);
                    if ((isFavOrNot)){
                        img_favorite.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
                        databaseHandler.deleteFavorite(videoId);
                    }else {

                        databaseHandler.insertFavorite(videoId,gson.toJson(eventModel));
                        img_favorite.setBackgroundResource(R.drawable.ic_favorite_active_border_black_24dp);

                    }
                }
            });
            // Opens the reaction popup anchored at the tapped view, with this video's id, model
            // JSON and vimeo_id.
            img_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopup(v,img_like, videoId, gson.toJson(eventModel), vimeo_id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of the six buttons follows one rule with its own value: with no stored row it inserts
     * the value, sets its icon and calls CallVimeo; tapping the same value again deletes the row,
     * restores the thumb icon and calls CallDisVimeo; another value updates the row and icon
     * without calling either. For example, stored "2" plus a tap on like stores "1" and sends
     * nothing.
     */
    private void showPopup(View view, final GifImageView img_like, final String eventId, final String eventJson, final String vimeo_id) {

        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_like, null);

        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);

        GifImageView iv_like = (GifImageView) popupView.findViewById(R.id.iv_like);
        GifImageView iv_love = (GifImageView) popupView.findViewById(R.id.iv_love);
        GifImageView iv_haha= (GifImageView) popupView.findViewById(R.id.iv_haha);
        GifImageView iv_wow = (GifImageView) popupView.findViewById(R.id.iv_wow);
        GifImageView iv_sad = (GifImageView) popupView.findViewById(R.id.iv_sad);
        GifImageView iv_angry = (GifImageView) popupView.findViewById(R.id.iv_angry);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed width of 450 px; height wraps the content.
        popupWindow.setWidth(450);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Outside touch, focus and a background drawable together let a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Places the popup's top-left at the anchor's left edge and 100 px above its top, both
        // measured in root-view coordinates.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, getRelativeLeft(view) + 0, getRelativeTop(view) - 100);

        // Value "1", the like drawable.
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                if ((isLikeOrNot)) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue", "likeValue" + likeValue);
                    if (likeValue.equalsIgnoreCase("1")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike( eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,img_like);
                        CallDisVimeo(vimeo_id);

                    } else {
                        databaseHandler.updateLike(eventId,"1");
                        setLike(R.drawable.like,img_like);
                    }
                } else {
                    databaseHandler.insertLike(eventId, eventJson, "1");
                    setLike(R.drawable.like,img_like);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();
            }
        });
        // Value "2", the love drawable.
        iv_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                if ((isLikeOrNot)) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue", "likeValue" + likeValue);
                    if (likeValue.equalsIgnoreCase("2")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike( eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,img_like);
                        CallDisVimeo(vimeo_id);

                    } else {
                        databaseHandler.updateLike(eventId,"2");
                        setLike(R.drawable.love,img_like);
                    }
                } else {
                    databaseHandler.insertLike(eventId, eventJson, "2");
                    setLike(R.drawable.love,img_like);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();
            }
        });
        // Value "3", the haha drawable.
        iv_haha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                if ((isLikeOrNot)) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue", "likeValue" + likeValue);
                    if (likeValue.equalsIgnoreCase("3")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike( eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,img_like);
                        CallDisVimeo(vimeo_id);

                    } else {
                        databaseHandler.updateLike(eventId,"3");
                        setLike(R.drawable.haha,img_like);
                    }
                } else {
                    databaseHandler.insertLike(eventId, eventJson, "3");
                    setLike(R.drawable.haha,img_like);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();
            }
        });
        // Value "4", the wow drawable.
        iv_wow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                if ((isLikeOrNot)) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue", "likeValue" + likeValue);
                    if (likeValue.equalsIgnoreCase("4")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike( eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,img_like);
                        CallDisVimeo(vimeo_id);

                    } else {
                        databaseHandler.updateLike(eventId,"4");
                        setLike(R.drawable.wow,img_like);
                    }
                } else {
                    databaseHandler.insertLike(eventId, eventJson, "4");
                    setLike(R.drawable.wow,img_like);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();
            }
        });
        // Value "5", the sad drawable.
        iv_sad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                if ((isLikeOrNot)) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue", "likeValue" + likeValue);
                    if (likeValue.equalsIgnoreCase("5")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike( eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,img_like);
                        CallDisVimeo(vimeo_id);

                    } else {
                        databaseHandler.updateLike(eventId,"5");
                        setLike(R.drawable.sad,img_like);
                    }
                } else {
                    databaseHandler.insertLike(eventId, eventJson, "5");
                    setLike(R.drawable.sad,img_like);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();
            }
        });
        // Value "6", the angry drawable.
        iv_angry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                if ((isLikeOrNot)) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue", "likeValue" + likeValue);
                    if (likeValue.equalsIgnoreCase("6")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike( eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,img_like);
                        CallDisVimeo(vimeo_id);

                    } else {
                        databaseHandler.updateLike(eventId,"6");
                        setLike(R.drawable.angry,img_like);
                    }
                } else {
                    databaseHandler.insertLike(eventId, eventJson, "6");
                    setLike(R.drawable.angry,img_like);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Reports the removal of a reaction with the flag false through the static callback.
     */
    private void CallDisVimeo(String vimeo_id) {
        Log.e("getting>>>", "vimeo_id" + vimeo_id);
        sendVimeoData2.clickVideoData(vimeo_id, false);
    }

    /**
     * Reports a first reaction on the video with the flag true; switching between reactions does
     * not come here.
     */
    private void CallVimeo(String vimeo_id) {
        Log.e("getting>>>", "vimeo_id" + vimeo_id);
        sendVimeoData2.clickVideoData(vimeo_id, true);
    }
    /**
     * Sets the reaction icon as the view's background, the same property setTitleAndDate sets.
     */
    private void setLike(int resId, GifImageView img_like) {
        Log.e("updated", "upatede");
        img_like.setBackgroundResource(resId);

    }

    /**
     * Adds each ancestor's left offset until the parent is the root view; a view at left 10 inside
     * a parent at left 30 whose parent is the root gives 40.
     */
    private int getRelativeLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    /**
     * Same walk as getRelativeLeft using top offsets; a view at top 5 in a parent at top 200 under
     * the root gives 205.
     */
    private int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    /**
     * Sends the link as plain text through the system chooser, with a fixed subject line.
     */
    private void shareTextUrl(String shareLink) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareLink);

        share.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");

        getActivity().startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * Posting defers the check until after the text has been laid out, so getLineCount counts the
     * new description; the toggle shows only when the count is exactly 5.
     */
    public void setHideReadMore(final String description) {
        expandableTextView.post(new Runnable() {
            @Override
            public void run() {

                if (expandableTextView.getLineCount() == 5) {
                    textToggle.setVisibility(View.VISIBLE);
                } else {
                    textToggle.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * The body is empty, so every message passed here is dropped.
     */
    public void printLogMessage(String message) {
    }

    /**
     * Public entry with the same parameters as onButtonPressed, which it calls unchanged; both
     * adapters are constructed with this fragment.
     */
    public void loadVideoFromAdapter(String videoUrl, String imageUrl, String eventTitle, String eventDate, String eventDes
            , String videoId, String type, String vimeo_id, String share_link, EventModel eventModel) {

        onButtonPressed(videoUrl, imageUrl, eventTitle, eventDate, eventDes, videoId, type, vimeo_id, share_link, eventModel);
    }

    /**
     * Called when a video has no related videos; its body is empty, so the call changes nothing.
     */
    public void setCollapseLayDisable() {
    }

    /**
     * The host activity implements this to receive a picked video's URLs, text, ids, type, share
     * link and model.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String videoUrl, String imageUrl, String eventTitle, String eventDate, String eventDes
                , String videoId, String type, String vimeo_id, String share_link, EventModel eventModel);
    }

}
