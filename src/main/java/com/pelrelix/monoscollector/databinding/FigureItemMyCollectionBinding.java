/*
 * Binds the figure_item_my_collection layout: it inflates or accepts a root view and collects
 * typed references to fifteen required children plus the root CardView. inflate always creates the
 * view detached and then, if asked, adds it to the parent itself before handing the root to bind.
 * bind looks up each id in a fixed order, keeping the current id in a local variable. On the first
 * absent view it leaves a labelled block and throws a NullPointerException with that id's resource
 * name. A successful pass casts the root to CardView and stores everything in final fields through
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
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.utils.fontmanager.LegendsTextView;
import com.zerobranch.layout.SwipeLayout;

/**
 * Instances exist only through bind, so every public field below is non-null and fixed for the
 * object's life.
 */
public final class FigureItemMyCollectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FieldView fldvCharacter;

  @NonNull
  public final FieldView fldvPurchaseMode;

  @NonNull
  public final FieldView fldvPurchasePrice;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imgvArrowForward;

  @NonNull
  public final ImageView imgvFigure;

  @NonNull
  public final ImageView imgvWishlist;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final LinearLayout linlArrowCointainer;

  @NonNull
  public final LinearLayout linlContainerMore;

  @NonNull
  public final LinearLayout linlFigureNumber;

  @NonNull
  public final LinearLayout linlRowContainer;

  @NonNull
  public final LinearLayout rightView;

  /**
   * findViewById's result is cast to this type on assignment in bind, so a view with this id of
   * another class fails there with ClassCastException.
   */
  @NonNull
  public final SwipeLayout swplSwipeContainer;

  @NonNull
  public final LegendsTextView txtvNumberPiece;

  private FigureItemMyCollectionBinding(@NonNull CardView rootView,
      @NonNull FieldView fldvCharacter, @NonNull FieldView fldvPurchaseMode,
      @NonNull FieldView fldvPurchasePrice, @NonNull FrameLayout imageContainer,
      @NonNull ImageView imgvArrowForward, @NonNull ImageView imgvFigure,
      @NonNull ImageView imgvWishlist, @NonNull LinearLayout leftView,
      @NonNull LinearLayout linlArrowCointainer, @NonNull LinearLayout linlContainerMore,
      @NonNull LinearLayout linlFigureNumber, @NonNull LinearLayout linlRowContainer,
      @NonNull LinearLayout rightView, @NonNull SwipeLayout swplSwipeContainer,
      @NonNull LegendsTextView txtvNumberPiece) {
    this.rootView = rootView;
    this.fldvCharacter = fldvCharacter;
    this.fldvPurchaseMode = fldvPurchaseMode;
    this.fldvPurchasePrice = fldvPurchasePrice;
    this.imageContainer = imageContainer;
    this.imgvArrowForward = imgvArrowForward;
    this.imgvFigure = imgvFigure;
    this.imgvWishlist = imgvWishlist;
    this.leftView = leftView;
    this.linlArrowCointainer = linlArrowCointainer;
    this.linlContainerMore = linlContainerMore;
    this.linlFigureNumber = linlFigureNumber;
    this.linlRowContainer = linlRowContainer;
    this.rightView = rightView;
    this.swplSwipeContainer = swplSwipeContainer;
    this.txtvNumberPiece = txtvNumberPiece;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FigureItemMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is free to be added to any
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FigureItemMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only provides layout params, and bind needs the
    // new root, which inflating with attach true would not return.
    View root = inflater.inflate(R.layout.figure_item_my_collection, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FigureItemMyCollectionBinding bind(@NonNull View rootView) {
    // Set just before every findViewById, so a break leaves it naming the failed id for the
    // message below.
    int id;
    // Leaving this block by break is the only way to reach the throw that follows it.
    missingId: {
      id = R.id.fldv_character;
      // findViewById searches the root and its subtree and takes the first match it meets, so if
      // an id were repeated, only one of those views would be bound.
      FieldView fldvCharacter = rootView.findViewById(id);
      if (fldvCharacter == null) {
        break missingId;
      }

      id = R.id.fldv_purchase_mode;
      FieldView fldvPurchaseMode = rootView.findViewById(id);
      if (fldvPurchaseMode == null) {
        break missingId;
      }

      id = R.id.fldv_purchase_price;
      FieldView fldvPurchasePrice = rootView.findViewById(id);
      if (fldvPurchasePrice == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgv_arrow_forward;
      ImageView imgvArrowForward = rootView.findViewById(id);
      if (imgvArrowForward == null) {
        break missingId;
      }

      id = R.id.imgv_figure;
      ImageView imgvFigure = rootView.findViewById(id);
      if (imgvFigure == null) {
        break missingId;
      }

      id = R.id.imgv_wishlist;
      ImageView imgvWishlist = rootView.findViewById(id);
      if (imgvWishlist == null) {
        break missingId;
      }

      id = R.id.left_view;
      LinearLayout leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.linl_arrow_cointainer;
      LinearLayout linlArrowCointainer = rootView.findViewById(id);
      if (linlArrowCointainer == null) {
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

      // The root is cast only now, after all fifteen lookups, so a non-CardView root is caught
      // last, with ClassCastException rather than the missing-id message.
      return new FigureItemMyCollectionBinding((CardView) rootView, fldvCharacter, fldvPurchaseMode,
          fldvPurchasePrice, imageContainer, imgvArrowForward, imgvFigure, imgvWishlist, leftView,
          linlArrowCointainer, linlContainerMore, linlFigureNumber, linlRowContainer, rightView,
          swplSwipeContainer, txtvNumberPiece);
    }
    // getResourceName yields the id's full package:id/entry name, for example one ending in
    // id/fldv_character when that first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
