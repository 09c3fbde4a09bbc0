/*
 * Collects the views of the rate_dialog layout: two CollectorButtons, a ProperRatingBar and a
 * CollectorTextView inside a LinearLayout root. Each inflate overload inflates the layout and
 * delegates to bind. bind resolves the children by ID and throws a NullPointerException with the
 * resource name of the first one missing. The container field is the root itself, not a child.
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
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

import io.techery.properratingbar.ProperRatingBar;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollectorButton btnAccept;

  @NonNull
  public final CollectorButton btnCancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProperRatingBar properRatingBar;

  @NonNull
  public final CollectorTextView txtvTotalRate;

  private RateDialogBinding(@NonNull LinearLayout rootView, @NonNull CollectorButton btnAccept,
      @NonNull CollectorButton btnCancel, @NonNull LinearLayout container,
      @NonNull ProperRatingBar properRatingBar, @NonNull CollectorTextView txtvTotalRate) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.container = container;
    this.properRatingBar = properRatingBar;
    this.txtvTotalRate = txtvTotalRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent-derived layout parameters; attachment below needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_accept, btn_cancel, properRatingBar, txtv_total_rate, and the first
    // absent one is the one reported.
    missingId: {
      id = R.id.btn_accept;
      CollectorButton btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      CollectorButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id, so a later failure still reports
      // the right ID.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.properRatingBar;
      ProperRatingBar properRatingBar = rootView.findViewById(id);
      if (properRatingBar == null) {
        break missingId;
      }

      id = R.id.txtv_total_rate;
      CollectorTextView txtvTotalRate = rootView.findViewById(id);
      if (txtvTotalRate == null) {
        break missingId;
      }

      // container and the root argument are the same LinearLayout.
      return new RateDialogBinding((LinearLayout) rootView, btnAccept, btnCancel, container,
          properRatingBar, txtvTotalRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
