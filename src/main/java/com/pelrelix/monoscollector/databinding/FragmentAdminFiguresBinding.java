/*
 * Wraps the views of the fragment_admin_figures layout in one object with a final field per view.
 * The root is a NestedScrollView holding buttons, a file-name input, three LinearLayout sections,
 * a RecyclerView and three text labels. Callers can inflate the layout through either inflate
 * method, both of which end in bind, or pass an already inflated root straight to bind. bind looks
 * up every view by id in a fixed order and builds the binding only once all are found; otherwise
 * it throws. The fields never change after construction, so a binding stays tied to the one view
 * tree it was built from.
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
import com.pelrelix.monoscollector.utils.fontmanager.CollectorAutoCompleteTextView;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

public final class FragmentAdminFiguresBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as NestedScrollView so
   * callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnOpenFile;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final CollectorAutoCompleteTextView edtFileName;

  @NonNull
  public final LinearLayout linlPendingFigures;

  @NonNull
  public final LinearLayout linlPendingSeries;

  @NonNull
  public final LinearLayout linlUpgradeFigures;

  @NonNull
  public final RecyclerView rcvFigures;

  @NonNull
  public final Button testDialog;

  @NonNull
  public final CollectorTextView txtvPendingFiguresTag;

  @NonNull
  public final CollectorTextView txtvSculptTag;

  @NonNull
  public final CollectorTextView txtvUpgradeFigures;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private FragmentAdminFiguresBinding(@NonNull NestedScrollView rootView, @NonNull Button btnOpenFile,
      @NonNull Button btnSave, @NonNull Button btnUpdate, @NonNull LinearLayout containerMain,
      @NonNull CollectorAutoCompleteTextView edtFileName, @NonNull LinearLayout linlPendingFigures,
      @NonNull LinearLayout linlPendingSeries, @NonNull LinearLayout linlUpgradeFigures,
      @NonNull RecyclerView rcvFigures, @NonNull Button testDialog,
      @NonNull CollectorTextView txtvPendingFiguresTag, @NonNull CollectorTextView txtvSculptTag,
      @NonNull CollectorTextView txtvUpgradeFigures) {
    this.rootView = rootView;
    this.btnOpenFile = btnOpenFile;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.containerMain = containerMain;
    this.edtFileName = edtFileName;
    this.linlPendingFigures = linlPendingFigures;
    this.linlPendingSeries = linlPendingSeries;
    this.linlUpgradeFigures = linlUpgradeFigures;
    this.rcvFigures = rcvFigures;
    this.testDialog = testDialog;
    this.txtvPendingFiguresTag = txtvPendingFiguresTag;
    this.txtvSculptTag = txtvSculptTag;
    this.txtvUpgradeFigures = txtvUpgradeFigures;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminFiguresBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is attached to nothing and the caller adds
    // it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminFiguresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while parent is still passed so it can supply
    // layout params for the root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_admin_figures, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAdminFiguresBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants and casts the result to the variable's
      // type. A view with this id but of another class therefore throws ClassCastException rather
      // than yielding null.
      id = R.id.btn_open_file;
      Button btnOpenFile = rootView.findViewById(id);
      if (btnOpenFile == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      // This id and rcv_figures resolve from com.pelrelix.monoscollector.mlmo.prod.R rather than
      // the local R. The view must carry that id for the lookup to succeed.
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

      id = R.id.linl_pending_figures;
      LinearLayout linlPendingFigures = rootView.findViewById(id);
      if (linlPendingFigures == null) {
        break missingId;
      }

      id = R.id.linl_pending_series;
      LinearLayout linlPendingSeries = rootView.findViewById(id);
      if (linlPendingSeries == null) {
        break missingId;
      }

      id = R.id.linl_upgrade_figures;
      LinearLayout linlUpgradeFigures = rootView.findViewById(id);
      if (linlUpgradeFigures == null) {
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

      id = R.id.txtv_pending_figures_tag;
      CollectorTextView txtvPendingFiguresTag = rootView.findViewById(id);
      if (txtvPendingFiguresTag == null) {
        break missingId;
      }

      id = R.id.txtv_sculpt_tag;
      CollectorTextView txtvSculptTag = rootView.findViewById(id);
      if (txtvSculptTag == null) {
        break missingId;
      }

      id = R.id.txtv_upgrade_figures;
      CollectorTextView txtvUpgradeFigures = rootView.findViewById(id);
      if (txtvUpgradeFigures == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a view tree with another root class fails here
      // with ClassCastException even when every child was found.
      return new FragmentAdminFiguresBinding((NestedScrollView) rootView, btnOpenFile, btnSave,
          btnUpdate, containerMain, edtFileName, linlPendingFigures, linlPendingSeries,
          linlUpgradeFigures, rcvFigures, testDialog, txtvPendingFiguresTag, txtvSculptTag,
          txtvUpgradeFigures);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing btn_save gives a message ending in id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
