/*
 * Backs a ListView of VideoSupportListArr rows, each shown with its title, locale-formatted date,
 * a Picasso thumbnail and a share button. getView recycles row views through a ViewHolder kept in
 * the view's tag. On each bind it also writes the row's Vimeo video details to the "mtv"
 * SharedPreferences under "videourl". The share button opens a chooser that sends the row's web
 * link.
 */
package com.lorvirex.motorsports.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.Utils;
import com.lorvirex.motorsports.ui.VideoSupportListArr;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WhatshotCategoryListAdapter extends BaseAdapter {
    Context context;
    /**
     * Holds the caller's list object; getCount, getItem and getView index straight into it.
     */
    private ArrayList<VideoSupportListArr> whatshotcategorylistArr;
    LayoutInflater inflater;
    SuperVideoPlayer msSuperVideoPlayer;
    Activity activity;


    public WhatshotCategoryListAdapter(Activity context, ArrayList<VideoSupportListArr> whatshotcategorylistArr) {
        this.whatshotcategorylistArr = whatshotcategorylistArr;
        this.context = context;
        // The same Activity serves both as the Context for preferences and Picasso and as the
        // Activity that inflates rows and starts the share chooser.
        this.activity = context;
    }


    @Override
    public int getCount() {
        return whatshotcategorylistArr.size();
    }

    @Override
    public Object getItem(int position) {
        return whatshotcategorylistArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's index is its id, so an id follows the position, not the video, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {


        ViewHolder holder;
        // The inflater is fetched from the activity again on every call.
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // A null view means there is no row to recycle: inflate a fresh one and cache its child
        // views in the tag; otherwise reuse the cached holder.
        if (view == null) {

            view = inflater.inflate(R.layout.activity_whatshotcategory, null);
            holder = new ViewHolder();
            holder.whatshotcategoryTitle = (MyTextView) view.findViewById(R.id.whatshotcategorylist_title);
            holder.whatshotcategoryDate = (MyTextView) view.findViewById(R.id.whatshotcategorylist_date);
            holder.whatshotcategoryShare = (LinearLayout) view.findViewById(R.id.whatshotcategorylist_share);
            holder.mwhatshotCategoryPlayButton = (View) view.findViewById(R.id.whatshotcategory_play_button);
            holder.whatshotcategoryThumnailImage = (ImageView) view.findViewById(R.id.whatshotcategorylist_image);
            view.setTag(holder);
        } else {

            holder = (ViewHolder) view.getTag();
        }

        holder.whatshotcategoryTitle.setText(whatshotcategorylistArr.get(position).getV_title());
        // Utils.getLocaleDate reformats the stored added-on date for the device locale.
        holder.whatshotcategoryDate.setText(Utils.getLocaleDate(whatshotcategorylistArr.get(position).getAdded_on()));

       final String video = whatshotcategorylistArr.get(position).getV_vimeo_videodetails();

        // Each bind overwrites videourl, so the stored value belongs to the last row bound, such
        // as the last row scrolled into view; commit writes it synchronously.
        SharedPreferences sharedPreferences = context.getSharedPreferences("mtv",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("videourl",video);
        editor.commit();


        // fit() waits until the ImageView is measured and then scales the thumbnail to its bounds.
        Picasso.with(this.context)
                .load(whatshotcategorylistArr.get(position).getV_tumbnailimage())
                .fit()
                .into(holder.whatshotcategoryThumnailImage);

        holder.whatshotcategoryShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is read by the final position captured at bind, when the button is
                // tapped.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is this row's link; the NEW_TASK flag is added before the
                // chooser starts.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "mtv");
                // The shared text is the row's web link, not the details string stored in
                // preferences.
                shareIntent.putExtra(Intent.EXTRA_TEXT, whatshotcategorylistArr.get(position).getVimeovideoweb());
                activity.startActivity(Intent.createChooser(shareIntent, "Share link!"));

            }
        });

        return view;
    }

    /**
     * Caches the row's child views so a recycled view skips findViewById.
     */
    private class ViewHolder {
        MyTextView whatshotcategoryTitle, whatshotcategoryDate;
        LinearLayout whatshotcategoryShare;
        private View mwhatshotCategoryPlayButton;
        ImageView whatshotcategoryThumnailImage;
        String whatshotcategoryImage;

    }


}
