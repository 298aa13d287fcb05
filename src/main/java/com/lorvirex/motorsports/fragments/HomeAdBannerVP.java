/*
 * Shows one banner image taken from a JSON string passed in the fragment's arguments. newInstance
 * stores the string, and onCreateView parses it into a VideoBannerItems1Arr, loads its image with
 * Picasso and sets up a click that opens the item's URL.
 */
package com.lorvirex.motorsports.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.JsonParser;
import com.lorvirex.motorsports.ui.VideoBannerItems1Arr;
import com.squareup.picasso.Picasso;

public class HomeAdBannerVP extends Fragment {
    public static String ARG_VIDEO;

    /**
     * The string stored here is read back in onCreateView under the same ARG_VIDEO key, so both
     * must stay in step.
     */
    public static HomeAdBannerVP newInstance(String videoListArr) {
        HomeAdBannerVP fragment = new HomeAdBannerVP();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO, videoListArr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout resource that'll be returned
        View rootView = inflater.inflate(R.layout.activity_adbanner, container, false);
        addBannerImg = (ImageView) rootView.findViewById(R.id.ad_bannerimg);

        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        final VideoBannerItems1Arr bannerItem = (VideoBannerItems1Arr) JsonParser.getObjectFromString(getArguments().getString(ARG_VIDEO), VideoBannerItems1Arr.class);
        String bannerImg = bannerItem.getImg();
        // Picasso loads the image asynchronously and shows the placeholder drawable until it
        // arrives.
        Picasso.with(getActivity()).load(bannerImg).placeholder(R.drawable.placeholder).into(addBannerImg);
        addBannerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with the parsed URI lets the system pick a handling app, such as a
                // browser. startActivity throws ActivityNotFoundException if none can handle it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerItem.getUrl()));
                startActivity(intent);
            }
        });

        return rootView;
    }

    ImageView addBannerImg;
    ActionBar actionBar;
}
