/*
 * Reads the What's Hot JSON answer from preferences and parses it with Jackson into a
 * VideoSupportList. It then fills the ListView with that list's videos through
 * WhatshotCategoryListAdapter. onCreate binds the views before calling
 * displaywhatshotSupportVideoItems, because that method sets the adapter on mWhatshotCategory. The
 * back image only finishes the activity.
 */
package com.lorvirex.motorsports.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.adapter.WhatshotCategoryListAdapter;
import com.lorvirex.motorsports.ui.VideoSupportList;
import com.lorvirex.motorsports.ui.VideoSupportListArr;
import com.norvivia.utils.preferences.MyPreferences;

import java.util.ArrayList;

/**
 * Shows the What's Hot videos from the answer the app's start cached. Tapping a row
 * opens the player (VideoPlayingActivity) on that video.
 */
public class WhatshotCategoryListVideo extends AppCompatActivity {

    private WhatshotCategoryListAdapter whatshotcategoryListAdapter;
    MyPreferences myPreferences;
    ArrayList<VideoSupportListArr> whatshotcategoryvideolist;
    ListView mWhatshotCategory;
    ImageView whatshotcategoryback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatshot_category_list_video);

        myPreferences = new MyPreferences(WhatshotCategoryListVideo.this);
        mWhatshotCategory=(ListView)findViewById(R.id.whatshotcategorylist);
        whatshotcategoryback=(ImageView)findViewById(R.id.categoryback);
        // The list is not fetched here. It is the What's Hot answer the app's start cached last.
        String response=myPreferences.getString(SPVariableHolder.spWhatsHotHp,null);
        // When nothing is cached, the concatenation with an empty string logs the text "null"
        // rather than throwing.
        Log.e("whatshotcategory",""+response);
        // This call must stay after the findViewById calls, because it sets the adapter and click
        // listener on mWhatshotCategory.
        displaywhatshotSupportVideoItems(response);
        whatshotcategoryback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * The videos go into a local list that the click listener closes over. The adapter is attached
     * only when getResponseCode() is 1. Any exception while parsing or reading the answer is
     * caught and printed, leaving the list without an adapter.
     */
    public void displaywhatshotSupportVideoItems(String response) {
        final ArrayList<VideoSupportListArr> whatshotcategoryvideolist = new ArrayList<VideoSupportListArr>();

        try {
            ObjectMapper obj = new ObjectMapper();
            VideoSupportList videoSupportList = obj.readValue(response, VideoSupportList.class);
            // The videos are copied before the response code is checked, so a null getResponse()
            // or getVideos() throws here and falls into the catch.
            whatshotcategoryvideolist.addAll(videoSupportList.getResponse().getVideos());
            if (videoSupportList.getResponseCode() == 1) {
                whatshotcategoryListAdapter=new WhatshotCategoryListAdapter(this,whatshotcategoryvideolist);
                mWhatshotCategory.setAdapter(whatshotcategoryListAdapter);
                mWhatshotCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the same list the adapter was built from, so tapping
                        // row n plays video n.
                        startActivity(VideoPlayingActivity.intentFor(getApplicationContext(), whatshotcategoryvideolist.get(position)));

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
