/*
 * Wraps the fragment_edit_serie layout, whose root is a CoordinatorLayout, with typed references
 * to that root, a TabLayout and a HomePager found under it. inflate inflates the layout
 * unattached, optionally adds it to parent, and passes the root to bind. bind checks each ID and
 * either builds the holder or throws, naming the missing ID.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.others.HomePager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentEditSerieBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout containerMain;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final HomePager viewpager;

  /**
   * Only assigns; rootView and containerMain receive the same view from bind.
   */
  private FragmentEditSerieBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout containerMain, @NonNull TabLayout tabs,
      @NonNull HomePager viewpager) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSerieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSerieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here as well, so bind gets the layout root, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_serie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSerieBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException before a missing ID can be reported.
      CoordinatorLayout containerMain = (CoordinatorLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The view at viewpager must be a HomePager or a subclass; a plain ViewPager there fails the
      // assignment cast.
      HomePager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentEditSerieBinding((CoordinatorLayout) rootView, containerMain, tabs,
          viewpager);
    }
    // id is whichever of tabs or viewpager was tried last, which is the one reported as missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
