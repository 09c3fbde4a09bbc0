/*
 * Builds a face-off style logo by inflating its layout into itself and binding the container and
 * two serie-name views to fields inherited from CustomLogo. The overridden setters then fill the
 * name over one or two lines, give both lines a top-to-bottom color gradient and color the
 * container background, all through the views bound here.
 */
package com.pelrelix.monoscollector.ui.custom_logo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.OldFontTextView;

public class ToybizFaceOffLogo extends  CustomLogo {

    private LinearLayout linearLayoutContainer;

    public ToybizFaceOffLogo(Context context){
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;

        // With attachToRoot true, inflate places the layout's views under this logo and returns
        // the logo itself, so the lookups below search its children.
        mRootView = inflater.inflate(R.layout.layout_toybiz_faceoff_logo, this, true);

        linearLayoutContainer = mRootView.findViewById(R.id.main_container);

        textViewSerieName1 = mRootView.findViewById(R.id.txtv_serie1);
        textViewSerieName2 = mRootView.findViewById(R.id.txtv_serie2);

    }



    @Override
    public void setSerieName(String serieName, int lineNumbers) {
        // A lineNumbers of 1 hides the second view. A value of 2 splits the name at its first
        // space only, so "Face Off Series" gives "Face" and "Off Series". A name with no space has
        // no second part, and serieNames[1] throws. Any other value changes nothing.
        switch (lineNumbers) {
            case 1:
                textViewSerieName1.setText(String.format(" %s ", serieName));
                textViewSerieName2.setVisibility(GONE);
                break;
            case 2:
                String serieNames[] = serieName.split(" ", 2);
                textViewSerieName1.setText(String.format(" %s ", serieNames[0]));
                textViewSerieName2.setVisibility(View.VISIBLE);
                textViewSerieName2.setText(String.format(" %s ", serieNames[1]));
                break;
        }
    }

    /**
     * Both name views must be OldFontTextView in the layout or the casts throw; invalidate then
     * redraws them with the new colors.
     */
    @Override
    public void setTextViewSerieNameGradient(int topColor, int bottomColor) {
        ((OldFontTextView)textViewSerieName1).setColorTop(topColor);
        ((OldFontTextView)textViewSerieName1).setColorBottom(bottomColor);
        ((OldFontTextView)textViewSerieName2).setColorTop(topColor);
        ((OldFontTextView)textViewSerieName2).setColorBottom(bottomColor);
        textViewSerieName1.invalidate();
        textViewSerieName2.invalidate();
    }

    @Override
    public void setLineBgColor1(int color){
        linearLayoutContainer.setBackgroundColor(color);
    }

}
