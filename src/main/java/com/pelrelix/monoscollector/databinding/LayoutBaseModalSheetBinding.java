/*
 * Binds the layout_base_modal_sheet tree, a LinearLayout root containing a RecyclerView for menu
 * items, into one object. bind takes the root itself as bottomSheetMainContainer, so that field
 * and getRoot return the same LinearLayout, and then looks up the RecyclerView by id. The binding
 * is built only when the RecyclerView is found; otherwise a NullPointerException names the id.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class LayoutBaseModalSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetMainContainer;

  @NonNull
  public final RecyclerView recyclerViewMenuItems;

  private LayoutBaseModalSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetMainContainer,
      @NonNull RecyclerView recyclerViewMenuItems) {
    this.rootView = rootView;
    this.bottomSheetMainContainer = bottomSheetMainContainer;
    this.recyclerViewMenuItems = recyclerViewMenuItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseModalSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseModalSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_base_modal_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseModalSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // This cast precedes any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the RecyclerView is searched for.
      LinearLayout bottomSheetMainContainer = (LinearLayout) rootView;

      id = com.pelrelix.monoscollector.mlmo.prod.R.id.recyclerViewMenuItems;
      RecyclerView recyclerViewMenuItems = rootView.findViewById(id);
      if (recyclerViewMenuItems == null) {
        break missingId;
      }

      return new LayoutBaseModalSheetBinding((LinearLayout) rootView, bottomSheetMainContainer,
          recyclerViewMenuItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
