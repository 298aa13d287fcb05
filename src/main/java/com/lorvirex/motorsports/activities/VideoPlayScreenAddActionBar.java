/*
 * Hosts a toolbar that shows the subcategory name held in StaticVariableHolder, with a back arrow
 * that leaves the screen. onCreate installs the toolbar with an empty title and the click handler,
 * and onResume fills in the name and the icon.
 */
package com.lorvirex.motorsports.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;

public class VideoPlayScreenAddActionBar extends AppCompatActivity {
    Toolbar toolbar=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_screen_add_action_bar);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A blank title so only the custom subcategory text shows.
        getSupportActionBar().setTitle("");
        toolbarNavigationIconClick();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume, so a changed subcategory name shows up when the user returns to
        // this screen.
        TextView txtSubCategoryName = (TextView) toolbar.findViewById(R.id.txt_sub_category_name);
        txtSubCategoryName.setText(StaticVariableHolder.subCategoryName);
        txtSubCategoryName.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back);
    }

    private void toolbarNavigationIconClick() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow acts the same as the system back key.
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
