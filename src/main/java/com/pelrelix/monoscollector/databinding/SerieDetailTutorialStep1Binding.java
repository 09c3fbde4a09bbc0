/*
 * Wraps an inflated serie_detail_tutorial_step_1 layout, holding typed references to its
 * LinearLayout root and four child views so callers don't repeat lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind can also be called directly on an existing tree.
 * It looks up each required child once, stores them in final fields, and throws a
 * NullPointerException naming the id of a missing child.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.zerobranch.layout.SwipeLayout;

public final class SerieDetailTutorialStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvFigure;

  @NonNull
  public final LinearLayout linlContainerMore;

  @NonNull
  public final CardView rowLayout;

  @NonNull
  public final SwipeLayout swplSwipeContainer;

  private SerieDetailTutorialStep1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgvFigure, @NonNull LinearLayout linlContainerMore,
      @NonNull CardView rowLayout, @NonNull SwipeLayout swplSwipeContainer) {
    this.rootView = rootView;
    this.imgvFigure = imgvFigure;
    this.linlContainerMore = linlContainerMore;
    this.rowLayout = rowLayout;
    this.swplSwipeContainer = swplSwipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerieDetailTutorialStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerieDetailTutorialStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // while still returning the inflated root rather than the parent, which bind needs; attaching
    // is then done by hand.
    View root = inflater.inflate(R.layout.serie_detail_tutorial_step_1, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the one-argument overload avoids this by
      // passing null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerieDetailTutorialStep1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.imgv_figure;
      ImageView imgvFigure = rootView.findViewById(id);
      if (imgvFigure == null) {
        break missingId;
      }

      id = R.id.linl_container_more;
      LinearLayout linlContainerMore = rootView.findViewById(id);
      if (linlContainerMore == null) {
        break missingId;
      }

      id = R.id.row_layout;
      CardView rowLayout = rootView.findViewById(id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.swpl_swipe_container;
      SwipeLayout swplSwipeContainer = rootView.findViewById(id);
      if (swplSwipeContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new SerieDetailTutorialStep1Binding((LinearLayout) rootView, imgvFigure,
          linlContainerMore, rowLayout, swplSwipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
