/*
 * Lists EventModel entries for VideoPlayingScreenFragment. Each row shows the event's title, date
 * and Glide-loaded image and has play and share icons. Play passes the event's video URL, image
 * URL, title, context, date and description to the fragment's enableDraggableVideo. Share opens a
 * system chooser with the event's share link as plain text. Unlike the activity version, the
 * Context is passed in separately from the fragment and is used both for Glide and to launch the
 * chooser.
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
import com.lorvirex.motorsports.fragments.VideoPlayingScreenFragment;

import java.util.List;

public class VideoPlayListAdapterFragment extends RecyclerView.Adapter<VideoPlayListAdapterFragment.ViewHolder> {

    private List<EventModel> eventModelList = null;
    private Context context = null;
    private VideoPlayingScreenFragment videoPlayingScreenFragment = null;


    /**
     * The context and the fragment are separate arguments, since a fragment is not itself a
     * Context; the list is kept by reference.
     */
    public VideoPlayListAdapterFragment(List<EventModel> eventModelLists, Context context, VideoPlayingScreenFragment videoPlayingScreenFragment) {
        eventModelList = eventModelLists;
        this.context = context;
        this.videoPlayingScreenFragment = videoPlayingScreenFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout inflated here must contain img_share as well as the views the activity
        // adapter uses, because the holder looks it up.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_video_play, parent, false);

        return new ViewHolder(itemLayoutView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.txtEventTitle.setText(eventModelList.get(position).getEventTitle());
        viewHolder.txtEventDate.setText(eventModelList.get(position).getEventYearAndDate());

        viewHolder.imageViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is read when the click happens, and six values go to the fragment in a
                // fixed order: video URL, image URL, title, context, date and description.
                videoPlayingScreenFragment.enableDraggableVideo(eventModelList.get(position).getEventVideoUrl(),
                        eventModelList.get(position).getEventImageUrl(),
                        eventModelList.get(position).getEventTitle(), context,
                        eventModelList.get(position).getEventYearAndDate(),
                        eventModelList.get(position).getEventDescription());
            }
        });

        viewHolder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row shares its own event's link, looked up by the position captured when
                // the row was bound.
                shareTextUrl(eventModelList.get(position).getEventShareLink());
            }
        });


        imageLoadFromGlide(viewHolder.imageViewEventImage, eventModelList.get(position).getEventImageUrl());
    }

    @Override
    public int getItemCount() {
        return eventModelList.size();
    }

    /**
     * Holds the same four views as the activity adapter's holder plus the share icon, each found
     * once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageViewEventImage = null;
        public ImageView imageViewPlay = null;
        public TextView txtEventTitle = null;
        public TextView txtEventDate = null;
        public ImageView imgShare = null;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            imageViewEventImage = (ImageView) itemLayoutView.findViewById(R.id.img_event);
            imageViewPlay = (ImageView) itemLayoutView.findViewById(R.id.img_play);
            txtEventTitle = (TextView) itemLayoutView.findViewById(R.id.txt_title);
            txtEventDate = (TextView) itemLayoutView.findViewById(R.id.txt_event_date);
            imgShare = (ImageView) itemLayoutView.findViewById(R.id.img_share);


        }
    }

    private void imageLoadFromGlide(ImageView imageView, String imageUrl) {
        // A placeholder drawable is shown until the image loads, and a recycled row's earlier
        // request is replaced.
        Glide.with(context).load(imageUrl).placeholder(R.drawable.placeholder).into(imageView);
        printLogMessage(imageUrl);
    }

    private void printLogMessage(String message) {
    }


    /**
     * Replaces the list reference and rebinds every visible row.
     */
    public void refreshData(List<EventModel> eventModelLists) {
        eventModelList = eventModelLists;
        notifyDataSetChanged();
    }

    /**
     * Builds an ACTION_SEND Intent with type text/plain. The link goes in EXTRA_TEXT and a fixed
     * subject goes in EXTRA_SUBJECT. Wrapping it in createChooser makes the picker titled "Share"
     * appear on every tap rather than reusing a default app.
     */
    private void shareTextUrl(String shareLink) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");


        share.putExtra(Intent.EXTRA_TEXT, shareLink);

        share.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");

        context.startActivity(Intent.createChooser(share, "Share"));
    }

}
