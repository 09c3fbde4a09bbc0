/*
 * Wraps the edit_accessorie_item layout so callers reach its delete icon, inner container and text
 * view through typed final fields instead of repeated lookups. Both inflate overloads lead into
 * bind, which can also be called on a view inflated elsewhere. bind checks each required child in
 * turn, and the object it returns never changes afterwards. linlAccessorie and getRoot() refer to
 * the same root view.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

public final class EditAccessorieItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvDeleteIcon;

  @NonNull
  public final LinearLayout linlAccessorie;

  @NonNull
  public final LinearLayout linlAccessorieEdit;

  @NonNull
  public final CollectorTextView txtvAccessorieEdit;

  private EditAccessorieItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgvDeleteIcon, @NonNull LinearLayout linlAccessorie,
      @NonNull LinearLayout linlAccessorieEdit, @NonNull CollectorTextView txtvAccessorieEdit) {
    this.rootView = rootView;
    this.imgvDeleteIcon = imgvDeleteIcon;
    this.linlAccessorie = linlAccessorie;
    this.linlAccessorieEdit = linlAccessorieEdit;
    this.txtvAccessorieEdit = txtvAccessorieEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAccessorieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAccessorieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so LayoutInflater builds layout params of the parent's type, but
    // attaching is done by hand below. attachToParent true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.edit_accessorie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAccessorieItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id holding the
    // first missing view's ID for the message below.
    missingId: {
      id = R.id.imgv_delete_icon;
      ImageView imgvDeleteIcon = rootView.findViewById(id);
      if (imgvDeleteIcon == null) {
        break missingId;
      }

      // The root itself serves as linlAccessorie; this cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout linlAccessorie = (LinearLayout) rootView;

      id = R.id.linl_accessorie_edit;
      LinearLayout linlAccessorieEdit = rootView.findViewById(id);
      if (linlAccessorieEdit == null) {
        break missingId;
      }

      id = R.id.txtv_accessorie_edit;
      CollectorTextView txtvAccessorieEdit = rootView.findViewById(id);
      if (txtvAccessorieEdit == null) {
        break missingId;
      }

      return new EditAccessorieItemBinding((LinearLayout) rootView, imgvDeleteIcon, linlAccessorie,
          linlAccessorieEdit, txtvAccessorieEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
