/*
 * Binds the ocr_capture layout, a FrameLayout root holding a SurfaceView, a GraphicOverlay and a
 * CameraSourcePreview, and exposes them as final public fields. Both inflate overloads inflate the
 * layout and then delegate to bind. bind finds the three children by ID in order and throws a
 * NullPointerException naming the first one that is absent. topLayout and the root are the same
 * FrameLayout.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.camera.CameraSourcePreview;
import com.pelrelix.monoscollector.ui.camera.GraphicOverlay;

public final class OcrCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView TransparentView;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final FrameLayout topLayout;

  private OcrCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull SurfaceView TransparentView, @NonNull GraphicOverlay graphicOverlay,
      @NonNull CameraSourcePreview preview, @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.TransparentView = TransparentView;
    this.graphicOverlay = graphicOverlay;
    this.preview = preview;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is attached below when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ocr_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view that was not found, and the code after the block turns it
    // into the error message.
    missingId: {
      id = R.id.TransparentView;
      SurfaceView TransparentView = rootView.findViewById(id);
      if (TransparentView == null) {
        break missingId;
      }

      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = rootView.findViewById(id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraSourcePreview preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      // The root is topLayout itself, so it is cast rather than looked up; a root that is not a
      // FrameLayout throws ClassCastException.
      FrameLayout topLayout = (FrameLayout) rootView;

      return new OcrCaptureBinding((FrameLayout) rootView, TransparentView, graphicOverlay, preview,
          topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
