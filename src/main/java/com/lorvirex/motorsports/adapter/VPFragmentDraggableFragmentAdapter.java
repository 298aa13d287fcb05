/*
 * A RecyclerView adapter that lists event videos from a shared list of EventModel rows, with a
 * null entry standing for a loading row at the bottom. Each video row reads its favorite and
 * reaction state from a DatabaseHandler on every bind, and taps write that state back before
 * refreshing all rows. A scroll listener asks the OnLoadMoreListener for the next page when the
 * user nears the end, and the loading flag blocks repeat requests until the host calls setLoaded.
 * Every fourth row also shows an ad banner, taken in turn from a list the host supplies through
 * setAdBanar.
 */
package com.lorvirex.motorsports.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorvirex.motorsports.Model.AdBanner;
import com.lorvirex.motorsports.Model.EventModel;
import com.lorvirex.motorsports.NetworkOpeartion.GetNetworkResponse;
import com.lorvirex.motorsports.NetworkOpeartion.OnLoadMoreListener;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.SendVimeoData;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.Utils.Utils;
import com.lorvirex.motorsports.activities.VideoViewPlayingDraggableFragment;
import com.lorvirex.motorsports.database.DatabaseHandler;
import com.lorvirex.motorsports.helper.CommonHelper;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class VPFragmentDraggableFragmentAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType; a non-null list entry gets VIEW_ITEM and a null
     * entry gets VIEW_PROG.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    SendVimeoData sendVimeoData;
    public CommonHelper commonHelper = null;
    private List<EventModel> eventModelList = null;
    /**
     * Banners shown in ad slots; it stays null until setAdBanar is called, and no ads appear while
     * it is null or empty.
     */
    private ArrayList<AdBanner> alAdBanners = null;
    /**
     * Index of the next banner to show. It advances once per ad slot bound, not per list position,
     * so scrolling back can show a different banner in the same slot.
     */
    private int adBannerIndex = 0;
    int row_index = 0;
    /**
     * Number of rows left below the last visible one at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Starts true, so no page request fires until the host calls setLoaded after its first load.
     */
    private boolean loading = true;
    private OnLoadMoreListener onLoadMoreListener;
    private Context context = null;
    private GetNetworkResponse getnetworklistener;
    /**
     * Receives the selected event's data when a row's image is tapped, through
     * enableDraggablePanel.
     */
    public VideoViewPlayingDraggableFragment videoViewPlayingDraggableFragment = null;
    DatabaseHandler databaseHandler;

    /**
     * Stores the collaborators and, only when the RecyclerView already has a LinearLayoutManager,
     * attaches the scroll listener that drives paging; any other layout manager gets no paging.
     */
    public VPFragmentDraggableFragmentAdapter(GetNetworkResponse getnetworklistener, List<EventModel> eventModelList_, Context context, VideoViewPlayingDraggableFragment videoViewPlayingDraggableFragment,
                                              RecyclerView recyclerView, SendVimeoData sendVimeoData) {
        this.getnetworklistener = getnetworklistener;
        this.eventModelList = eventModelList_;
        this.context = context;
        this.videoViewPlayingDraggableFragment = videoViewPlayingDraggableFragment;
        this.sendVimeoData = sendVimeoData;
        commonHelper = new CommonHelper();
        databaseHandler = new DatabaseHandler(context);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView,
                                       int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // For example, with 20 items and row 15 as the last visible one, 20 <= 15 + 5
                    // holds, so a request fires.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            // The id of the last list entry goes to onLoadMore, so the listener
                            // can ask for items after it; nothing is requested while the list is
                            // empty.
                            if (eventModelList.size() > 0) {
                                onLoadMoreListener.onLoadMore(eventModelList.get(eventModelList.size() - 1).getEventId());
                            }
                        }
                        // Set after every trigger so further scroll events send no more requests
                        // until setLoaded clears the flag.
                        loading = true;
                        if (eventModelList.size() == 0) {
                            loading = false;//if the api return zero record then not need to call api again.
                        }
                    }
                }
            });
        }
    }

    /**
     * Inflates the video row layout for VIEW_ITEM and the progress layout for any other type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_video_play, parent, false);

            vh = new ViewHolderVideoList(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    /**
     * Video rows are built from the database state and the model at this position; any other
     * holder is the bottom progress row, which only gets an indeterminate spinner.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Gson gson = new Gson();
        if (holder instanceof ViewHolderVideoList) {
            boolean isFavOrNot = false;
            boolean isLikeOrNot = false;
            // A failing database lookup is logged and both flags stay false, so the row shows the
            // empty favorite and the plain thumb icons.
            try {
                isFavOrNot = databaseHandler.getFavoriteOrNot(eventModelList.get(position).getEventId());

                isLikeOrNot = databaseHandler.getLikeOrNot(eventModelList.get(position).getEventId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isFavOrNot) {
                ((ViewHolderVideoList) holder).img_favorite.setBackgroundResource(R.drawable.ic_favorite_active_border_black_24dp);
            } else {
                ((ViewHolderVideoList) holder).img_favorite.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            }
            // Stored reaction codes 1 to 6 map to like, love, haha, wow, sad and angry; any other
            // stored value leaves the icon the recycled view already had.
            if (isLikeOrNot) {
                String likeValue = databaseHandler.getLike(eventModelList.get(position).getEventId());
                Log.e("isLike", "isLike" + likeValue);
                if (likeValue.equals("1")) {
                    ((ViewHolderVideoList) holder).img_like.setBackgroundResource(R.drawable.like);
                } else  if(likeValue.equals("2")){
                    ((ViewHolderVideoList) holder).img_like.setBackgroundResource(R.drawable.love);
                }
                else  if(likeValue.equals("3")){
                    ((ViewHolderVideoList) holder).img_like.setBackgroundResource(R.drawable.haha);
                }else  if(likeValue.equals("4")){
                    ((ViewHolderVideoList) holder).img_like.setBackgroundResource(R.drawable.wow);
                }
                else  if(likeValue.equals("5")){
                    ((ViewHolderVideoList) holder).img_like.setBackgroundResource(R.drawable.sad);
                }else  if(likeValue.equals("6")){
                    ((ViewHolderVideoList) holder).img_like.setBackgroundResource(R.drawable.angry);
                }

            } else {
                ((ViewHolderVideoList) holder).img_like.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
            }

            ((ViewHolderVideoList) holder).img_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current adapter position is read when the click happens,
                    // because the position passed to onBindViewHolder may be out of date once rows
                    // are inserted or removed.
                    int pos = holder.getAdapterPosition();
                    Log.e("eventModelList.get(", "eventModelList.get(posi" + eventModelList.get(pos).toString());
                    boolean isFavOrNot = databaseHandler.getFavoriteOrNot(eventModelList.get(pos).getEventId());
                    // Toggles the favorite: a stored favorite is deleted, otherwise the event is
                    // inserted along with its Gson JSON so the record holds the full model.
                    if (isFavOrNot) {
                        ((ViewHolderVideoList) holder).img_favorite.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
                        databaseHandler.deleteFavorite(eventModelList.get(pos).getEventId());


                    } else {
                        databaseHandler.insertFavorite(eventModelList.get(pos).getEventId(), gson.toJson(eventModelList.get(pos)));
                        ((ViewHolderVideoList) holder).img_favorite.setBackgroundResource(R.drawable.ic_favorite_active_border_black_24dp);

                    }

                }
            });


            displayAdBanner(eventModelList.get(position).isEventAdBannerStatus(), ((ViewHolderVideoList) holder).frlAdBannerPa,
                    ((ViewHolderVideoList) holder).imgAdBanner, position);


            ((ViewHolderVideoList) holder).txtEventTitle.setText((eventModelList.get(position).getEventTitle()));
            ((ViewHolderVideoList) holder).txtEventDate.setText(Utils.getLocaleDate((eventModelList.get(position).getEventYearAndDate())));

            ((ViewHolderVideoList) holder).imageViewEventImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // Opens the player only when there is a connection; otherwise a toast is shown
                    // and nothing else changes.
                    if (commonHelper.isConnectingToInternet(context)) {

                        String videoUrl = eventModelList.get(pos).getEventVideoUrl();
                        String imageUrl = eventModelList.get(pos).getEventImageUrl();
                        String eventTitle = eventModelList.get(pos).getEventTitle();
                        String eventDate = eventModelList.get(pos).getEventYearAndDate();
                        String eventDes = eventModelList.get(pos).getEventDescription();
                        String eventVideoId = eventModelList.get(pos).getEventId();
                        String eventVideoType = eventModelList.get(pos).getEventUrlType();
                        String vimeo_id = eventModelList.get(pos).getVimeo_id();
                        String eventShareLink = eventModelList.get(pos).getEventShareLink();

                        // The share link is also put in a static holder so code outside this
                        // adapter can read it while the panel is open.
                        StaticVariableHolder.shareLinkInActivity = eventModelList.get(pos).getEventShareLink();
                        videoViewPlayingDraggableFragment.enableDraggablePanel(videoUrl, imageUrl, eventTitle, eventDate, eventDes, eventVideoId, eventVideoType, vimeo_id, eventShareLink, eventModelList.get(holder.getAdapterPosition()));


                    } else {
                        Toast.makeText(context, "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ((ViewHolderVideoList) holder).imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the link of the row at its current adapter position, not the position
                    // it was bound at.
                    shareTextUrl(eventModelList.get(holder.getAdapterPosition()).getEventShareLink());
                }
            });
            ((ViewHolderVideoList) holder).img_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // Hands the popup the event id, its JSON for a first insert and its vimeo id
                    // for the reaction callbacks.
                    showPopup(v, ((ViewHolderVideoList) holder).img_like, eventModelList.get(pos).getEventId(), gson.toJson(eventModelList.get(pos)), eventModelList.get(pos).getVimeo_id());
                }
            });

            // Loaded last; Glide shows the placeholder until the event image arrives.
            imageLoadFromGlide(((ViewHolderVideoList) holder).imageViewEventImage, eventModelList.get(position).getEventImageUrl());

        } else {
            ((ProgressViewHolder) holder).progressBar
                    .setIndeterminate(true);
        }
    }

    /**
     * Shows a reaction picker anchored near the tapped view and wires six choices that share one
     * toggle pattern, each with its own code and icon.
     */
    private void showPopup(View view, GifImageView likeImageView, String eventId, String eventJson, String vimeo_id) {

        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_like, null);

        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);


        GifImageView iv_like = (GifImageView) popupView.findViewById(R.id.iv_like);
        GifImageView iv_love = (GifImageView) popupView.findViewById(R.id.iv_love);
        GifImageView iv_haha = (GifImageView) popupView.findViewById(R.id.iv_haha);
        GifImageView iv_wow = (GifImageView) popupView.findViewById(R.id.iv_wow);
        GifImageView iv_sad = (GifImageView) popupView.findViewById(R.id.iv_sad);
        GifImageView iv_angry = (GifImageView) popupView.findViewById(R.id.iv_angry);


        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is a fixed pixel value, so the popup's real size changes with screen density.
        popupWindow.setWidth(450);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set along with outside-touchable, which lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Show the reactions popup just above the tapped view
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, getRelativeLeft(view) + 0, getRelativeTop(view) - 100);


        // The same pattern holds for all six choices: with no stored reaction the code is
        // inserted, the icon set and CallVimeo sent; choosing the stored code again deletes it,
        // restores the thumb icon and sends CallDisVimeo; choosing a different code only updates
        // the row, with no callback. Here the code is 1.
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                if (isLikeOrNot) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue", "likeValue" + likeValue);
                    if (likeValue.equalsIgnoreCase("1")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp, likeImageView);
                        CallDisVimeo(vimeo_id);
                    } else {
                        databaseHandler.updateLike(eventId,"1");
                        setLike(R.drawable.like, likeImageView);

                    }
                } else {
                    databaseHandler.insertLike(eventId, eventJson,"1");
                    setLike(R.drawable.like, likeImageView);
                    CallVimeo(vimeo_id);
                }
                // Every choice closes the popup after the database and icon are updated.
                popupWindow.dismiss();
            }
        });
        // Love choice, code 2, following the same insert, toggle-off or switch steps as the like
        // choice.
        iv_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                if (isLikeOrNot) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue", "likeValue" + likeValue);
                    if (likeValue.equalsIgnoreCase("2")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp, likeImageView);
                        CallDisVimeo(vimeo_id);
                    } else {
                        databaseHandler.updateLike(eventId,"2");
                        setLike(R.drawable.love, likeImageView);

                    }
                } else {
                    databaseHandler.insertLike(eventId, eventJson,"2");
                    setLike(R.drawable.love, likeImageView);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();

            }
        });
        // Haha choice, code 3; switching from another reaction updates the row without calling
        // sendVimeoData.
        iv_haha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                if (isLikeOrNot) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue", "likeValue" + likeValue);
                    if (likeValue.equalsIgnoreCase("3")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp, likeImageView);
                        CallDisVimeo(vimeo_id);
                    } else {
                        databaseHandler.updateLike(eventId,"3");
                        setLike(R.drawable.haha, likeImageView);
                    }
                } else {
                    databaseHandler.insertLike(eventId, eventJson,"3");
                    setLike(R.drawable.haha, likeImageView);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();

            }
        });
        // Wow choice, code 4, with the same three cases as the other choices.
        iv_wow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                if (isLikeOrNot) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue", "likeValue" + likeValue);
                    if (likeValue.equalsIgnoreCase("4")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp, likeImageView);
                        CallDisVimeo(vimeo_id);
                    } else {
                        databaseHandler.updateLike(eventId,"4");
                        setLike(R.drawable.wow, likeImageView);

                    }
                } else {
                    databaseHandler.insertLike(eventId, eventJson,"4");
                    setLike(R.drawable.wow, likeImageView);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();
            }
        });
        // Sad choice, code 5; choosing it again while it is stored removes the reaction and sends
        // the false callback.
        iv_sad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                if (isLikeOrNot) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue", "likeValue" + likeValue);
                    if (likeValue.equalsIgnoreCase("5")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp, likeImageView);
                        CallDisVimeo(vimeo_id);
                    } else {
                        databaseHandler.updateLike(eventId,"5");
                        setLike(R.drawable.sad, likeImageView);
                    }
                } else {
                    databaseHandler.insertLike(eventId, eventJson,"5");
                    setLike(R.drawable.sad, likeImageView);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();

            }
        });
        // Angry choice, code 6, the last of the six reaction handlers.
        iv_angry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isLikeOrNot = databaseHandler.getLikeOrNot(eventId);
                if (isLikeOrNot) {
                    String likeValue = databaseHandler.getLike(eventId);
                    Log.e("likeValue", "likeValue" + likeValue);
                    if (likeValue.equalsIgnoreCase("6")) {
                        Log.e("likeValue", "inside delete" + likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp, likeImageView);
                        CallDisVimeo(vimeo_id);
                    } else {
                        databaseHandler.updateLike(eventId,"6");
                        setLike(R.drawable.angry, likeImageView);
                    }
                } else {
                    databaseHandler.insertLike(eventId, eventJson,"6");
                    setLike(R.drawable.angry, likeImageView);
                    CallVimeo(vimeo_id);
                }
                popupWindow.dismiss();

            }
        });

    }

    /**
     * Sends the vimeo id with false when a reaction is removed.
     */
    private void CallDisVimeo(String vimeo_id) {
        Log.e("getting>>>", "vimeo_id" + vimeo_id);
        sendVimeoData.clickVideoData(vimeo_id, false);
    }

    /**
     * Sends the vimeo id with true when a reaction is first added; switching between reactions
     * never calls this.
     */
    private void CallVimeo(String vimeo_id) {
        Log.e("getting>>>", "vimeo_id" + vimeo_id);
        sendVimeoData.clickVideoData(vimeo_id, true);
    }

    /**
     * Updates the tapped icon right away, then rebinds every row so all rows showing this event
     * take their state from the database again.
     */
    private void setLike(int resId, GifImageView likeImageView) {
        Log.e("updated", "upatede");
        likeImageView.setBackgroundResource(resId);
        notifyDataSetChanged();
    }

    /**
     * Adds up left offsets from the view through each ancestor until the parent is the root view.
     * For example, a view at left 20 inside a parent at left 100 whose parent is the root gives
     * 120.
     */
    private int getRelativeLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    /**
     * Same walk as getRelativeLeft but summing top offsets; showPopup subtracts 100 from the
     * result to place the popup above the view.
     */
    private int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }


    @Override
    public int getItemCount() {
        // Includes the null progress entry while it is present, so the spinner row is counted as
        // an item.
        return eventModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return eventModelList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * Shows a banner on rows whose one-based number is a multiple of four, so positions 3, 7 and
     * 11 show one and position 5 does not. With two banners, slots take index 0, then 1, then wrap
     * back to 0.
     */
    private void displayAdBanner(boolean adStatus, FrameLayout frameLayoutAdP, ImageView imgAd, int position) {
        int divider = 4;
        int adBannerVisibleC = ((position + 1) % divider);

        if (adBannerVisibleC == 0 && alAdBanners != null && alAdBanners.size() > 0) {
            // Resets the index once it runs past the end, which also covers a new, shorter banner
            // list from setAdBanar.
            if (alAdBanners.size() <= adBannerIndex) {
                adBannerIndex = 0;
            }

            // The link is captured at bind time, so each slot opens the site of the banner it is
            // showing.
            final String siteLink = alAdBanners.get(adBannerIndex).getSiteAdLink();
            imageLoadFromGlide(imgAd, alAdBanners.get(adBannerIndex).getImgAdUrl());
            imgAd.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(siteLink));
                    context.startActivity(i);
                }
            });


            adBannerIndex += 1;

            frameLayoutAdP.setVisibility(View.VISIBLE);
        } else {
            // Hiding the frame on all other rows matters because a recycled view may still have it
            // visible from an ad row.
            frameLayoutAdP.setVisibility(View.GONE);
        }
    }


    /**
     * Called by the host after a page has arrived, which re-arms the scroll trigger.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Offers the link as plain text through the system share chooser, with a fixed subject line.
     */
    private void shareTextUrl(String m) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, m);
        share.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
        context.startActivity(Intent.createChooser(share, "Share"));
    }

    private void imageLoadFromGlide(ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.placeholder)
                .into(imageView);

    }

    /**
     * Replaces the list reference, so later addDataInUi, progress-row and paging calls all work on
     * this new list.
     */
    public void refreshData(List<EventModel> eventModelLists_) {
        eventModelList = eventModelLists_;
        printLogMessage("eventModelList size " + eventModelList.size());
        notifyDataSetChanged();
    }

    /**
     * Stores the banners and rebinds all rows; adBannerIndex is kept, and the range check in
     * displayAdBanner wraps it if it is too large.
     */
    public void setAdBanar(ArrayList<AdBanner> alAdBanners_) {
        alAdBanners = alAdBanners_;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list, which is the same object the host passed in, so the
     * host sees the new items too.
     */
    public void addDataInUi(List<EventModel> eventModelLists_) {

        eventModelList.addAll(eventModelLists_);

        notifyDataSetChanged();
    }

    /**
     * Appends a null entry, which getItemViewType maps to the spinner row; on an empty list no
     * spinner is added.
     */
    public void showProgressBarAtBottom() {
        if (eventModelList.size() > 0) {
            eventModelList.add(null);
            notifyItemInserted(eventModelList.size() - 1);
        }
    }


    /**
     * Removes whatever entry is last. After removal the size equals the old last index: 11 entries
     * become 10, and index 10 is reported as removed.
     */
    public void closeProgressBarAtBottom() {
        if (eventModelList.size() > 0) {
            eventModelList.remove(eventModelList.size() - 1);
            notifyItemRemoved(eventModelList.size());
        }
    }

    /**
     * Looks up and holds the views of one video row so binding does not search the layout again.
     */
    public static class ViewHolderVideoList extends RecyclerView.ViewHolder {


        public ImageView imageViewEventImage = null;
        public ImageView imageViewPlay = null;
        public TextView txtEventTitle = null;
        public TextView txtEventDate = null;
        public ImageView imgAdBanner = null;
        public FrameLayout frlAdBannerPa = null;
        public ImageView imgShare, img_favorite;
        public GifImageView img_like;

        public ViewHolderVideoList(View itemLayoutView) {
            super(itemLayoutView);
            imageViewEventImage = (ImageView) itemLayoutView.findViewById(R.id.img_event);
            imageViewPlay = (ImageView) itemLayoutView.findViewById(R.id.img_play);

            txtEventTitle = (TextView) itemLayoutView.findViewById(R.id.txt_title);
            txtEventDate = (TextView) itemLayoutView.findViewById(R.id.txt_event_date);

            imgAdBanner = (ImageView) itemLayoutView.findViewById(R.id.ad_banner_);
            frlAdBannerPa = (FrameLayout) itemLayoutView.findViewById(R.id.ad_banner_pa_);
            imgShare = (ImageView) itemLayoutView.findViewById(R.id.img_share);
            img_favorite = (ImageView) itemLayoutView.findViewById(R.id.img_favorite);
            img_like = (GifImageView) itemLayoutView.findViewById(R.id.img_like);


        }
    }

    /**
     * Holds the spinner of the bottom loading row.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    private void printLogMessage(String m) {
    }
}
