/*
 * Binds the serie_list_item layout, whose LinearLayout root also serves as linlContainer and which
 * must contain one required view, txtv_serie_name. inflate builds the tree and passes it to bind,
 * which either returns the binding or throws with the missing ID.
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
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

public final class SerieListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linlContainer;

  @NonNull
  public final CollectorTextView txtvSerieName;

  private SerieListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linlContainer,
      @NonNull CollectorTextView txtvSerieName) {
    this.rootView = rootView;
    this.linlContainer = linlContainer;
    this.txtvSerieName = txtvSerieName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerieListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerieListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the call returns the inflated root; parent, when one is given,
    // only shapes the layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.serie_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerieListItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // There is no lookup for the container: it is the root cast to LinearLayout, so a root of
      // another type fails here with ClassCastException.
      LinearLayout linlContainer = (LinearLayout) rootView;

      id = R.id.txtv_serie_name;
      CollectorTextView txtvSerieName = rootView.findViewById(R.id.txtv_serie_name);
      if (txtvSerieName == null) {
        break missingId;
      }

      return new SerieListItemBinding((LinearLayout) rootView, linlContainer, txtvSerieName);
    }
    // txtv_serie_name is the only view that can lead here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
