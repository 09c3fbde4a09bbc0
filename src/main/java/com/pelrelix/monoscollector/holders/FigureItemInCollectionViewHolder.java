package com.pelrelix.monoscollector.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.FieldView;
import com.zerobranch.layout.SwipeLayout;

/**
 * ViewHolder para el item de la lista de la colección.
 */
public class FigureItemInCollectionViewHolder extends RecyclerView.ViewHolder {


    /**
     * SwipeLayout dentro del layout, para la notificación al desplazar el item.
     */
    public final SwipeLayout swipeLayoutContainer;
    /**
     * Final like swipeLayoutContainer, so both must be assigned in the constructor and cannot be
     * rebound. The other view fields stay public and reassignable.
     */
    public final TextView textViewNumber;
    /**
     * LinearLayout dentro del layout, para el fondo del item.
     */
    public LinearLayout linearLayoutRowContainer;
    /**
     * ImageView dentro del layout, para mostrar la imagen de la figura.
     */
    public ImageView imageViewFigure;
    /**
     * FieldView dentro del layout, para mostrar el nombre del personaje de la figura.
     */
    public FieldView fieldViewCharacterName;
    /**
     * FieldView dentro del layout, para mostrar el modo de compra de la figura.
     */
    public FieldView fieldViewPurchaseMode;
    /**
     * FieldView dentro del layout, para mostrar el precio de compra de la figura.
     */
    public FieldView fieldViewPrice;
    /**
     * LinearLayout dentro del layout, para mostrar el columna del número.
     */
    public LinearLayout linearLayoutFigureNumber;
    /**
     * LinearLayout dentro del layout, para mostrar las columnas del modo de compra y precio.
     */
    public LinearLayout linearLayoutMoreContainer;

    /**
     * All views are resolved here once per holder. Binding code only reuses these references, so
     * ids missing from the row layout leave the matching fields null.
     */
    public FigureItemInCollectionViewHolder(View v) {
        super(v);
        textViewNumber = v.findViewById(R.id.txtv_number_piece);
        fieldViewCharacterName = v.findViewById(R.id.fldv_character);
        fieldViewPurchaseMode = v.findViewById(R.id.fldv_purchase_mode);
        fieldViewPrice = v.findViewById(R.id.fldv_purchase_price);
        swipeLayoutContainer = v.findViewById(R.id.swpl_swipe_container);
        linearLayoutRowContainer = v.findViewById(R.id.linl_row_container);
        imageViewFigure = v.findViewById(R.id.imgv_figure);
        linearLayoutFigureNumber = v.findViewById(R.id.linl_figure_number);
        linearLayoutMoreContainer = v.findViewById(R.id.linl_container_more);
    }
}
