/*
 * Binds the layout_infinite_series layout, whose root is a FrameLayout, to two TextView fields and
 * a VectorMasterView. inflate creates the layout and passes the root to bind. bind checks all
 * three lookups before building the binding and throws NullPointerException naming the first view
 * not found.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public final class LayoutInfiniteSeriesBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, so getRoot() returns that type, and there is no container
   * field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtvLine2;

  @NonNull
  public final TextView txtvSerie1;

  /**
   * Must be a VectorMasterView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VectorMasterView vmvMain;

  private LayoutInfiniteSeriesBinding(@NonNull FrameLayout rootView, @NonNull TextView txtvLine2,
      @NonNull TextView txtvSerie1, @NonNull VectorMasterView vmvMain) {
    this.rootView = rootView;
    this.txtvLine2 = txtvLine2;
    this.txtvSerie1 = txtvSerie1;
    this.vmvMain = vmvMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfiniteSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfiniteSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; addView does the attaching and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_infinite_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfiniteSeriesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run txtv_line2, txtv_serie1, vmv_main. The first one missing ends the search, and id
    // keeps its value for the message.
    missingId: {
      id = R.id.txtv_line2;
      TextView txtvLine2 = rootView.findViewById(id);
      if (txtvLine2 == null) {
        break missingId;
      }

      id = R.id.txtv_serie1;
      TextView txtvSerie1 = rootView.findViewById(id);
      if (txtvSerie1 == null) {
        break missingId;
      }

      id = R.id.vmv_main;
      VectorMasterView vmvMain = rootView.findViewById(id);
      if (vmvMain == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups pass; any other root type throws
      // ClassCastException here.
      return new LayoutInfiniteSeriesBinding((FrameLayout) rootView, txtvLine2, txtvSerie1,
          vmvMain);
    }
    // getResourceName expands the failing id to package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
