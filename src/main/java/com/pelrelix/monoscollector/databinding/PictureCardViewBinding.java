/*
 * Binds the picture_card_view layout, a CardView root with four TextViews. The root is cast to
 * CardView before any lookup, so photoElement and the root are the same object. A root of another
 * type fails with ClassCastException before any ID is checked. bind then finds the TextViews in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class PictureCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView photoElement;

  @NonNull
  public final TextView txtvBAFPiece;

  @NonNull
  public final TextView txtvCharacterName;

  @NonNull
  public final TextView txtvPrincipalName;

  @NonNull
  public final TextView txtvUpc;

  private PictureCardViewBinding(@NonNull CardView rootView, @NonNull CardView photoElement,
      @NonNull TextView txtvBAFPiece, @NonNull TextView txtvCharacterName,
      @NonNull TextView txtvPrincipalName, @NonNull TextView txtvUpc) {
    this.rootView = rootView;
    this.photoElement = photoElement;
    this.txtvBAFPiece = txtvBAFPiece;
    this.txtvCharacterName = txtvCharacterName;
    this.txtvPrincipalName = txtvPrincipalName;
    this.txtvUpc = txtvUpc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here, and the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.picture_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureCardViewBinding bind(@NonNull View rootView) {
    // The cast runs outside the labelled block, so it happens before, and regardless of, any
    // failed lookup.
    CardView photoElement = (CardView) rootView;
    int id;
    // A break leaves id set to the failing lookup for the message built after the block.
    missingId: {
      id = R.id.txtv_BAF_piece;
      TextView txtvBAFPiece = rootView.findViewById(id);
      if (txtvBAFPiece == null) {
        break missingId;
      }

      id = R.id.txtv_character_name;
      TextView txtvCharacterName = rootView.findViewById(id);
      if (txtvCharacterName == null) {
        break missingId;
      }

      id = R.id.txtv_principal_name;
      TextView txtvPrincipalName = rootView.findViewById(id);
      if (txtvPrincipalName == null) {
        break missingId;
      }

      id = R.id.txtv_upc;
      TextView txtvUpc = rootView.findViewById(id);
      if (txtvUpc == null) {
        break missingId;
      }

      // The first and second arguments are the same CardView, so getRoot and photoElement return
      // one object.
      return new PictureCardViewBinding((CardView) rootView, photoElement, txtvBAFPiece,
          txtvCharacterName, txtvPrincipalName, txtvUpc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
