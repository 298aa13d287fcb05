/*
 * Builds a list of one category's videos from a JSON response the app cached earlier in
 * preferences, without any network request. onCreate picks the cached string by the
 * "whatsnewcategory" extra and hands it to displaySupportVideoItems. That method parses the string
 * with Jackson, binds a CategoryListAdapter and makes each row tap start the player on the tapped
 * video. A parse failure or a response code other than 1 leaves the list empty.
 */
package com.lorvirex.motorsports.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.adapter.CategoryListAdapter;
import com.lorvirex.motorsports.ui.VideoSupportList;
import com.lorvirex.motorsports.ui.VideoSupportListArr;
import com.norvivia.utils.preferences.MyPreferences;

import java.util.ArrayList;

/**
 * Shows the videos of one category, read from a saved JSON response in preferences. Tapping a row
 * opens the player (VideoPlayingActivity) on that video.
 */
public class CategoryListVideo extends AppCompatActivity {

    private CategoryListAdapter categoryListAdapter;
    ListView mHomeCategory;
    MyPreferences myPreferences;
    MyTextView mHomeCategoryTitle;
    Toolbar toolbar;
    ImageView categoryback;
    String response;
    ArrayList<VideoSupportListArr> categoryvideolist;
    public CategoryListVideo() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorylist);
        myPreferences = new MyPreferences(this);
        mHomeCategory =  findViewById(R.id.categorylist);
        categoryback =  findViewById(R.id.categoryback);
        mHomeCategoryTitle =  findViewById(R.id.home_category_name);
        // The launching intent has to carry a "title" string extra, because calling toString on a
        // missing one throws.
        mHomeCategoryTitle.setText(getIntent().getStringExtra("title").toString());

        // The home answers the app's start caches: 0 (or no extra) What's New, 1 What's Hot, 2 Cool
        // Stuff. Any other value leaves response null.
        int category = getIntent().getIntExtra("whatsnewcategory", 0);
        if (category == 0){
             response = myPreferences.getString(SPVariableHolder.spWhatsNewHp, null);
        }else if (category == 1) {
             response = myPreferences.getString(SPVariableHolder.spWhatsHotHp, null);
        }else if (category == 2){
             response = myPreferences.getString(SPVariableHolder.spCoolStuffHp, null);
        }
        displaySupportVideoItems(response);

        // The back image ends the activity with finish, which returns to whatever started it.
        categoryback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void  displaySupportVideoItems(String response) {
        // This local list shadows the field of the same name. The click listener below reads this
        // local list, so row positions index the same list the adapter shows.
        ArrayList<VideoSupportListArr> categoryvideolist=new ArrayList<>();
        try{
            ObjectMapper obj=new ObjectMapper();
            VideoSupportList videoSupportList=obj.readValue(response,VideoSupportList.class);
            // Videos are copied before the code check, but the list only reaches the screen when
            // responseCode is 1.
            categoryvideolist.addAll(videoSupportList.getResponse().getVideos());
            if (videoSupportList.getResponseCode()==1){
                categoryListAdapter = new CategoryListAdapter(this,categoryvideolist);
                mHomeCategory.setAdapter(categoryListAdapter);
                mHomeCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startActivity(VideoPlayingActivity.intentFor(getApplicationContext(), categoryvideolist.get(position)));
                    }
                });
            }
        }catch(Exception e){
            // Any parse or access failure is only printed, which leaves the ListView without an
            // adapter.
            e.printStackTrace();
        }
    }
}
