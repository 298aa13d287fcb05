/*
 * Binds EventModel rows into RecyclerView cards with the event title, locale-formatted date and a
 * Glide thumbnail. Tapping a card's play icon forwards every field of that event, plus the model,
 * to the VideoPlayingBottom passed in. Tapping the share icon opens a plain-text share chooser
 * holding the event's video URL. refreshData replaces the list reference and redraws every row.
 */
package com.lorvirex.motorsports.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvirex.motorsports.Model.EventModel;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.Utils;
import com.lorvirex.motorsports.fragments.VideoPlayingBottom;

import java.util.List;

public class VpDraggableBottomViewFragmentAdapter extends RecyclerView.Adapter<VpDraggableBottomViewFragmentAdapter.ViewHolder> {

    /**
     * Replaced by refreshData; binding, counting and click code all read this field.
     */
    private List<EventModel> eventModelList = null;
    private Context context  = null;
    /**
     * Receives play taps; must be set before any play icon is tapped, since onClick calls it
     * directly.
     */
    public VideoPlayingBottom videoPlayingBottom = null ;

    public VpDraggableBottomViewFragmentAdapter(List<EventModel> eventModelList, Context context,VideoPlayingBottom videoPlayingBottom) {
        this.eventModelList = eventModelList;
        this.context =  context;
        this.videoPlayingBottom = videoPlayingBottom ;
    }
    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        final View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_video_play, null);

        // create ViewHolder

        return new ViewHolder(itemLayoutView);

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Each row is read from eventModelList by the bound position.
        viewHolder.txtEventTitle.setText(eventModelList.get(position).getEventTitle());
        // Utils.getLocaleDate reformats the stored year-and-date string for the device locale.
        viewHolder.txtEventDate.setText(Utils.getLocaleDate(eventModelList.get(position).getEventYearAndDate()));
        // The play icon, not the whole card, is what starts playback here.
        viewHolder.imageViewPlay.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The row is looked up when tapped, using the final position captured at bind.
                String videoUrl = eventModelList.get(position).getEventVideoUrl();
                String imageUrl = eventModelList.get(position).getEventImageUrl();
                String eventTitle = eventModelList.get(position).getEventTitle();
                String eventDate = eventModelList.get(position).getEventYearAndDate();
                String eventDes = eventModelList.get(position).getEventDescription();
                String eventType = eventModelList.get(position).getEventUrlType();
                String vimeo_id = eventModelList.get(position).getVimeo_id();
                String shareLink = eventModelList.get(position).getEventShareLink();
                String eventVideoId = eventModelList.get(position).getEventId();

                // Argument order matches loadVideoFromAdapter: URL, image, title, date,
                // description, event id, URL type, vimeo id, share link, model; the event id is
                // fetched last above but passed sixth.
                videoPlayingBottom.loadVideoFromAdapter(videoUrl,imageUrl,eventTitle,eventDate,eventDes,
                        eventVideoId,eventType,vimeo_id,shareLink,eventModelList.get(position));
            }
        });
        viewHolder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the event's video URL as plain text.
                shareTextUrl(eventModelList.get(position).getEventVideoUrl());
            }
        });

        // Glide swaps the image in asynchronously, so the placeholder shows until it loads.
        imageLoadFromGlide(viewHolder.imageViewEventImage,eventModelList.get(position).getEventImageUrl());

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return eventModelList.size();
    }

    /**
     * Holds the card's child views, found once by id in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageViewEventImage = null ;
        public ImageView imageViewPlay =null ;
        public TextView txtEventTitle = null ;
        public TextView txtEventDate = null ;
        public ImageView imgShare = null ;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            imageViewEventImage = (ImageView) itemLayoutView.findViewById(R.id.img_event);
            imageViewPlay = (ImageView)itemLayoutView.findViewById(R.id.img_play);
            txtEventTitle = (TextView) itemLayoutView.findViewById(R.id.txt_title);
            txtEventDate = (TextView) itemLayoutView.findViewById(R.id.txt_event_date);
            imgShare = (ImageView) itemLayoutView.findViewById(R.id.img_share);
        }

    }
    /**
     * Loads url through Glide with the adapter's context, showing the placeholder drawable until
     * the image arrives; no fixed size is requested.
     */
    private void imageLoadFromGlide(ImageView imageView,String url){
        Glide
                .with(context)
                .load(url)
                .placeholder(R.drawable.placeholder)
                .into(imageView);
        printLogMessage(url);
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void refreshData(List<EventModel> eventModelLists)
    {
        this.eventModelList = eventModelLists ;
        notifyDataSetChanged();

    }
    private void printLogMessage(String message){
    }
    /**
     * Wraps m in a text/plain ACTION_SEND intent with a fixed subject and starts a chooser titled
     * Share from the adapter's context.
     */
    private void shareTextUrl(String m) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_TEXT, m);
        share.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");

        context.startActivity(Intent.createChooser(share, "Share"));
    }


}
