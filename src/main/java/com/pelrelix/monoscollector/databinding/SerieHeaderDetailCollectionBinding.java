/*
 * Binds the serie_header_detail_collection layout, giving typed access to eight views under a
 * LinearLayout root: four FieldView fields, three LinearLayout containers and a LegendsTextView
 * for txtv_total_cost. The inflate overloads inflate the layout and finish in bind, which can also
 * wrap a tree that already exists. bind looks the views up in a fixed order and builds the holder
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing id.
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
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.utils.fontmanager.LegendsTextView;

public final class SerieHeaderDetailCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four FieldView ids are the same ones SerieHeaderDetailBinding resolves; the two classes
   * bind different layouts and hold separate references.
   */
  @NonNull
  public final FieldView fldvBafPieces;

  @NonNull
  public final FieldView fldvDate;

  @NonNull
  public final FieldView fldvExclusive;

  @NonNull
  public final FieldView fldvFiguresNumber;

  @NonNull
  public final LinearLayout linlRow2Container;

  @NonNull
  public final LinearLayout linlRow3Container;

  /**
   * This layout has logoContainer where SerieHeaderDetailBinding has image_container and
   * imgv_serie_logo; no image view is bound here.
   */
  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final LegendsTextView txtvTotalCost;

  private SerieHeaderDetailCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull FieldView fldvBafPieces, @NonNull FieldView fldvDate,
      @NonNull FieldView fldvExclusive, @NonNull FieldView fldvFiguresNumber,
      @NonNull LinearLayout linlRow2Container, @NonNull LinearLayout linlRow3Container,
      @NonNull LinearLayout logoContainer, @NonNull LegendsTextView txtvTotalCost) {
    this.rootView = rootView;
    this.fldvBafPieces = fldvBafPieces;
    this.fldvDate = fldvDate;
    this.fldvExclusive = fldvExclusive;
    this.fldvFiguresNumber = fldvFiguresNumber;
    this.linlRow2Container = linlRow2Container;
    this.linlRow3Container = linlRow3Container;
    this.logoContainer = logoContainer;
    this.txtvTotalCost = txtvTotalCost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerieHeaderDetailCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with false returns the root detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerieHeaderDetailCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; a true attachToParent
    // is then honoured with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.serie_header_detail_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerieHeaderDetailCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.fldv_baf_pieces;
      // Because fldv_baf_pieces is checked first, a layout lacking both it and txtv_total_cost
      // reports fldv_baf_pieces.
      FieldView fldvBafPieces = rootView.findViewById(id);
      if (fldvBafPieces == null) {
        break missingId;
      }

      id = R.id.fldv_date;
      FieldView fldvDate = rootView.findViewById(id);
      if (fldvDate == null) {
        break missingId;
      }

      id = R.id.fldv_exclusive;
      FieldView fldvExclusive = rootView.findViewById(id);
      if (fldvExclusive == null) {
        break missingId;
      }

      id = R.id.fldv_figures_number;
      FieldView fldvFiguresNumber = rootView.findViewById(id);
      if (fldvFiguresNumber == null) {
        break missingId;
      }

      id = R.id.linl_row2_container;
      LinearLayout linlRow2Container = rootView.findViewById(id);
      if (linlRow2Container == null) {
        break missingId;
      }

      id = R.id.linl_row3_container;
      LinearLayout linlRow3Container = rootView.findViewById(id);
      if (linlRow3Container == null) {
        break missingId;
      }

      id = R.id.logo_container;
      LinearLayout logoContainer = rootView.findViewById(id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.txtv_total_cost;
      // The found view is cast to LegendsTextView on assignment, so a different view class under
      // this id throws ClassCastException, not the missing-view error.
      LegendsTextView txtvTotalCost = rootView.findViewById(id);
      if (txtvTotalCost == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // another type.
      return new SerieHeaderDetailCollectionBinding((LinearLayout) rootView, fldvBafPieces, fldvDate,
          fldvExclusive, fldvFiguresNumber, linlRow2Container, linlRow3Container, logoContainer,
          txtvTotalCost);
    }
    // A missing txtv_total_cost gives "Missing required view with ID:
    // com.pelrelix.monoscollector:id/txtv_total_cost". Only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
