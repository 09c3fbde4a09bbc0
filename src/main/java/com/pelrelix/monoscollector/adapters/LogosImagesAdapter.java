/*
 * Pages through one prebuilt CustomLogo per LogoStyle value, in enum order, for a ViewPager.
 * populateList creates all logos up front. instantiateItem adds the logo for a position to the
 * container and returns the logo itself as the page key, which isViewFromObject matches by
 * equality and destroyItem removes. No paging state is saved or restored.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.models.enums.LogoStyle;
import com.pelrelix.monoscollector.ui.custom_logo.CustomLogo;

import java.util.ArrayList;

public class LogosImagesAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<CustomLogo> customLogos = new ArrayList<>();
    private OnClickImageListener mClickImageListener;
    private CustomLogo mCustomLogo;

    public interface OnClickImageListener {
        void onClick();
    }

    public LogosImagesAdapter(Context c, OnClickImageListener listener) {
        mContext = c;
        this.mClickImageListener = listener;
        inflater = LayoutInflater.from(c);

        populateList();
    }

    /**
     * Builds the logos in LogoStyle.values() order, so each list index equals the enum ordinal
     * that getCount, getCurrentStyle and instantiateItem rely on.
     */
    private void populateList() {
        customLogos = new ArrayList<>();

        for (int i = 0; i < LogoStyle.values().length; i++) {
            customLogos.add(LogoStyle.values()[i].getCustomLogo(mContext));
        }
    }

    @Override
    public int getCount() {
        return LogoStyle.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.layout_logo_adapter_item, container, false);

        LogoStyle logoStyle = LogoStyle.values()[position];
        CustomLogo customLogo = customLogos.get(position);

        // A logo that is null or has no root view is not added to the container, but that same
        // logo is still returned as the page key.
        if (customLogo != null && customLogo.getmRootView() != null) {
            container.addView(customLogo, 0);
            Log.d("LogosImagesAdapter", logoStyle.toString());
        } else {
            Log.d("LogosImagesAdapter", position + " - null");
        }

        return customLogo;
    }

    /**
     * Both lookups index by page position, so a position outside the enum range throws.
     */
    public CustomLogo getmCustomLogo(int position) {
        return customLogos.get(position);
    }

    public LogoStyle getCurrentStyle(int position) {
        return LogoStyle.values()[position];
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
