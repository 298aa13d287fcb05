/*
 * Shows the ondemand_support_layoutswitch layout and at once a long toast saying there are no
 * videos; it has no other behaviour.
 */
package com.lorvirex.motorsports.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.lorvirex.motorsports.R;

public class OndemandMoreVideo extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ondemand_support_layoutswitch);
        Toast.makeText(this,"No videos",Toast.LENGTH_LONG).show();
    }
}
