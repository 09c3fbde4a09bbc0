/*
 * Holds references to the two text children of the layout_ultimate_riders layout and to its
 * LinearLayout root. The inflate methods and a direct call to bind end up in the same place: bind
 * finds each required child by id and either returns a new holder or throws, naming the child that
 * is absent.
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

public final class LayoutUltimateRidersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView txtvLine1a;

  @NonNull
  public final TextView txtvLine2;

  private LayoutUltimateRidersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContainer, @NonNull TextView txtvLine1a,
      @NonNull TextView txtvLine2) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.txtvLine1a = txtvLine1a;
    this.txtvLine2 = txtvLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUltimateRidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUltimateRidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while the parent still shapes its
    // layout params. The manual addView then attaches it, once and only on request.
    View root = inflater.inflate(R.layout.layout_ultimate_riders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUltimateRidersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This throws ClassCastException if the root is not a LinearLayout, before any child is
      // looked up.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.txtv_line1a;
      TextView txtvLine1a = rootView.findViewById(R.id.txtv_line1a);
      if (txtvLine1a == null) {
        break missingId;
      }

      id = R.id.txtv_line2;
      TextView txtvLine2 = rootView.findViewById(R.id.txtv_line2);
      if (txtvLine2 == null) {
        break missingId;
      }

      return new LayoutUltimateRidersBinding((LinearLayout) rootView, mainContainer, txtvLine1a,
          txtvLine2);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
