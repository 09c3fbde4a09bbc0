/*
 * Binds the toolbar layout, an AppBarLayout root with a collapsing toolbar, a Toolbar and a title
 * text view. inflate produces the root and bind resolves the three children in a fixed order
 * inside a labeled block. bind returns the holder when all are present, or throws a
 * NullPointerException with the first missing child's resource name.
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
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsingToolbar;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final CollectorTextView txtvToolbarTitle;

  /**
   * bind passes the same AppBarLayout for rootView and appBarLayout, so both fields refer to one
   * object.
   */
  private LayoutToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout mainCollapsingToolbar, @NonNull Toolbar mainToolbar,
      @NonNull CollectorTextView txtvToolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.mainCollapsingToolbar = mainCollapsingToolbar;
    this.mainToolbar = mainToolbar;
    this.txtvToolbarTitle = txtvToolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the AppBarLayout root rather than the parent, as
    // bind expects. A true attachToParent with a null parent throws on the addView call below.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a non-AppBarLayout root throws ClassCastException before any
      // child lookup.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // Each lookup's generic return is cast on assignment. A view with this ID of another class
      // throws ClassCastException instead of taking the null branch.
      CollapsingToolbarLayout mainCollapsingToolbar = rootView.findViewById(R.id.main_collapsing_toolbar);
      if (mainCollapsingToolbar == null) {
        id = R.id.main_collapsing_toolbar;
        break missingId;
      }

      // The Toolbar type here comes from androidx.appcompat, so the view under this ID must be
      // that class.
      Toolbar mainToolbar = rootView.findViewById(R.id.main_toolbar);
      if (mainToolbar == null) {
        id = R.id.main_toolbar;
        break missingId;
      }

      CollectorTextView txtvToolbarTitle = rootView.findViewById(R.id.txtv_toolbar_title);
      if (txtvToolbarTitle == null) {
        id = R.id.txtv_toolbar_title;
        break missingId;
      }

      return new LayoutToolbarBinding((AppBarLayout) rootView, appBarLayout,
          mainCollapsingToolbar, mainToolbar, txtvToolbarTitle);
    }
    // Only break paths reach this point; e.g. with the toolbar present but the title missing, id
    // is the txtv_toolbar_title ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
