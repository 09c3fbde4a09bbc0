/*
 * Wraps the view tree of the fragment_update_figures layout in one object whose public final
 * fields hold the root LinearLayout, two image views, a RecyclerView and two text views. Either
 * inflate overload creates the tree and then hands it to bind, which looks up each child by id and
 * constructs the binding only once every lookup has succeeded. bind can also be called directly on
 * a tree inflated elsewhere. The root is exposed twice, through getRoot and through containerMain,
 * which point at the same object.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class FragmentUpdateFiguresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final ImageView imgvBarcode;

  @NonNull
  public final ImageView imgvQRUser;

  @NonNull
  public final RecyclerView rcvFigures;

  @NonNull
  public final TextView txtvFigures;

  @NonNull
  public final TextView txtvOldFigures;

  private FragmentUpdateFiguresBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMain, @NonNull ImageView imgvBarcode,
      @NonNull ImageView imgvQRUser, @NonNull RecyclerView rcvFigures,
      @NonNull TextView txtvFigures, @NonNull TextView txtvOldFigures) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.imgvBarcode = imgvBarcode;
    this.imgvQRUser = imgvQRUser;
    this.rcvFigures = rcvFigures;
    this.txtvFigures = txtvFigures;
    this.txtvOldFigures = txtvOldFigures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateFiguresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateFiguresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters, and attaching
    // happens in the next step; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_update_figures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateFiguresBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The root view itself serves as containerMain, so a root that is not a LinearLayout fails
      // here with ClassCastException before any lookup.
      LinearLayout containerMain = (LinearLayout) rootView;

      // Each lookup first stores its id in id, so a break leaves id naming the view that was
      // absent; for example, if imgv_QR_user is missing, the message names that id even though
      // imgv_barcode was found.
      id = R.id.imgv_barcode;
      ImageView imgvBarcode = rootView.findViewById(id);
      if (imgvBarcode == null) {
        break missingId;
      }

      id = R.id.imgv_QR_user;
      ImageView imgvQRUser = rootView.findViewById(id);
      if (imgvQRUser == null) {
        break missingId;
      }

      id = com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures;
      RecyclerView rcvFigures = rootView.findViewById(id);
      if (rcvFigures == null) {
        break missingId;
      }

      id = R.id.txtv_figures;
      TextView txtvFigures = rootView.findViewById(id);
      if (txtvFigures == null) {
        break missingId;
      }

      id = R.id.txtv_old_figures;
      TextView txtvOldFigures = rootView.findViewById(id);
      if (txtvOldFigures == null) {
        break missingId;
      }

      return new FragmentUpdateFiguresBinding((LinearLayout) rootView, containerMain, imgvBarcode,
          imgvQRUser, rcvFigures, txtvFigures, txtvOldFigures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
