/*
 * Builds the Ultimate Riders logo by inflating its layout into itself and binding its views to
 * fields inherited from CustomLogo. It overrides no setters, so any later updates go through
 * CustomLogo's own methods.
 */
package com.pelrelix.monoscollector.ui.custom_logo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.pelrelix.monoscollector.R;

public class UltimateRidersLogo extends  CustomLogo {

    public UltimateRidersLogo(Context context, AttributeSet attrs){
        super(context, attrs);

        mContext = context;

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.CustomLogo, 0, 0);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Because attachToRoot is true, mRootView is this logo itself, and the lookup searches the
        // inflated children.
        mRootView = inflater.inflate(R.layout.layout_ultimate_riders, this, true);

        textViewLineName1a = mRootView.findViewById(R.id.txtv_line1a);

        a.recycle();

    }

    /**
     * Binds three line-name views, the serie-name view, the line and serie background containers
     * and the background image into inherited fields.
     */
    public UltimateRidersLogo(Context context){
        super(context);

        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mRootView = inflater.inflate(R.layout.layout_ultimate_riders, this, true);

        textViewLineName1a = mRootView.findViewById(R.id.txtv_line1a);
        textViewLineName1b = mRootView.findViewById(R.id.txtv_line1b);
        textViewLineName2 = mRootView.findViewById(R.id.txtv_line2);
        textViewSerieName1 = mRootView.findViewById(R.id.txtv_serie1);

        linearLayoutLineBg1 = mRootView.findViewById(R.id.linl_line_container);
        linearLayoutSerieBg1 = mRootView.findViewById(R.id.linl_serie_name_container);

        imageViewBafMain = mRootView.findViewById(R.id.imgv_background);

    }
}
