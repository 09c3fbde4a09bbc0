/*
 * Binds the alert_buttons_layout layout: a LinearLayoutCompat root holding accept and cancel
 * AppCompatButtons and a LinearLayoutCompat that contains the cancel button. bind finds all three
 * children by ID, in the order accept, cancel, cancel container, and fails on the first one
 * missing. Unlike several other bindings, no field aliases the root; the container is a separate
 * child.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class AlertButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final LinearLayoutCompat btnCancelContainer;

  private AlertButtonsLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnCancel,
      @NonNull LinearLayoutCompat btnCancelContainer) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.btnCancelContainer = btnCancelContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_buttons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertButtonsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break names the missing view. For example, if only
    // btn_cancel_container is absent, both buttons are found first and the message names the
    // container.
    missingId: {
      id = R.id.btn_accept;
      AppCompatButton btnAccept = rootView.findViewById(R.id.btn_accept);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cancel_container;
      // findViewById searches the root and its descendants. The cancel button and its container
      // can be nested at any depth and still be found.
      LinearLayoutCompat btnCancelContainer = rootView.findViewById(R.id.btn_cancel_container);
      if (btnCancelContainer == null) {
        break missingId;
      }

      return new AlertButtonsLayoutBinding((LinearLayoutCompat) rootView, btnAccept, btnCancel,
          btnCancelContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
