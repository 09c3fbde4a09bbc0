package com.pelrelix.monoscollector.holders;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.ui.SwipeableButton;

import java.util.Locale;

/**
 * Clase para el ViewHolder de Figure, header de cada serie.
 */
public class FigureHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * ImageView dentro del layout, para mostrar el logo de la serie.
     */
    public ImageView imageViewSerieLogo;
    /**
     * TextView dentro del layout, para mostrar el nombre de la serie
     */
    public TextView textViewSerieName;
    /**
     * SwipeableButton dentro del layout, para mostrar si tiene piezas de BAF.
     */
    public SwipeableButton swipeableButtonBAFPieces;
    /**
     * SwipeableButton dentro del layout, para mostrar si existen figuras
     */
    public SwipeableButton swipeableButtonFigures;
    /**
     * FieldView dentro del layout, para mostrar la línea y la fecha de salida de la wave
     */
    public FieldView fieldViewLineAndRelease;
    /**
     * FieldView dentro del layout, para mostrar la cantidad de piezas de BAF
     * que tiene la wave
     */
    public FieldView fieldViewBAFPieces;
    public FieldView fieldViewFiguresNumber;
    public FieldView fieldViewExclusiveInfo;
    public LinearLayout linearLayoutImageContainer;
    /**
     * AppCompatButton dentro del layout, para añadir todos los personajes de la wave.
     */
    public AppCompatButton mButtonAddAllFigures;
    /**
     * AppCompatButton dentro del layout, para añadir todos los personajes de la wave completa
     * (figuras, BAF y accesorios)
     */
    public AppCompatButton mButtonAddCompleteWave;
    /**
     * AppCompatButton dentro del layout, para añadir todas las piezas de BAF de la wave
     */
    public AppCompatButton mButtonAddBAF;
    /**
     * Paths para las imágenes
     */
    private String PATH;
    private String PATH_SERIES;
    private String PATH_IMAGES_BAF;

    public FigureHeaderViewHolder(View v) {
        super(v);
        imageViewSerieLogo = v.findViewById(R.id.imgv_serie_logo);
        textViewSerieName = v.findViewById(R.id.txtv_serie_name);
        swipeableButtonBAFPieces = v.findViewById(R.id.swpb_only_pieces);
        swipeableButtonFigures = v.findViewById(R.id.swpb_only_figures);
        fieldViewLineAndRelease = v.findViewById(R.id.fldv_date);
        fieldViewBAFPieces = v.findViewById(R.id.fldv_baf_pieces);
        fieldViewFiguresNumber = v.findViewById(R.id.fldv_figures_number);
        fieldViewExclusiveInfo = v.findViewById(R.id.fldv_exclusive);
        mButtonAddBAF = v.findViewById(R.id.btn_add_baf_figure);
        mButtonAddAllFigures = v.findViewById(R.id.btn_add_all_figures);
        mButtonAddCompleteWave = v.findViewById(R.id.btn_add_complete_wave);
        PATH = v.getContext().getApplicationContext().getFilesDir().getAbsolutePath();
        PATH_SERIES = PATH + "/Series/";
        PATH_IMAGES_BAF = PATH + "/ImagesBaf/";
        linearLayoutImageContainer = v.findViewById(R.id.image_container);
    }

    /**
     * Genera el spannable, con el nombre de la tienda en negrita si existe.
     *
     * @param line      String con la línea
     * @param release   Int con la fecha de salida
     * @param storeInfo infoExclusive
     * @return Spannable
     */
    private Spannable generateSpannable(String line, int release, String storeInfo) {
        // The release number is formatted with %d, so it prints as the plain integer, for example
        // "Line (2019)".
        String text = String.format(Locale.getDefault(), "%s (%d)", line, release);
        String storeName = getStoreName(storeInfo);
        // Taken before the store suffix is appended, so the bold span covers "/ " plus the store
        // name. For "Line (2019)" and store "X", the text becomes "Line (2019)/ X" and the bold
        // span is [11, 14).
        int spanStart = text.length();

        // No separator or span is added when the lookup found no store, so the text stays just
        // "line (release)".
        if (!storeName.isEmpty()) {
            text += String.format(Locale.getDefault(), "/ %s", storeName);
        }

        Spannable WordtoSpan = new SpannableString(text);

        if (!storeName.isEmpty()) {
            // SPAN_INCLUSIVE_EXCLUSIVE keeps the bold style on text inserted at the span start.
            // The span ends at the current text end.
            WordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), spanStart
                    , text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return WordtoSpan;
    }

    /**
     * Devuelve el nombre de la tienda a partir de su id.
     *
     * @param storeInfoId string con el id de la tienda
     * @return String
     */
    private String getStoreName(String storeInfoId) {
        // Returns "" instead of null when no store matches the id, so callers can test with
        // isEmpty() only. The lookup runs a second time on a hit.
        if (FirebaseCore.getInstance().getStoreInfoFromId(storeInfoId) == null) {
            return "";
        } else {
            return FirebaseCore.getInstance().getStoreInfoFromId(storeInfoId).getName();
        }
    }

    public void onBindHeader(SerieModel currentSerieModel) {
        // Runs before the null check, so this button is hidden on every bind, even when there is
        // no model.
        mButtonAddCompleteWave.setVisibility(View.GONE);

        // With a null model, the other views keep whatever a previous bind on this recycled holder
        // set.
        if (currentSerieModel != null) {
            textViewSerieName.setText(currentSerieModel.getNameSerie());

            // Only a non-null, non-empty exclusive info string is used as the store id. Otherwise
            // "" is passed, and generateSpannable then looks that up.
            String storeName = "";

            if (currentSerieModel.getExclusiveInfo() != null
                    && !currentSerieModel.getExclusiveInfo().isEmpty()) {
                storeName = currentSerieModel.getExclusiveInfo();
            }

            // Releases above 9999 are integer-divided by 100, for example 201907 becomes 2019.
            // Values of 9999 or less are shown unchanged.
            if (currentSerieModel.getRelease() > 9999) {
                fieldViewLineAndRelease.setSingleTitle(generateSpannable(currentSerieModel.getLine(),
                        currentSerieModel.getRelease() / 100, storeName));
            } else {
                fieldViewLineAndRelease.setSingleTitle(generateSpannable(currentSerieModel.getLine(),
                        currentSerieModel.getRelease(), storeName));
            }

            // Visibility is set in both branches so a recycled holder never keeps the exclusive
            // row from a previous series.
            if (currentSerieModel.getExclusiveInfo() != null
                    && !currentSerieModel.getExclusiveInfo().isEmpty()) {
                fieldViewExclusiveInfo.setSingleTitle(currentSerieModel.getExclusiveInfo());
                fieldViewExclusiveInfo.setVisibility(View.VISIBLE);
            } else {
                fieldViewExclusiveInfo.setVisibility(View.GONE);
            }

            fieldViewBAFPieces.setSingleTitle(String.valueOf(currentSerieModel.getNumberPieces()));
            Log.d("FigureHeader", String.valueOf(currentSerieModel.getFiguresInSerie()));
            fieldViewFiguresNumber.setSingleTitle(String.valueOf(currentSerieModel.getFiguresInSerie()));
        }
    }
    /**
     * Only unchecks the BAF pieces button; the figures button is left as it is.
     */
    public void swipeOffBAF(){
        swipeableButtonBAFPieces.setChecked(false);
    }
}
