/*
 * Builds the Toybiz logo by inflating its layout into itself and binding the container and two
 * serie-name views to inherited fields. The overridden setters then fill the name over one or two
 * lines and color the text and the container background.
 */
package com.pelrelix.monoscollector.ui.custom_logo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;

public class ToybizLogo extends  CustomLogo {

    private LinearLayout linearLayoutContainer;

    public ToybizLogo(Context context){
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;

        mRootView = inflater.inflate(R.layout.layout_toybiz_logo, this, true);

        linearLayoutContainer = mRootView.findViewById(R.id.main_container);

        textViewSerieName1 = mRootView.findViewById(R.id.txtv_serie1);
        textViewSerieName2 = mRootView.findViewById(R.id.txtv_serie2);

    }

    @Override
    public void setSerieName(String serieName, int lineNumbers) {
        // Each part is padded with a space on both sides. With 2 lines the name splits at its
        // first space only, so "Super Hero Series" gives "Super" and "Hero Series". A name with no
        // space makes serieNames[1] throw.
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

    @Override
    public void setSerieNameColor1(int color){
        // One color goes to both lines, including a hidden second line, so it still applies if a
        // later name spans two lines.
        textViewSerieName1.setTextColor(color);
        textViewSerieName2.setTextColor(color);
    }

    @Override
    public void setLineBgColor1(int color){
        linearLayoutContainer.setBackgroundColor(color);
    }

}
