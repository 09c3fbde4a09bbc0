/*
 * Binds the activity_gallery layout: the root DrawerLayout, a NavigationView and two containers.
 * It uses the same flow as the other bindings, where inflate feeds bind and bind checks each
 * required child in turn. The container_main ID comes from the
 * com.pelrelix.monoscollector.mlmo.prod R class, and the other IDs come from the app's own R
 * class. A lookup only succeeds if the inflated tree contains a view with that exact integer ID.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout containerMain;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final NavigationView navview;

  private ActivityGalleryBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout containerMain, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout fragmentContainer, @NonNull NavigationView navview) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.navview = navview;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout parameters from. The root
    // element's layout attributes are therefore not turned into LayoutParams until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.container_main;
      RelativeLayout containerMain = rootView.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.container_main);
      if (containerMain == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is cast rather than looked up. A root of another type
      // throws ClassCastException here, after containerMain has already been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navview;
      NavigationView navview = rootView.findViewById(R.id.navview);
      if (navview == null) {
        break missingId;
      }

      return new ActivityGalleryBinding((DrawerLayout) rootView, containerMain, drawerLayout,
          fragmentContainer, navview);
    }
    // This is reached only through a break. For example, if fragment_container returned null, id
    // still holds that ID, and getResourceName gives its package:type/name form for the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
