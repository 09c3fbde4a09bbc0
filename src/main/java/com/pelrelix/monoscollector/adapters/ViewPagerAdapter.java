/*
 * Feeds a ViewPager from a caller-supplied list of FragmentBase pages, with titles kept in a
 * parallel list. getPageTitle returns an empty string, so titles are read through
 * getPersonalizeTitle by index. saveState returns null, so the adapter saves no state of its own.
 */
package com.pelrelix.monoscollector.adapters;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrelix.monoscollector.views.fragments.FragmentBase;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<FragmentBase> mFragmentList = new ArrayList<>();
    private ArrayList<String> mFragmentTitleList = new ArrayList<>();

    /**
     * Both lists are stored by reference, so addFragment also appends to the caller's list.
     */
    public ViewPagerAdapter(FragmentManager fm, ArrayList<String> mTitle, ArrayList<FragmentBase> fragmentList) {
        super(fm);
        this.mFragmentTitleList = mTitle;
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int i) {
        return this.mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return this.mFragmentList.size();
    }

    public void addFragment(FragmentBase fragment){
        this.mFragmentList.add(fragment);
    }

    /**
     * The index must be valid for the titles list, which is not kept the same length as the
     * fragment list.
     */
    public String getPersonalizeTitle(int index) {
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
