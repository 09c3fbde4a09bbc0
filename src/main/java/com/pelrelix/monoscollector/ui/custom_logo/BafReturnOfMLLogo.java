/*
 * Builds a logo view from its own layout, binds the shared view fields declared in CustomLogo, and
 * keeps a vector view whose named paths take the line background colors. setSerieName spreads the
 * series name over one or two text views and ends it with an exclamation mark. The gradient setter
 * colors both series views. The line name color setters are inherited no-ops, so setThemeModel
 * changes only the two vector fills and the series gradient.
 */
package com.pelrelix.monoscollector.ui.custom_logo;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.OldFontTextView;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public class BafReturnOfMLLogo extends CustomLogo {

    private VectorMasterView vectorMasterViewMain;

    public BafReturnOfMLLogo(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        // With attachToRoot true, inflate returns this logo itself, so the findViewById calls
        // below search its newly attached children. mContext is assigned above because
        // super(context) sets neither the context field nor a layout.
        mRootView = inflater.inflate(R.layout.layout_baf_return_of_ml, this, true);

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
    public void setSerieName(String serieNameStr, int lines) {
        // Only counts 1 and 2 are handled; any other value leaves both series text views as they
        // were.
        switch (lines) {
            case 1:
                textViewSerieName1.setText(String.format(" %s! ", serieNameStr));
                textViewSerieName2.setVisibility(GONE);
                break;
            case 2:
                // A limit of 2 splits at the first space only: "Giant Heroes Saga" gives " Giant "
                // and " Heroes Saga! ". A name with no space yields one element, so this case
                // needs a name that contains a space.
                String[] name = serieNameStr.split(" ", 2);
                textViewSerieName1.setText(String.format(" %s ", name[0]));
                textViewSerieName2.setVisibility(VISIBLE);
                textViewSerieName2.setText(String.format(" %s! ", name[1]));
                break;
        }
    }

    public void setLineBgColor1(int color) {
        // Fills the path named base_bottom, then invalidate asks the vector view to redraw with
        // the new fill.
        vectorMasterViewMain.getPathModelByName("base_bottom").setFillColor(color);
        vectorMasterViewMain.invalidate();
    }

    public void setLineBgColor2(int color) {
        // The second line background color goes to the path named letter_a, not to a text view.
        vectorMasterViewMain.getPathModelByName("letter_a").setFillColor(color);
        vectorMasterViewMain.invalidate();
    }

    @Override
    public void setTextViewSerieNameGradient(int gradientStartColor, int gradientEndColor) {
        ((OldFontTextView) textViewSerieName1).setColorTop(gradientStartColor);
        ((OldFontTextView) textViewSerieName1).setColorBottom(gradientEndColor);
        ((OldFontTextView) textViewSerieName2).setColorTop(gradientStartColor);
        ((OldFontTextView) textViewSerieName2).setColorBottom(gradientEndColor);
        // The layout must use OldFontTextView for both series views or the casts above throw
        // ClassCastException. setThemeModel passes series color 1 as the start and series color 2
        // as the end.
        textViewSerieName1.invalidate();
        textViewSerieName2.invalidate();
    }

}
