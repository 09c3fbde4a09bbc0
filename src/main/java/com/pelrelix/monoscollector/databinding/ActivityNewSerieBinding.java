/*
 * Binds the activity_new_serie layout: a DrawerLayout root holding a CoordinatorLayout, a
 * RelativeLayout container and a NavigationView. The CoordinatorLayout's ID is read from the
 * com.pelrelix.monoscollector.mlmo.prod R class, and the other IDs come from the app's R class.
 * bind checks the children in the order containerMain, containerMainHome, navview and reports the
 * first one that is absent. inflate always routes through bind.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityNewSerieBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CoordinatorLayout containerMain;

  @NonNull
  public final RelativeLayout containerMainHome;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navview;

  private ActivityNewSerieBinding(@NonNull DrawerLayout rootView,
      @NonNull CoordinatorLayout containerMain, @NonNull RelativeLayout containerMainHome,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navview) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.containerMainHome = containerMainHome;
    this.drawerLayout = drawerLayout;
    this.navview = navview;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSerieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSerieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_serie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSerieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.container_main;
      // The CoordinatorLayout is looked up first. If it is missing, the exception names
      // container_main even when the later views are also absent.
      CoordinatorLayout containerMain = rootView.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.container_main);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.container_main_home;
      RelativeLayout containerMainHome = rootView.findViewById(R.id.container_main_home);
      if (containerMainHome == null) {
        break missingId;
      }

      // The drawer is not searched for by ID; it is the root itself, so the field and getRoot
      // return the same object.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navview;
      NavigationView navview = rootView.findViewById(R.id.navview);
      if (navview == null) {
        break missingId;
      }

      return new ActivityNewSerieBinding((DrawerLayout) rootView, containerMain, containerMainHome,
          drawerLayout, navview);
    }
    // getResourceName needs the id left by the failed step. Because of that, the assignment of id
    // before each lookup has to stay in front of its findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
