/*
 * Binds the header_navview tree, a FrameLayout holding a cover image, a user photo image and a
 * CollectorTextView title, into one object of public final fields. inflate builds the tree and
 * passes it to bind, which looks up imgv_cover, imgv_user_photo and txtv_header_title in that
 * order and builds the binding once all three are found. A missing child stops the sequence and
 * surfaces as a NullPointerException whose message carries the resource name of that id.
 */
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
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

public final class HeaderNavviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgvCover;

  @NonNull
  public final ImageView imgvUserPhoto;

  @NonNull
  public final CollectorTextView txtvHeaderTitle;

  private HeaderNavviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgvCover,
      @NonNull ImageView imgvUserPhoto, @NonNull CollectorTextView txtvHeaderTitle) {
    this.rootView = rootView;
    this.imgvCover = imgvCover;
    this.imgvUserPhoto = imgvUserPhoto;
    this.txtvHeaderTitle = txtvHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNavviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNavviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_navview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNavviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.imgv_cover;
      ImageView imgvCover = rootView.findViewById(id);
      if (imgvCover == null) {
        break missingId;
      }

      id = R.id.imgv_user_photo;
      ImageView imgvUserPhoto = rootView.findViewById(id);
      if (imgvUserPhoto == null) {
        break missingId;
      }

      id = R.id.txtv_header_title;
      // findViewById returns a generic type, so if the view with this id is a different class, the
      // assignment throws ClassCastException rather than reaching the null check.
      CollectorTextView txtvHeaderTitle = rootView.findViewById(id);
      if (txtvHeaderTitle == null) {
        break missingId;
      }

      return new HeaderNavviewBinding((FrameLayout) rootView, imgvCover, imgvUserPhoto,
          txtvHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
