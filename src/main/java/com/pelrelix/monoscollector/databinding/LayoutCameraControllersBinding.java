/*
 * Binds the views of the camera control bar layout to typed final fields, so callers reach each
 * button and icon without looking them up again. Callers either go through an inflate overload,
 * which creates the layout and ends in bind, or pass an already inflated root straight to bind.
 * bind checks that every required child is present and fails, naming the first one it cannot find.
 * The resulting instance only holds references and does no further work.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class LayoutCameraControllersBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and bind stores the same object in controlBar.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout centerButtonContainer;

  @NonNull
  public final LinearLayout changeCameraButton;

  /**
   * Not a child lookup: bind casts the root itself into this field, so this field and getRoot
   * refer to one view.
   */
  @NonNull
  public final LinearLayout controlBar;

  @NonNull
  public final ImageView ivChangeCamera;

  @NonNull
  public final ImageView ivSendImage;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final LinearLayout leftButtonContainer;

  @NonNull
  public final LinearLayout rightButtonContainer;

  @NonNull
  public final LinearLayout sendImageButton;

  @NonNull
  public final LinearLayout takePhotoButton;

  /**
   * Private, so bind is the only way to build an instance, and every field has been checked for
   * null before it gets here.
   */
  private LayoutCameraControllersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout centerButtonContainer, @NonNull LinearLayout changeCameraButton,
      @NonNull LinearLayout controlBar, @NonNull ImageView ivChangeCamera,
      @NonNull ImageView ivSendImage, @NonNull ImageView ivTakePhoto,
      @NonNull LinearLayout leftButtonContainer, @NonNull LinearLayout rightButtonContainer,
      @NonNull LinearLayout sendImageButton, @NonNull LinearLayout takePhotoButton) {
    this.rootView = rootView;
    this.centerButtonContainer = centerButtonContainer;
    this.changeCameraButton = changeCameraButton;
    this.controlBar = controlBar;
    this.ivChangeCamera = ivChangeCamera;
    this.ivSendImage = ivSendImage;
    this.ivTakePhoto = ivTakePhoto;
    this.leftButtonContainer = leftButtonContainer;
    this.rightButtonContainer = rightButtonContainer;
    this.sendImageButton = sendImageButton;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraControllersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraControllersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach and adds the view itself below; passing parent still lets the
    // inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.layout_camera_controllers, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraControllersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id holding the
    // view that was missing. With two views absent, the one listed first here is the one reported.
    missingId: {
      id = R.id.center_button_container;
      LinearLayout centerButtonContainer = rootView.findViewById(id);
      if (centerButtonContainer == null) {
        break missingId;
      }

      id = R.id.change_camera_button;
      LinearLayout changeCameraButton = rootView.findViewById(id);
      if (changeCameraButton == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type throws ClassCastException
      // here, before the remaining lookups run.
      LinearLayout controlBar = (LinearLayout) rootView;

      id = R.id.iv_change_camera;
      ImageView ivChangeCamera = rootView.findViewById(id);
      if (ivChangeCamera == null) {
        break missingId;
      }

      id = R.id.iv_send_image;
      ImageView ivSendImage = rootView.findViewById(id);
      if (ivSendImage == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = rootView.findViewById(id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.left_button_container;
      LinearLayout leftButtonContainer = rootView.findViewById(id);
      if (leftButtonContainer == null) {
        break missingId;
      }

      id = R.id.right_button_container;
      LinearLayout rightButtonContainer = rootView.findViewById(id);
      if (rightButtonContainer == null) {
        break missingId;
      }

      id = R.id.send_image_button;
      LinearLayout sendImageButton = rootView.findViewById(id);
      if (sendImageButton == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      LinearLayout takePhotoButton = rootView.findViewById(id);
      if (takePhotoButton == null) {
        break missingId;
      }

      return new LayoutCameraControllersBinding((LinearLayout) rootView, centerButtonContainer,
          changeCameraButton, controlBar, ivChangeCamera, ivSendImage, ivTakePhoto,
          leftButtonContainer, rightButtonContainer, sendImageButton, takePhotoButton);
    }
    // For a missing iv_send_image this gives a name of the form package:id/iv_send_image, which is
    // appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
