package com.pelrelix.monoscollector.views.fragments;

import android.os.Bundle;

import com.pelrelix.monoscollector.stats.ui.StatsFragment;

/**
 * The general stats screen (drawer item menu_general_stats) under the name the older activities
 * use; the screen itself is StatsFragment.
 */
public class FragmentStats extends StatsFragment {

    public static final String TAG = FragmentStats.class.getSimpleName();

    public static FragmentStats newInstance() {
        FragmentStats fragment = new FragmentStats();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
