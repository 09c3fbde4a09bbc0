/*
 * Binds the home layout: a CoordinatorLayout root, also exposed as containerMain, containing a
 * TabLayout at id tabs and a HomePager at id viewpager. inflate inflates R.layout.fragment_home
 * and passes the root to bind. bind checks tabs before viewpager and throws a NullPointerException
 * naming the first one that is absent.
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout containerMain;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final HomePager viewpager;

  /**
   * Private; only bind creates instances, once both lookups have returned views.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and calls addView on parent when attachToParent is true, so
   * a null parent is only allowed when attachToParent is false.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast, not looked up: the root must itself be a CoordinatorLayout, and containerMain is the
      // same object as rootView.
      CoordinatorLayout containerMain = (CoordinatorLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // The view at viewpager must be a HomePager or a subclass of it; a plain pager class there
      // throws ClassCastException rather than being reported as missing.
      id = R.id.viewpager;
      HomePager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentHomeBinding((CoordinatorLayout) rootView, containerMain, tabs, viewpager);
    }
    // Converts the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
