/*
 * Binds R.layout.fragment_gallery_grid, whose LinearLayout root serves as both rootView and
 * containerMain and holds the RecyclerView found at rcv_gallery; bind fails with a
 * NullPointerException naming rcv_gallery when that view is absent.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class FragmentGalleryGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final RecyclerView rcvGallery;

  private FragmentGalleryGridBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMain, @NonNull RecyclerView rcvGallery) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.rcvGallery = rcvGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params, then attaches with addView only when asked; parent
   * must then be non-null.
   */
  @NonNull
  public static FragmentGalleryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here before any id is checked.
      LinearLayout containerMain = (LinearLayout) rootView;

      // The only lookup, so any NullPointerException from this bind always names rcv_gallery.
      id = R.id.rcv_gallery;
      RecyclerView rcvGallery = rootView.findViewById(id);
      if (rcvGallery == null) {
        break missingId;
      }

      return new FragmentGalleryGridBinding((LinearLayout) rootView, containerMain, rcvGallery);
    }
    // getResourceName gives the package:id/entry form, for example one ending in :id/rcv_gallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
