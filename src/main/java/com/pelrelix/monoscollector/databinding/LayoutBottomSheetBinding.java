/*
 * Binds the layout_bottom_sheet tree, a LinearLayout root with two LinearLayout children whose ids
 * name camera and gallery capture, into one object. The root doubles as bottomSheet, so that field
 * and getRoot refer to the same view. inflate builds the tree, and bind casts the root, then finds
 * linl_capture_from_camera and linl_capture_from_gallery in that order, constructing the binding
 * only when both exist.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class LayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout linlCaptureFromCamera;

  @NonNull
  public final LinearLayout linlCaptureFromGallery;

  private LayoutBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull LinearLayout linlCaptureFromCamera,
      @NonNull LinearLayout linlCaptureFromGallery) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.linlCaptureFromCamera = linlCaptureFromCamera;
    this.linlCaptureFromGallery = linlCaptureFromGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding root by hand means inflate returns the layout's
    // own root rather than the parent, so bind receives that root and not the container.
    View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.linl_capture_from_camera;
      LinearLayout linlCaptureFromCamera = rootView.findViewById(id);
      if (linlCaptureFromCamera == null) {
        break missingId;
      }

      id = R.id.linl_capture_from_gallery;
      LinearLayout linlCaptureFromGallery = rootView.findViewById(id);
      if (linlCaptureFromGallery == null) {
        break missingId;
      }

      // bottomSheet and the first constructor argument are the same object, so code holding either
      // one sees the same view state.
      return new LayoutBottomSheetBinding((LinearLayout) rootView, bottomSheet, linlCaptureFromCamera,
          linlCaptureFromGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
