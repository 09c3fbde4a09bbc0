/*
 * Binds the activity_home layout to typed fields: a DrawerLayout root, a NavigationView, a
 * TabLayout and a HomePager. bind looks up the children in a fixed order (container, navigation
 * view, tabs, pager) and reports only the first one that is missing. Both inflate overloads end in
 * bind, so every instance has been through the same checks. drawerLayout and the object returned
 * by getRoot are the same view.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.others.HomePager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout containerMainHome;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navview;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final HomePager viewpager;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout containerMainHome, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navview, @NonNull TabLayout tabs, @NonNull HomePager viewpager) {
    this.rootView = rootView;
    this.containerMainHome = containerMainHome;
    this.drawerLayout = drawerLayout;
    this.navview = navview;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups are chained inside one labeled block, so a single error path serves all four.
    // The first null stops the chain, and later views are not searched.
    missingId: {
      id = R.id.container_main_home;
      RelativeLayout containerMainHome = rootView.findViewById(R.id.container_main_home);
      if (containerMainHome == null) {
        break missingId;
      }

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navview;
      NavigationView navview = rootView.findViewById(R.id.navview);
      if (navview == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // findViewById is generic, so its result is cast to HomePager on assignment. A view with
      // this ID but a different class throws ClassCastException instead of reaching the null
      // check.
      HomePager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityHomeBinding((DrawerLayout) rootView, containerMainHome, drawerLayout,
          navview, tabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
