/*
 * Turns the figure_item_catalogue layout into an object that holds a typed reference to each of
 * its views, so callers read fields instead of calling findViewById. Either inflate overload
 * produces a root view and passes it to bind. bind looks up nineteen child ids in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names that id.
 * The root itself is cast to CardView and is reachable both through getRoot and through the
 * CardView field, so those two point at the same object. All references are final and set once in
 * the private constructor.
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
import com.pelrelix.monoscollector.ui.CollectionForSwipeView;
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.ui.IconButton;
import com.pelrelix.monoscollector.utils.fontmanager.LegendsTextView;
import com.zerobranch.layout.SwipeLayout;

/**
 * Holds one final reference per required view of the layout. Only bind creates instances, through
 * the private constructor, so every field is non-null once an object exists.
 */
public final class FigureItemCatalogueBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Points at the same object as rootView, because bind passes its single cast root to both
   * constructor arguments. Unlike rootView, this field is public.
   */
  @NonNull
  public final CardView CardView;

  @NonNull
  public final CollectionForSwipeView collectionForSwipeView;

  @NonNull
  public final FieldView fieldView;

  @NonNull
  public final FieldView fieldViewBafAccessories;

  @NonNull
  public final FieldView fieldViewBafPieces;

  @NonNull
  public final FrameLayout frmlImageContainer;

  @NonNull
  public final IconButton icbtnBafAccessories;

  @NonNull
  public final IconButton icbtnBafPieces;

  @NonNull
  public final IconButton icbtnFigure;

  @NonNull
  public final IconButton icbtnWishlist;

  @NonNull
  public final ImageView imgvFigure;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final LinearLayout linlContainerMore;

  @NonNull
  public final LinearLayout linlFigureNumber;

  @NonNull
  public final LinearLayout linlRowContainer;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final SwipeLayout swplSwipeContainer;

  @NonNull
  public final LegendsTextView txtvNumberPiece;

  @NonNull
  public final View viewWishlistIndicator;

  private FigureItemCatalogueBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CollectionForSwipeView collectionForSwipeView, @NonNull FieldView fieldView,
      @NonNull FieldView fieldViewBafAccessories, @NonNull FieldView fieldViewBafPieces,
      @NonNull FrameLayout frmlImageContainer, @NonNull IconButton icbtnBafAccessories,
      @NonNull IconButton icbtnBafPieces, @NonNull IconButton icbtnFigure,
      @NonNull IconButton icbtnWishlist, @NonNull ImageView imgvFigure,
      @NonNull LinearLayout leftView, @NonNull LinearLayout linlContainerMore,
      @NonNull LinearLayout linlFigureNumber, @NonNull LinearLayout linlRowContainer,
      @NonNull LinearLayout rightView, @NonNull SwipeLayout swplSwipeContainer,
      @NonNull LegendsTextView txtvNumberPiece, @NonNull View viewWishlistIndicator) {
    this.rootView = rootView;
    this.CardView = cardView;
    this.collectionForSwipeView = collectionForSwipeView;
    this.fieldView = fieldView;
    this.fieldViewBafAccessories = fieldViewBafAccessories;
    this.fieldViewBafPieces = fieldViewBafPieces;
    this.frmlImageContainer = frmlImageContainer;
    this.icbtnBafAccessories = icbtnBafAccessories;
    this.icbtnBafPieces = icbtnBafPieces;
    this.icbtnFigure = icbtnFigure;
    this.icbtnWishlist = icbtnWishlist;
    this.imgvFigure = imgvFigure;
    this.leftView = leftView;
    this.linlContainerMore = linlContainerMore;
    this.linlFigureNumber = linlFigureNumber;
    this.linlRowContainer = linlRowContainer;
    this.rightView = rightView;
    this.swplSwipeContainer = swplSwipeContainer;
    this.txtvNumberPiece = txtvNumberPiece;
    this.viewWishlistIndicator = viewWishlistIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater drops the root's
   * layout_ attributes, so the container that later adds the view must supply layout params.
   */
  @NonNull
  public static FigureItemCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FigureItemCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built from it. Attach stays false
    // here because inflating with attach true returns the parent, not the new root, and bind needs
    // the root.
    View root = inflater.inflate(R.layout.figure_item_catalogue, parent, false);
    // When attachToParent is true, parent must not be null; otherwise addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FigureItemCatalogueBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so when a check breaks out, id still names the view
    // that was not found.
    int id;
    // A break leaves this labelled block and falls through to the throw. The return inside is
    // reached only when every lookup found its view.
    missingId: {
      // The root is cast before any child lookup, so a root that is not a CardView fails at once
      // with ClassCastException rather than with the missing-id message.
      CardView cardView = (CardView) rootView;

      id = R.id.collection_for_swipe_view;
      // findViewById searches rootView and its descendants and returns the first match, so a
      // repeated id binds whichever view the search meets first.
      CollectionForSwipeView collectionForSwipeView = rootView.findViewById(id);
      if (collectionForSwipeView == null) {
        break missingId;
      }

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

      id = R.id.frml_image_container;
      FrameLayout frmlImageContainer = rootView.findViewById(id);
      if (frmlImageContainer == null) {
        break missingId;
      }

      id = R.id.icbtn_baf_accessories;
      IconButton icbtnBafAccessories = rootView.findViewById(id);
      if (icbtnBafAccessories == null) {
        break missingId;
      }

      id = R.id.icbtn_baf_pieces;
      IconButton icbtnBafPieces = rootView.findViewById(id);
      if (icbtnBafPieces == null) {
        break missingId;
      }

      id = R.id.icbtn_figure;
      IconButton icbtnFigure = rootView.findViewById(id);
      if (icbtnFigure == null) {
        break missingId;
      }

      id = R.id.icbtn_wishlist;
      IconButton icbtnWishlist = rootView.findViewById(id);
      if (icbtnWishlist == null) {
        break missingId;
      }

      id = R.id.imgv_figure;
      ImageView imgvFigure = rootView.findViewById(id);
      if (imgvFigure == null) {
        break missingId;
      }

      id = R.id.left_view;
      LinearLayout leftView = rootView.findViewById(id);
      if (leftView == null) {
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

      id = R.id.right_view;
      LinearLayout rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.swpl_swipe_container;
      SwipeLayout swplSwipeContainer = rootView.findViewById(id);
      if (swplSwipeContainer == null) {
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

      // The cast root is passed twice, once as rootView and once as cardView, which is why the two
      // fields alias.
      return new FigureItemCatalogueBinding((CardView) rootView, cardView, collectionForSwipeView,
          fieldView, fieldViewBafAccessories, fieldViewBafPieces, frmlImageContainer,
          icbtnBafAccessories, icbtnBafPieces, icbtnFigure, icbtnWishlist, imgvFigure, leftView,
          linlContainerMore, linlFigureNumber, linlRowContainer, rightView, swplSwipeContainer,
          txtvNumberPiece, viewWishlistIndicator);
    }
    // getResourceName turns the numeric id into its full name in package:id/entry form, for
    // example one ending in id/collection_for_swipe_view when the first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported; the checks after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
