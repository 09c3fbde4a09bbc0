/*
 * Holds typed references to the views of the fragment_capture layout: the CameraView, the
 * LinearLayouts around it and a TextView. Callers either inflate the layout, which then hands the
 * new tree to bind, or pass an existing root to bind directly. bind resolves each view by id in
 * turn and builds a holder whose fields are set once. The root FrameLayout is stored twice, as
 * rootView for getRoot and as mainContainer. If any view is missing, binding stops with a
 * NullPointerException naming that id.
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

public final class FragmentCaptureBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to mainContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final LinearLayout llinBottomFrame;

  @NonNull
  public final LinearLayout llinCapture;

  @NonNull
  public final LinearLayout llinCenterContainer;

  @NonNull
  public final LinearLayout llinLeftFrame;

  @NonNull
  public final LinearLayout llinOverlay;

  @NonNull
  public final LinearLayout llinRightFrame;

  @NonNull
  public final LinearLayout llinTopFrame;

  /**
   * Not looked up by id: bind casts the root view itself to FrameLayout, so this is the same
   * object that getRoot returns.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView txtvCapturedName;

  private FragmentCaptureBinding(@NonNull FrameLayout rootView, @NonNull CameraView camera,
      @NonNull LinearLayout llinBottomFrame, @NonNull LinearLayout llinCapture,
      @NonNull LinearLayout llinCenterContainer, @NonNull LinearLayout llinLeftFrame,
      @NonNull LinearLayout llinOverlay, @NonNull LinearLayout llinRightFrame,
      @NonNull LinearLayout llinTopFrame, @NonNull FrameLayout mainContainer,
      @NonNull TextView txtvCapturedName) {
    this.rootView = rootView;
    this.camera = camera;
    this.llinBottomFrame = llinBottomFrame;
    this.llinCapture = llinCapture;
    this.llinCenterContainer = llinCenterContainer;
    this.llinLeftFrame = llinLeftFrame;
    this.llinOverlay = llinOverlay;
    this.llinRightFrame = llinRightFrame;
    this.llinTopFrame = llinTopFrame;
    this.mainContainer = mainContainer;
    this.txtvCapturedName = txtvCapturedName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only for layout params and returns
    // the layout root. Attaching is done below, so bind runs on the root either way. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found,
    // and the code after the block turns it into the error message.
    missingId: {
      id = R.id.camera;
      CameraView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.llin_bottom_frame;
      LinearLayout llinBottomFrame = rootView.findViewById(id);
      if (llinBottomFrame == null) {
        break missingId;
      }

      id = R.id.llin_capture;
      LinearLayout llinCapture = rootView.findViewById(id);
      if (llinCapture == null) {
        break missingId;
      }

      id = R.id.llin_center_container;
      LinearLayout llinCenterContainer = rootView.findViewById(id);
      if (llinCenterContainer == null) {
        break missingId;
      }

      id = R.id.llin_left_frame;
      LinearLayout llinLeftFrame = rootView.findViewById(id);
      if (llinLeftFrame == null) {
        break missingId;
      }

      id = R.id.llin_overlay;
      LinearLayout llinOverlay = rootView.findViewById(id);
      if (llinOverlay == null) {
        break missingId;
      }

      id = R.id.llin_right_frame;
      LinearLayout llinRightFrame = rootView.findViewById(id);
      if (llinRightFrame == null) {
        break missingId;
      }

      id = R.id.llin_top_frame;
      LinearLayout llinTopFrame = rootView.findViewById(id);
      if (llinTopFrame == null) {
        break missingId;
      }

      // A cast rather than a lookup, so id still holds R.id.llin_top_frame here. A root that is
      // not a FrameLayout throws ClassCastException instead of the missing-view error.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.txtv_captured_name;
      TextView txtvCapturedName = rootView.findViewById(id);
      if (txtvCapturedName == null) {
        break missingId;
      }

      return new FragmentCaptureBinding((FrameLayout) rootView, camera, llinBottomFrame, llinCapture,
          llinCenterContainer, llinLeftFrame, llinOverlay, llinRightFrame, llinTopFrame,
          mainContainer, txtvCapturedName);
    }
    // Reached only by a break; getResourceName gives the full resource name of the last id tried.
    // The local variable shares its name with the label, which Java allows because labels use a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
