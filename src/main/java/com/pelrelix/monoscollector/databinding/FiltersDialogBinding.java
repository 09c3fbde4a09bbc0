/*
 * Binds the filters_dialog layout: a LinearLayout root holding two CollectorButtons, a title
 * CollectorTextView, a TextInputLayout with an auto-complete text field, and a SegmentedControl.
 * inflate builds the layout and passes its root to bind. bind looks up each child by ID and either
 * returns a fully populated binding or throws a NullPointerException naming the first absent ID.
 * The fields are public and final, so they stay fixed for the binding's lifetime.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.google.android.material.textfield.TextInputLayout;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public final class FiltersDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollectorButton btnAccept;

  @NonNull
  public final CollectorButton btnCancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatAutoCompleteTextView edtFigureName;

  @NonNull
  public final SegmentedControl segmentedControl;

  @NonNull
  public final TextInputLayout txtilFigureName;

  @NonNull
  public final CollectorTextView txtvTitle;

  private FiltersDialogBinding(@NonNull LinearLayout rootView, @NonNull CollectorButton btnAccept,
      @NonNull CollectorButton btnCancel, @NonNull LinearLayout container,
      @NonNull AppCompatAutoCompleteTextView edtFigureName, @NonNull SegmentedControl segmentedControl,
      @NonNull TextInputLayout txtilFigureName, @NonNull CollectorTextView txtvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.container = container;
    this.edtFigureName = edtFigureName;
    this.segmentedControl = segmentedControl;
    this.txtilFigureName = txtilFigureName;
    this.txtvTitle = txtvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the returned view is the layout root, which bind
    // later casts to LinearLayout. A true flag then attaches the root by hand, and this requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.filters_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception below.
    int id;
    // Lookups run in the order written and stop at the first miss. For example, a layout lacking
    // btn_cancel reports btn_cancel even if txtv_title is also missing.
    missingId: {
      id = R.id.btn_accept;
      CollectorButton btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      CollectorButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // container is the root cast to LinearLayout, not a looked-up child. It leaves id unchanged
      // and can fail only with a ClassCastException, never with the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.edt_figure_name;
      // findViewById returns a generic type. A view found under this ID with an incompatible class
      // therefore fails with a ClassCastException on assignment and never reaches the null check.
      AppCompatAutoCompleteTextView edtFigureName = rootView.findViewById(id);
      if (edtFigureName == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedControl segmentedControl = rootView.findViewById(id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.txtil_figure_name;
      TextInputLayout txtilFigureName = rootView.findViewById(id);
      if (txtilFigureName == null) {
        break missingId;
      }

      id = R.id.txtv_title;
      CollectorTextView txtvTitle = rootView.findViewById(id);
      if (txtvTitle == null) {
        break missingId;
      }

      return new FiltersDialogBinding((LinearLayout) rootView, btnAccept, btnCancel, container,
          edtFigureName, segmentedControl, txtilFigureName, txtvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
