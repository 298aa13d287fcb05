/*
 * Binds a list of EventModel rows into RecyclerView cards for the video-playing screen. Each card
 * shows a title, a localized date, a thumbnail, and favorite and reaction icons whose state is
 * read from DatabaseHandler. Binding attaches click listeners to each card. The favorite icon
 * toggles a stored favorite. The reaction icon opens a popup of six reactions that inserts,
 * updates or deletes a stored code. The play icon hands the row's fields to
 * VideoViewPlayingDraggableFragment after a connectivity check, and the share icon opens a text
 * share chooser. Helpers are created once in the constructor and shared by every row and popup.
 */
package com.lorvirex.motorsports.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorvirex.motorsports.Model.EventModel;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.Utils.Utils;
import com.lorvirex.motorsports.activities.VideoViewPlayingDraggableFragment;
import com.lorvirex.motorsports.database.DatabaseHandler;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.norvivia.utils.preferences.MyPreferences;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class VideoPlayingScreenFragmentDraggableFragmentAdapter extends RecyclerView.Adapter<VideoPlayingScreenFragmentDraggableFragmentAdapter.ViewHolder> {
    /**
     * Backing rows, replaced wholesale by refreshData; every listener reads from it using the
     * position captured when the row was bound.
     */
    private List<EventModel> eventModelList = null;
    private Context context = null;
    /**
     * Receives the chosen row's playback fields from the play button; it is dereferenced without a
     * check, so it must be non-null before any play tap.
     */
    public VideoViewPlayingDraggableFragment videoViewPlayingDraggableFragment = null;
    public CommonHelper commonHelper = null;
    /**
     * Store for favorites and reactions keyed by event id, opened once with the adapter's context
     * and shared by all rows and popups.
     */
    DatabaseHandler databaseHandler;
    private MyPreferences myPreferences;


    /**
     * Keeps the given list reference rather than copying it, so later changes to that list appear
     * once a notify call rebinds the rows.
     */
    public VideoPlayingScreenFragmentDraggableFragmentAdapter(List<EventModel> eventModelList, Context context, VideoViewPlayingDraggableFragment videoViewPlayingDraggableFragment) {
        this.eventModelList = eventModelList;
        this.context = context;
        this.videoViewPlayingDraggableFragment = videoViewPlayingDraggableFragment;
        this.commonHelper = new CommonHelper();
        databaseHandler = new DatabaseHandler(context);
        myPreferences = new MyPreferences(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row to the parent itself,
        // while still applying the parent's layout params.
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_video_play, viewGroup, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Shared by the favorite and reaction listeners below, which store the whole row as JSON
        // next to its event id.
        final Gson gson = new Gson();


        viewHolder.txtEventTitle.setText(eventModelList.get(position).getEventTitle());
        viewHolder.txtEventDate.setText(Utils.getLocaleDate(eventModelList.get(position).getEventYearAndDate()));

        // Both icon states are read from the database on every bind, so a recycled holder shows
        // this row's stored state rather than the one it showed before.
        boolean isFavOrNot=databaseHandler.getFavoriteOrNot(eventModelList.get(position).getEventId());
        final boolean isLikeOrNot=databaseHandler.getLikeOrNot(eventModelList.get(position).getEventId());
        if (isFavOrNot){

            viewHolder.img_favorite.setBackgroundResource( R.drawable.ic_favorite_active_border_black_24dp);
        }else {
            viewHolder.img_favorite.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
        }
        // Stored reaction codes map to icons as follows: 1 like, 2 love, 3 haha, 4 wow, 5 sad, 6
        // angry; these are the same codes showPopup writes.
        if (isLikeOrNot)
        {
            String likeValue=databaseHandler.getLike(eventModelList.get(position).getEventId());
            Log.e("isLike","isLike"+likeValue);
            if (likeValue.equals("1")){
                viewHolder.img_like.setBackgroundResource( R.drawable.like);

            }
            else if (likeValue.equals("2")){
                viewHolder.img_like.setBackgroundResource( R.drawable.love);
            }
            else if(likeValue.equals("3")){
                viewHolder.img_like.setBackgroundResource( R.drawable.haha);
            }
            else if (likeValue.equals("4")){
                viewHolder.img_like.setBackgroundResource( R.drawable.wow);
            }
            else if(likeValue.equals("5")){
                viewHolder.img_like.setBackgroundResource( R.drawable.sad);
            }
            else if(likeValue.equals("6")){
                viewHolder.img_like.setBackgroundResource( R.drawable.angry);
            }
        }else{
            // With no stored reaction the plain thumb icon is shown, the same icon showPopup
            // restores when a reaction is removed.
            viewHolder.img_like.setBackgroundResource( R.drawable.ic_thumb_up_black_24dp);
        }

        // The favorite state is re-read at click time instead of using the bind-time flag, so
        // repeated taps alternate between delete and insert.
        viewHolder.img_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Log.e("eventModelList.get(","eventModelList.get(posi"+eventModelList.get(position).toString());

                boolean isFavOrNot=databaseHandler.getFavoriteOrNot(eventModelList.get(position).getEventId());
                if (isFavOrNot){
                    viewHolder.img_favorite.setBackgroundResource( R.drawable.ic_favorite_border_black_24dp);
                    databaseHandler.deleteFavorite(eventModelList.get(position).getEventId());
                }else{
                    // The favorite row is stored with the whole model serialized by Gson, not just
                    // its id.
                    databaseHandler.insertFavorite(eventModelList.get(position).getEventId(),gson.toJson(eventModelList.get(position)));
                    viewHolder.img_favorite.setBackgroundResource( R.drawable.ic_favorite_active_border_black_24dp);
                }
            }
        });

        // Anchors the reaction popup to the tapped icon and passes the row JSON, which is needed
        // only when a first reaction is inserted.
        viewHolder.img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showPopup(v, viewHolder.img_like,eventModelList.get(position).getEventId(),gson.toJson(eventModelList.get(position)));
            }
        });



        viewHolder.imageViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without connectivity only a toast is shown and nothing is handed to the
                // fragment.
                if (commonHelper.isConnectingToInternet(context)) {

                    String eventVideoUrl = eventModelList.get(position).getEventVideoUrl();
                    String eventThumbnailImageUrl = eventModelList.get(position).getEventImageUrl();
                    String eventTitle = eventModelList.get(position).getEventTitle();
                    String eventDate = eventModelList.get(position).getEventYearAndDate();
                    String eventDes = eventModelList.get(position).getEventDescription();
                    String eventVideoId = eventModelList.get(position).getEventId();
                    String eventVideoType = eventModelList.get(position).getEventUrlType();
                    String vimeo_id = eventModelList.get(position).getVimeo_id();
                    String shareLink = eventModelList.get(position).getEventShareLink();
                    // Also written to a static field shared across the app, where it stays until
                    // the next play tap overwrites it.
                    StaticVariableHolder.shareLinkInActivity = eventModelList.get(position).getEventShareLink();

                    // Each field is passed separately and then the whole model once more as the
                    // last argument.
                    videoViewPlayingDraggableFragment.enableDraggablePanel(eventVideoUrl, eventThumbnailImageUrl, eventTitle, eventDate, eventDes, eventVideoId, eventVideoType,vimeo_id,shareLink,eventModelList.get(position));
                } else {
                    Toast.makeText(context,"Please check internet connection",Toast.LENGTH_SHORT).show();
                }
            }
        });



        viewHolder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTextUrl(eventModelList.get(position).getEventShareLink());
            }
        });

        // Glide loads the thumbnail asynchronously with a placeholder until it arrives; loading
        // into the holder's view replaces any load still pending from the row it showed before.
        imageLoadFromGlide(viewHolder.imageViewEventImage, eventModelList.get(position).getEventImageUrl());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since both the constructor and refreshData store it as given
        // and it is sized here without a check.
        return eventModelList.size();
    }


    /**
     * Looks up the row's child views once per inflated layout, so binding a recycled row does not
     * search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageViewEventImage = null;
        public ImageView imageViewPlay = null;
        public TextView txtEventTitle = null;
        public TextView txtEventDate = null;
        public ImageView imgShare = null;
        public ImageView img_favorite = null;
        /**
         * Typed as GifImageView because showPopup and setLike take that type for updating the
         * reaction icon.
         */
        public GifImageView img_like = null;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            imageViewEventImage = (ImageView) itemLayoutView.findViewById(R.id.img_event);
            imageViewPlay = (ImageView) itemLayoutView.findViewById(R.id.img_play);
            txtEventTitle = (TextView) itemLayoutView.findViewById(R.id.txt_title);
            txtEventDate = (TextView) itemLayoutView.findViewById(R.id.txt_event_date);
            imgShare = (ImageView) itemLayoutView.findViewById(R.id.img_share);
            img_favorite = (ImageView) itemLayoutView.findViewById(R.id.img_favorite);
            img_like = (GifImageView) itemLayoutView.findViewById(R.id.img_like);
        }
    }
    /**
     * Builds a new popup on each tap. Every one of the six buttons follows the same rule with its
     * own code. If no reaction is stored, it inserts the code with the row JSON. If the same code
     * is already stored, it deletes it and restores the thumb icon. If a different code is stored,
     * it updates to the new code. Example: with 2 stored, tapping love deletes the reaction, while
     * tapping wow updates it to 4.
     */
    private void showPopup(final View view,final GifImageView likeImageView,final String eventId,final String eventJson) {
        // Inflate the reaction popup layout

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent, so the popup's size comes from the PopupWindow width and
        // height set below rather than from the layout root's params.
        View layout = layoutInflater.inflate(R.layout.popup_like, null);

        // Creating the PopupWindow
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(layout);


        GifImageView iv_like = (GifImageView) layout.findViewById(R.id.iv_like);
        GifImageView iv_love = (GifImageView) layout.findViewById(R.id.iv_love);
        GifImageView iv_haha = (GifImageView) layout.findViewById(R.id.iv_haha);
        GifImageView iv_wow = (GifImageView) layout.findViewById(R.id.iv_wow);
        GifImageView iv_sad = (GifImageView) layout.findViewById(R.id.iv_sad);
        GifImageView iv_angry = (GifImageView) layout.findViewById(R.id.iv_angry);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(450);
        // Outside touch, focus and a non-null background drawable together let a tap outside the
        // popup or the back key dismiss it; it is then shown at the tapped view's accumulated
        // offsets from getRelativeLeft and getRelativeTop, with 100 subtracted from the top.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());



        // Show the popup above the clicked view
        popupWindow.showAtLocation( view, Gravity.TOP | Gravity.LEFT, getRelativeLeft(view)+0, (getRelativeTop(view)-100));

        // Like is code 1, and the branches mirror the other five buttons.
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is read when the button is tapped, not when the popup was built.
                boolean isLikeOrNot=databaseHandler.getLikeOrNot(eventId);
                if (isLikeOrNot){
                    String likeValue=databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if (likeValue.equalsIgnoreCase("1")){
                        Log.e("likeValue","inside delete"+likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                    }else{
                        databaseHandler.updateLike(eventId,"1");
                        setLike(R.drawable.like,likeImageView);
                    }
                }else{
                    databaseHandler.insertLike(eventId,eventJson,"1");
                    setLike(R.drawable.like,likeImageView);
                }
                // The popup closes after every choice, including a removal.
                popupWindow.dismiss();
            }
        });
        // Love is code 2.
        iv_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLikeOrNot=databaseHandler.getLikeOrNot(eventId);
                if (isLikeOrNot){
                    String likeValue=databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if (likeValue.equalsIgnoreCase("2")){
                        Log.e("likeValue","inside delete"+likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                    }else{
                        databaseHandler.updateLike(eventId,"2");
                        setLike(R.drawable.love,likeImageView);
                    }
                }else{
                    databaseHandler.insertLike(eventId,eventJson,"2");
                    setLike(R.drawable.love,likeImageView);
                }
                popupWindow.dismiss();
            }
        });
        // Haha is code 3.
        iv_haha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLikeOrNot=databaseHandler.getLikeOrNot(eventId);
                if (isLikeOrNot){
                    String likeValue=databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if (likeValue.equalsIgnoreCase("3")){
                        Log.e("likeValue","inside delete"+likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                    }else{
                        databaseHandler.updateLike(eventId,"3");
                        setLike(R.drawable.haha,likeImageView);
                    }
                }else{
                    databaseHandler.insertLike(eventId,eventJson,"3");
                    setLike(R.drawable.haha,likeImageView);
                }
                popupWindow.dismiss();
            }
        });
        // Wow is code 4.
        iv_wow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLikeOrNot=databaseHandler.getLikeOrNot(eventId);
                if (isLikeOrNot){
                    String likeValue=databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if (likeValue.equalsIgnoreCase("4")){
                        Log.e("likeValue","inside delete"+likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                    }else{
                        databaseHandler.updateLike(eventId,"4");
                        setLike(R.drawable.wow,likeImageView);
                    }
                }else{
                    databaseHandler.insertLike(eventId,eventJson,"4");
                    setLike(R.drawable.wow,likeImageView);
                }
                popupWindow.dismiss();
            }
        });
        // Sad is code 5.
        iv_sad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLikeOrNot=databaseHandler.getLikeOrNot(eventId);
                if (isLikeOrNot){
                    String likeValue=databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if (likeValue.equalsIgnoreCase("5")){
                        Log.e("likeValue","inside delete"+likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                    }else{
                        databaseHandler.updateLike(eventId,"5");
                        setLike(R.drawable.sad,likeImageView);
                    }
                }else{
                    databaseHandler.insertLike(eventId,eventJson,"5");
                    setLike(R.drawable.sad,likeImageView);
                }
                popupWindow.dismiss();
            }
        });
        // Angry is code 6.
        iv_angry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLikeOrNot=databaseHandler.getLikeOrNot(eventId);
                if (isLikeOrNot){
                    String likeValue=databaseHandler.getLike(eventId);
                    Log.e("likeValue","likeValue"+likeValue);
                    if (likeValue.equalsIgnoreCase("6")){
                        Log.e("likeValue","inside delete"+likeValue);
                        databaseHandler.deleteLike(eventId);
                        setLike(R.drawable.ic_thumb_up_black_24dp,likeImageView);
                    }else{
                        databaseHandler.updateLike(eventId,"6");
                        setLike(R.drawable.angry,likeImageView);
                    }
                }else{
                    databaseHandler.insertLike(eventId,eventJson,"6");
                    setLike(R.drawable.angry,likeImageView);
                }
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Sets the tapped icon at once and then rebinds every row; the rebind reads the same state
     * back from the database, so the icon it draws matches the one set here.
     */
    private void setLike(int resId, GifImageView likeImageView){
        Log.e("updated","upatede");
        likeImageView. setBackgroundResource( resId);
        notifyDataSetChanged();
    }
    /**
     * Adds left offsets up the parent chain and stops at the view whose parent is the root,
     * without adding the root's own left. Example: a view at left 20 inside a parent at left 30
     * whose parent is the root returns 20 + 30 = 50.
     */
    private int getRelativeLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    /**
     * Works the same way as getRelativeLeft but with top offsets, giving the y position used to
     * place the popup.
     */
    private int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }







    private void imageLoadFromGlide(ImageView imageView, String imageUrl) {
        // The placeholder drawable shows while loading, and the same call is used for every row's
        // thumbnail.
        Glide.with(context).load(imageUrl).placeholder(R.drawable.placeholder).into(imageView);

        printLogMessage(imageUrl);
    }

    /**
     * Replaces the list reference and redraws every row with no item-level change events, so
     * RecyclerView rebinds all visible holders.
     */
    public void refreshData(List<EventModel> eventModelLists) {
        this.eventModelList = eventModelLists;
        notifyDataSetChanged();
    }

    private void printLogMessage(String message) {
    }

    /**
     * Sends the link as plain text through a system chooser; starting it from the adapter's
     * context requires that context to be an Activity, since no FLAG_ACTIVITY_NEW_TASK is set.
     */
    private void shareTextUrl(String shareLink) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareLink);
        share.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
        context.startActivity(Intent.createChooser(share, "Share"));
    }

}
