package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

/**
 * Gives typed access to the editable_image_layout views: the root frame, a main image and an
 * upload image. Both inflate overloads lead into bind, which finds the two images by ID and throws
 * NullPointerException naming the first one it cannot find.
 */
public final class EditableImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imgvMainImage;

  @NonNull
  public final ImageView imgvUploadBafPhoto;

  private EditableImageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout imageContainer, @NonNull ImageView imgvMainImage,
      @NonNull ImageView imgvUploadBafPhoto) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imgvMainImage = imgvMainImage;
    this.imgvUploadBafPhoto = imgvUploadBafPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditableImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditableImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by LayoutInflater, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.editable_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditableImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageContainer is the root view cast, not a lookup, so it and getRoot() return the same
      // FrameLayout. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout imageContainer = (FrameLayout) rootView;

      // findViewById searches the root and its descendants. Lookups run in this order, so if both
      // images are missing only imgv_main_image is reported.
      id = R.id.imgv_main_image;
      ImageView imgvMainImage = rootView.findViewById(id);
      if (imgvMainImage == null) {
        break missingId;
      }

      id = R.id.imgv_upload_baf_photo;
      ImageView imgvUploadBafPhoto = rootView.findViewById(id);
      if (imgvUploadBafPhoto == null) {
        break missingId;
      }

      return new EditableImageLayoutBinding((FrameLayout) rootView, imageContainer, imgvMainImage,
          imgvUploadBafPhoto);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
