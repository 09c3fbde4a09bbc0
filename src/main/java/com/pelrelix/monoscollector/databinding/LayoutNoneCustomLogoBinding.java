/*
 * Binds the layout whose LinearLayout root holds one required ImageView. inflate produces the
 * root, and bind finds imgv_main, then treats the root itself as mainContainer. A missing image
 * ends in a NullPointerException naming its resource.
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

public final class LayoutNoneCustomLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvMain;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * mainContainer and rootView receive the same LinearLayout from bind.
   */
  private LayoutNoneCustomLogoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvMain,
      @NonNull LinearLayout mainContainer) {
    this.rootView = rootView;
    this.imgvMain = imgvMain;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoneCustomLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoneCustomLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than the parent. Attaching
    // only happens when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.layout_none_custom_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoneCustomLogoBinding bind(@NonNull View rootView) {
    // This lookup precedes the root cast, so a missing imgv_main is reported even if the root is
    // not a LinearLayout.
    ImageView imgvMain = rootView.findViewById(R.id.imgv_main);
    if (imgvMain == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imgv_main);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup here, because the container is the root view itself.
    LinearLayout mainContainer = (LinearLayout) rootView;

    return new LayoutNoneCustomLogoBinding((LinearLayout) rootView, imgvMain, mainContainer);
  }
}
