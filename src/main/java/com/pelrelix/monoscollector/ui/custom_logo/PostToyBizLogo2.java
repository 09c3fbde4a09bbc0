/*
 * Builds a logo with name text views over a layered background image, using a different layout
 * from the first post logo but the same setters. The background setters tint single shape layers
 * of the image, and the text setters color the line and series views. Both constructors inflate
 * the same layout and bind through bindViews. Series color 2 and the gradient are inherited
 * no-ops, so the series name takes series color 1.
 */
package com.pelrelix.monoscollector.ui.custom_logo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.views.fragments.FragmentNewLogo;

public class PostToyBizLogo2 extends CustomLogo {


    /**
     * Binds the same views as the one-argument constructor, so the setters work with it too.
     */
    public PostToyBizLogo2(Context context, AttributeSet attrs) {
        // CustomLogo's two-argument constructor inflates nothing for subclasses, so only this
        // layout is attached.
        super(context, attrs);
        this.mContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomLogo, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.layout_post_toybiz_logo_v2, this, true);
        bindViews();
        a.recycle();
    }

    public PostToyBizLogo2(Context context) {
        // super(context) sets no context or layout, so both are set below.
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        mRootView = inflater.inflate(R.layout.layout_post_toybiz_logo_v2, this, true);
        bindViews();
    }

    /**
     * Binds the views of the inflated layout that the setters use.
     */
    private void bindViews() {
        textViewLineName1a = mRootView.findViewById(R.id.txtv_line1a);
        textViewLineName1b = mRootView.findViewById(R.id.txtv_line1b);
        textViewLineName2 = mRootView.findViewById(R.id.txtv_line2);

        textViewSerieName1 = mRootView.findViewById(R.id.txtv_serie1);

        linearLayoutLineBg1 = mRootView.findViewById(R.id.linl_line_container);
        linearLayoutSerieBg1 = mRootView.findViewById(R.id.linl_serie_name_container);

        imageViewBafMain = mRootView.findViewById(R.id.imgv_background);
    }

    @Override
    public void setLineNameColor1(int color) {
        // The 0xFFFFFF mask removes alpha before formatting, so 0x80123456 logs as "#123456". The
        // string only feeds the debug log.
        String hex = String.format("#%06X", (0xFFFFFF & color));
        Log.d(FragmentNewLogo.TAG, "setLineNameColor1: " + hex);
        // Line name color 1 applies to both halves of the first line.
        textViewLineName1a.setTextColor(color);
        textViewLineName1b.setTextColor(color);
    }

    @Override
    public void setLineNameColor2(int color) {
        textViewLineName2.setTextColor(color);
    }

    public void setLineBgColor1(int color) {

        // Needs a LayerDrawable with a GradientDrawable layer under shape_line_name_container;
        // another drawable type makes the casts throw.
        LayerDrawable layerDrawable = (LayerDrawable) imageViewBafMain.getDrawable();

        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.shape_line_name_container);
        // SRC_IN paints the layer's shape in the given color, so only this layer of the background
        // changes.
        gradientDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        layerDrawable.setDrawableByLayerId(R.id.shape_line_name_container, gradientDrawable);

        imageViewBafMain.setImageDrawable(layerDrawable);
    }

    public void setLineBgColor2(int color) {
        // Same tinting as setLineBgColor1, but for the series name layer.
        LayerDrawable layerDrawable = (LayerDrawable) imageViewBafMain.getDrawable();

        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.shape_serie_name_container);
        gradientDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        layerDrawable.setDrawableByLayerId(R.id.shape_serie_name_container, gradientDrawable);
        imageViewBafMain.setImageDrawable(layerDrawable);
    }

    @Override
    public void setSerieNameColor1(int color) {
        textViewSerieName1.setTextColor(color);
    }

    @Override
    public void setSerieName(String serieName, int lines) {
        // The line count is ignored. A null name shows as the text "null" because of the %s
        // format.
        textViewSerieName1.setText(String.format("%s", serieName));
    }

}
