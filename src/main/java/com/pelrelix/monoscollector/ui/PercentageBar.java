/*
 * Compound bar that inflates a layout with a bordered box, a fill indicator, a value label and a
 * tag label. Only the attribute-set constructor inflates that layout and looks up the child views.
 * That constructor reads the tag and colors from XML, draws the border and shows 1 of 2. Callers
 * then set colors from resources, the total and the tag through init(int,int,int,String), and
 * update the count with setPercentVale(int), which fills the indicator in proportion to
 * value/total. The backgroundColor field serves both as the border stroke color and as the fill
 * color, so every method that changes it also changes later fills.
 */
package com.pelrelix.monoscollector.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

/**
 * Class that symbolise the group bar to show details of a list of the items
 */
public class PercentageBar extends LinearLayout {
    @SuppressWarnings("FieldCanBeLocal")
    private String mTag;
    private int backgroundColor;
    private int textColor;
    private Context mContext;

    private CollectorTextView textViewValue;
    private CollectorTextView textViewTag;

    private LinearLayout linearLayoutProgressIndicator;
    private LinearLayout linearLayoutBorder;
    private int totalValue;

    public PercentageBar(Context context) {
        super(context);
    }

    public PercentageBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentageBar, 0, 0);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.percentage_bar_layout
                , this, true);

        // Styleable indices: 0 = tag, 1 = text color, 2 = base color
        mTag = typedArray.getString(0);
        // Missing attributes default to color 0.
        backgroundColor = typedArray.getColor(2, 0);
        textColor = typedArray.getColor(1, 0);

        linearLayoutProgressIndicator = (LinearLayout) view.findViewById(R.id.linl_progress_indicator);
        linearLayoutBorder = (LinearLayout) view.findViewById(R.id.linl_border_progress);
        textViewValue = (CollectorTextView) view.findViewById(R.id.txtv_percentage_number);
        textViewTag = (CollectorTextView) view.findViewById(R.id.txtv_percentage_tag);
        // Must run after the child views are found and the colors are read, because it uses both.
        init();
        // Starts the indicator half filled: 1*100/2 = 50 percent.
        setPercentVale(1, 2);
        textViewTag.setText(mTag);

        // Recycled only after every attribute has been read.
        typedArray.recycle();

    }

    public void init() {

        // mutate() gives this bar its own drawable state, so changing the stroke does not recolor
        // other users of the same resource.
        Drawable drawableBack = mContext.getResources().getDrawable(R.drawable.background_border_progress).mutate();

        ((GradientDrawable) drawableBack)
                .setStroke(4,
                        backgroundColor);

        linearLayoutBorder.setBackground(drawableBack);

        textViewValue.setTextColor(textColor);
        textViewTag.setTextColor(textColor);
    }

    /**
     * The two color arguments are resource ids, resolved through getColor. Only the background
     * color is stored; the text color is applied directly to the labels.
     */
    public void init(int backgroundColor, int textColor, int total_value_all, String tag) {
        this.totalValue = total_value_all;
        this.backgroundColor = mContext.getResources().getColor(backgroundColor);
        this.mTag = tag;
        Drawable drawableBack = mContext.getResources().getDrawable(R.drawable.background_border_progress).mutate();

        ((GradientDrawable) drawableBack)
                .setStroke(4,
                        mContext.getResources().getColor(backgroundColor));

        linearLayoutBorder.setBackground(drawableBack);
        textViewValue.setTextColor(mContext.getResources().getColor(textColor));
        textViewTag.setTextColor(mContext.getResources().getColor(textColor));
        textViewTag.setText(mTag);
    }

    public void setPercentVale(int value, int total_value_all) {
        // Guards against division by zero. With a total of zero or less, the indicator keeps its
        // previous background, but the number label is still updated.
        if (total_value_all > 0) {
            // Example: a value of 3 out of 8 gives 300/8 = 37 percent after truncation.
            linearLayoutProgressIndicator.setBackground(new PercentDrawable(value * 100 / total_value_all, backgroundColor));
        }
        textViewValue.setText(String.valueOf(value));
    }

    public void setTagTex(String tagText) {
        textViewTag.setText(tagText);
    }

    /**
     * Takes an already resolved color value, not a resource id. The current fill is not redrawn;
     * only the next setPercentVale call uses the new color.
     */
    public void setColorBackground(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        Drawable drawableBack = mContext.getResources().getDrawable(R.drawable.background_border_progress).mutate();
        ((GradientDrawable) drawableBack)
                .setStroke(4,
                        backgroundColor);

        linearLayoutBorder.setBackground(drawableBack);
    }

    public void setPercentVale(int value) {
        // totalValue stays 0 until init(int,int,int,String) sets it, so before that call only the
        // label changes.
        if (totalValue > 0) {
            linearLayoutProgressIndicator.setBackground(new PercentDrawable(value * 100 / totalValue, backgroundColor));
        }
        textViewValue.setText(String.valueOf(value));
    }

    public CollectorTextView getTextViewTag() {
        return textViewTag;
    }

    @SuppressWarnings("unused")
    public void setTextViewTag(CollectorTextView textViewTag) {
        this.textViewTag = textViewTag;
    }

    public CollectorTextView getTextViewValue() {
        return textViewValue;
    }

    @SuppressWarnings("unused")
    public void setTextViewValue(CollectorTextView textViewValue) {
        this.textViewValue = textViewValue;
    }
}
