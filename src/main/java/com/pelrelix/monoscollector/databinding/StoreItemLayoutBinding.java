/*
 * Binds the store_item_layout row, which holds a store logo ImageView and a plain TextView for the
 * name under a LinearLayout root. inflate builds the tree, and bind finds both views in order,
 * throwing with the first missing ID.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class StoreItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvStoreLogo;

  @NonNull
  public final TextView txtvStoreName;

  private StoreItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvStoreLogo,
      @NonNull TextView txtvStoreName) {
    this.rootView = rootView;
    this.imgvStoreLogo = imgvStoreLogo;
    this.txtvStoreName = txtvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so the result is the row root; when attachToParent is true,
    // addView is then called on parent, which must be non-null.
    View root = inflater.inflate(R.layout.store_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imgv_store_logo;
      ImageView imgvStoreLogo = rootView.findViewById(R.id.imgv_store_logo);
      if (imgvStoreLogo == null) {
        break missingId;
      }

      id = R.id.txtv_store_name;
      TextView txtvStoreName = rootView.findViewById(R.id.txtv_store_name);
      if (txtvStoreName == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups pass; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new StoreItemLayoutBinding((LinearLayout) rootView, imgvStoreLogo, txtvStoreName);
    }
    // If both views are absent, only imgv_store_logo is reported, because the first check breaks
    // before txtv_store_name is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
