/*
 * Shows a GroupedSerie section's group name as the title of a section indicator, in white text.
 */
package com.pelrelix.monoscollector.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelrelix.monoscollector.models.GroupedSerie;

public class ColorGroupSectionTitleIndicator extends CustomSectionTitleIndicator<GroupedSerie> {

    public ColorGroupSectionTitleIndicator(Context context) {
        super(context);
    }

    public ColorGroupSectionTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorGroupSectionTitleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSection(GroupedSerie section) {
            // The text color is set to white on every call, whatever the section, so a color set
            // earlier is replaced.
            setTitleText(section.getGroupName());

            setIndicatorTextColor(Color.WHITE);

    }

    /**
     * Only delegates to the superclass getter.
     */
    @Override
    public TextView getmTitleText() {
        return super.getmTitleText();
    }
}
