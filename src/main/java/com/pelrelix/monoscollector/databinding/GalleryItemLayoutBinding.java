/*
 * Binds the gallery_item_layout tree, whose root is a CardView holding a checkbox and an image
 * view, into one object with public final fields. The inflate overloads build the tree and pass it
 * to bind, which finds cbox_select and then imgv_main by id. It constructs the binding only when
 * both exist; otherwise it throws NullPointerException naming the first id not found.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class GalleryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox cboxSelect;

  @NonNull
  public final ImageView imgvMain;

  private GalleryItemLayoutBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox cboxSelect, @NonNull ImageView imgvMain) {
    this.rootView = rootView;
    this.cboxSelect = cboxSelect;
    this.imgvMain = imgvMain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the layout parameters derived from
    // parent while letting attachToParent decide attachment; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.gallery_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.cbox_select;
      AppCompatCheckBox cboxSelect = rootView.findViewById(id);
      if (cboxSelect == null) {
        break missingId;
      }

      id = R.id.imgv_main;
      ImageView imgvMain = rootView.findViewById(id);
      if (imgvMain == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a CardView; any other root type throws
      // ClassCastException after both children were found.
      return new GalleryItemLayoutBinding((CardView) rootView, cboxSelect, imgvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
