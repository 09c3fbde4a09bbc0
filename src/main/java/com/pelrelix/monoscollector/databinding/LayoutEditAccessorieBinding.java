/*
 * Binds the views of an accessory edit layout to typed final fields: accept and cancel buttons, an
 * amount picker and its container, two auto-complete name fields with matching TextInputLayout
 * fields, and a message text. Both inflate overloads create the layout and pass it to bind. bind
 * looks up every child by id and throws, naming the first one missing. The root appears twice, as
 * the private root and as the public container field.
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

public final class LayoutEditAccessorieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollectorButton btnAccept;

  @NonNull
  public final CollectorButton btnCancel;

  /**
   * Same object as the root: bind casts the root into this field instead of looking up a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout linlAmountContainer;

  @NonNull
  public final ClickNumberPickerView numpAmount;

  @NonNull
  public final AutoCompleteTextView txtetAccessoryNameEn;

  @NonNull
  public final AutoCompleteTextView txtetAccessoryNameEs;

  @NonNull
  public final TextInputLayout txtilAccessoryNameEn;

  @NonNull
  public final TextInputLayout txtilAccessoryNameEs;

  @NonNull
  public final CollectorTextView txtvMessage;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private LayoutEditAccessorieBinding(@NonNull LinearLayout rootView,
      @NonNull CollectorButton btnAccept, @NonNull CollectorButton btnCancel,
      @NonNull LinearLayout container, @NonNull LinearLayout linlAmountContainer,
      @NonNull ClickNumberPickerView numpAmount,
      @NonNull AutoCompleteTextView txtetAccessoryNameEn,
      @NonNull AutoCompleteTextView txtetAccessoryNameEs,
      @NonNull TextInputLayout txtilAccessoryNameEn, @NonNull TextInputLayout txtilAccessoryNameEs,
      @NonNull CollectorTextView txtvMessage) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.container = container;
    this.linlAmountContainer = linlAmountContainer;
    this.numpAmount = numpAmount;
    this.txtetAccessoryNameEn = txtetAccessoryNameEn;
    this.txtetAccessoryNameEs = txtetAccessoryNameEs;
    this.txtilAccessoryNameEn = txtilAccessoryNameEn;
    this.txtilAccessoryNameEs = txtilAccessoryNameEs;
    this.txtvMessage = txtvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditAccessorieBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no layout params from a container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditAccessorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching is done by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_edit_accessorie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditAccessorieBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break out of this labelled block leaves it holding
    // the missing view's id for the message below.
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

      // The root must be a LinearLayout; otherwise ClassCastException is thrown here, before the
      // amount, name and message lookups run.
      LinearLayout container = (LinearLayout) rootView;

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

      // The English and Spanish name fields are bound as AutoCompleteTextView, and their
      // TextInputLayout fields are bound by separate ids further down.
      id = R.id.txtet_accessory_name_en;
      AutoCompleteTextView txtetAccessoryNameEn = rootView.findViewById(id);
      if (txtetAccessoryNameEn == null) {
        break missingId;
      }

      id = R.id.txtet_accessory_name_es;
      AutoCompleteTextView txtetAccessoryNameEs = rootView.findViewById(id);
      if (txtetAccessoryNameEs == null) {
        break missingId;
      }

      id = R.id.txtil_accessory_name_en;
      TextInputLayout txtilAccessoryNameEn = rootView.findViewById(id);
      if (txtilAccessoryNameEn == null) {
        break missingId;
      }

      id = R.id.txtil_accessory_name_es;
      TextInputLayout txtilAccessoryNameEs = rootView.findViewById(id);
      if (txtilAccessoryNameEs == null) {
        break missingId;
      }

      id = R.id.txtv_message;
      CollectorTextView txtvMessage = rootView.findViewById(id);
      if (txtvMessage == null) {
        break missingId;
      }

      // The root is cast once more here for the rootView field, so rootView and container hold the
      // same view.
      return new LayoutEditAccessorieBinding((LinearLayout) rootView, btnAccept, btnCancel,
          container, linlAmountContainer, numpAmount, txtetAccessoryNameEn, txtetAccessoryNameEs,
          txtilAccessoryNameEn, txtilAccessoryNameEs, txtvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so no caller is made to handle it; it surfaces at
    // runtime whenever the layout lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
