/*
 * Gives typed access to the views of the fragment_admin_stores layout, all below a
 * NestedScrollView root. These are two AppCompatButton controls, a file-name input, a LinearLayout
 * container, a RecyclerView and a Button. Either inflate method ends in bind, which checks each
 * view in turn and fails fast on the first missing one. The views carrying these ids must be
 * instances of the declared classes, or of their subclasses, for the casts in bind to succeed.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorAutoCompleteTextView;

public final class FragmentAdminStoresBinding implements ViewBinding {
  /**
   * Returned by getRoot. findViewById matches the root as well as its descendants, so each public
   * field is either inside this view or this view itself.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnOpenFile;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final CollectorAutoCompleteTextView edtFileName;

  @NonNull
  public final RecyclerView rcvFigures;

  @NonNull
  public final Button testDialog;

  private FragmentAdminStoresBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnOpenFile, @NonNull AppCompatButton btnSave,
      @NonNull LinearLayout containerMain, @NonNull CollectorAutoCompleteTextView edtFileName,
      @NonNull RecyclerView rcvFigures, @NonNull Button testDialog) {
    this.rootView = rootView;
    this.btnOpenFile = btnOpenFile;
    this.btnSave = btnSave;
    this.containerMain = containerMain;
    this.edtFileName = edtFileName;
    this.rcvFigures = rcvFigures;
    this.testDialog = testDialog;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_admin_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminStoresBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_open_file;
      // The lookup is cast to AppCompatButton, so a view with this id that is not an
      // AppCompatButton or subclass fails with ClassCastException.
      AppCompatButton btnOpenFile = rootView.findViewById(id);
      if (btnOpenFile == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // The ids container_main and rcv_figures resolve from
      // com.pelrelix.monoscollector.mlmo.prod.R.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.container_main;
      LinearLayout containerMain = rootView.findViewById(id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.edt_file_name;
      CollectorAutoCompleteTextView edtFileName = rootView.findViewById(id);
      if (edtFileName == null) {
        break missingId;
      }

      id = com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures;
      RecyclerView rcvFigures = rootView.findViewById(id);
      if (rcvFigures == null) {
        break missingId;
      }

      id = R.id.test_dialog;
      Button testDialog = rootView.findViewById(id);
      if (testDialog == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the root cast requires a
      // NestedScrollView.
      return new FragmentAdminStoresBinding((NestedScrollView) rootView, btnOpenFile, btnSave,
          containerMain, edtFileName, rcvFigures, testDialog);
    }
    // For example, with edt_file_name absent the three earlier lookups pass and the fourth breaks,
    // so the message names edt_file_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
