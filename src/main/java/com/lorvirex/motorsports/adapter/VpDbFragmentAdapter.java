/*
 * Binds a list of EventModel rows into RecyclerView cards showing the event's locale-formatted
 * date, its description and a 200x200 Glide thumbnail. Tapping a card hands every field of that
 * event, plus the model itself, to the VideoPlayingBottom passed in, which loads the video.
 * Tapping the share icon opens a plain-text share chooser with the event's share link. refreshData
 * replaces the whole list and redraws every row.
 */
package com.lorvirex.motorsports.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvirex.motorsports.Model.EventModel;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.Utils;
import com.lorvirex.motorsports.fragments.VideoPlayingBottom;

import java.util.List;

public class VpDbFragmentAdapter extends RecyclerView.Adapter<VpDbFragmentAdapter.ViewHolder> {

    /**
     * Replaced wholesale by refreshData; binding, counting and click handlers all read this field
     * rather than a copy.
     */
    private List<EventModel> eventModelList = null;
    private Context context  = null;
    /**
     * Receiver of card taps; must be non-null before any card is tapped, since onClick calls it
     * directly.
     */
    public VideoPlayingBottom videoPlayingBottom = null ;

    public VpDbFragmentAdapter(List<EventModel> eventModelList, Context context,VideoPlayingBottom videoPlayingBottom) {
        this.eventModelList = eventModelList;
        this.context =  context;
        this.videoPlayingBottom = videoPlayingBottom ;
    }
    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        final View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.vp_db_fragment_adapter, viewGroup, false);

        // Inflated against the parent without attaching, so the root's layout attributes get
        // RecyclerView layout params.
        return new ViewHolder(itemLayoutView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {


        // The font is loaded from the app's assets on each bind and then applied in bold to both
        // text views.
        Typeface face = Typeface.createFromAsset(context.getAssets(),
                "fonts/copyfonts.com_dincond-regular-opentype.otf");

        viewHolder.txtEventDate.setTypeface(face, Typeface.BOLD);
        viewHolder.txtEventDes.setTypeface(face, Typeface.BOLD);

        // Utils.getLocaleDate reformats the stored year-and-date string for the device locale
        // before display.
        viewHolder.txtEventDate.setText(Utils.getLocaleDate(eventModelList.get(position).getEventYearAndDate()));
        viewHolder.txtEventDes.setText(eventModelList.get(position).getEventDescription());

        // Glide fetches asynchronously, so the placeholder shows until the decoded 200x200 image
        // arrives.
        imageLoadFromGlide(viewHolder.imageEvent ,eventModelList.get(position).getEventImageUrl());
        viewHolder.frameLayoutP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the final value captured at bind time; the row is looked up in
                // eventModelList when the card is tapped.
                String videoUrl = eventModelList.get(position).getEventVideoUrl();
                String imageUrl = eventModelList.get(position).getEventImageUrl();
                String eventTitle = eventModelList.get(position).getEventTitle();
                String eventDate = eventModelList.get(position).getEventYearAndDate();
                String eventDes = eventModelList.get(position).getEventDescription();
                String eventVideoId = eventModelList.get(position).getEventId();
                String eventVideoType = eventModelList.get(position).getEventUrlType();
                String vimeo_id = eventModelList.get(position).getVimeo_id();
                String share_link = eventModelList.get(position).getEventShareLink();
                // Argument order must match loadVideoFromAdapter: video URL, image URL, title,
                // date, description, event id, URL type, vimeo id, share link, then the model
                // itself.
                videoPlayingBottom.loadVideoFromAdapter(videoUrl,imageUrl,eventTitle,eventDate,eventDes,
                        eventVideoId,eventVideoType,vimeo_id,share_link,eventModelList.get(position));
            }
        });
        viewHolder.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printLogMessage("imageShare more related video "+ eventModelList.get(position).getEventShareLink());
                // Shares the event's share link, not its video URL.
                shareTextUrl(eventModelList.get(position).getEventShareLink());
            }
        });

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Counts the list currently held, so after refreshData the count follows the new list.
        return eventModelList.size();
    }

    /**
     * Caches the card's child views, found once by id, so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageEvent = null ;
        public ImageView imageShare = null ;

        public TextView txtEventDes = null ;
        public TextView txtEventDate = null ;
        public FrameLayout frameLayoutP = null ;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            imageEvent = (ImageView) itemLayoutView.findViewById(R.id.img_event);
            txtEventDes = (TextView) itemLayoutView.findViewById(R.id.txt_event_des);
            imageShare = (ImageView) itemLayoutView.findViewById(R.id.img_share_b);
            txtEventDate = (TextView) itemLayoutView.findViewById(R.id.txt_Event_date);
            frameLayoutP = (FrameLayout) itemLayoutView.findViewById(R.id.vp_parent);
        }

    }
    /**
     * Loads url into imageView through Glide bound to the adapter's context, showing the
     * placeholder drawable meanwhile and resizing the result to 200x200.
     */
    private void imageLoadFromGlide(ImageView imageView,String url){
        Glide
                .with(context)
                .load(url)
                .placeholder(R.drawable.placeholder)
                .override(200,200)
                .into(imageView);
    }

    /**
     * Swaps in the new list reference and redraws every visible row; the old list is no longer
     * read.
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
    /**
     * Sets the top margin to 50 pixels and zeroes the other three margins.
     */
    public void setMarginTop(RelativeLayout relativeLayout){
        // The layout's parent must be a RelativeLayout so its params are
        // RelativeLayout.LayoutParams, or the cast throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        params.setMargins(0,50,0,0);
        relativeLayout.setLayoutParams(params);
    }
}
