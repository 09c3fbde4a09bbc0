/*
 * Builds the vintage logo from an inflated layout holding two serie-name text views and a
 * VectorMaster vector view. Both constructors inflate the same layout and call bindViews, so the
 * setters find the same views either way. The name setters fill and color the text. The background
 * setters recolor paths of the vector drawable by name and invalidate the view so it redraws.
 */
package com.pelrelix.monoscollector.ui.custom_logo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.pelrelix.monoscollector.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;
import com.sdsmdg.harjot.vectormaster.models.GroupModel;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

public class VintageLogo extends  CustomLogo {

    private VectorMasterView vectorMasterViewMain;

    public VintageLogo(Context context, AttributeSet attrs){
        super(context, attrs);

        mContext = context;

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.CustomLogo, 0, 0);

        LayoutInflater inflater = 
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // bindViews must run after this inflate, because it looks the views up under mRootView.
        mRootView = inflater.inflate(R.layout.layout_vintage_logo, this, true);
        bindViews();
        a.recycle();

    }

    public VintageLogo(Context context){
        super(context);


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mRootView = inflater.inflate(R.layout.layout_vintage_logo, this, true);
        bindViews();
    }

    /**
     * Binds the views of the inflated layout that the setters use.
     */
    private void bindViews() {
        textViewSerieName1 = mRootView.findViewById(R.id.txtv_serie1);
        textViewSerieName2 = mRootView.findViewById(R.id.txtv_serie2);

        vectorMasterViewMain = mRootView.findViewById(R.id.vmv_main);
    }

    @Override
    public void setSerieNameColor1(int color){
        textViewSerieName1.setTextColor(color);
        textViewSerieName2.setTextColor(color);
    }

    @Override
    public void setSerieName(String serieName, int lineNumbers) {
        // The name is padded with spaces. For 2 lines it splits at its first space, so "Secret
        // Wars Series" gives "Secret" and "Wars Series". A name without a space makes
        // serieNames[1] throw.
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
    public void setLineBgColor1(int color){

        // Recolors the path named "main_color" in the vector drawable; invalidate makes the view
        // redraw with the new fill.
        PathModel mainPath = vectorMasterViewMain.getPathModelByName("main_color");
        mainPath.setFillColor(color);
        vectorMasterViewMain.invalidate();
    }

    @Override
    public void setLineBgColor2(int color){
            // The group is found by its name "shadow". Each matching path gets the same fill, and
            // a single invalidate afterwards redraws them all.
            GroupModel group = vectorMasterViewMain.getGroupModelByName("shadow");

            // Only unnamed paths of the shadow group are recolored
            for (PathModel pm : group.getPathModels()){
                if(pm.getName() == null){
                    pm.setFillColor(color);
                }
            }

            vectorMasterViewMain.invalidate();
    }

}
