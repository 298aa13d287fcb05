package com.lorvirex.motorsports;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * onCreate only calls the superclass and never sets a content view.
 */
public class WebView extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
