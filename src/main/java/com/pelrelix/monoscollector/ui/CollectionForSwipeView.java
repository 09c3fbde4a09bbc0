/*
 * Shows an icon and a title over a colored container and switches all three between an active and
 * an inactive look. The attribute constructor inflates the layout and reads colors, two icons, two
 * titles and a theme from the view's styled attributes. It starts with the active icon and title,
 * but the background keeps the layout's own until changeStatus is first called. changeStatus then
 * applies one set of values, and both sets draw their icon with the same theme.
 */
package com.pelrelix.monoscollector.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

import lombok.Getter;
import lombok.Setter;

public class CollectionForSwipeView extends LinearLayout {
    private Context mContext;

    private int activeBackgroundColor = -1;
    private int titleColor = -1;
    private int inactiveBackgroundColor = -1;

    private LinearLayout linearLayoutContainer;
    private ImageView imageViewIcon;
    private CollectorTextView textViewTitle;

    private int drawableResId, drawableResIdInactive;
    private Resources.Theme mThemeComplete;

    private String title = "", titleInactive = "";
    /**
     * Free integer slot with Lombok-generated getHasId and setHasId; nothing in this class reads
     * it.
     */
    @Setter @Getter private int hasId;

    /**
     * Inflates nothing and binds no child views, so setDrawable and changeStatus need an instance
     * made by the attribute constructor.
     */
    public CollectionForSwipeView(Context context) {
        super(context);
    }

    public CollectionForSwipeView(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(
                attrs,
                R.styleable.CollectionForSwipeView,
                0,
                0);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.collection_for_swipe_view, this, true);

        // Indices are positions in the CollectionForSwipeView styleable array; -1 is returned when
        // the attribute is not set.
        drawableResId = typedArray.getResourceId(2, -1);
        drawableResIdInactive = typedArray.getResourceId(3, -1);

        // A fresh theme with only the style at index 4 applied, passed to VectorDrawableCompat to
        // resolve theme attributes inside the icons.
        mThemeComplete = mContext.getResources().newTheme();
        mThemeComplete.applyStyle(typedArray.getResourceId(4, -1), false);

        linearLayoutContainer = view.findViewById(R.id.linl_container);
        imageViewIcon = view.findViewById(R.id.imgv_icon);
        textViewTitle = view.findViewById(R.id.txtv_title);

        activeBackgroundColor = typedArray.getColor(0, -1);
        titleColor = typedArray.getColor(6, -1);
        title = typedArray.getString(5);
        titleInactive = typedArray.getString(7);

        textViewTitle.setText(title);
        textViewTitle.setTextColor(titleColor);

        inactiveBackgroundColor = typedArray.getColor(1, -1);

        setDrawable(drawableResId, mThemeComplete);
        // Recycled only after every attribute has been read, since a TypedArray must not be read
        // after recycle.
        typedArray.recycle();
    }

    public void setDrawable(int drawableId, Resources.Theme theme){
        VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), drawableId, theme);
        imageViewIcon.setImageDrawable(drawable);
    }

    /**
     * true applies the active color, icon and title; false applies the inactive ones. The theme
     * stays mThemeComplete either way, so only the drawable resource changes the icon.
     */
    public void changeStatus(boolean status){
        if(status){
            linearLayoutContainer.setBackgroundColor(activeBackgroundColor);
            setDrawable(drawableResId, mThemeComplete);
            textViewTitle.setText(title);
        }
        else{
            linearLayoutContainer.setBackgroundColor(inactiveBackgroundColor);
            setDrawable(drawableResIdInactive, mThemeComplete);
            textViewTitle.setText(titleInactive);
        }
    }
}
