/*
 * Binds the toolbar_filters layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which finds the toolbar and its title view by ID, casts the root to AppBarLayout
 * and throws if either view is missing. So a binding only ever exists with all its views present.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarFiltersBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final CollectorTextView txtvToolbarTitle;

  private ToolbarFiltersBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar mainToolbar,
      @NonNull CollectorTextView txtvToolbarTitle) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.txtvToolbarTitle = txtvToolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout's own root, not the parent, which is
    // what bind expects; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.toolbar_filters, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFiltersBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID that was not found.
    missingId: {
      id = R.id.main_toolbar;
      Toolbar mainToolbar = rootView.findViewById(R.id.main_toolbar);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.txtv_toolbar_title;
      CollectorTextView txtvToolbarTitle = rootView.findViewById(R.id.txtv_toolbar_title);
      if (txtvToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarFiltersBinding((AppBarLayout) rootView, mainToolbar, txtvToolbarTitle);
    }
    // getResourceName gives "package:type/entry", e.g. "…:id/txtv_toolbar_title" when the title is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
