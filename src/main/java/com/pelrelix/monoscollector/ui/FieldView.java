/*
 * Displays one field in one of four layouts (single value, list, expandable text or a segmented
 * control) with optional icons on the left and right. The attribute constructor inflates the
 * layout, reads caps, field type and icon resources, and shows or hides each icon container by
 * whether its icon resource is set. Both icons are drawn through one shared theme field, mTheme,
 * which setTheme rebuilds. The status methods replace that theme and redraw one icon, so the theme
 * chosen last also applies to any later setIcon call. Text setters route to the single title or
 * the expandable text by the field type read at construction.
 */
package com.pelrelix.monoscollector.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import at.blogc.android.views.ExpandableTextView;

import com.pelrelix.monoscollector.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;
import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class FieldView extends LinearLayout {
    private Context mContext;

    private LinearLayoutCompat linearLayoutSingleValueContainer, linearLayoutMultipleValueContainer, linearLayoutListValueContainer,
        linearLayoutExpandableValueContainer, linearLayoutRightIcon, linearLayoutLeftIcon;

    private AppCompatImageView imageViewLeftIcon, imageViewRightIcon;
    private SegmentedControl<String> segmentedControl;
    private ExpandableTextView expandableTextView;

    private Typeface custom_font;


    private AppCompatTextView textViewSingleTitle;

    private RecyclerView recyclerViewBAFList;

    private Resources.Theme mTheme;

    /**
     * fieldType holds the integer read at index 3 and is compared with the field_expandable_value
     * integer resource by setSingleTitle; the icon ids are -1 when unset.
     */
    private int drawableRightIconResId, drawableLeftIconResId, fieldType;

    @Setter @Getter private int hasId;

    /**
     * Inflates nothing, so every method that touches a child view needs the attribute constructor.
     */
    public FieldView(Context context) {
        super(context);
    }

    public FieldView(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(
                attrs,
                R.styleable.FieldView,
                0,
                0);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.field_view_layout, this, true);

        linearLayoutSingleValueContainer = view.findViewById(R.id.field_single_value_container);
        linearLayoutMultipleValueContainer = view.findViewById(R.id.field_multiple_value_container);
        linearLayoutListValueContainer = view.findViewById(R.id.field_list_value_container);
        linearLayoutExpandableValueContainer = view.findViewById(R.id.field_expandable_value_container);

        linearLayoutRightIcon = view.findViewById(R.id.linl_right_icon);
        linearLayoutLeftIcon = view.findViewById(R.id.linl_left_icon);
        imageViewLeftIcon = view.findViewById(R.id.imgv_left_icon);
        imageViewRightIcon = view.findViewById(R.id.imgv_right_icon);
        segmentedControl = view.findViewById(R.id.segmented_control);
        expandableTextView = view.findViewById(R.id.txtv_expandable_value);

        // Loaded once; initSegmentedControl also applies it to the segment views.
        custom_font = ResourcesCompat.getFont(mContext, R.font.agency_fb);

        expandableTextView.setTypeface(custom_font);

        // With the false defaults the right icon is hidden here and the title keeps its own case.
        boolean rightIconVisibility = typedArray.getBoolean(7, false);
        boolean hasCaps = typedArray.getBoolean(2, false);

        if(rightIconVisibility){
            linearLayoutRightIcon.setVisibility(VISIBLE);
        }else{
            linearLayoutRightIcon.setVisibility(GONE);
        }

        textViewSingleTitle = view.findViewById(R.id.txtv_single_title);
        recyclerViewBAFList = view.findViewById(R.id.rcv_baf_pieces);

        textViewSingleTitle.setAllCaps(hasCaps);

        fieldType = typedArray.getInt(3, 0);

        drawableRightIconResId = typedArray.getResourceId(6, -1);

        drawableLeftIconResId = typedArray.getResourceId(4, -1);

        // Must run before the setIcon calls below, which draw with mTheme.
        setTheme(R.style.ZekronBAFTheme);

        // This replaces the visibility set from index 7: a right icon resource makes the container
        // visible, and no resource hides it.
        if(drawableRightIconResId != -1) {

            linearLayoutRightIcon.setVisibility(VISIBLE);
            setIcon(drawableRightIconResId, imageViewRightIcon);
        }else{
            linearLayoutRightIcon.setVisibility(GONE);
        }

        if(drawableLeftIconResId != -1) {

            linearLayoutLeftIcon.setVisibility(VISIBLE);
            setIcon(drawableLeftIconResId, imageViewLeftIcon);
        }else{
            linearLayoutLeftIcon.setVisibility(GONE);
        }
        // The default type 0 matches no case in changeType, so every value container stays as
        // inflated.
        changeType(fieldType);

        typedArray.recycle();
    }

    /**
     * true shows the right icon with VariantTheme; false hides it and switches to SuccessBAFTheme.
     * In both cases the right icon is redrawn to pick up the new theme, which also becomes the
     * theme for later setIcon calls.
     */
    public void setIconVariantStatus(boolean status){
        if(status){
            linearLayoutRightIcon.setVisibility(VISIBLE);
            setTheme(R.style.VariantTheme);
        }else{
            linearLayoutRightIcon.setVisibility(GONE);
            setTheme(R.style.SuccessBAFTheme);
        }
        setIcon(drawableRightIconResId, imageViewRightIcon);
    }

    /**
     * Recolors only the left icon, with SuccessBAFTheme when true and ZekronBAFTheme otherwise;
     * its container's visibility is not changed.
     */
    public void setInCollectionMarkStatus(boolean status){
        if(status){
            setTheme(R.style.SuccessBAFTheme);
        }else{
            setTheme(R.style.ZekronBAFTheme);
        }
        setIcon(drawableLeftIconResId, imageViewLeftIcon);
    }

    /**
     * Builds a new theme on each call, so styles from earlier calls do not carry over.
     */
    private void setTheme(int themeId){
        mTheme = mContext.getResources().newTheme();
        mTheme.applyStyle(themeId, false);
    }

    /**
     * With the expandable type the text goes to the expandable view and the single title is left
     * untouched; otherwise the title is set and its line count is logged.
     */
    public void setSingleTitle(String value){
        if(fieldType == mContext.getResources().getInteger(R.integer.field_expandable_value)){
            setExpandableValue(value);
        }else{
            textViewSingleTitle.setText(value);
            Log.d("FieldView", "lineas: " + textViewSingleTitle.getLineCount());
        }
    }

    /**
     * Same routing as the String overload, but a CharSequence keeps any spans.
     */
    public void setSingleTitle(CharSequence value){
        if(fieldType == mContext.getResources().getInteger(R.integer.field_expandable_value)){
            setExpandableValue(value);
        }else{
            textViewSingleTitle.setText(value);
            Log.d("FieldView", "lineas: " + textViewSingleTitle.getLineCount());
        }
    }

    /**
     * size is in pixels, not sp.
     */
    public void setTextViewSingleTitleSize(float size){
        textViewSingleTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setExpandableValue(String value){
        expandableTextView.setText(value);
    }

    public void setExpandableValue(CharSequence value){
        expandableTextView.setText(value);
    }

    /**
     * Resolves theme attributes in the vector with mTheme, so the result depends on the last
     * setTheme call.
     */
    public void setIcon(int drawableId, ImageView targetImageView){
        VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), drawableId, mTheme);
        targetImageView.setImageDrawable(drawable);
    }

    /**
     * Walks v depth-first: text views and TextInputLayouts get the typeface, other view groups are
     * searched in turn, and every other view is left as is.
     */
    public void setFont(ViewGroup v, Typeface font){
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);

            if (child instanceof TextView) {
                ((TextView)child).setTypeface(font);
            }
            else if (child instanceof EditText) {
                ((EditText)child).setTypeface(font);
            } else if (child instanceof Button) {
                ((Button)child).setTypeface(font);
            } else if (child instanceof TextInputLayout) {
                ((TextInputLayout)child).setTypeface(font);
            } else if (child instanceof ViewGroup) {
                setFont((ViewGroup)child, font);  // recursive call
            }
        }
    }

    /**
     * 1 shows the single container, 2 the list, 3 the expandable text and 4 the multiple
     * container, hiding the other three; any other value changes nothing. The value is not stored,
     * so setSingleTitle keeps routing by the constructor's fieldType.
     */
    public void changeType(int type){
        switch (type){
            case 1:
                linearLayoutSingleValueContainer.setVisibility(VISIBLE);
                linearLayoutExpandableValueContainer.setVisibility(GONE);
                linearLayoutListValueContainer.setVisibility(GONE);
                linearLayoutMultipleValueContainer.setVisibility(GONE);
                break;
            case 2:
                linearLayoutListValueContainer.setVisibility(VISIBLE);
                linearLayoutExpandableValueContainer.setVisibility(GONE);
                linearLayoutSingleValueContainer.setVisibility(GONE);
                linearLayoutMultipleValueContainer.setVisibility(GONE);
                break;
            case 3:
                linearLayoutSingleValueContainer.setVisibility(GONE);
                linearLayoutExpandableValueContainer.setVisibility(VISIBLE);
                linearLayoutListValueContainer.setVisibility(GONE);
                linearLayoutMultipleValueContainer.setVisibility(GONE);
                break;

            case 4:
                linearLayoutSingleValueContainer.setVisibility(GONE);
                linearLayoutExpandableValueContainer.setVisibility(GONE);
                linearLayoutListValueContainer.setVisibility(GONE);
                linearLayoutMultipleValueContainer.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Covers types 1 to 3 only and never touches the multiple container, whose visibility stays as
     * it was; the right icon container is then set from the flag for every type.
     */
    public void changeType(int type, boolean rightIconVisibility){
        switch (type){
            case 1:
                linearLayoutSingleValueContainer.setVisibility(VISIBLE);
                linearLayoutExpandableValueContainer.setVisibility(GONE);
                linearLayoutListValueContainer.setVisibility(GONE);
                break;
            case 2:
                linearLayoutSingleValueContainer.setVisibility(GONE);
                linearLayoutExpandableValueContainer.setVisibility(GONE);
                linearLayoutListValueContainer.setVisibility(VISIBLE);
                break;
            case 3:
                linearLayoutSingleValueContainer.setVisibility(GONE);
                linearLayoutExpandableValueContainer.setVisibility(VISIBLE);
                linearLayoutListValueContainer.setVisibility(GONE);
                break;
        }

        if(rightIconVisibility){
            linearLayoutRightIcon.setVisibility(VISIBLE);
        }else{
            linearLayoutRightIcon.setVisibility(GONE);
        }
    }

    /**
     * Attaches the caller's layout manager and adapter to the list view.
     */
    public void initRecyclerList(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter){
        recyclerViewBAFList.setLayoutManager(layoutManager);
        recyclerViewBAFList.setAdapter(adapter);
    }

    /**
     * Clears old segments first, so repeated calls replace the segments rather than add to them;
     * the list is laid out in three evenly spread columns.
     */
    public void initSegmentedControl(ArrayList<String> segmentsList){
        segmentedControl.removeAllSegments();
        segmentedControl.setColumnCount(3);
        segmentedControl.setDistributeEvenly(true);
        segmentedControl.setRadiusForEverySegment(true);
        segmentedControl.addSegments(segmentsList);

        // Runs after addSegments because setFont only reaches child views that already exist.
        setFont(segmentedControl, custom_font);
    }

    /**
     * These getters return the live child views, so callers can change them directly.
     */
    public ImageView getImageViewLeftIcon() {
        return imageViewLeftIcon;
    }

    public ImageView getImageViewRightIcon() {
        return imageViewRightIcon;
    }

    public LinearLayoutCompat getLinearLayoutRightIcon() {
        return linearLayoutRightIcon;
    }

    public ExpandableTextView getExpandableTextView() {
        return expandableTextView;
    }
}
