/*
 * Binds the layout_baf_return_of_ml tree, a FrameLayout holding three OldFontTextView children and
 * a VectorMasterView, into one object with public final fields. bind finds txtv_line2,
 * txtv_serie1, txtv_serie2 and vmv_main in that order and builds the binding only when all four
 * exist. Any absent view ends the sequence, so when several are missing, only the earliest one in
 * that order is named in the NullPointerException.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.OldFontTextView;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public final class LayoutBafReturnOfMlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OldFontTextView txtvLine2;

  @NonNull
  public final OldFontTextView txtvSerie1;

  @NonNull
  public final OldFontTextView txtvSerie2;

  @NonNull
  public final VectorMasterView vmvMain;

  private LayoutBafReturnOfMlBinding(@NonNull FrameLayout rootView,
      @NonNull OldFontTextView txtvLine2, @NonNull OldFontTextView txtvSerie1,
      @NonNull OldFontTextView txtvSerie2, @NonNull VectorMasterView vmvMain) {
    this.rootView = rootView;
    this.txtvLine2 = txtvLine2;
    this.txtvSerie1 = txtvSerie1;
    this.txtvSerie2 = txtvSerie2;
    this.vmvMain = vmvMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBafReturnOfMlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBafReturnOfMlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters during inflation;
    // attachment is a separate addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_baf_return_of_ml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBafReturnOfMlBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.txtv_line2;
      OldFontTextView txtvLine2 = rootView.findViewById(id);
      if (txtvLine2 == null) {
        break missingId;
      }

      // This binding requires txtv_serie1 to be an OldFontTextView, whereas
      // LayoutBafLegendsSeriesBinding accepts any TextView under the same id name.
      id = R.id.txtv_serie1;
      OldFontTextView txtvSerie1 = rootView.findViewById(id);
      if (txtvSerie1 == null) {
        break missingId;
      }

      id = R.id.txtv_serie2;
      OldFontTextView txtvSerie2 = rootView.findViewById(id);
      if (txtvSerie2 == null) {
        break missingId;
      }

      id = R.id.vmv_main;
      VectorMasterView vmvMain = rootView.findViewById(id);
      if (vmvMain == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new LayoutBafReturnOfMlBinding((FrameLayout) rootView, txtvLine2, txtvSerie1,
          txtvSerie2, vmvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
