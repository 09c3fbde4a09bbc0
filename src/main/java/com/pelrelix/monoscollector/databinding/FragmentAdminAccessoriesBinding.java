/*
 * Binds the fragment_admin_accessories layout, a LinearLayout root holding a RecyclerView with the
 * ID rcv_figures. The inflate overloads inflate the layout and pass its root to bind. bind either
 * returns the binding or throws an exception naming the missing ID.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class FragmentAdminAccessoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final RecyclerView rcvFigures;

  private FragmentAdminAccessoriesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMain, @NonNull RecyclerView rcvFigures) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.rcvFigures = rcvFigures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminAccessoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminAccessoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root for bind. The parent, if given, only
    // supplies layout parameters until the addView below, which requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_admin_accessories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminAccessoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception below.
    int id;
    missingId: {
      // The root doubles as containerMain, so a root that is not a LinearLayout fails this cast
      // before any ID is checked.
      LinearLayout containerMain = (LinearLayout) rootView;

      // This ID is read from com.pelrelix.monoscollector.mlmo.prod.R, not the imported R used for
      // the layout. The two classes must agree on this value for the RecyclerView to be found.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures;
      RecyclerView rcvFigures = rootView.findViewById(id);
      if (rcvFigures == null) {
        break missingId;
      }

      return new FragmentAdminAccessoriesBinding((LinearLayout) rootView, containerMain,
          rcvFigures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
