package com.pelrelix.monoscollector.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrelix.monoscollector.R;

/**
 * Root fragment of the home screens (layout fragment_home: tabs over a HomePager). The activities
 * look it up by TAG when their back stack is empty.
 */
public class FragmentHome extends FragmentBase {

    public static final String TAG = FragmentHome.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public String getTAG() {
        return TAG;
    }
}
