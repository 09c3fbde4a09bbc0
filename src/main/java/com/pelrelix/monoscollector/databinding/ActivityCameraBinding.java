/*
 * View binding for the activity_camera layout, holding the CameraView, two overlay LinearLayouts,
 * the captured-name TextView and the root FrameLayout. inflate inflates and calls bind. bind finds
 * each required id and throws a NullPointerException naming the first one that is missing.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final LinearLayout linFigureNameCapture;

  @NonNull
  public final LinearLayout llinOverlay;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView txtvCapturedName;

  private ActivityCameraBinding(@NonNull FrameLayout rootView, @NonNull CameraView camera,
      @NonNull LinearLayout linFigureNameCapture, @NonNull LinearLayout llinOverlay,
      @NonNull FrameLayout mainContainer, @NonNull TextView txtvCapturedName) {
    this.rootView = rootView;
    this.camera = camera;
    this.linFigureNameCapture = linFigureNameCapture;
    this.llinOverlay = llinOverlay;
    this.mainContainer = mainContainer;
    this.txtvCapturedName = txtvCapturedName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and reaching the error
    // below with id still holding the missing view's id.
    missingId: {
      id = R.id.camera;
      CameraView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.lin_figure_name_capture;
      LinearLayout linFigureNameCapture = rootView.findViewById(id);
      if (linFigureNameCapture == null) {
        break missingId;
      }

      id = R.id.llin_overlay;
      LinearLayout llinOverlay = rootView.findViewById(id);
      if (llinOverlay == null) {
        break missingId;
      }

      // mainContainer is the root view itself, so it is never looked up and never missing.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.txtv_captured_name;
      TextView txtvCapturedName = rootView.findViewById(id);
      if (txtvCapturedName == null) {
        break missingId;
      }

      return new ActivityCameraBinding((FrameLayout) rootView, camera, linFigureNameCapture,
          llinOverlay, mainContainer, txtvCapturedName);
    }
    // Builds a message from the resource name of the id that failed, for example the entry for
    // txtv_captured_name if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
