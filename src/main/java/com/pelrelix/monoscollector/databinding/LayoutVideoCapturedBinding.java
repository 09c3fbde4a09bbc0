/*
 * Binds the layout_video_captured layout, whose FrameLayout root holds a controller row, an icon
 * and a VideoView. Callers either inflate through one of the inflate methods or bind an existing
 * root. bind looks the three children up in a fixed order and stops at the first one that is
 * absent, turning its id into a readable name for the thrown exception.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class LayoutVideoCapturedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view itself, not a child, so bind needs no lookup for it.
   */
  @NonNull
  public final FrameLayout llVideCaptured;

  @NonNull
  public final LinearLayout llVideoController;

  @NonNull
  public final ImageView videoMessageIcon;

  @NonNull
  public final VideoView vvVideoCaptured;

  private LayoutVideoCapturedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llVideCaptured, @NonNull LinearLayout llVideoController,
      @NonNull ImageView videoMessageIcon, @NonNull VideoView vvVideoCaptured) {
    this.rootView = rootView;
    this.llVideCaptured = llVideCaptured;
    this.llVideoController = llVideoController;
    this.videoMessageIcon = videoMessageIcon;
    this.vvVideoCaptured = vvVideoCaptured;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCapturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCapturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params. Attaching
    // happens only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_captured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCapturedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root that is not a FrameLayout fails with ClassCastException
      // before any child is checked.
      FrameLayout llVideCaptured = (FrameLayout) rootView;

      // The lookups run in the order controller, icon, video view. With both the controller and
      // the icon missing, only the controller's id is reported.
      id = R.id.ll_video_controller;
      LinearLayout llVideoController = rootView.findViewById(R.id.ll_video_controller);
      if (llVideoController == null) {
        break missingId;
      }

      id = R.id.video_message_icon;
      ImageView videoMessageIcon = rootView.findViewById(R.id.video_message_icon);
      if (videoMessageIcon == null) {
        break missingId;
      }

      id = R.id.vv_video_captured;
      VideoView vvVideoCaptured = rootView.findViewById(R.id.vv_video_captured);
      if (vvVideoCaptured == null) {
        break missingId;
      }

      return new LayoutVideoCapturedBinding((FrameLayout) rootView, llVideCaptured,
          llVideoController, videoMessageIcon, vvVideoCaptured);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
