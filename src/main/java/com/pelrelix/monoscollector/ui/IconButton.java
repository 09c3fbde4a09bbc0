/*
 * A round icon button that paints one vector icon over a circular background in three looks: on,
 * off and disabled. The attribute constructor reads one icon resource, three themes and three
 * colors from the view's attributes and starts in the off look. One mutated circle drawable serves
 * all three looks. changeStatus and disable recolor it, set it again as the background and redraw
 * the same icon with the matching theme.
 */
package com.pelrelix.monoscollector.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.pelrelix.monoscollector.R;

import lombok.Getter;
import lombok.Setter;

public class IconButton extends LinearLayout {
    private Context mContext;

    /**
     * Read from styleable indices 0, 8 and 5; getColor returns the -1 default when an attribute is
     * missing.
     */
    private int activeBackgroundColor = -1, inactiveBackgroundColor = -1, disableBackgroundColor = -1;

    private LinearLayout linearLayoutBackground;
    private ImageView imageViewIcon;
    private GradientDrawable drawableBackground;

    private int drawableResId;

    /**
     * Package-visible; each is a fresh theme holding only the style at index 12, 11 or 10.
     */
    Resources.Theme mThemeOn, mThemeOff, mThemeDisable;

    @Setter @Getter private int hasId;

    /**
     * Inflates nothing, so changeStatus and disable need the attribute constructor.
     */
    public IconButton(Context context) {
        super(context);
    }

    public IconButton(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(
                attrs,
                R.styleable.IconButton,
                0,
                0);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.icon_button_view, this, true);

        drawableResId = typedArray.getResourceId(7, -1);

        mThemeOn = mContext.getResources().newTheme();
        mThemeOn.applyStyle(
                typedArray.getResourceId(12,
                        -1), false);

        mThemeOff = mContext.getResources().newTheme();
        mThemeOff.applyStyle(
                typedArray.getResourceId(11,
                        -1), false);

        mThemeDisable = mContext.getResources().newTheme();
        mThemeDisable.applyStyle(
                typedArray.getResourceId(10,
                        -1), false);


        linearLayoutBackground = view.findViewById(R.id.linl_background);
        imageViewIcon = view.findViewById(R.id.imgv_right_icon);

        activeBackgroundColor = typedArray.getColor(0, -1);
        inactiveBackgroundColor = typedArray.getColor(8, -1);
        disableBackgroundColor = typedArray.getColor(5, -1);

        // mutate() lets this instance be recolored without changing other users of
        // circle_icon_background.
        drawableBackground = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.circle_icon_background).mutate();
        drawableBackground.setColor(inactiveBackgroundColor);

        linearLayoutBackground.setBackground(drawableBackground);
        setDrawable(drawableResId, mThemeOff);
        typedArray.recycle();
    }

    public void setDrawable(int resId, Resources.Theme theme){
        VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), resId, theme);
        imageViewIcon.setImageDrawable(drawable);
    }

    /**
     * Switches between the on and off looks only; no enabled state is kept, so calling this after
     * disable replaces the disabled look.
     */
    public void changeStatus(boolean status){
        if(status){
            drawableBackground.setColor(activeBackgroundColor);
            linearLayoutBackground.setBackground(drawableBackground);
            setDrawable(drawableResId, mThemeOn);
        }
        else{
            drawableBackground.setColor(inactiveBackgroundColor);
            linearLayoutBackground.setBackground(drawableBackground);
            setDrawable(drawableResId, mThemeOff);
        }
    }

    /**
     * Does not call setEnabled, so only the look changes.
     */
    public void disable(){
        drawableBackground.setColor(disableBackgroundColor);
        linearLayoutBackground.setBackground(drawableBackground);
        setDrawable(drawableResId, mThemeDisable);
    }

}
