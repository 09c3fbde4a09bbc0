/*
 * Binds the fragment_social_partnership layout, whose root is a NestedScrollView, to fields for
 * the root, a RecyclerView and a SwipeRefreshLayout. bind uses the root itself as containerMain
 * and looks up only the other two views by ID, throwing a NullPointerException that names the
 * first one missing.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class FragmentSocialPartnershipBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, since bind assigns the cast root instead of looking up a child by ID.
   */
  @NonNull
  public final NestedScrollView containerMain;

  @NonNull
  public final RecyclerView rcvFigures;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentSocialPartnershipBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView containerMain, @NonNull RecyclerView rcvFigures,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.rcvFigures = rcvFigures;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialPartnershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialPartnershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root and not parent; the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_social_partnership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialPartnershipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class throws ClassCastException at
      // once and no ID is checked.
      NestedScrollView containerMain = (NestedScrollView) rootView;

      // These IDs are read from com.pelrelix.monoscollector.mlmo.prod.R rather than the layout's R.
      // The views are found only if the ID values agree.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures;
      RecyclerView rcvFigures = rootView.findViewById(id);
      if (rcvFigures == null) {
        break missingId;
      }

      id = com.pelrelix.monoscollector.mlmo.prod.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentSocialPartnershipBinding((NestedScrollView) rootView, containerMain,
          rcvFigures, swipeRefreshLayout);
    }
    // Each break follows an assignment to id, so it always holds one of the two IDs above when
    // this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
