/*
 * Serves a ViewPager from a caller-supplied list of FragmentBase pages, with a parallel list of
 * titles. It logs constructor, getItem and getCount calls under FragmentDetailSerieTutorialStep's
 * tag. getPageTitle returns an empty string, so titles come only from getPersonalizeTitle.
 * saveState returns null.
 */
package com.pelrelix.monoscollector.adapters;

import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.pelrelix.monoscollector.views.fragments.FragmentDetailSerieTutorialStep;

import java.util.ArrayList;

public class ViewPagerTutorialAdapter extends FragmentPagerAdapter {

    private ArrayList<FragmentBase> mFragmentList = new ArrayList<>();
    private ArrayList<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerTutorialAdapter(FragmentManager fm, ArrayList<String> mTitle, ArrayList<FragmentBase> fragmentList) {
        super(fm);
        Log.d(FragmentDetailSerieTutorialStep.TAG, "constructor: " + this.mFragmentList.size());
        // Stored by reference; addFragment appends to this same caller-owned list.
        this.mFragmentList = fragmentList;
        this.mFragmentTitleList = mTitle;
    }

    @Override
    public Fragment getItem(int i) {
        Log.d(FragmentDetailSerieTutorialStep.TAG, "item: " + i);
        return this.mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        // Logged on every call, so the log shows how often the pager asks for the page count.
        Log.d(FragmentDetailSerieTutorialStep.TAG, "size: " + this.mFragmentList.size());
        return this.mFragmentList.size();
    }

    /**
     * Appends without notifying; the pager sees the new page only after notifyDataSetChanged.
     */
    public void addFragment(FragmentBase fragment){
        this.mFragmentList.add(fragment);
    }

    public String getPersonalizeTitle(int index) {
        // Throws IndexOutOfBoundsException for an index past the end of the titles list.
        return this.mFragmentTitleList.get(index);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
