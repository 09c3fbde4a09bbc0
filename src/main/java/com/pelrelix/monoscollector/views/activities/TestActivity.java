/*
 * Minimal host that shows FragmentSearch, given the holo red light colour resource, as the first
 * fragment in the base layout.
 */
package com.pelrelix.monoscollector.views.activities;

import android.os.Bundle;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.views.fragments.FragmentSearch;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setFragment(true, FragmentSearch.newInstance(android.R.color.holo_red_light), FragmentSearch.TAG);
    }

    /**
     * Titles sent by the fragment are ignored here.
     */
    @Override
    public void setToolbarTitle(String title) {

    }
}
