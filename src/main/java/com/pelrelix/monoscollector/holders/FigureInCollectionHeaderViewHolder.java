package com.pelrelix.monoscollector.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.ui.FieldView;

import java.util.Locale;

/**
 * ViewHolder para el Header de cada serie en la colección.
 */
public class FigureInCollectionHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * ImageView dentro del layout, para mostrar el logo de la serie.
     */
    public ImageView imageViewSerieLogo;
    /**
     * FieldView dentro del layout, para mostrar la fecha de salida de la wave.
     */
    public FieldView fieldViewLineAndRelease;
    /**
     * FieldView dentro del layout, para mostrar la cantidad de piezas de BAF.
     */
    public FieldView fieldViewBAFPieces;
    /**
     * FieldView dentro del layout, para mostrar la cantidad de figuras de la wave.
     */
    public FieldView fieldViewFiguresNumber;
    public FieldView fieldViewExclusiveInfo;
    public LinearLayout linearLayoutLogoContainer;
    public TextView textViewTotalCost;
    /**
     * Variable para guardar el path de la carpeta de guardado del dispositivo.
     */
    private String PATH;

    /**
     * The logo, exclusive info, logo container and total cost views are found here, but
     * onBindHeader never sets them.
     */
    public FigureInCollectionHeaderViewHolder(View v) {
        super(v);
        imageViewSerieLogo = v.findViewById(R.id.imgv_serie_logo);
        fieldViewLineAndRelease = v.findViewById(R.id.fldv_date);
        fieldViewBAFPieces = v.findViewById(R.id.fldv_baf_pieces);
        fieldViewFiguresNumber = v.findViewById(R.id.fldv_figures_number);
        fieldViewExclusiveInfo = v.findViewById(R.id.fldv_exclusive);
        linearLayoutLogoContainer = v.findViewById(R.id.logo_container);
        textViewTotalCost = v.findViewById(R.id.txtv_total_cost);
        // PATH is read from the application context, so it is the same for every holder,
        // regardless of which Activity inflated the row.
        PATH = v.getContext().getApplicationContext().getFilesDir().getAbsolutePath();
    }

    /**
     * Permite modificar los datos de la vista de acuerdo al modelo de Serie
     * que se reciba por parámetro.
     *
     * @param currentSerieModel Modelo de la serie, previamente seteado.
     */
    public void onBindHeader(SerieModel currentSerieModel) {
        // A null model leaves every field as it was from the previous bind of this recycled
        // holder.
        if (currentSerieModel != null) {
            // Same rule as the figure header: releases above 9999 are integer-divided by 100, so
            // 201907 is shown as "(2019)".
            if (currentSerieModel.getRelease() > 9999) {
                fieldViewLineAndRelease.setSingleTitle(String.format(Locale.getDefault(),
                        "%s (%d)", currentSerieModel.getLine(),
                        currentSerieModel.getRelease() / 100));
            } else {
                fieldViewLineAndRelease.setSingleTitle(String.format(Locale.getDefault(),
                        "%s (%d)", currentSerieModel.getLine(),
                        currentSerieModel.getRelease()));
            }

            // %d with the default Locale can print digits in that locale's numeral system, not
            // always ASCII digits.
            fieldViewBAFPieces.setSingleTitle(String.format(Locale.getDefault(), "%d", currentSerieModel.getNumberPieces()));
            fieldViewFiguresNumber.setSingleTitle(String.format(Locale.getDefault(), "%d", currentSerieModel.getFiguresInSerie()));
        }
    }

    /**
     * Devuelve el nombre de la tienda a partir de su id.
     *
     * @param storeInfoId string con el id de la tienda
     * @return String
     */
    private String getStoreName(String storeInfoId) {
        if (FirebaseCore.getInstance().getStoreInfoFromId(storeInfoId) == null) {
            return "";
        } else {
            return FirebaseCore.getInstance().getStoreInfoFromId(storeInfoId).getName();
        }
    }
}
