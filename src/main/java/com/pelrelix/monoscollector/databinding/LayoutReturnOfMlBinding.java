/*
 * Binds a FrameLayout layout holding two OldFontTextView children to final fields. inflate feeds
 * the inflated root to bind. bind looks up txtv_serie1 and then txtv_serie2, and throws a
 * NullPointerException naming the first absent one.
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

public final class LayoutReturnOfMlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OldFontTextView txtvSerie1;

  @NonNull
  public final OldFontTextView txtvSerie2;

  /**
   * Both text views come from bind after null checks; rootView is the cast layout root.
   */
  private LayoutReturnOfMlBinding(@NonNull FrameLayout rootView,
      @NonNull OldFontTextView txtvSerie1, @NonNull OldFontTextView txtvSerie2) {
    this.rootView = rootView;
    this.txtvSerie1 = txtvSerie1;
    this.txtvSerie2 = txtvSerie2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReturnOfMlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReturnOfMlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. Attaching happens below
    // only if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_return_of_ml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReturnOfMlBinding bind(@NonNull View rootView) {
    // When txtv_serie1 is missing, the block exits at once, so txtv_serie2 is never looked up and
    // id holds the first ID.
    int id;
    missingId: {
      OldFontTextView txtvSerie1 = rootView.findViewById(R.id.txtv_serie1);
      if (txtvSerie1 == null) {
        id = R.id.txtv_serie1;
        break missingId;
      }

      OldFontTextView txtvSerie2 = rootView.findViewById(R.id.txtv_serie2);
      if (txtvSerie2 == null) {
        id = R.id.txtv_serie2;
        break missingId;
      }

      // The root is cast only after both lookups succeed. A wrong root type surfaces as
      // ClassCastException here rather than as the missing-view error.
      return new LayoutReturnOfMlBinding((FrameLayout) rootView, txtvSerie1, txtvSerie2);
    }
    // Reached only on a break; getResourceName gives the ID's package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
