/*
 * Gives typed, ready-made references to the children of the layout_toybiz_logo layout, so callers
 * do not have to look them up one by one. Both inflate methods end in bind, and a caller can also
 * pass a root it has already inflated straight to bind. bind checks each required child in turn
 * and either builds the holder or throws, naming the first child id it could not find.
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
import com.pelrelix.monoscollector.utils.fontmanager.OldFontTextView;

public final class LayoutToybizLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final OldFontTextView txtvSerie1;

  @NonNull
  public final OldFontTextView txtvSerie2;

  private LayoutToybizLogoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContainer, @NonNull OldFontTextView txtvSerie1,
      @NonNull OldFontTextView txtvSerie2) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.txtvSerie1 = txtvSerie1;
    this.txtvSerie2 = txtvSerie2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToybizLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToybizLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, and
    // attaching is done by hand below. So when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_toybiz_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToybizLogoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block reports exactly the view that
    // was missing.
    missingId: {
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.txtv_serie1;
      OldFontTextView txtvSerie1 = rootView.findViewById(R.id.txtv_serie1);
      if (txtvSerie1 == null) {
        break missingId;
      }

      id = R.id.txtv_serie2;
      OldFontTextView txtvSerie2 = rootView.findViewById(R.id.txtv_serie2);
      if (txtvSerie2 == null) {
        break missingId;
      }

      return new LayoutToybizLogoBinding((LinearLayout) rootView, mainContainer, txtvSerie1,
          txtvSerie2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
