/*
 * View binding for the activity_figure layout, whose root DrawerLayout holds a coordinator
 * container, a home RelativeLayout and a NavigationView. inflate inflates the layout and calls
 * bind. bind looks up each required id and throws a NullPointerException naming the first one
 * missing.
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

public final class ActivityFigureBinding implements ViewBinding {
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

  private ActivityFigureBinding(@NonNull DrawerLayout rootView,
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
  public static ActivityFigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, the view is added to parent, which then
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_figure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFigureBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips construction and reports the id last stored in id.
    missingId: {
      // container_main's id is taken from com.pelrelix.monoscollector.mlmo.prod.R, while the other
      // ids come from the imported R.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.container_main;
      CoordinatorLayout containerMain = rootView.findViewById(id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.container_main_home;
      RelativeLayout containerMainHome = rootView.findViewById(id);
      if (containerMainHome == null) {
        break missingId;
      }

      // The DrawerLayout field is the root itself, so this step cannot fail the missing-id check.
      // It only fails with ClassCastException if the root has another type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navview;
      NavigationView navview = rootView.findViewById(id);
      if (navview == null) {
        break missingId;
      }

      return new ActivityFigureBinding((DrawerLayout) rootView, containerMain, containerMainHome,
          drawerLayout, navview);
    }
    // Names the missing view by resource name in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
