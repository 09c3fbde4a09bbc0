/*
 * Finds the four child views of the fragment_serie_detail layout and keeps them in public final
 * fields under a RelativeLayout root. The inflate methods inflate the layout and pass its root to
 * bind, which looks the views up in order and builds the object only when all are found. Otherwise
 * it throws a NullPointerException that names the first missing ID.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;

public final class FragmentSerieDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CollectorButton btnAddFigures;

  @NonNull
  public final LinearLayout linlEmptyList;

  @NonNull
  public final RecyclerView rcvFigures;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; instances come only from bind, after every view has been checked non-null.
   */
  private FragmentSerieDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CollectorButton btnAddFigures, @NonNull LinearLayout linlEmptyList,
      @NonNull RecyclerView rcvFigures, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnAddFigures = btnAddFigures;
    this.linlEmptyList = linlEmptyList;
    this.rcvFigures = rcvFigures;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSerieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSerieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not parent; parent, when given,
    // still provides layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_serie_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSerieDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_add_figures;
      CollectorButton btnAddFigures = rootView.findViewById(id);
      if (btnAddFigures == null) {
        break missingId;
      }

      id = R.id.linl_empty_list;
      LinearLayout linlEmptyList = rootView.findViewById(id);
      if (linlEmptyList == null) {
        break missingId;
      }

      // This ID and the next come from com.pelrelix.monoscollector.mlmo.prod.R, not the R used to
      // inflate the layout. The views are found only if those ID values match the ones in the
      // inflated layout.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures;
      RecyclerView rcvFigures = rootView.findViewById(id);
      if (rcvFigures == null) {
        break missingId;
      }

      id = com.pelrelix.monoscollector.mlmo.prod.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a RelativeLayout,
      // and this is checked only after all four lookups succeed.
      return new FragmentSerieDetailBinding((RelativeLayout) rootView, btnAddFigures, linlEmptyList,
          rcvFigures, swipeRefreshLayout);
    }
    // If the failed ID came from the other R class and is not a resource known here,
    // getResourceName throws Resources.NotFoundException before the message below is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
