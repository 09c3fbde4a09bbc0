/*
 * Wraps the views of the fragment_camera_capture layout, rooted in a LinearLayout. These are three
 * ImageButton controls, a FrameLayout, three ImageView views, an inner LinearLayout and an
 * AutoFitTextureView. inflate produces the tree and passes it to bind, and bind may also be given
 * a tree inflated elsewhere. bind finds the nine views by id in field order and builds the binding
 * only once all exist. The first missing one ends the search and is reported by name in a
 * NullPointerException.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.camera.AutoFitTextureView;

public final class FragmentCameraCaptureBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind, so getRoot() returns it without a further
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnOk;

  @NonNull
  public final ImageButton btnReLoad;

  @NonNull
  public final ImageButton buttonCapture;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final ImageView ivFondo;

  @NonNull
  public final ImageView ivFotoApiCam2;

  @NonNull
  public final ImageView ivFotoTomada;

  @NonNull
  public final LinearLayout llcontenedorCanvas;

  @NonNull
  public final AutoFitTextureView texture;

  private FragmentCameraCaptureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnOk, @NonNull ImageButton btnReLoad,
      @NonNull ImageButton buttonCapture, @NonNull FrameLayout control,
      @NonNull ImageView ivFondo, @NonNull ImageView ivFotoApiCam2,
      @NonNull ImageView ivFotoTomada, @NonNull LinearLayout llcontenedorCanvas,
      @NonNull AutoFitTextureView texture) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnReLoad = btnReLoad;
    this.buttonCapture = buttonCapture;
    this.control = control;
    this.ivFondo = ivFondo;
    this.ivFotoApiCam2 = ivFotoApiCam2;
    this.ivFotoTomada = ivFotoTomada;
    this.llcontenedorCanvas = llcontenedorCanvas;
    this.texture = texture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnOk;
      // Each result takes the declared type of its variable. A view found under an id but of
      // another class therefore throws ClassCastException here instead of reaching the
      // missing-view path.
      ImageButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnReLoad;
      ImageButton btnReLoad = rootView.findViewById(id);
      if (btnReLoad == null) {
        break missingId;
      }

      id = R.id.button_capture;
      ImageButton buttonCapture = rootView.findViewById(id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.control;
      FrameLayout control = rootView.findViewById(id);
      if (control == null) {
        break missingId;
      }

      id = R.id.ivFondo;
      ImageView ivFondo = rootView.findViewById(id);
      if (ivFondo == null) {
        break missingId;
      }

      id = R.id.ivFotoApiCam2;
      ImageView ivFotoApiCam2 = rootView.findViewById(id);
      if (ivFotoApiCam2 == null) {
        break missingId;
      }

      id = R.id.ivFotoTomada;
      ImageView ivFotoTomada = rootView.findViewById(id);
      if (ivFotoTomada == null) {
        break missingId;
      }

      id = R.id.llcontenedorCanvas;
      LinearLayout llcontenedorCanvas = rootView.findViewById(id);
      if (llcontenedorCanvas == null) {
        break missingId;
      }

      // Checked last, so if the texture view and an earlier view are both missing, only the
      // earlier one is named.
      id = R.id.texture;
      AutoFitTextureView texture = rootView.findViewById(id);
      if (texture == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root must be a LinearLayout for this cast to pass.
      return new FragmentCameraCaptureBinding((LinearLayout) rootView, btnOk, btnReLoad,
          buttonCapture, control, ivFondo, ivFotoApiCam2, ivFotoTomada, llcontenedorCanvas,
          texture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
