/*
 * Holds typed references to the fragment_collection layout: the root LinearLayout, a RecyclerView
 * and two TextViews. inflate builds the view tree and delegates to bind. bind casts the root to
 * LinearLayout, resolves each child by id and fails with a NullPointerException naming the first
 * id it cannot find.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class FragmentCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final RecyclerView rcvFigures;

  @NonNull
  public final TextView txtvJson;

  @NonNull
  public final TextView txtvTotalFigures;

  private FragmentCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMain, @NonNull RecyclerView rcvFigures,
      @NonNull TextView txtvJson, @NonNull TextView txtvTotalFigures) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.rcvFigures = rcvFigures;
    this.txtvJson = txtvJson;
    this.txtvTotalFigures = txtvTotalFigures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when requested, is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a root of another type throws
      // ClassCastException. containerMain and rootView end up as the same object.
      LinearLayout containerMain = (LinearLayout) rootView;

      // This id is read from the com.pelrelix.monoscollector.mlmo.prod R class, while the other
      // lookups use this package's R.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures;
      RecyclerView rcvFigures = rootView.findViewById(id);
      if (rcvFigures == null) {
        break missingId;
      }

      id = R.id.txtv_json;
      TextView txtvJson = rootView.findViewById(id);
      if (txtvJson == null) {
        break missingId;
      }

      id = R.id.txtv_total_figures;
      TextView txtvTotalFigures = rootView.findViewById(id);
      if (txtvTotalFigures == null) {
        break missingId;
      }

      return new FragmentCollectionBinding((LinearLayout) rootView, containerMain, rcvFigures,
          txtvJson, txtvTotalFigures);
    }
    // id holds the last id looked up, so the message names the view that was missing. For example,
    // it names txtv_json when only the RecyclerView was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
