/*
 * Binds the figure_item_select layout, giving typed final references to a checkbox, image and text
 * views, and several containers. The inflate overloads create the root detached, optionally add it
 * to the parent, and pass it to bind. bind resolves eleven child ids in order and throws a
 * NullPointerException naming the first one absent. Midway through, it also casts the root itself
 * to CardView as photoElement. The root is therefore stored twice, as rootView for getRoot and as
 * photoElement, both pointing to one object.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.LegendsTextView;

public final class FigureItemSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox chbxSelectFigure;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView imgvInCollectionMark;

  @NonNull
  public final ImageView imgvSerieLogo;

  @NonNull
  public final LinearLayout linlBafContainer;

  @NonNull
  public final LinearLayout linlCheckContainer;

  @NonNull
  public final LinearLayout linlRowContainer;

  /**
   * Not a child view: bind fills it with the root cast to CardView, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final CardView photoElement;

  @NonNull
  public final LegendsTextView txtvBAFPiece;

  @NonNull
  public final LegendsTextView txtvCharacterName;

  @NonNull
  public final LegendsTextView txtvId;

  @NonNull
  public final LegendsTextView txtvNumberPiece;

  private FigureItemSelectBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox chbxSelectFigure, @NonNull LinearLayout imageContainer,
      @NonNull ImageView imgvInCollectionMark, @NonNull ImageView imgvSerieLogo,
      @NonNull LinearLayout linlBafContainer, @NonNull LinearLayout linlCheckContainer,
      @NonNull LinearLayout linlRowContainer, @NonNull CardView photoElement,
      @NonNull LegendsTextView txtvBAFPiece, @NonNull LegendsTextView txtvCharacterName,
      @NonNull LegendsTextView txtvId, @NonNull LegendsTextView txtvNumberPiece) {
    this.rootView = rootView;
    this.chbxSelectFigure = chbxSelectFigure;
    this.imageContainer = imageContainer;
    this.imgvInCollectionMark = imgvInCollectionMark;
    this.imgvSerieLogo = imgvSerieLogo;
    this.linlBafContainer = linlBafContainer;
    this.linlCheckContainer = linlCheckContainer;
    this.linlRowContainer = linlRowContainer;
    this.photoElement = photoElement;
    this.txtvBAFPiece = txtvBAFPiece;
    this.txtvCharacterName = txtvCharacterName;
    this.txtvId = txtvId;
    this.txtvNumberPiece = txtvNumberPiece;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FigureItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with a null parent, so the root's layout_ attributes from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FigureItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the new root for bind; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.figure_item_select, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FigureItemSelectBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so that, after a break, it names the absent view.
    int id;
    missingId: {
      id = R.id.chbx_select_figure;
      AppCompatCheckBox chbxSelectFigure = rootView.findViewById(id);
      if (chbxSelectFigure == null) {
        break missingId;
      }

      id = R.id.image_container;
      LinearLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgv_in_collection_mark;
      ImageView imgvInCollectionMark = rootView.findViewById(id);
      if (imgvInCollectionMark == null) {
        break missingId;
      }

      id = R.id.imgv_serie_logo;
      ImageView imgvSerieLogo = rootView.findViewById(id);
      if (imgvSerieLogo == null) {
        break missingId;
      }

      id = R.id.linl_baf_container;
      LinearLayout linlBafContainer = rootView.findViewById(id);
      if (linlBafContainer == null) {
        break missingId;
      }

      id = R.id.linl_check_container;
      LinearLayout linlCheckContainer = rootView.findViewById(id);
      if (linlCheckContainer == null) {
        break missingId;
      }

      id = R.id.linl_row_container;
      LinearLayout linlRowContainer = rootView.findViewById(id);
      if (linlRowContainer == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups, so a non-CardView root fails with
      // ClassCastException only if the seven checks above all pass. An absent earlier id is
      // reported first.
      CardView photoElement = (CardView) rootView;

      // The id mixes upper and lower case, txtv_BAF_piece, and must match the layout exactly.
      id = R.id.txtv_BAF_piece;
      LegendsTextView txtvBAFPiece = rootView.findViewById(id);
      if (txtvBAFPiece == null) {
        break missingId;
      }

      id = R.id.txtv_character_name;
      LegendsTextView txtvCharacterName = rootView.findViewById(id);
      if (txtvCharacterName == null) {
        break missingId;
      }

      id = R.id.txtv_id;
      LegendsTextView txtvId = rootView.findViewById(id);
      if (txtvId == null) {
        break missingId;
      }

      id = R.id.txtv_number_piece;
      LegendsTextView txtvNumberPiece = rootView.findViewById(id);
      if (txtvNumberPiece == null) {
        break missingId;
      }

      // photoElement and (CardView) rootView are the same cast root, passed to two constructor
      // parameters.
      return new FigureItemSelectBinding((CardView) rootView, chbxSelectFigure, imageContainer,
          imgvInCollectionMark, imgvSerieLogo, linlBafContainer, linlCheckContainer,
          linlRowContainer, photoElement, txtvBAFPiece, txtvCharacterName, txtvId,
          txtvNumberPiece);
    }
    // Only a break reaches this point. The resource name turns the int id into readable text, such
    // as one ending in id/chbx_select_figure when the checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
