/*
 * Binds the views of the layout_edit_purchase_mode layout: the LinearLayout root, also exposed as
 * container, an AutoCompleteTextView for the purchase mode and its TextInputLayout. inflate
 * creates the layout and hands the root to bind. bind requires both ids to be found, or it throws
 * NullPointerException naming the first one missing.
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
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutEditPurchaseModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * The view with id txtet_purchase_mode must be an AutoCompleteTextView or a subclass, since
   * findViewById's result is cast to this field's type on assignment.
   */
  @NonNull
  public final AutoCompleteTextView txtetPurchaseMode;

  @NonNull
  public final TextInputLayout txtilPurchaseMode;

  private LayoutEditPurchaseModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AutoCompleteTextView txtetPurchaseMode,
      @NonNull TextInputLayout txtilPurchaseMode) {
    this.rootView = rootView;
    this.container = container;
    this.txtetPurchaseMode = txtetPurchaseMode;
    this.txtilPurchaseMode = txtilPurchaseMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditPurchaseModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditPurchaseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; addView attaches it, and with
    // attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.layout_edit_purchase_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditPurchaseModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is used directly as container, so a root that is not a LinearLayout throws
      // ClassCastException before either lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      // id is set before each lookup, so after a break it still names the view that was missing.
      id = R.id.txtet_purchase_mode;
      AutoCompleteTextView txtetPurchaseMode = rootView.findViewById(id);
      if (txtetPurchaseMode == null) {
        break missingId;
      }

      id = R.id.txtil_purchase_mode;
      TextInputLayout txtilPurchaseMode = rootView.findViewById(id);
      if (txtilPurchaseMode == null) {
        break missingId;
      }

      return new LayoutEditPurchaseModeBinding((LinearLayout) rootView, container, txtetPurchaseMode,
          txtilPurchaseMode);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
