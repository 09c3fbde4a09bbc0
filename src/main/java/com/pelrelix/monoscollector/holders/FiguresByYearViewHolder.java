package com.pelrelix.monoscollector.holders;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.FiguresByYearAdapter;
import com.pelrelix.monoscollector.ui.PercentageBar;
import com.pelrelix.monoscollector.views.fragments.FragmentFiguresByYear;

import java.util.Locale;

public class FiguresByYearViewHolder extends RecyclerView.ViewHolder {

    private PercentageBar percentageBarItem;

    public FiguresByYearViewHolder(View v) {
        super(v);

        percentageBarItem = v.findViewById(R.id.perb_item);
    }

    /**
     * Método para bindear el elemento a la vista.
     *
     * @param item         elemento a bindear
     * @param totalNumber  Int con el total de figuras
     * @param colorPrimary Color principal a usar
     * @param colorLight   Color suave a usar
     * @param context      contexto
     */
    public void bindElement(FiguresByYearAdapter.FiguresInYear item, int totalNumber, int colorPrimary,
                            int colorLight, Context context) {
        // Both lines only log. The second one reads a fixed color resource that takes no part in
        // the binding.
        Log.d(FragmentFiguresByYear.TAG, "back: " + colorPrimary);
        Log.d(FragmentFiguresByYear.TAG, "back: " + context.getResources()
                .getColor(R.color.archeops_head_top));
        percentageBarItem.setColorBackground(colorPrimary, colorLight);
        // The bar gets this year's figure count and the overall total as separate values, for
        // example 12 of 48.
        percentageBarItem.setPercentVale(item.getListFiguresId().size(), totalNumber);
        // The label joins the string resource and the year with one space, for example
        // "<stats_figures_in> 2019".
        percentageBarItem.setTagTex(String.format(Locale.getDefault(),
                "%s %d", context.getResources().getString(R.string.stats_figures_in),
                item.getYear()));
    }
}
