/*
 * Binds the statistics layout's widgets to typed fields. The inflate overloads load
 * R.layout.fragment_my_stats and pass the root to bind, which resolves every required view and
 * only then builds an instance. Lookups run in field order, and the first absent view aborts the
 * bind with an exception naming its id, so a returned object always has every field set.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.PercentageBar;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Holds only final references; nothing here reads or changes the widgets, which callers drive
 * through the public fields.
 */
public final class FragmentMyStatsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView: bind stores the cast root here instead of searching for it.
   */
  @NonNull
  public final NestedScrollView containerMain;

  @NonNull
  public final ExpandableLayout explTotalPrice;

  @NonNull
  public final PercentageBar perbCompleted;

  @NonNull
  public final PercentageBar perbExclusiveFigures;

  @NonNull
  public final PercentageBar perbRegularFigures;

  @NonNull
  public final PercentageBar perbStartedSeries;

  @NonNull
  public final PercentageBar perbVariantFigures;

  @NonNull
  public final Switch switchShow;

  @NonNull
  public final CollectorTextView txtvAllFigures;

  @NonNull
  public final CollectorTextView txtvAllSeries;

  @NonNull
  public final CollectorTextView txtvTotalPrice;

  private FragmentMyStatsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView containerMain, @NonNull ExpandableLayout explTotalPrice,
      @NonNull PercentageBar perbCompleted, @NonNull PercentageBar perbExclusiveFigures,
      @NonNull PercentageBar perbRegularFigures, @NonNull PercentageBar perbStartedSeries,
      @NonNull PercentageBar perbVariantFigures, @NonNull Switch switchShow,
      @NonNull CollectorTextView txtvAllFigures, @NonNull CollectorTextView txtvAllSeries,
      @NonNull CollectorTextView txtvTotalPrice) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.explTotalPrice = explTotalPrice;
    this.perbCompleted = perbCompleted;
    this.perbExclusiveFigures = perbExclusiveFigures;
    this.perbRegularFigures = perbRegularFigures;
    this.perbStartedSeries = perbStartedSeries;
    this.perbVariantFigures = perbVariantFigures;
    this.switchShow = switchShow;
    this.txtvAllFigures = txtvAllFigures;
    this.txtvAllSeries = txtvAllSeries;
    this.txtvTotalPrice = txtvTotalPrice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the root has no container's layout params; the caller must attach getRoot
   * itself.
   */
  @NonNull
  public static FragmentMyStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off so parent contributes only layout params, then adds the root
   * itself when attachToParent is true. That case needs a non-null parent, otherwise
   * parent.addView throws.
   */
  @NonNull
  public static FragmentMyStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the cast of rootView comes before any lookup, so a root that is not a NestedScrollView
   * throws ClassCastException before any view is searched.
   */
  @NonNull
  public static FragmentMyStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      NestedScrollView containerMain = (NestedScrollView) rootView;

      // id is updated before each findViewById. If perbCompleted is missing after explTotalPrice
      // was found, id is R.id.perb_completed when the block is left, and that is the name
      // reported.
      id = R.id.expl_total_price;
      ExpandableLayout explTotalPrice = rootView.findViewById(id);
      if (explTotalPrice == null) {
        break missingId;
      }

      id = R.id.perb_completed;
      PercentageBar perbCompleted = rootView.findViewById(id);
      if (perbCompleted == null) {
        break missingId;
      }

      id = R.id.perb_exclusive_figures;
      PercentageBar perbExclusiveFigures = rootView.findViewById(id);
      if (perbExclusiveFigures == null) {
        break missingId;
      }

      id = R.id.perb_regular_figures;
      PercentageBar perbRegularFigures = rootView.findViewById(id);
      if (perbRegularFigures == null) {
        break missingId;
      }

      id = R.id.perb_started_series;
      PercentageBar perbStartedSeries = rootView.findViewById(id);
      if (perbStartedSeries == null) {
        break missingId;
      }

      id = R.id.perb_variant_figures;
      PercentageBar perbVariantFigures = rootView.findViewById(id);
      if (perbVariantFigures == null) {
        break missingId;
      }

      id = R.id.switch_show;
      Switch switchShow = rootView.findViewById(id);
      if (switchShow == null) {
        break missingId;
      }

      id = R.id.txtv_all_figures;
      CollectorTextView txtvAllFigures = rootView.findViewById(id);
      if (txtvAllFigures == null) {
        break missingId;
      }

      id = R.id.txtv_all_series;
      CollectorTextView txtvAllSeries = rootView.findViewById(id);
      if (txtvAllSeries == null) {
        break missingId;
      }

      id = R.id.txtv_total_price;
      CollectorTextView txtvTotalPrice = rootView.findViewById(id);
      if (txtvTotalPrice == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed; the root is passed twice, as rootView and as
      // containerMain.
      return new FragmentMyStatsBinding((NestedScrollView) rootView, containerMain, explTotalPrice,
          perbCompleted, perbExclusiveFigures, perbRegularFigures, perbStartedSeries,
          perbVariantFigures, switchShow, txtvAllFigures, txtvAllSeries, txtvTotalPrice);
    }
    // Resolves the numeric id to its resource name, so the message identifies the missing view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
