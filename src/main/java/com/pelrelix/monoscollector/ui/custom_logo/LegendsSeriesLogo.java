/*
 * Draws a logo whose colors live in a vector view. The first line name color recolors the unnamed
 * paths of the "baf_text" group, and the two line background colors fill the "border" and "inside"
 * paths. Both constructors inflate the same layout and bind through bindViews, so the setters work
 * whichever constructor is used. Only one series text view is bound, and it takes series color 2;
 * series color 1 and the gradient are inherited no-ops.
 */
package com.pelrelix.monoscollector.ui.custom_logo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;
import com.sdsmdg.harjot.vectormaster.models.GroupModel;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

import java.util.List;

public class LegendsSeriesLogo extends CustomLogo {

    private VectorMasterView heartVector;
    private FrameLayout frameLayoutMain;

    public LegendsSeriesLogo(Context context) {
        super(context);
        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.layout_baf_legends_series, this, true);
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
        frameLayoutMain = mRootView.findViewById(R.id.main_container);
        heartVector = mRootView.findViewById(R.id.heart_vector);
    }


    /**
     * Inflates the same layout as the one-argument constructor and binds its views.
     */
    public LegendsSeriesLogo(Context context, AttributeSet attrs) {
        // CustomLogo's two-argument constructor skips its own inflation because getClass() is not
        // CustomLogo, so the layout inflated below is the only one.
        super(context, attrs);
        this.mContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomLogo, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.layout_baf_legends_series, this, true);
        bindViews();
        a.recycle();
    }

    @Override
    public void setLineNameColor1(int color) {
        // Each path in the named group that has no name gets the fill. A single invalidate after
        // the loop redraws every path that changed.
        GroupModel bafTextGroup = heartVector.getGroupModelByName("baf_text");
        List<PathModel> pathModels = bafTextGroup.getPathModels();
        // only the unnamed paths of the text group are recolored
        for (PathModel pathModel : pathModels) {
            String pathName = pathModel.getName();
            if (pathName == null) {
                pathModel.setFillColor(color);
            }
        }
        heartVector.invalidate();
    }

    public void setLineBgColor1(int color) {
        // Border and inside are two separate named paths, so the two background colors can differ;
        // each change is followed by a redraw.
        heartVector.getPathModelByName("border").setFillColor(color);
        heartVector.invalidate();
    }

    public void setLineBgColor2(int color) {
        heartVector.getPathModelByName("inside").setFillColor(color);
        heartVector.invalidate();
    }

    @Override
    public void setSerieName(String serieName, int lines) {
        // lines is ignored here; the full name always goes to the single series view.
        textViewSerieName1.setText(serieName);
    }

    @Override
    public void setSerieNameColor2(int color) {
        // textViewSerieName2 is never bound in this class, so series color 2 colors the only
        // series view. setSerieNameColor1 stays a no-op and does not affect it.
        textViewSerieName1.setTextColor(color);
    }

}
