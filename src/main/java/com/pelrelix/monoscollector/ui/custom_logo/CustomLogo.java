/*
 * Serves as the base LinearLayout for the logo views. It declares the view fields that each
 * subclass binds after inflating its own layout, and setThemeModel pushes a ThemeLogoModel's
 * colors through a fixed series of overridable setters. Every setter here is empty, so a subclass
 * that does not override one simply ignores that color or image. The two-argument constructor
 * inflates a default layout only for a plain CustomLogo, leaving subclasses to inflate theirs
 * afterwards.
 */
package com.pelrelix.monoscollector.ui.custom_logo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.models.ThemeLogoModel;

public class CustomLogo extends LinearLayout {

    protected Context mContext;
    protected View mRootView;

    protected TextView textViewLineName1a;
    protected TextView textViewLineName1b;
    protected TextView textViewLineName2;
    protected TextView textViewSerieName1;
    protected TextView textViewSerieName2;
    protected ImageView imageViewBafMain;
    protected LinearLayout linearLayoutLineBg1;
    protected LinearLayout linearLayoutSerieBg1;
    protected TextView textViewLineBg1;
    protected TextView textViewLineBg2;

    /**
     * Sets neither mContext nor mRootView; each subclass that chains here assigns both itself.
     */
    public CustomLogo(Context context) {
        super(context);
    }

    public CustomLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomLogo, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Subclasses that chain here inflate their own layout afterwards, so this layout is only
        // inflated for the base class itself.
        if (getClass() == CustomLogo.class) {
            mRootView = inflater.inflate(R.layout.layout_vintage_logo, this, true);
        }
        a.recycle();
    }

    /**
     * The calls run in a fixed order: line text colors, line background colors, series text
     * colors, then the gradient from series color 1 to series color 2. The gradient therefore
     * comes last and overrides any series colors set just before it. Each value reaches a logo
     * only if its subclass overrides the matching setter.
     */
    public void setThemeModel(ThemeLogoModel themeLogoModel) {
        setLineNameColor1(themeLogoModel.getLineTextColor1());
        setLineNameColor2(themeLogoModel.getLineTextColor2());

        setLineBgColor1(themeLogoModel.getLineBgColor1());
        setLineBgColor2(themeLogoModel.getLineBgColor2());
        setSerieNameColor1(themeLogoModel.getSerieTextColor1());
        setSerieNameColor2(themeLogoModel.getSerieTextColor2());

        setTextViewSerieNameGradient(themeLogoModel.getSerieTextColor1(), themeLogoModel.getSerieTextColor2());
    }

    /**
     * The image setters and the color setters below do nothing in this class; only subclasses that
     * override them change what is shown.
     */
    public void setLocalImage(Bitmap imageUri) {
    }

    public void setImage(String imageUri) {
    }

    public void setLineNameColor1(int color) {
    }

    public void setLineBgColor1(int color) {
    }

    public void setSerieName(String serieName, int lines) {
    }

    public void setSerieNameColor1(int color) {
    }

    public void setLineBgColor2(int color) {
    }

    public void setTextViewSerieNameGradient(int gradientStartColor, int gradientEndColor) {
    }

    /**
     * Returns null for a plain CustomLogo made with the one-argument constructor, since nothing is
     * inflated there.
     */
    public View getmRootView() {
        return mRootView;
    }

    public void setLineNameColor2(int color) {
    }

    public void setSerieNameColor2(int color) {
    }
}
