/*
 * Holds the two views of the fragment_admin_figures_nodes layout, a LinearLayout container and a
 * RecyclerView, under a NestedScrollView root. inflate builds the view tree and hands it to bind.
 * bind looks up container_main first and rcv_nodes second, and throws naming whichever is missing
 * first.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class FragmentAdminFiguresNodesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final RecyclerView rcvNodes;

  private FragmentAdminFiguresNodesBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout containerMain, @NonNull RecyclerView rcvNodes) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.rcvNodes = rcvNodes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminFiguresNodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminFiguresNodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root afterwards means that attachToParent true with a null
    // parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_admin_figures_nodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminFiguresNodesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Resolved from com.pelrelix.monoscollector.mlmo.prod.R, not from the local R.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.container_main;
      LinearLayout containerMain = rootView.findViewById(id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.rcv_nodes;
      RecyclerView rcvNodes = rootView.findViewById(id);
      if (rcvNodes == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root cast throws ClassCastException if the
      // bound view is not a NestedScrollView.
      return new FragmentAdminFiguresNodesBinding((NestedScrollView) rootView, containerMain,
          rcvNodes);
    }
    // If both views are absent, only container_main is reported, since its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
