/*
 * Binds the title_icon_layout bar: a right-hand AppCompatImageView, an inner title-bar
 * LinearLayout and a separator View, under a LinearLayout root that is also exposed as
 * linlTitleContainer. inflate builds the tree, and bind finds the three child views, throwing with
 * the first absent ID.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class TitleIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgvRightIcon;

  @NonNull
  public final LinearLayout linlTitleBar;

  @NonNull
  public final LinearLayout linlTitleContainer;

  /**
   * The separator is held as a plain View, so bind accepts any widget type under this ID and
   * checks only that it is present.
   */
  @NonNull
  public final View viewTitleSeparator;

  private TitleIconLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgvRightIcon, @NonNull LinearLayout linlTitleBar,
      @NonNull LinearLayout linlTitleContainer, @NonNull View viewTitleSeparator) {
    this.rootView = rootView;
    this.imgvRightIcon = imgvRightIcon;
    this.linlTitleBar = linlTitleBar;
    this.linlTitleContainer = linlTitleContainer;
    this.viewTitleSeparator = viewTitleSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the call returns this layout's root; when attachToParent is true,
    // addView then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.title_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleIconLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imgv_right_icon;
      // findViewById casts to AppCompatImageView, so a view under this ID that is not an
      // AppCompatImageView throws ClassCastException.
      AppCompatImageView imgvRightIcon = rootView.findViewById(R.id.imgv_right_icon);
      if (imgvRightIcon == null) {
        break missingId;
      }

      id = R.id.linl_title_bar;
      LinearLayout linlTitleBar = rootView.findViewById(R.id.linl_title_bar);
      if (linlTitleBar == null) {
        break missingId;
      }

      // linlTitleContainer is the root cast to LinearLayout, with no lookup, so id keeps
      // R.id.linl_title_bar until the next step sets it.
      LinearLayout linlTitleContainer = (LinearLayout) rootView;

      id = R.id.view_title_separator;
      View viewTitleSeparator = rootView.findViewById(R.id.view_title_separator);
      if (viewTitleSeparator == null) {
        break missingId;
      }

      return new TitleIconLayoutBinding((LinearLayout) rootView, imgvRightIcon, linlTitleBar,
          linlTitleContainer, viewTitleSeparator);
    }
    // For example, if view_title_separator is absent, id was set to R.id.view_title_separator just
    // before the break, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
