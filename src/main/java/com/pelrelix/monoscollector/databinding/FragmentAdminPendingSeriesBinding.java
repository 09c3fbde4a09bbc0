/*
 * Binds the fragment_admin_pending_series layout: three buttons, a LinearLayout container and a
 * RecyclerView inside a NestedScrollView root. Both inflate methods inflate the layout and pass it
 * to bind, and bind can also be called on an existing tree. Each view is looked up in field order,
 * buttons first. The first view that cannot be found stops the lookups and is named in the thrown
 * exception, so a partly filled binding is never returned.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class FragmentAdminPendingSeriesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnLoadFile;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final RecyclerView rcvFigures;

  private FragmentAdminPendingSeriesBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnLoadFile, @NonNull Button btnOpen, @NonNull Button btnSave,
      @NonNull LinearLayout containerMain, @NonNull RecyclerView rcvFigures) {
    this.rootView = rootView;
    this.btnLoadFile = btnLoadFile;
    this.btnOpen = btnOpen;
    this.btnSave = btnSave;
    this.containerMain = containerMain;
    this.rcvFigures = rcvFigures;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminPendingSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminPendingSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so the root is
    // attached only after inflation finishes and before bind checks its views.
    View root = inflater.inflate(R.layout.fragment_admin_pending_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminPendingSeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_load_file;
      // The lookup result is cast to Button, so a view with this id of another class raises
      // ClassCastException instead of the missing-view error.
      Button btnLoadFile = rootView.findViewById(id);
      if (btnLoadFile == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // container_main and rcv_figures come from com.pelrelix.monoscollector.mlmo.prod.R, while the
      // buttons use the local R.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.container_main;
      LinearLayout containerMain = rootView.findViewById(id);
      if (containerMain == null) {
        break missingId;
      }

      id = com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures;
      RecyclerView rcvFigures = rootView.findViewById(id);
      if (rcvFigures == null) {
        break missingId;
      }

      return new FragmentAdminPendingSeriesBinding((NestedScrollView) rootView, btnLoadFile, btnOpen,
          btnSave, containerMain, rcvFigures);
    }
    // A null lookup breaks out with id still holding that view's id, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
