/*
 * Fragment that only inflates the fragment_child_draggabal_panel layout, with no state or
 * behaviour of its own.
 */
package com.lorvirex.motorsports.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvirex.motorsports.R;

public class ChildDraggabalPanelFragment extends Fragment {

    /**
     * The framework recreates fragments through a public no-argument constructor.
     */
    public ChildDraggabalPanelFragment() {
        // Required empty public constructor
    }

    /**
     * Passing false lets the fragment manager attach the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_child_draggabal_panel, container, false);
    }
}
