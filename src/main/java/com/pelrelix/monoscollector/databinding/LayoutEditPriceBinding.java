/*
 * Binds the views of the layout_edit_price layout to final fields: the LinearLayout root, exposed
 * again as container, two TextInputLayout views and two editable text views for the purchase
 * price. The inflate overloads inflate the layout and pass its root to bind. bind casts the root,
 * runs the four id lookups in order and builds the binding only when each one finds a view;
 * otherwise it throws.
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
import com.pelrelix.monoscollector.utils.fontmanager.CollectorEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutEditPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * edtPurchasePrice and txtetPurchasePrice come from different ids, edt_purchase_price and
   * txtet_purchase_price, and bind requires both to be present.
   */
  @NonNull
  public final CollectorEditText edtPurchasePrice;

  @NonNull
  public final TextInputLayout txilPurchasePrice;

  @NonNull
  public final TextInputEditText txtetPurchasePrice;

  /**
   * Looked up by txtil_purchase_price, a separate id from txil_purchase_price used for
   * txilPurchasePrice; both views must exist.
   */
  @NonNull
  public final TextInputLayout txtilPurchasePrice;

  private LayoutEditPriceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull CollectorEditText edtPurchasePrice, @NonNull TextInputLayout txilPurchasePrice,
      @NonNull TextInputEditText txtetPurchasePrice, @NonNull TextInputLayout txtilPurchasePrice) {
    this.rootView = rootView;
    this.container = container;
    this.edtPurchasePrice = edtPurchasePrice;
    this.txilPurchasePrice = txilPurchasePrice;
    this.txtetPurchasePrice = txtetPurchasePrice;
    this.txtilPurchasePrice = txtilPurchasePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must place getRoot() in a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView, not by the inflater. It needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_edit_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditPriceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if views are also missing.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups run edt, txil, txtet, then txtil. The first null breaks out with id still set to
      // that view, and later ids are not checked.
      id = R.id.edt_purchase_price;
      CollectorEditText edtPurchasePrice = rootView.findViewById(id);
      if (edtPurchasePrice == null) {
        break missingId;
      }

      id = R.id.txil_purchase_price;
      TextInputLayout txilPurchasePrice = rootView.findViewById(id);
      if (txilPurchasePrice == null) {
        break missingId;
      }

      id = R.id.txtet_purchase_price;
      TextInputEditText txtetPurchasePrice = rootView.findViewById(id);
      if (txtetPurchasePrice == null) {
        break missingId;
      }

      id = R.id.txtil_purchase_price;
      TextInputLayout txtilPurchasePrice = rootView.findViewById(id);
      if (txtilPurchasePrice == null) {
        break missingId;
      }

      return new LayoutEditPriceBinding((LinearLayout) rootView, container, edtPurchasePrice,
          txilPurchasePrice, txtetPurchasePrice, txtilPurchasePrice);
    }
    // getResourceName turns the failing numeric id into its package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
