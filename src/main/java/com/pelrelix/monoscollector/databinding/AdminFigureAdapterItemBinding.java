/*
 * Binds the admin_figure_adapter_item layout: a LinearLayout root and one CollectorTextView inside
 * it. There is only one child lookup, so bind throws straight away instead of breaking out of a
 * labeled block. linlPendingSeries refers to the root, the same object getRoot returns.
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

public final class AdminFigureAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linlPendingSeries;

  @NonNull
  public final CollectorTextView txtvNodeName;

  private AdminFigureAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linlPendingSeries, @NonNull CollectorTextView txtvNodeName) {
    this.rootView = rootView;
    this.linlPendingSeries = linlPendingSeries;
    this.txtvNodeName = txtvNodeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminFigureAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminFigureAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.admin_figure_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminFigureAdapterItemBinding bind(@NonNull View rootView) {
    // The root is cast first, so a root that is not a LinearLayout fails with ClassCastException
    // before the text view is searched for.
    LinearLayout linlPendingSeries = (LinearLayout) rootView;

    int id = R.id.txtv_node_name;
    CollectorTextView txtvNodeName = rootView.findViewById(R.id.txtv_node_name);
    // Only the text view can be missing. Its ID is turned into a resource name for the exception,
    // so no label or shared error path is needed.
    if (txtvNodeName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdminFigureAdapterItemBinding((LinearLayout) rootView, linlPendingSeries,
        txtvNodeName);
  }
}
