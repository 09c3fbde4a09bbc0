/*
 * Binds the images_layout tree, a FrameLayout root with a single ImageScaleView child, into one
 * object. inflate builds the tree, and bind finds the image by id, returning the binding or
 * throwing NullPointerException with the id's resource name if it is absent.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.ImageScaleView;

public final class ImagesLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageScaleView image;

  private ImagesLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageScaleView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.images_layout, parent, false);
    // When attaching, addView appends root as the last child of parent; parent must be non-null in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // A view with this id that is not an ImageScaleView fails the cast here instead of being
      // reported as missing.
      ImageScaleView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new ImagesLayoutBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
