/*
 * Provides a RecyclerView row holder whose onBindHeader ignores its series argument, null
 * included, leaving subclasses free to override it.
 */
package com.pelrelix.monoscollector.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.models.SerieModel;

public class BaseFigureViewHolder extends RecyclerView.ViewHolder {

    public BaseFigureViewHolder(View v) {
        super(v);
    }

    public void onBindHeader(SerieModel currentSerieModel) {
    }
}
