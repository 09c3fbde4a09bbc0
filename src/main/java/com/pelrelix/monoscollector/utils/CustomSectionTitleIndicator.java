package com.pelrelix.monoscollector.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Section indicator of a list: a title text that shows the section a list position belongs to.
 * Subclasses say which title and colour a section gets.
 */
public abstract class CustomSectionTitleIndicator<T> extends FrameLayout {
    private final TextView mTitleText;

    public CustomSectionTitleIndicator(Context context) {
        this(context, null);
    }

    public CustomSectionTitleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSectionTitleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTitleText = new TextView(context);
        addView(mTitleText);
    }

    public abstract void setSection(T section);

    public void setTitleText(String text) {
        mTitleText.setText(text);
    }

    public void setIndicatorTextColor(int color) {
        mTitleText.setTextColor(color);
    }

    public TextView getmTitleText() {
        return mTitleText;
    }
}
