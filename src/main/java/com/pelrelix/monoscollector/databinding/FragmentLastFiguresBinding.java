/*
 * Binds the last-figures layout, a LinearLayout root that also serves as containerMain, with one
 * RecyclerView list. inflate inflates R.layout.fragment_last_figures and passes the root to bind.
 * bind casts the root and looks up the list, throwing a NullPointerException naming that id when
 * it is not found.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class FragmentLastFiguresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final RecyclerView rcvFigures;

  /**
   * Private; reached only from bind after the list lookup succeeded.
   */
  private FragmentLastFiguresBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMain, @NonNull RecyclerView rcvFigures) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.rcvFigures = rcvFigures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastFiguresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches with addView after inflating with attach set to false, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static FragmentLastFiguresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_last_figures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastFiguresBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself, cast to LinearLayout; a root of another type throws ClassCastException
      // before the list lookup runs.
      LinearLayout containerMain = (LinearLayout) rootView;

      // This id is taken from com.pelrelix.monoscollector.mlmo.prod.R, not R. The list is found
      // only when that value matches the id in the inflated layout.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures;
      // If the lookup fails, id still carries the value from that other R class, and the message
      // below is built from it.
      RecyclerView rcvFigures = rootView.findViewById(id);
      if (rcvFigures == null) {
        break missingId;
      }

      return new FragmentLastFiguresBinding((LinearLayout) rootView, containerMain, rcvFigures);
    }
    // Turns id into its package:id/entry name, so the error names the list's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
