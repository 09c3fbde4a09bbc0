/*
 * Holds typed references to the views of the serie_detail_tutorial_step_2 layout: two
 * SwipeableButton controls, two CollectorTextView labels, and a row whose content is itself
 * wrapped in a FigureItemCatalogueBinding. The inflate overloads build the tree and delegate to
 * bind. bind resolves the children in a fixed order and returns a holder with final fields. It
 * throws a NullPointerException naming the first id it cannot find.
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
import com.pelrelix.monoscollector.ui.SwipeableButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

public final class SerieDetailTutorialStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the row_layout view rather than the view itself; the row's own child
   * views are reached through it.
   */
  @NonNull
  public final FigureItemCatalogueBinding rowLayout;

  @NonNull
  public final SwipeableButton swpbOnlyFigures;

  @NonNull
  public final SwipeableButton swpbOnlyPieces;

  @NonNull
  public final CollectorTextView txtvOnlyFigures;

  @NonNull
  public final CollectorTextView txtvOnlyPieces;

  private SerieDetailTutorialStep2Binding(@NonNull LinearLayout rootView,
      @NonNull FigureItemCatalogueBinding rowLayout, @NonNull SwipeableButton swpbOnlyFigures,
      @NonNull SwipeableButton swpbOnlyPieces, @NonNull CollectorTextView txtvOnlyFigures,
      @NonNull CollectorTextView txtvOnlyPieces) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.swpbOnlyFigures = swpbOnlyFigures;
    this.swpbOnlyPieces = swpbOnlyPieces;
    this.txtvOnlyFigures = txtvOnlyFigures;
    this.txtvOnlyPieces = txtvOnlyPieces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerieDetailTutorialStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerieDetailTutorialStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns this layout's root, not the parent, while parent
    // still supplies layout params; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.serie_detail_tutorial_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerieDetailTutorialStep2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.row_layout;
      View rowLayout = rootView.findViewById(id);
      if (rowLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as row_layout is found, before the four later ids are
      // checked, so whatever FigureItemCatalogueBinding.bind does with that subtree happens first.
      FigureItemCatalogueBinding binding_rowLayout = FigureItemCatalogueBinding.bind(rowLayout);

      id = R.id.swpb_only_figures;
      // The assignment casts the found view to SwipeableButton; a view of another class under this
      // id throws ClassCastException rather than taking the missing-view path.
      SwipeableButton swpbOnlyFigures = rootView.findViewById(id);
      if (swpbOnlyFigures == null) {
        break missingId;
      }

      id = R.id.swpb_only_pieces;
      SwipeableButton swpbOnlyPieces = rootView.findViewById(id);
      if (swpbOnlyPieces == null) {
        break missingId;
      }

      id = R.id.txtv_only_figures;
      CollectorTextView txtvOnlyFigures = rootView.findViewById(id);
      if (txtvOnlyFigures == null) {
        break missingId;
      }

      id = R.id.txtv_only_pieces;
      CollectorTextView txtvOnlyPieces = rootView.findViewById(id);
      if (txtvOnlyPieces == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a LinearLayout.
      return new SerieDetailTutorialStep2Binding((LinearLayout) rootView, binding_rowLayout,
          swpbOnlyFigures, swpbOnlyPieces, txtvOnlyFigures, txtvOnlyPieces);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
