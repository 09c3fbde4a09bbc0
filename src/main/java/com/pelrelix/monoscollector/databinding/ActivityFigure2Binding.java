/*
 * View binding for the activity_figure2 layout, whose root is a DrawerLayout holding a coordinator
 * container, a dots indicator, a fragment container, an index row and text, a NavigationView and a
 * HomePager. inflate inflates and calls bind. bind checks each required id in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.others.HomePager;
import com.google.android.material.navigation.NavigationView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityFigure2Binding implements ViewBinding {
  /**
   * The DrawerLayout root, which is also exposed as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CoordinatorLayout containerMain;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final LinearLayoutCompat lnlIndex;

  @NonNull
  public final NavigationView navview;

  @NonNull
  public final AppCompatTextView txtvIndex;

  /**
   * A HomePager typed field, so the layout's viewpager element must be that class or a subclass
   * for the assignment from findViewById to succeed.
   */
  @NonNull
  public final HomePager viewpager;

  private ActivityFigure2Binding(@NonNull DrawerLayout rootView,
      @NonNull CoordinatorLayout containerMain, @NonNull DotsIndicator dotsIndicator,
      @NonNull DrawerLayout drawerLayout, @NonNull RelativeLayout fragmentContainer,
      @NonNull LinearLayoutCompat lnlIndex, @NonNull NavigationView navview,
      @NonNull AppCompatTextView txtvIndex, @NonNull HomePager viewpager) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.dotsIndicator = dotsIndicator;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.lnlIndex = lnlIndex;
    this.navview = navview;
    this.txtvIndex = txtvIndex;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFigure2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFigure2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_figure2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFigure2Binding bind(@NonNull View rootView) {
    // Holds whichever id is being checked, so the error names the first missing one.
    int id;
    missingId: {
      // This id comes from com.pelrelix.monoscollector.mlmo.prod.R, not the imported R. The view in
      // the layout must carry that id value or this lookup fails.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.container_main;
      CoordinatorLayout containerMain = rootView.findViewById(id);
      if (containerMain == null) {
        break missingId;
      }

      // From here on, ids come from the imported R.
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = rootView.findViewById(id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // The drawer is the root itself and is cast rather than looked up. A root of any other type
      // throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.lnl_index;
      LinearLayoutCompat lnlIndex = rootView.findViewById(id);
      if (lnlIndex == null) {
        break missingId;
      }

      id = R.id.navview;
      NavigationView navview = rootView.findViewById(id);
      if (navview == null) {
        break missingId;
      }

      id = R.id.txtv_index;
      AppCompatTextView txtvIndex = rootView.findViewById(id);
      if (txtvIndex == null) {
        break missingId;
      }

      id = R.id.viewpager;
      HomePager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityFigure2Binding((DrawerLayout) rootView, containerMain, dotsIndicator,
          drawerLayout, fragmentContainer, lnlIndex, navview, txtvIndex, viewpager);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
