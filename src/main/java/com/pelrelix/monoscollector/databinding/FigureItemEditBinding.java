/*
 * Wraps the figure_item_edit layout in an object of typed, final view references so callers avoid
 * repeated findViewById calls. Both inflate overloads produce the root and hand it to bind. bind
 * resolves ten child ids in a fixed order and throws a NullPointerException naming the first one
 * not found. Only when every child is found is the root cast to CardView and passed to the private
 * constructor, and getRoot returns that CardView.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.utils.fontmanager.LegendsTextView;

public final class FigureItemEditBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FieldView fieldView;

  @NonNull
  public final FieldView fieldViewBafAccessories;

  @NonNull
  public final FieldView fieldViewBafPieces;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imgvFigure;

  @NonNull
  public final LinearLayout linlContainerMore;

  @NonNull
  public final LinearLayout linlFigureNumber;

  @NonNull
  public final LinearLayout linlRowContainer;

  @NonNull
  public final LegendsTextView txtvNumberPiece;

  @NonNull
  public final View viewWishlistIndicator;

  private FigureItemEditBinding(@NonNull CardView rootView, @NonNull FieldView fieldView,
      @NonNull FieldView fieldViewBafAccessories, @NonNull FieldView fieldViewBafPieces,
      @NonNull FrameLayout imageContainer, @NonNull ImageView imgvFigure,
      @NonNull LinearLayout linlContainerMore, @NonNull LinearLayout linlFigureNumber,
      @NonNull LinearLayout linlRowContainer, @NonNull LegendsTextView txtvNumberPiece,
      @NonNull View viewWishlistIndicator) {
    this.rootView = rootView;
    this.fieldView = fieldView;
    this.fieldViewBafAccessories = fieldViewBafAccessories;
    this.fieldViewBafPieces = fieldViewBafPieces;
    this.imageContainer = imageContainer;
    this.imgvFigure = imgvFigure;
    this.linlContainerMore = linlContainerMore;
    this.linlFigureNumber = linlFigureNumber;
    this.linlRowContainer = linlRowContainer;
    this.txtvNumberPiece = txtvNumberPiece;
    this.viewWishlistIndicator = viewWishlistIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FigureItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the root's layout_ attributes from the
    // XML are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FigureItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately rather than passed on. Inflating with attach true would
    // return parent, and bind would then search the wrong view for the ids.
    View root = inflater.inflate(R.layout.figure_item_edit, parent, false);
    // A null parent together with attachToParent true ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FigureItemEditBinding bind(@NonNull View rootView) {
    // Holds the id under test; after a break it identifies the first child that was absent.
    int id;
    missingId: {
      // field_view is checked first, so if several ids are absent the message names the earliest
      // in this order, for example field_view rather than image_container.
      id = R.id.field_view;
      FieldView fieldView = rootView.findViewById(id);
      if (fieldView == null) {
        break missingId;
      }

      id = R.id.field_view_baf_accessories;
      FieldView fieldViewBafAccessories = rootView.findViewById(id);
      if (fieldViewBafAccessories == null) {
        break missingId;
      }

      id = R.id.field_view_baf_pieces;
      FieldView fieldViewBafPieces = rootView.findViewById(id);
      if (fieldViewBafPieces == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgv_figure;
      ImageView imgvFigure = rootView.findViewById(id);
      if (imgvFigure == null) {
        break missingId;
      }

      id = R.id.linl_container_more;
      LinearLayout linlContainerMore = rootView.findViewById(id);
      if (linlContainerMore == null) {
        break missingId;
      }

      id = R.id.linl_figure_number;
      LinearLayout linlFigureNumber = rootView.findViewById(id);
      if (linlFigureNumber == null) {
        break missingId;
      }

      id = R.id.linl_row_container;
      LinearLayout linlRowContainer = rootView.findViewById(id);
      if (linlRowContainer == null) {
        break missingId;
      }

      id = R.id.txtv_number_piece;
      LegendsTextView txtvNumberPiece = rootView.findViewById(id);
      if (txtvNumberPiece == null) {
        break missingId;
      }

      id = R.id.view_wishlist_indicator;
      View viewWishlistIndicator = rootView.findViewById(id);
      if (viewWishlistIndicator == null) {
        break missingId;
      }

      // The CardView cast comes only after all ten lookups. A root of another type with every
      // child present fails here with ClassCastException.
      return new FigureItemEditBinding((CardView) rootView, fieldView, fieldViewBafAccessories,
          fieldViewBafPieces, imageContainer, imgvFigure, linlContainerMore, linlFigureNumber,
          linlRowContainer, txtvNumberPiece, viewWishlistIndicator);
    }
    // Reached only through a break. The resource name makes the message readable where the raw int
    // would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
