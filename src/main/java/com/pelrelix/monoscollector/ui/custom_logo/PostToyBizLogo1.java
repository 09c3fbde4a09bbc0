/*
 * Builds a logo whose line and series names are text views over a background image made of layers.
 * The background setters tint single shape layers of that image, and the text color setters color
 * the name views. Both constructors inflate the same layout and bind through bindViews. Series
 * color 2 and the gradient stay inherited no-ops, so setThemeModel colors the series name with
 * series color 1 only.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.views.fragments.FragmentNewLogo;

public class PostToyBizLogo1 extends CustomLogo {

    private FrameLayout frameLayoutMain;

    /**
     * Binds the same views as the one-argument constructor, so the setters work with it too.
     */
    public PostToyBizLogo1(Context context, AttributeSet attrs) {
        // CustomLogo's two-argument constructor does not inflate for subclasses, so only the
        // layout below is attached.
        super(context, attrs);
        this.mContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomLogo, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.layout_post_toybiz_logo_v1, this, true);
        bindViews();
        a.recycle();
    }

    public PostToyBizLogo1(Context context) {
        super(context);
        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.layout_post_toybiz_logo_v1, this, true);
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
        frameLayoutMain = mRootView.findViewById(R.id.main_container);
    }

    @Override
    public void setLineNameColor1(int color) {
        // Masking with 0xFFFFFF drops the alpha byte before formatting, so 0xFFFF8800 becomes
        // "#FF8800". The hex string is used only for this debug log.
        String hex = String.format("#%06X", (0xFFFFFF & color));
        Log.d(FragmentNewLogo.TAG, "setLineNameColor1: " + hex);
        // Both halves of the first line name always share one color.
        textViewLineName1a.setTextColor(color);
        textViewLineName1b.setTextColor(color);
    }

    @Override
    public void setLineNameColor2(int color) {
        textViewLineName2.setTextColor(color);
    }

    @Override
    public void setLineBgColor1(int color) {

        // The image's drawable must be a LayerDrawable with a GradientDrawable layer under
        // shape_line_name_container, otherwise a cast throws.
        LayerDrawable layerDrawable = (LayerDrawable) imageViewBafMain.getDrawable();

        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.shape_line_name_container);
        // SRC_IN keeps the layer's shape but paints it in the given color; the other layers are
        // not touched.
        gradientDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        layerDrawable.setDrawableByLayerId(R.id.shape_line_name_container, gradientDrawable);
        imageViewBafMain.setImageDrawable(layerDrawable);
    }

    public void setLineBgColor2(int color) {
        // Same steps as setLineBgColor1, applied to the layer behind the series name.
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
        // lines is ignored. Formatting with %s turns a null name into the text "null" instead of
        // an empty view.
        textViewSerieName1.setText(String.format("%s", serieName));
    }

}
