/*
 * Binds the views of the layout_edit_tag layout to final fields: accept and cancel buttons, an
 * amount picker inside its container, a message text, and En, Es, Fr and Pt name fields, each an
 * AutoCompleteTextView with a matching TextInputLayout. The inflate overloads inflate the layout
 * and delegate to bind, which walks the ids in a fixed order. bind builds the binding only when
 * all thirteen lookups succeed; the root itself is cast and doubles as container. Callers can rely
 * on each field being non-null.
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

public final class LayoutEditTagBinding implements ViewBinding {
  /**
   * The root as inflated; it is also stored in container, so both refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollectorButton btnAccept;

  @NonNull
  public final CollectorButton btnCancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout linlAmountContainer;

  @NonNull
  public final ClickNumberPickerView numpAmount;

  /**
   * The four name fields differ only by their id suffix (en, es, fr, pt). Each must be an
   * AutoCompleteTextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView txtetTagNameEn;

  @NonNull
  public final AutoCompleteTextView txtetTagNameEs;

  @NonNull
  public final AutoCompleteTextView txtetTagNameFr;

  @NonNull
  public final AutoCompleteTextView txtetTagNamePt;

  /**
   * The four TextInputLayout fields are looked up by their own txtil ids. bind checks them after
   * all four text fields.
   */
  @NonNull
  public final TextInputLayout txtilTagNameEn;

  @NonNull
  public final TextInputLayout txtilTagNameEs;

  @NonNull
  public final TextInputLayout txtilTagNameFr;

  @NonNull
  public final TextInputLayout txtilTagNamePt;

  @NonNull
  public final CollectorTextView txtvMessage;

  /**
   * Private: only bind creates instances, once every view has passed its null check.
   */
  private LayoutEditTagBinding(@NonNull LinearLayout rootView, @NonNull CollectorButton btnAccept,
      @NonNull CollectorButton btnCancel, @NonNull LinearLayout container,
      @NonNull LinearLayout linlAmountContainer, @NonNull ClickNumberPickerView numpAmount,
      @NonNull AutoCompleteTextView txtetTagNameEn,
      @NonNull AutoCompleteTextView txtetTagNameEs,
      @NonNull AutoCompleteTextView txtetTagNameFr,
      @NonNull AutoCompleteTextView txtetTagNamePt,
      @NonNull TextInputLayout txtilTagNameEn, @NonNull TextInputLayout txtilTagNameEs,
      @NonNull TextInputLayout txtilTagNameFr, @NonNull TextInputLayout txtilTagNamePt,
      @NonNull CollectorTextView txtvMessage) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.container = container;
    this.linlAmountContainer = linlAmountContainer;
    this.numpAmount = numpAmount;
    this.txtetTagNameEn = txtetTagNameEn;
    this.txtetTagNameEs = txtetTagNameEs;
    this.txtetTagNameFr = txtetTagNameFr;
    this.txtetTagNamePt = txtetTagNamePt;
    this.txtilTagNameEn = txtilTagNameEn;
    this.txtilTagNameEs = txtilTagNameEs;
    this.txtilTagNameFr = txtilTagNameFr;
    this.txtilTagNamePt = txtilTagNamePt;
    this.txtvMessage = txtvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root has no parent layout params and the
    // caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does that below, and it throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditTagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookup order is buttons, amount container, picker, the four text fields, the four
    // TextInputLayouts, then the message. The first null found breaks out, and the rest are
    // skipped. For example, if txtet_tag_name_fr and txtv_message were both absent, only
    // txtet_tag_name_fr would appear in the exception.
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

      // Not looked up: the root is cast to LinearLayout, and this throws ClassCastException for
      // any other root type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.linl_amount_container;
      // findViewById also checks rootView itself, not only its descendants, so an id on the root
      // would match too.
      LinearLayout linlAmountContainer = rootView.findViewById(id);
      if (linlAmountContainer == null) {
        break missingId;
      }

      id = R.id.nump_amount;
      ClickNumberPickerView numpAmount = rootView.findViewById(id);
      if (numpAmount == null) {
        break missingId;
      }

      id = R.id.txtet_tag_name_en;
      AutoCompleteTextView txtetTagNameEn = rootView.findViewById(id);
      if (txtetTagNameEn == null) {
        break missingId;
      }

      id = R.id.txtet_tag_name_es;
      AutoCompleteTextView txtetTagNameEs = rootView.findViewById(id);
      if (txtetTagNameEs == null) {
        break missingId;
      }

      id = R.id.txtet_tag_name_fr;
      AutoCompleteTextView txtetTagNameFr = rootView.findViewById(id);
      if (txtetTagNameFr == null) {
        break missingId;
      }

      id = R.id.txtet_tag_name_pt;
      AutoCompleteTextView txtetTagNamePt = rootView.findViewById(id);
      if (txtetTagNamePt == null) {
        break missingId;
      }

      id = R.id.txtil_tag_name_en;
      TextInputLayout txtilTagNameEn = rootView.findViewById(id);
      if (txtilTagNameEn == null) {
        break missingId;
      }

      id = R.id.txtil_tag_name_es;
      TextInputLayout txtilTagNameEs = rootView.findViewById(id);
      if (txtilTagNameEs == null) {
        break missingId;
      }

      id = R.id.txtil_tag_name_fr;
      TextInputLayout txtilTagNameFr = rootView.findViewById(id);
      if (txtilTagNameFr == null) {
        break missingId;
      }

      id = R.id.txtil_tag_name_pt;
      TextInputLayout txtilTagNamePt = rootView.findViewById(id);
      if (txtilTagNamePt == null) {
        break missingId;
      }

      id = R.id.txtv_message;
      CollectorTextView txtvMessage = rootView.findViewById(id);
      if (txtvMessage == null) {
        break missingId;
      }

      return new LayoutEditTagBinding((LinearLayout) rootView, btnAccept, btnCancel, container,
          linlAmountContainer, numpAmount, txtetTagNameEn, txtetTagNameEs, txtetTagNameFr,
          txtetTagNamePt, txtilTagNameEn, txtilTagNameEs, txtilTagNameFr, txtilTagNamePt,
          txtvMessage);
    }
    // id still holds the failing lookup here. getResourceName expands it to package:type/name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
