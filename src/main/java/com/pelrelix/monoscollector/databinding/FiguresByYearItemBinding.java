/*
 * Binds the figures_by_year_item layout, whose LinearLayout root contains a PercentageBar. The
 * inflate overloads inflate the layout and hand its root to bind. bind checks for the bar, then
 * either returns the binding or throws an exception naming the bar's ID.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.PercentageBar;

public final class FiguresByYearItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linlAccessorie;

  @NonNull
  public final PercentageBar perbItem;

  private FiguresByYearItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linlAccessorie, @NonNull PercentageBar perbItem) {
    this.rootView = rootView;
    this.linlAccessorie = linlAccessorie;
    this.perbItem = perbItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiguresByYearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiguresByYearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.figures_by_year_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiguresByYearItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception below.
    int id;
    missingId: {
      // linlAccessorie is the root itself rather than a child lookup, so it and getRoot() return
      // the same view and no ID check applies to it. A root that is not a LinearLayout fails this
      // cast.
      LinearLayout linlAccessorie = (LinearLayout) rootView;

      id = R.id.perb_item;
      PercentageBar perbItem = rootView.findViewById(id);
      // perb_item is the only ID searched here, so it is the only name the exception below can
      // ever report.
      if (perbItem == null) {
        break missingId;
      }

      return new FiguresByYearItemBinding((LinearLayout) rootView, linlAccessorie, perbItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
