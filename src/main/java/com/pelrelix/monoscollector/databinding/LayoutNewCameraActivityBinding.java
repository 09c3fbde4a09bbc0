/*
 * Binds the camera screen layout, a FrameLayout root with two images, two linear containers and a
 * CameraX PreviewView, to final fields. inflate hands the inflated root to bind. bind checks the
 * five children in declaration order inside a labeled block and returns the holder only if all
 * exist. The first missing child's ID becomes the resource name in the thrown
 * NullPointerException.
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
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class LayoutNewCameraActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView captureImg;

  @NonNull
  public final ImageView imgvFinger;

  @NonNull
  public final LinearLayout linlBottom;

  @NonNull
  public final LinearLayout linlTop;

  @NonNull
  public final PreviewView previewView;

  private LayoutNewCameraActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView captureImg, @NonNull ImageView imgvFinger, @NonNull LinearLayout linlBottom,
      @NonNull LinearLayout linlTop, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.captureImg = captureImg;
    this.imgvFinger = imgvFinger;
    this.linlBottom = linlBottom;
    this.linlTop = linlTop;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. Any attaching to
    // parent happens afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_new_camera_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewCameraActivityBinding bind(@NonNull View rootView) {
    // id is assigned only on a break path. Lookups stop at the first miss, so if captureImg exists
    // but imgv_finger does not, the later containers and preview are never searched.
    int id;
    missingId: {
      ImageView captureImg = rootView.findViewById(R.id.captureImg);
      if (captureImg == null) {
        id = R.id.captureImg;
        break missingId;
      }

      ImageView imgvFinger = rootView.findViewById(R.id.imgv_finger);
      if (imgvFinger == null) {
        id = R.id.imgv_finger;
        break missingId;
      }

      LinearLayout linlBottom = rootView.findViewById(R.id.linl_bottom);
      if (linlBottom == null) {
        id = R.id.linl_bottom;
        break missingId;
      }

      LinearLayout linlTop = rootView.findViewById(R.id.linl_top);
      if (linlTop == null) {
        id = R.id.linl_top;
        break missingId;
      }

      PreviewView previewView = rootView.findViewById(R.id.previewView);
      if (previewView == null) {
        id = R.id.previewView;
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new LayoutNewCameraActivityBinding((FrameLayout) rootView, captureImg, imgvFinger,
          linlBottom, linlTop, previewView);
    }
    // getResourceName expands the integer ID into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
