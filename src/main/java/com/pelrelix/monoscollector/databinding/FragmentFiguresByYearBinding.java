/*
 * Binds the figures-by-year layout, whose LinearLayout root doubles as containerMain and contains
 * a RecyclerView and two CollectorTextView labels. inflate inflates
 * R.layout.fragment_figures_by_year and hands the root to bind. bind casts the root, then looks up
 * the list, the all-figures label and the subtitle in that order, and throws a
 * NullPointerException naming the first one it cannot find.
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
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

/**
 * Fields are final and fixed at construction, so the binding always refers to the views found in
 * one bind call.
 */
public final class FragmentFiguresByYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final RecyclerView rcvFigures;

  @NonNull
  public final CollectorTextView txtvAllFigures;

  @NonNull
  public final CollectorTextView txtvSubtitle;

  /**
   * Private; bind is the only caller, after all three lookups have succeeded.
   */
  private FragmentFiguresByYearBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMain, @NonNull RecyclerView rcvFigures,
      @NonNull CollectorTextView txtvAllFigures, @NonNull CollectorTextView txtvSubtitle) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.rcvFigures = rcvFigures;
    this.txtvAllFigures = txtvAllFigures;
    this.txtvSubtitle = txtvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiguresByYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly
   * after inflating with attach set to false.
   */
  @NonNull
  public static FragmentFiguresByYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_figures_by_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiguresByYearBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // containerMain is the root itself cast to LinearLayout, not a lookup, so it can never be
      // reported missing; it and rootView always refer to the same object.
      LinearLayout containerMain = (LinearLayout) rootView;

      // This id is taken from com.pelrelix.monoscollector.mlmo.prod.R, not R. The lookup finds the
      // list only when that value matches the id in the inflated layout.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures;
      // When this lookup fails, id still holds the value from that other R class, and the error
      // message below is built from that value.
      RecyclerView rcvFigures = rootView.findViewById(id);
      if (rcvFigures == null) {
        break missingId;
      }

      id = R.id.txtv_all_figures;
      CollectorTextView txtvAllFigures = rootView.findViewById(id);
      if (txtvAllFigures == null) {
        break missingId;
      }

      id = R.id.txtv_subtitle;
      CollectorTextView txtvSubtitle = rootView.findViewById(id);
      if (txtvSubtitle == null) {
        break missingId;
      }

      return new FragmentFiguresByYearBinding((LinearLayout) rootView, containerMain, rcvFigures,
          txtvAllFigures, txtvSubtitle);
    }
    // Resolves id to its package:id/entry name for the message, so the text identifies which of
    // the three lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
