package com.pelrelix.monoscollector.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

/**
 * ViewHolder para el item de la lista de Wishlist.
 */
public class FigureInWishlistItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * ImageView dentro del layout para mostrar la imagen de la figura.
     */
    public ImageView imageViewFigure;
    /**
     * CollectorTextView del layout, para mostrar el nombre de la figura.
     */
    public CollectorTextView textViewFigureName;
    /**
     * TextView del layout, para mostrar el identificador de la figura.
     */
    public TextView textViewFigureId;
    /**
     * ImageView del layout para mostrar el botón para modificar el estado de la
     * figura en la lista de deseos de usuario (para quitarla de wishlist).
     */
    public ImageView imageViewButtonWishList;
    /**
     * ImageView del layout para mostrar el botón para modificar el estado de la
     * figura en listado de la colección.
     */
    public ImageView imageViewButtonCollection;

    /**
     * Each view is looked up once, when the holder is created. A field is null if the inflated
     * layout lacks that id.
     */
    public FigureInWishlistItemViewHolder(View v) {
        super(v);
        imageViewFigure = v.findViewById(R.id.imgv_figure);
        textViewFigureName = v.findViewById(R.id.txtv_figure_name);
        textViewFigureId = v.findViewById(R.id.txtv_figure_id);
        imageViewButtonWishList = v.findViewById(R.id.imgv_wishlist_button);
        imageViewButtonCollection = v.findViewById(R.id.imgv_collection_button);
    }
}
