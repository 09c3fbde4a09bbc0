/*
 * Binds the activity_my_profile layout: a DrawerLayout root, a RelativeLayout container and a
 * NavigationView. Callers obtain an instance from either inflate overload or from bind on an
 * existing tree. bind verifies the two children in order before constructing the object. The
 * drawerLayout field is the root cast, not a separate lookup.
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
import com.google.android.material.navigation.NavigationView;

public final class ActivityMyProfileBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout containerMainHome;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navview;

  private ActivityMyProfileBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout containerMainHome, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navview) {
    this.rootView = rootView;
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
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. On a break, it names the view that came back null; for
    // example, it names navview when only the container was found.
    missingId: {
      id = R.id.container_main_home;
      RelativeLayout containerMainHome = rootView.findViewById(R.id.container_main_home);
      if (containerMainHome == null) {
        break missingId;
      }

      // The cast is not checked against null because rootView is the object being searched. A root
      // that is not a DrawerLayout fails here with ClassCastException, not with the missing-ID
      // message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navview;
      NavigationView navview = rootView.findViewById(R.id.navview);
      if (navview == null) {
        break missingId;
      }

      return new ActivityMyProfileBinding((DrawerLayout) rootView, containerMainHome, drawerLayout,
          navview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
