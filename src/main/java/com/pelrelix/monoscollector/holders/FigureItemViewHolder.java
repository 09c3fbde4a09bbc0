package com.pelrelix.monoscollector.holders;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.CollectionForSwipeView;
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.ui.IconButton;
import com.pelrelix.monoscollector.utils.Utils;
import com.zerobranch.layout.SwipeLayout;

/**
 * ViewHolder para el item de la lista de figuras.
 */
public class FigureItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * SwipeLayout dentro del layout, para la notificación al desplazar el item.
     */
    public final SwipeLayout swipeLayoutContainer;
    /**
     * TextView dentro del layout para mostrar el número de la figura dentro de la serie.
     */
    public final TextView textViewNumber;
    /**
     * FrameLayout dentro del layout, para la imagen de la figura.
     */
    private FrameLayout frameLayoutImageContainer;
    /**
     * FieldView dentro del layout, para mostrar el nombre del personaje de la figura.
     */
    public FieldView fieldViewCharacterName;
    /**
     * IconButton dentro del layout, para abrir una vista con las figuras tenidas.
     */
    public IconButton iconButtonFigure;
    /**
     * ImageView dentro del layout, para mostrar la imagen de la figura.
     */
    public ImageView imageViewFigure;
    /**
     * LinearLayout dentro del layout, para el fondo del item.
     */
    public LinearLayout linearLayoutRowContainer;
    /**
     * LinearLayout dentro del layout, para mostrar la fila con la información extra.
     */
    public LinearLayout linearLayoutMoreContainer;
    /**
     * LinearLayout dentro del layout, para mostrar el columna del número.
     */
    public LinearLayout linearLayoutFigureNumber;
    /**
     * IconButton dentro del layout, para abrir una vista con las piezas de BAF de esa figura.
     */
    public IconButton iconButtonBafPieces;
    /**
     * FieldView dentro del layout, para mostrar la cantidad de piezas de BAF que tiene la figura.
     */
    public FieldView fieldViewBafPieces;
    /**
     * IconButton dentro del layout, para abrir una vista con los accesorios de esa figura.
     */
    public IconButton iconButtonBafAccessories;
    /**
     * FieldView dentro del layout, para monstrar la cantidad de accesorios que tiene la figura.
     */
    public FieldView fieldViewBafAccessories;
    /**
     * IconButton dentro del layout, para mostrar el botón de la lista de deseos y sus eventos.
     */
    public IconButton iconButtonWishList;
    /**
     * View dentro del layout, para indicar que la figura está presente en la lista de deseos del usuario
     * (wishlist)
     */
    public final View viewWishlistIndicator;
    /**
     * Custom view para mostrar los datos de las colecciones, utilizada en el swipe.
     */
    public CollectionForSwipeView collectionForSwipeView;

    /**
     * frameLayoutImageContainer is private and only changed through changeBackgroundColor, which
     * owns the border and padding of the image.
     */
    public FigureItemViewHolder(View v) {
        super(v);
        textViewNumber = v.findViewById(R.id.txtv_number_piece);
        swipeLayoutContainer = v.findViewById(R.id.swpl_swipe_container);
        viewWishlistIndicator = v.findViewById(R.id.view_wishlist_indicator);
        linearLayoutRowContainer = v.findViewById(R.id.linl_row_container);
        collectionForSwipeView = v.findViewById(R.id.collection_for_swipe_view);
        frameLayoutImageContainer = v.findViewById(R.id.frml_image_container);
        imageViewFigure = v.findViewById(R.id.imgv_figure);
        fieldViewCharacterName = v.findViewById(R.id.field_view);
        fieldViewBafPieces = v.findViewById(R.id.field_view_baf_pieces);
        fieldViewBafAccessories = v.findViewById(R.id.field_view_baf_accessories);
        iconButtonWishList = v.findViewById(R.id.icbtn_wishlist);
        iconButtonBafPieces = v.findViewById(R.id.icbtn_baf_pieces);
        iconButtonBafAccessories = v.findViewById(R.id.icbtn_baf_accessories);
        iconButtonFigure = v.findViewById(R.id.icbtn_figure);
        linearLayoutFigureNumber = v.findViewById(R.id.linl_figure_number);
        linearLayoutMoreContainer = v.findViewById(R.id.linl_container_more);
    }

    /**
     * Cambia el color del borde de la imagen y muestra el view "viewWishlistIndicator" de acuerdo con
     * el parámetro recibido. Si es true, se encuentra en wishlist, caso contrario, no.
     *
     * @param context        Contexto
     * @param isWantedFigure boolean
     */
    public void changeBackgroundColor(Context context, boolean isWantedFigure) {
        // Uses the same rounded 1 dp conversion as the stroke width, so the padding matches the
        // border thickness and the image sits just inside it. For example, 2.625 becomes 3 px.
        int finalMargin = Math.round(Utils.convertDpToPixel(1, context));

        GradientDrawable gradientDrawable = (GradientDrawable)
                context.getResources().getDrawable(R.drawable.background_figure_item_image).mutate();

        if (isWantedFigure) {
            gradientDrawable.setStroke(Math.round(Utils.convertDpToPixel(1, context)), context.getResources()
                    .getColor(R.color.wishlist)); // border width and color
            // Both branches set the indicator's visibility, so a recycled row never shows the
            // previous figure's wishlist state.
            viewWishlistIndicator.setVisibility(View.VISIBLE);
        } else {
            gradientDrawable.setStroke(Math.round(Utils.convertDpToPixel(1, context)), context.getResources()
                    .getColor(R.color.dark_gray)); // border width and color
            viewWishlistIndicator.setVisibility(View.GONE);
        }

        // Padding is applied after setBackground, because setting a background can replace the
        // view's padding with the drawable's own.
        frameLayoutImageContainer.setBackground(gradientDrawable);
        frameLayoutImageContainer.setPadding(finalMargin, finalMargin, finalMargin,
                finalMargin);
    }
}
