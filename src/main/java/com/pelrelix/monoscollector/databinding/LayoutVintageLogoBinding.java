/*
 * Binds the layout_vintage_logo layout: two OldFontTextView children and a VectorMasterView inside
 * a FrameLayout root. Unlike the other logo bindings, no field repeats the root, which is reached
 * only through getRoot. bind finds the three children by id in turn, and the first missing one
 * ends the search with an exception that carries its resource name.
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

public final class LayoutVintageLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OldFontTextView txtvSerie1;

  @NonNull
  public final OldFontTextView txtvSerie2;

  @NonNull
  public final VectorMasterView vmvMain;

  private LayoutVintageLogoBinding(@NonNull FrameLayout rootView,
      @NonNull OldFontTextView txtvSerie1, @NonNull OldFontTextView txtvSerie2,
      @NonNull VectorMasterView vmvMain) {
    this.rootView = rootView;
    this.txtvSerie1 = txtvSerie1;
    this.txtvSerie2 = txtvSerie2;
    this.vmvMain = vmvMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is a shortcut for the three-argument form with no parent and no attaching, so the
   * returned root has no layout params from a parent.
   */
  @NonNull
  public static LayoutVintageLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVintageLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vintage_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVintageLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id follows the current lookup so the code after the block can report which child was
      // absent.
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

      id = R.id.vmv_main;
      VectorMasterView vmvMain = rootView.findViewById(R.id.vmv_main);
      if (vmvMain == null) {
        break missingId;
      }

      // The root is cast only after all three children have been found. A root of the wrong type
      // therefore surfaces as ClassCastException only when every lookup has succeeded.
      return new LayoutVintageLogoBinding((FrameLayout) rootView, txtvSerie1, txtvSerie2, vmvMain);
    }
    // This is reached only through a break, and by then id holds the id of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
