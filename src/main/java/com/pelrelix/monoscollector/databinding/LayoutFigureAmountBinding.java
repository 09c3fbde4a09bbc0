/*
 * Binds the views of the layout_figure_amount layout: accept and cancel buttons, an amount picker
 * with its surrounding LinearLayout, and a message text, plus the LinearLayout root, which is also
 * exposed as container. inflate produces the layout and hands it to bind. bind checks the five id
 * lookups in order and builds the binding only if all five succeed, so callers never see a null
 * field.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

import pl.polak.clicknumberpicker.ClickNumberPickerView;

public final class LayoutFigureAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollectorButton btnAccept;

  @NonNull
  public final CollectorButton btnCancel;

  /**
   * Holds the root view itself, not a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout linlAmountContainer;

  /**
   * Must be a ClickNumberPickerView or a subclass, or the cast on assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ClickNumberPickerView numpAmount;

  @NonNull
  public final CollectorTextView txtvMessage;

  /**
   * Private, reached only from bind once every lookup has returned a view.
   */
  private LayoutFigureAmountBinding(@NonNull LinearLayout rootView,
      @NonNull CollectorButton btnAccept, @NonNull CollectorButton btnCancel,
      @NonNull LinearLayout container, @NonNull LinearLayout linlAmountContainer,
      @NonNull ClickNumberPickerView numpAmount, @NonNull CollectorTextView txtvMessage) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.container = container;
    this.linlAmountContainer = linlAmountContainer;
    this.numpAmount = numpAmount;
    this.txtvMessage = txtvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFigureAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFigureAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params; attaching happens through addView
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_figure_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFigureAmountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Assigning id before each lookup lets the code after the block name whichever view was
    // missing. If btn_accept is absent, the search stops right there and nothing else is looked
    // up.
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

      // Cast rather than found; a root that is not a LinearLayout throws ClassCastException here.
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

      id = R.id.txtv_message;
      CollectorTextView txtvMessage = rootView.findViewById(id);
      if (txtvMessage == null) {
        break missingId;
      }

      return new LayoutFigureAmountBinding((LinearLayout) rootView, btnAccept, btnCancel, container,
          linlAmountContainer, numpAmount, txtvMessage);
    }
    // Turns the failing id into its package:type/name string so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
