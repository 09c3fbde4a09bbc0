/*
 * Binds the views of the layout_edit_baf layout to final fields, so callers can reach the accept
 * and cancel buttons, the En and Es name fields with their TextInputLayout wrappers, the amount
 * picker and its container, and the message text without looking them up again. Both inflate
 * overloads end in bind, and bind also accepts a root that is already inflated. The constructor is
 * private and bind calls it only after all nine id lookups have returned a view, so every instance
 * holds non-null views.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.google.android.material.textfield.TextInputLayout;

import pl.polak.clicknumberpicker.ClickNumberPickerView;

public final class LayoutEditBafBinding implements ViewBinding {
  /**
   * The layout's root as inflated; getRoot returns it, and container holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollectorButton btnAccept;

  @NonNull
  public final CollectorButton btnCancel;

  /**
   * container is not found by id: bind sets it to the root itself, so it is always the same view
   * as getRoot().
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AutoCompleteTextView edtAccessorieNameEn;

  @NonNull
  public final AutoCompleteTextView edtAccessorieNameEs;

  @NonNull
  public final LinearLayout linlAmountContainer;

  /**
   * Typed as ClickNumberPickerView, so the view with id nump_amount must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClickNumberPickerView numpAmount;

  @NonNull
  public final TextInputLayout txilAccessorieNameEn;

  @NonNull
  public final TextInputLayout txilAccessorieNameEs;

  @NonNull
  public final CollectorTextView txtvMessage;

  /**
   * Private, so the only way to get an instance is through bind, after each view has been checked.
   */
  private LayoutEditBafBinding(@NonNull LinearLayout rootView, @NonNull CollectorButton btnAccept,
      @NonNull CollectorButton btnCancel, @NonNull LinearLayout container,
      @NonNull AutoCompleteTextView edtAccessorieNameEn,
      @NonNull AutoCompleteTextView edtAccessorieNameEs,
      @NonNull LinearLayout linlAmountContainer, @NonNull ClickNumberPickerView numpAmount,
      @NonNull TextInputLayout txilAccessorieNameEn, @NonNull TextInputLayout txilAccessorieNameEs,
      @NonNull CollectorTextView txtvMessage) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.container = container;
    this.edtAccessorieNameEn = edtAccessorieNameEn;
    this.edtAccessorieNameEs = edtAccessorieNameEs;
    this.linlAmountContainer = linlAmountContainer;
    this.numpAmount = numpAmount;
    this.txilAccessorieNameEn = txilAccessorieNameEn;
    this.txilAccessorieNameEs = txilAccessorieNameEs;
    this.txtvMessage = txtvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditBafBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached; the
    // caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditBafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent only supplies layout params for the
    // root, and addView below does the attaching. With attachToParent true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_edit_baf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditBafBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id on the view that
    // failed. Only the first missing view in this order is reported. For example, if btn_cancel is
    // absent, id is R.id.btn_cancel at the break, and the later ids are never looked up.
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

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.edt_accessorie_name_en;
      AutoCompleteTextView edtAccessorieNameEn = rootView.findViewById(id);
      if (edtAccessorieNameEn == null) {
        break missingId;
      }

      id = R.id.edt_accessorie_name_es;
      AutoCompleteTextView edtAccessorieNameEs = rootView.findViewById(id);
      if (edtAccessorieNameEs == null) {
        break missingId;
      }

      id = R.id.linl_amount_container;
      LinearLayout linlAmountContainer = rootView.findViewById(id);
      if (linlAmountContainer == null) {
        break missingId;
      }

      id = R.id.nump_amount;
      ClickNumberPickerView numpAmount = rootView.findViewById(id);
      if (numpAmount == null) {
        break missingId;
      }

      id = R.id.txil_accessorie_name_en;
      TextInputLayout txilAccessorieNameEn = rootView.findViewById(id);
      if (txilAccessorieNameEn == null) {
        break missingId;
      }

      id = R.id.txil_accessorie_name_es;
      TextInputLayout txilAccessorieNameEs = rootView.findViewById(id);
      if (txilAccessorieNameEs == null) {
        break missingId;
      }

      id = R.id.txtv_message;
      CollectorTextView txtvMessage = rootView.findViewById(id);
      if (txtvMessage == null) {
        break missingId;
      }

      return new LayoutEditBafBinding((LinearLayout) rootView, btnAccept, btnCancel, container,
          edtAccessorieNameEn, edtAccessorieNameEs, linlAmountContainer, numpAmount,
          txilAccessorieNameEn, txilAccessorieNameEs, txtvMessage);
    }
    // Reached only through a break. getResourceName gives the id's full package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
