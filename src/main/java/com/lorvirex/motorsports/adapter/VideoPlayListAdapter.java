/*
 * Lists EventModel entries in a RecyclerView, showing each event's title, date and Glide-loaded
 * image. Tapping a row's play icon passes that event's video URL, image URL and title, plus the
 * context, to VideoPlayList.enableDraggableVideo. The host activity serves both as the Context for
 * Glide and as the target that plays the video. refreshData swaps in a new list and rebinds every
 * row.
 */
package com.lorvirex.motorsports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvirex.motorsports.Model.EventModel;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.activities.VideoPlayList;

import java.util.List;

public class VideoPlayListAdapter extends RecyclerView.Adapter<VideoPlayListAdapter.ViewHolder> {

    private List<EventModel> eventModelList = null;
    private Context context = null;
    private VideoPlayList videoPlayList= null;


    /**
     * The same VideoPlayList object is stored twice, once as Context and once for its playback
     * method; the list is kept by reference.
     */
    public VideoPlayListAdapter(List<EventModel> eventModelLists, VideoPlayList videoPlayList) {
        eventModelList = eventModelLists;
        context = videoPlayList;
        this.videoPlayList=videoPlayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params sized
        // to the RecyclerView and leaves attaching the row to the RecyclerView.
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
                // The event is looked up by the bound position when the click happens, and its
                // video URL, image URL and title are passed in that order.
                videoPlayList.enableDraggableVideo(eventModelList.get(position).getEventVideoUrl(),
                        eventModelList.get(position).getEventImageUrl(),eventModelList.get(position).getEventTitle(),context);
            }
        });

        // Glide shows the placeholder drawable until the image arrives, and a new load into a
        // recycled ImageView replaces that view's earlier request.
        imageLoadFromGlide(viewHolder.imageViewEventImage, eventModelList.get(position).getEventImageUrl());
    }

    @Override
    public int getItemCount() {
        return eventModelList.size();
    }

   /**
    * Holds the four row views, found once when the row is inflated.
    */
   public static class ViewHolder extends RecyclerView.ViewHolder {

       public ImageView imageViewEventImage = null;
       public ImageView imageViewPlay;
       public TextView txtEventTitle;
       public TextView txtEventDate;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            imageViewEventImage = (ImageView) itemLayoutView.findViewById(R.id.img_event);
            imageViewPlay = (ImageView) itemLayoutView.findViewById(R.id.img_play);
            txtEventTitle = (TextView) itemLayoutView.findViewById(R.id.txt_title);
            txtEventDate = (TextView) itemLayoutView.findViewById(R.id.txt_event_date);


        }
    }

    private void imageLoadFromGlide(ImageView imageView, String imageUrl) {
        Glide.with(context).load(imageUrl).placeholder(R.drawable.placeholder).into(imageView);
        printLogMessage(imageUrl);
    }

    private void printLogMessage(String message) {
    }



    /**
     * The list reference is replaced and notifyDataSetChanged rebinds all visible rows, with no
     * per-item change animations.
     */
    public void refreshData(List<EventModel> eventModelLists) {
        eventModelList = eventModelLists;
        notifyDataSetChanged();
    }


}
