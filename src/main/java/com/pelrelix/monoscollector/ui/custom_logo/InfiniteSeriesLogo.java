/*
 * Builds a logo from its own layout and binds the shared CustomLogo fields plus a vector view, but
 * only the series name is ever changed. Every color setter stays the inherited no-op, so
 * setThemeModel leaves this logo unchanged.
 */
package com.pelrelix.monoscollector.ui.custom_logo;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public class InfiniteSeriesLogo extends CustomLogo {

    private VectorMasterView vectorMasterViewMain;

    public InfiniteSeriesLogo(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        // attachToRoot true returns this view, so the lookups below search its children. mContext
        // is set above because super(context) does not set it.
        mRootView = inflater.inflate(R.layout.layout_infinite_series, this, true);

        textViewLineName1a = mRootView.findViewById(R.id.txtv_line1a);
        textViewLineName1b = mRootView.findViewById(R.id.txtv_line1b);
        textViewLineName2 = mRootView.findViewById(R.id.txtv_line2);

        textViewSerieName1 = mRootView.findViewById(R.id.txtv_serie1);
        textViewSerieName2 = mRootView.findViewById(R.id.txtv_serie2);

        linearLayoutLineBg1 = mRootView.findViewById(R.id.linl_line_container);
        linearLayoutSerieBg1 = mRootView.findViewById(R.id.linl_serie_name_container);

        vectorMasterViewMain = mRootView.findViewById(R.id.vmv_main);
        imageViewBafMain = mRootView.findViewById(R.id.imgv_background);
    }

    @Override
    public void setSerieName(String serieName, int lines) {
        // The line count is ignored: the whole name goes to the first series view, and the second
        // keeps whatever the layout gives it.
        textViewSerieName1.setText(serieName);
    }

}
