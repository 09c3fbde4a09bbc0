/*
 * Binds the layout_baf_legends_series tree, a FrameLayout holding a VectorMasterView and one text
 * view, into one object with public final fields. The inflate overloads create the tree and call
 * bind, which checks heart_vector then txtv_serie1 and constructs the binding only when both are
 * present.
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

public final class LayoutBafLegendsSeriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VectorMasterView heartVector;

  @NonNull
  public final TextView txtvSerie1;

  private LayoutBafLegendsSeriesBinding(@NonNull FrameLayout rootView,
      @NonNull VectorMasterView heartVector, @NonNull TextView txtvSerie1) {
    this.rootView = rootView;
    this.heartVector = heartVector;
    this.txtvSerie1 = txtvSerie1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBafLegendsSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBafLegendsSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added afterwards only on request, so the returned binding
    // is the same whether or not it was attached.
    View root = inflater.inflate(R.layout.layout_baf_legends_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBafLegendsSeriesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.heart_vector;
      VectorMasterView heartVector = rootView.findViewById(id);
      if (heartVector == null) {
        break missingId;
      }

      // Reassigning id before each lookup is what lets the code after the labeled block report the
      // failing view: if heart_vector is found but txtv_serie1 is not, id still holds
      // R.id.txtv_serie1 at the break.
      id = R.id.txtv_serie1;
      TextView txtvSerie1 = rootView.findViewById(id);
      if (txtvSerie1 == null) {
        break missingId;
      }

      return new LayoutBafLegendsSeriesBinding((FrameLayout) rootView, heartVector, txtvSerie1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
