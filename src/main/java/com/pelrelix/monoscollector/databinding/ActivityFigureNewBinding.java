/*
 * Holds typed references to the views of the activity_figure_new layout, so callers need no
 * lookups of their own. Both inflate overloads inflate the layout and then pass the tree to bind;
 * callers that already have the view tree can call bind directly. bind resolves each required
 * child and throws if one is missing. The root must be a DrawerLayout, and the drawerLayout field
 * refers to that same root object.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFigureNewBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout containerMainHome;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navview;

  @NonNull
  public final TabLayout tabDots;

  private ActivityFigureNewBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout containerMainHome, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navview, @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.containerMainHome = containerMainHome;
    this.drawerLayout = drawerLayout;
    this.navview = navview;
    this.tabDots = tabDots;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFigureNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFigureNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false, and the root is attached by hand
    // below. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_figure_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFigureNewBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so a break leaves id naming the view that was
    // not found. The code after the block turns that ID into a resource name for the message.
    missingId: {
      id = R.id.container_main_home;
      LinearLayout containerMainHome = rootView.findViewById(R.id.container_main_home);
      if (containerMainHome == null) {
        break missingId;
      }

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navview;
      NavigationView navview = rootView.findViewById(R.id.navview);
      if (navview == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = rootView.findViewById(R.id.tabDots);
      if (tabDots == null) {
        break missingId;
      }

      return new ActivityFigureNewBinding((DrawerLayout) rootView, containerMainHome, drawerLayout,
          navview, tabDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
