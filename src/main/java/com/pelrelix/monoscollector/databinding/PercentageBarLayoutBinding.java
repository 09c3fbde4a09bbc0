/*
 * Gives typed access to the percentage_bar_layout views: two LinearLayouts and two
 * CollectorTextViews under a FrameLayout root. inflate, with or without a parent, inflates the
 * layout and passes the result to bind, and bind can also be called on a root inflated elsewhere.
 * Lookups run in field order. The first ID that findViewById cannot resolve ends the search with a
 * NullPointerException carrying that ID's resource name. No public field refers to the root; only
 * getRoot exposes it.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

public final class PercentageBarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linlBorderProgress;

  @NonNull
  public final LinearLayout linlProgressIndicator;

  @NonNull
  public final CollectorTextView txtvPercentageNumber;

  @NonNull
  public final CollectorTextView txtvPercentageTag;

  private PercentageBarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linlBorderProgress, @NonNull LinearLayout linlProgressIndicator,
      @NonNull CollectorTextView txtvPercentageNumber,
      @NonNull CollectorTextView txtvPercentageTag) {
    this.rootView = rootView;
    this.linlBorderProgress = linlBorderProgress;
    this.linlProgressIndicator = linlProgressIndicator;
    this.txtvPercentageNumber = txtvPercentageNumber;
    this.txtvPercentageTag = txtvPercentageTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PercentageBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PercentageBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout parameters from parent but does not attach the view; attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.percentage_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PercentageBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call, and id still names the lookup that
    // failed.
    missingId: {
      id = R.id.linl_border_progress;
      LinearLayout linlBorderProgress = rootView.findViewById(id);
      if (linlBorderProgress == null) {
        break missingId;
      }

      id = R.id.linl_progress_indicator;
      LinearLayout linlProgressIndicator = rootView.findViewById(id);
      if (linlProgressIndicator == null) {
        break missingId;
      }

      id = R.id.txtv_percentage_number;
      CollectorTextView txtvPercentageNumber = rootView.findViewById(id);
      if (txtvPercentageNumber == null) {
        break missingId;
      }

      id = R.id.txtv_percentage_tag;
      CollectorTextView txtvPercentageTag = rootView.findViewById(id);
      if (txtvPercentageTag == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new PercentageBarLayoutBinding((FrameLayout) rootView, linlBorderProgress,
          linlProgressIndicator, txtvPercentageNumber, txtvPercentageTag);
    }
    // The resource name, not the raw integer ID, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
