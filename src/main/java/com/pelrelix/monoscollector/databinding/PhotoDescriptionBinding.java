/*
 * Holds the views of the photo_description layout, whose root is a ScrollView containing an image
 * container, an ImageView and three TextViews. Inflating through either overload, or binding an
 * existing root, ends in bind. bind resolves five children by ID and builds the instance only when
 * all are present. A missing child raises a NullPointerException carrying that child's resource
 * name.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class PhotoDescriptionBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which is typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final TextView pdComment;

  @NonNull
  public final ImageView pdPicture;

  @NonNull
  public final TextView pdPublishedAt;

  @NonNull
  public final TextView pdTitle;

  private PhotoDescriptionBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout imageContainer, @NonNull TextView pdComment,
      @NonNull ImageView pdPicture, @NonNull TextView pdPublishedAt, @NonNull TextView pdTitle) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.pdComment = pdComment;
    this.pdPicture = pdPicture;
    this.pdPublishedAt = pdPublishedAt;
    this.pdTitle = pdTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment stays under the attachToParent flag; with the
    // flag set, parent must be non-null.
    View root = inflater.inflate(R.layout.photo_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported when several are missing: image_container
    // is tried first and pd_title last.
    missingId: {
      id = R.id.image_container;
      LinearLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.pd_comment;
      TextView pdComment = rootView.findViewById(id);
      if (pdComment == null) {
        break missingId;
      }

      id = R.id.pd_picture;
      ImageView pdPicture = rootView.findViewById(id);
      if (pdPicture == null) {
        break missingId;
      }

      id = R.id.pd_publishedAt;
      TextView pdPublishedAt = rootView.findViewById(id);
      if (pdPublishedAt == null) {
        break missingId;
      }

      id = R.id.pd_title;
      TextView pdTitle = rootView.findViewById(id);
      if (pdTitle == null) {
        break missingId;
      }

      // Casting to ScrollView assumes the layout's root is one; any other root type throws
      // ClassCastException here.
      return new PhotoDescriptionBinding((ScrollView) rootView, imageContainer, pdComment,
          pdPicture, pdPublishedAt, pdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
