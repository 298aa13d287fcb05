/*
 * Inflates one fixed layout and holds no state or logic of its own.
 */
package com.lorvirex.motorsports.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvirex.motorsports.R;

/**
 * Extends the support-library Fragment, unlike the two list fragments, so it needs a support
 * FragmentManager.
 */
public class VideoPlayActionBarAddFragment extends Fragment{
    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video_play_action_bar_add, container, false);
    }
}
