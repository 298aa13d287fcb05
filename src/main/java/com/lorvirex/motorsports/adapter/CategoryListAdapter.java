/*
 * Binds VideoSupportListArr items to rows showing the title, the date passed through
 * Utils.getLocaleDate, and a Picasso thumbnail. Each row's share button sends the item's web link
 * through a chooser. Every getView call also writes the row's video details into the "mtv"
 * SharedPreferences under "videourl", so the stored value belongs to the last row bound, not the
 * one tapped.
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

public class CategoryListAdapter extends BaseAdapter {


    Context context;
    LayoutInflater inflater;
    private ArrayList<VideoSupportListArr> categorylistArr;
    Activity activity;
    SuperVideoPlayer msSuperVideoPlayer;


    /**
     * The activity serves as both the context and the inflater source, and the list is kept by
     * reference.
     */
    public CategoryListAdapter(Activity activity, ArrayList<VideoSupportListArr> categoryArrayList) {

        this.categorylistArr = categoryArrayList;
        context = activity;
        this.activity = activity;

    }

    public int getCount() {
        // The list must be non-null, since unlike CategoryAdapter there is no null check.
        return categorylistArr.size();
    }

    public Object getItem(int position) {
        return categorylistArr.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            // With a null root, the row layout's own layout_ attributes are not applied against
            // the parent.
            convertView = inflater.inflate(R.layout.activity_category, null);
            holder = new ViewHolder();

            holder.categoryTitle = (MyTextView) convertView.findViewById(R.id.categorylist_title);
            holder.categoryDate = (MyTextView) convertView.findViewById(R.id.categorylist_date);
            holder.categoryShare = (LinearLayout) convertView.findViewById(R.id.categorylist_share);
            holder.mCategoryPlayButton=(View)convertView.findViewById(R.id.category_play_button);


            holder.categoryThumnailImage = (ImageView) convertView.findViewById(R.id.categorylist_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.categoryTitle.setText(categorylistArr.get(position).getV_title());

        holder.categoryDate.setText(Utils.getLocaleDate(categorylistArr.get(position).getAdded_on()));
        String video=categorylistArr.get(position).getV_vimeo_videodetails();

        // commit writes before returning, once per bound row, and each bind overwrites the
        // previous value.
        final SharedPreferences pref = context.getSharedPreferences("mtv", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        editor.putString("videourl",video);
        editor.commit();
        Picasso.with(context).load(categorylistArr.get(position).getV_tumbnailimage()).fit().into(holder.categoryThumnailImage);
        holder.categoryShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The shared subject is fixed; the text is this row's link.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);

                share.setType("text/plain");

                // The flag goes on the inner send intent; the chooser itself is started from the
                // activity.
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                share.putExtra(Intent.EXTRA_SUBJECT, "mtv");

                // position is final and captured, so the link shared is the item bound to this row
                // at bind time.
                share.putExtra(Intent.EXTRA_TEXT, categorylistArr.get(position).getVimeovideoweb());

                activity.startActivity(Intent.createChooser(share, "Share link!"));
            }
        });


        return convertView;

    }


    private class ViewHolder {

        MyTextView categoryTitle;
        MyTextView categoryDate;
        ImageView categoryThumnailImage;
        LinearLayout categoryShare;
        String categoryImage;
        private View mCategoryPlayButton;



    }
}
