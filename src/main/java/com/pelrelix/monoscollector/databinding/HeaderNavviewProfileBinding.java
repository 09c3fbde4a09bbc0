/*
 * Binds the header_navview_profile tree into one object: the FrameLayout root, a cover ImageView,
 * a CircularImageView for the user photo and a CollectorTextView title. The ids match those used
 * by HeaderNavviewBinding, but here the photo view is typed as CircularImageView, so this bind
 * throws ClassCastException on a layout whose imgv_user_photo is a plain ImageView. inflate
 * creates the tree, and bind checks the three children in order before constructing the binding.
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
import com.mikhaellopez.circularimageview.CircularImageView;

public final class HeaderNavviewProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgvCover;

  @NonNull
  public final CircularImageView imgvUserPhoto;

  @NonNull
  public final CollectorTextView txtvHeaderTitle;

  private HeaderNavviewProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgvCover,
      @NonNull CircularImageView imgvUserPhoto, @NonNull CollectorTextView txtvHeaderTitle) {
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
  public static HeaderNavviewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNavviewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_navview_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNavviewProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.imgv_cover;
      ImageView imgvCover = rootView.findViewById(id);
      if (imgvCover == null) {
        break missingId;
      }

      id = R.id.imgv_user_photo;
      // The id lookup also matches rootView itself, so the search covers the root and all its
      // descendants and returns the first match found.
      CircularImageView imgvUserPhoto = rootView.findViewById(id);
      if (imgvUserPhoto == null) {
        break missingId;
      }

      id = R.id.txtv_header_title;
      CollectorTextView txtvHeaderTitle = rootView.findViewById(id);
      if (txtvHeaderTitle == null) {
        break missingId;
      }

      return new HeaderNavviewProfileBinding((FrameLayout) rootView, imgvCover, imgvUserPhoto,
          txtvHeaderTitle);
    }
    // getResourceName yields the full package:type/entry form of the id, and that form is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
