/*
 * Builds a labelled, expandable field box: a main container and an expandable container with
 * rounded, separately colored backgrounds, a hint text taken from the view's attributes, and a
 * preview text that is hidden while the expansion panel is open. A separate init call stores a
 * total, color resources and a tag. setPercentVale then turns a raw value into a percentage of
 * that total for a progress background and shows the raw number. setPercentVale reads the values
 * that init stores, so init has to come first.
 */
package com.pelrelix.monoscollector.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.github.florent37.expansionpanel.ExpansionLayout;

public class FieldCaptureView extends LinearLayout {
    private Context mContext;

    private CollectorTextView textViewTag, textViewValue;
    private LinearLayout linearLayoutBorder, linearLayoutProgressIndicator, linearLayoutMainContainer, linearLayoutExpandableContainer;
    private ExpansionLayout expansionLayout;
    private TextView textViewPreview, textViewHint;


    private int totalValue, backgroundColor;

    private String mTag;

    private float hintTextSize = 0;
    private String fieldName = "";

    public FieldCaptureView(Context context) {
        super(context);
    }

    public FieldCaptureView(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(
                attrs,
                R.styleable.FieldCaptureView,
                0,
                0);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.field_capture_view, this, true);

        expansionLayout   = view.findViewById(R.id.expansionLayout);
        textViewPreview = view.findViewById(R.id.txtv_preview);
        textViewHint = view.findViewById(R.id.txtv_field_hint);
        linearLayoutMainContainer = view.findViewById(R.id.main_container);
        linearLayoutExpandableContainer = view.findViewById(R.id.exp_container);

        // A failure reading either attribute is printed and construction continues with whatever
        // was read so far, including the hint's layout text size.
        try{
            fieldName = typedArray.getString(0);

            // The size falls back to text_size_LargeText in pixels when index 1 is unset; the
            // converted value is then applied in sp by setTextSize.
            setTextSize(Utils.convertPixelsToDp(
                    typedArray.getDimensionPixelSize(
                            1,
                            mContext.getResources().getDimensionPixelOffset(R.dimen.text_size_LargeText)),
                    mContext));
        }catch (Exception e){
            e.printStackTrace();
        }

        textViewHint.setText(fieldName);

        // mutate() gives this drawable its own state, so coloring it does not change other users
        // of rounded_border_background, including the expandable container below.
        GradientDrawable drawableMain = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.rounded_border_background).mutate();
        drawableMain.setColor(mContext.getResources().getColor(R.color.zekrom_dark));
        linearLayoutMainContainer.setBackground(drawableMain);

        GradientDrawable drawableExpandable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.rounded_border_background).mutate();
        drawableExpandable.setColor(mContext.getResources().getColor(R.color.zekrom_primary));
        // 2 dp border, rounded to whole pixels because setStroke takes an int width.
        drawableExpandable.setStroke(
                Math.round(Utils.convertDpToPixel(2, mContext)),
                mContext.getResources().getColor(R.color.zekrom_dark));
        linearLayoutExpandableContainer.setBackground(drawableExpandable);

        int expPadding = Math.round(Utils.convertDpToPixel(8, mContext));

        linearLayoutExpandableContainer.setPadding(
                expPadding,
                expPadding,
                expPadding,
                expPadding);

        // The preview is shown only while the panel is collapsed.
        expansionLayout.addListener(new ExpansionLayout.Listener() {
            @Override
            public void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded) {
                if(expanded){
                    textViewPreview.setVisibility(GONE);
                }
                else{
                    textViewPreview.setVisibility(VISIBLE);
                }
            }
        });

        typedArray.recycle();
    }

    public void setTextSize(float textSize){
        textViewHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * colorTheme and textTheme are color resource ids, resolved here with getColor; colorTheme is
     * also kept for setPercentVale. The border stroke is a fixed 4 pixels.
     */
    public void init(int colorTheme, int textTheme, int totalValue, String tag){
        this.totalValue = totalValue;
        this.backgroundColor = colorTheme;

        mTag = tag;

        GradientDrawable drawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.background_border_progress).mutate();
        drawable.setStroke(4, mContext.getResources().getColor(colorTheme));
        linearLayoutBorder.setBackground(drawable);

        textViewValue.setTextColor(mContext.getResources().getColor(textTheme));
        textViewTag.setTextColor(mContext.getResources().getColor(textTheme));
        textViewTag.setText(mTag);
    }

    /**
     * Until init sets a positive totalValue no progress background is drawn, which also keeps the
     * division from dividing by zero. The percentage is integer-truncated: value 1 of total 3
     * gives 100/3 = 33. The text shows the raw value, not the percentage.
     */
    public void setPercentVale(int value){
        if(totalValue > 0){
            linearLayoutProgressIndicator.setBackground(
                    new PercentDrawable((value * 100)/totalValue, mContext.getResources().getColor(backgroundColor)));
        }
        textViewValue.setText(String.valueOf(value));
    }

    public CollectorTextView getTextViewTag() {
        return textViewTag;
    }

    /**
     * Replaces the view that init colors and labels.
     */
    public void setTextViewTag(CollectorTextView textViewTag) {
        this.textViewTag = textViewTag;
    }

    public CollectorTextView getTextViewValue() {
        return textViewValue;
    }

    /**
     * Replaces the view whose text setPercentVale updates.
     */
    public void setTextViewValue(CollectorTextView textViewValue) {
        this.textViewValue = textViewValue;
    }

}
