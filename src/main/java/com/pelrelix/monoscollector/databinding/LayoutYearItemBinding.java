/*
 * Binds the layout_year_item layout, a LinearLayout root with three TextViews. The layout is
 * chosen through the app's own R class, but its child ids come from a second R class, so inflate
 * and bind use two id sources. bind checks the three children in a fixed order and either returns
 * the holder or throws, naming the first id that findViewById did not resolve.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class LayoutYearItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view cast to LinearLayout, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textViewFiguresInfo;

  @NonNull
  public final TextView textViewSeries;

  @NonNull
  public final TextView textViewYear;

  private LayoutYearItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView textViewFiguresInfo,
      @NonNull TextView textViewSeries, @NonNull TextView textViewYear) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.textViewFiguresInfo = textViewFiguresInfo;
    this.textViewSeries = textViewSeries;
    this.textViewYear = textViewYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, and attaching happens only through the addView below. A
    // true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_year_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYearItemBinding bind(@NonNull View rootView) {
    // The view ids of this layout live in the R class of the mlmo.prod package.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any lookup.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // Each id is recorded before its lookup, in the order figures info, series, year. When
      // several are missing, only the first of these is named.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.textViewFiguresInfo;
      TextView textViewFiguresInfo =
          rootView.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.textViewFiguresInfo);
      if (textViewFiguresInfo == null) {
        break missingId;
      }

      id = com.pelrelix.monoscollector.mlmo.prod.R.id.textViewSeries;
      TextView textViewSeries =
          rootView.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.textViewSeries);
      if (textViewSeries == null) {
        break missingId;
      }

      id = com.pelrelix.monoscollector.mlmo.prod.R.id.textViewYear;
      TextView textViewYear =
          rootView.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.textViewYear);
      if (textViewYear == null) {
        break missingId;
      }

      return new LayoutYearItemBinding((LinearLayout) rootView, linearLayout, textViewFiguresInfo,
          textViewSeries, textViewYear);
    }
    // The name is resolved through the root's Resources, so the message shows the entry name
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
