/*
 * Binds the social_partner_item row: an image container with its logo ImageView and two
 * CollectorTextViews (txtvPartnerName and txtvType), under a LinearLayout root that is also
 * exposed as linlRowContainer. inflate passes the new tree to bind, which finds the four child
 * views and throws, naming the ID, if one is absent.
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
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

public final class SocialPartnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a LinearLayout here, while serie_item uses a RelativeLayout under the same
   * image_container ID; the declared type must match this layout's view, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView imgvLogo;

  @NonNull
  public final LinearLayout linlRowContainer;

  @NonNull
  public final CollectorTextView txtvPartnerName;

  @NonNull
  public final CollectorTextView txtvType;

  private SocialPartnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imageContainer, @NonNull ImageView imgvLogo,
      @NonNull LinearLayout linlRowContainer, @NonNull CollectorTextView txtvPartnerName,
      @NonNull CollectorTextView txtvType) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imgvLogo = imgvLogo;
    this.linlRowContainer = linlRowContainer;
    this.txtvPartnerName = txtvPartnerName;
    this.txtvType = txtvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialPartnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialPartnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the call returns the inflated root so that bind can be given it;
    // when attachToParent is true, addView runs on parent, which then must not be null.
    View root = inflater.inflate(R.layout.social_partner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialPartnerItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_container;
      LinearLayout imageContainer = rootView.findViewById(R.id.image_container);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgv_logo;
      ImageView imgvLogo = rootView.findViewById(R.id.imgv_logo);
      if (imgvLogo == null) {
        break missingId;
      }

      // The row container is the root, taken by a cast rather than a lookup; id is not changed,
      // and a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout linlRowContainer = (LinearLayout) rootView;

      id = R.id.txtv_partner_name;
      CollectorTextView txtvPartnerName = rootView.findViewById(R.id.txtv_partner_name);
      if (txtvPartnerName == null) {
        break missingId;
      }

      id = R.id.txtv_type;
      CollectorTextView txtvType = rootView.findViewById(R.id.txtv_type);
      if (txtvType == null) {
        break missingId;
      }

      return new SocialPartnerItemBinding((LinearLayout) rootView, imageContainer, imgvLogo,
          linlRowContainer, txtvPartnerName, txtvType);
    }
    // This is reached only through a break, so id is the last ID assigned; with imgv_logo absent,
    // the message ends in id/imgv_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
