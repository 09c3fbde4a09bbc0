/*
 * Wraps the logo adapter item layout in a holder of typed view references. Both inflate overloads
 * lead into bind. bind casts the root to a FrameLayout, looks up the one required child and builds
 * an immutable holder. If that child is missing, bind throws a NullPointerException naming the
 * resource.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.custom_logo.CustomLogo;

public final class LayoutLogoAdapterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final CustomLogo viewLogo;

  /**
   * bind passes the same cast root for rootView and logoContainer, so both fields refer to one
   * FrameLayout.
   */
  private LayoutLogoAdapterItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout logoContainer, @NonNull CustomLogo viewLogo) {
    this.rootView = rootView;
    this.logoContainer = logoContainer;
    this.viewLogo = viewLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogoAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogoAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot stays false so inflate returns the
    // layout's own root rather than the parent, and bind needs that root to cast.
    View root = inflater.inflate(R.layout.layout_logo_adapter_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogoAdapterItemBinding bind(@NonNull View rootView) {
    FrameLayout logoContainer = (FrameLayout) rootView;

    CustomLogo viewLogo = rootView.findViewById(R.id.view_logo);
    if (viewLogo == null) {
      String missingId = rootView.getResources().getResourceName(R.id.view_logo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutLogoAdapterItemBinding((FrameLayout) rootView, logoContainer, viewLogo);
  }
}
