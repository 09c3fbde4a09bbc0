/*
 * Holds the views of the fragment_stats layout: a NestedScrollView root also exposed as
 * containerMain, two ExpansionLayout panels with two header image views, nine PercentageBar views
 * and three text views. The inflate methods inflate the layout and hand its root to bind. bind
 * casts the root, looks up the sixteen children by ID in a fixed order and builds the object only
 * when all are present. A missing view ends the lookups and raises a NullPointerException naming
 * its ID.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.PercentageBar;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.github.florent37.expansionpanel.ExpansionLayout;

public final class FragmentStatsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView: bind assigns the cast root here, not a child found by ID.
   */
  @NonNull
  public final NestedScrollView containerMain;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final ExpansionLayout expansionLayoutFigures;

  @NonNull
  public final ImageView headerIndicator;

  @NonNull
  public final ImageView headerIndicator2;

  /**
   * PercentageBar comes from this app's ui package; the layout must place that class, or a
   * subclass, at this ID for bind's typed lookup to succeed.
   */
  @NonNull
  public final PercentageBar perbBAFAccessories;

  @NonNull
  public final PercentageBar perbBAFFigures;

  @NonNull
  public final PercentageBar perbBafs;

  @NonNull
  public final PercentageBar perbExclusiveFigures;

  @NonNull
  public final PercentageBar perbExclusiveSeries;

  @NonNull
  public final PercentageBar perbRegularFigures;

  @NonNull
  public final PercentageBar perbSimples;

  @NonNull
  public final PercentageBar perbSpecials;

  @NonNull
  public final PercentageBar perbVariantFigures;

  /**
   * Declared as a plain TextView, unlike the other two text fields, so any TextView subclass in
   * the layout fits and callers get only TextView methods through it.
   */
  @NonNull
  public final TextView txtvAllFigures;

  @NonNull
  public final CollectorTextView txtvAllSeries;

  @NonNull
  public final CollectorTextView txtvViewDetails;

  /**
   * Private, so the only instances are those bind builds after checking all sixteen lookups.
   */
  private FragmentStatsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView containerMain, @NonNull ExpansionLayout expansionLayout,
      @NonNull ExpansionLayout expansionLayoutFigures, @NonNull ImageView headerIndicator,
      @NonNull ImageView headerIndicator2, @NonNull PercentageBar perbBAFAccessories,
      @NonNull PercentageBar perbBAFFigures, @NonNull PercentageBar perbBafs,
      @NonNull PercentageBar perbExclusiveFigures, @NonNull PercentageBar perbExclusiveSeries,
      @NonNull PercentageBar perbRegularFigures, @NonNull PercentageBar perbSimples,
      @NonNull PercentageBar perbSpecials, @NonNull PercentageBar perbVariantFigures,
      @NonNull TextView txtvAllFigures, @NonNull CollectorTextView txtvAllSeries,
      @NonNull CollectorTextView txtvViewDetails) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.expansionLayout = expansionLayout;
    this.expansionLayoutFigures = expansionLayoutFigures;
    this.headerIndicator = headerIndicator;
    this.headerIndicator2 = headerIndicator2;
    this.perbBAFAccessories = perbBAFAccessories;
    this.perbBAFFigures = perbBAFFigures;
    this.perbBafs = perbBafs;
    this.perbExclusiveFigures = perbExclusiveFigures;
    this.perbExclusiveSeries = perbExclusiveSeries;
    this.perbRegularFigures = perbRegularFigures;
    this.perbSimples = perbSimples;
    this.perbSpecials = perbSpecials;
    this.perbVariantFigures = perbVariantFigures;
    this.txtvAllFigures = txtvAllFigures;
    this.txtvAllSeries = txtvAllSeries;
    this.txtvViewDetails = txtvViewDetails;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout root, not parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another class throws ClassCastException
      // before any ID is tried.
      NestedScrollView containerMain = (NestedScrollView) rootView;

      // ExpansionLayout comes from the expansionpanel library; lookups from the root find views at
      // any depth, so the panels may sit inside nested layouts.
      id = R.id.expansionLayout;
      ExpansionLayout expansionLayout = rootView.findViewById(id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = R.id.expansionLayout_figures;
      ExpansionLayout expansionLayoutFigures = rootView.findViewById(id);
      if (expansionLayoutFigures == null) {
        break missingId;
      }

      id = R.id.headerIndicator;
      ImageView headerIndicator = rootView.findViewById(id);
      if (headerIndicator == null) {
        break missingId;
      }

      id = R.id.headerIndicator2;
      ImageView headerIndicator2 = rootView.findViewById(id);
      if (headerIndicator2 == null) {
        break missingId;
      }

      id = R.id.perb_BAF_Accessories;
      PercentageBar perbBAFAccessories = rootView.findViewById(id);
      if (perbBAFAccessories == null) {
        break missingId;
      }

      id = R.id.perb_BAF_figures;
      PercentageBar perbBAFFigures = rootView.findViewById(id);
      if (perbBAFFigures == null) {
        break missingId;
      }

      id = R.id.perb_bafs;
      PercentageBar perbBafs = rootView.findViewById(id);
      if (perbBafs == null) {
        break missingId;
      }

      id = R.id.perb_exclusive_figures;
      PercentageBar perbExclusiveFigures = rootView.findViewById(id);
      if (perbExclusiveFigures == null) {
        break missingId;
      }

      id = R.id.perb_exclusive_series;
      PercentageBar perbExclusiveSeries = rootView.findViewById(id);
      if (perbExclusiveSeries == null) {
        break missingId;
      }

      id = R.id.perb_regular_figures;
      PercentageBar perbRegularFigures = rootView.findViewById(id);
      if (perbRegularFigures == null) {
        break missingId;
      }

      id = R.id.perb_simples;
      PercentageBar perbSimples = rootView.findViewById(id);
      if (perbSimples == null) {
        break missingId;
      }

      id = R.id.perb_specials;
      PercentageBar perbSpecials = rootView.findViewById(id);
      if (perbSpecials == null) {
        break missingId;
      }

      id = R.id.perb_variant_figures;
      PercentageBar perbVariantFigures = rootView.findViewById(id);
      if (perbVariantFigures == null) {
        break missingId;
      }

      // With txtv_all_figures and txtv_view_details both absent, the block breaks here and the
      // error names only txtv_all_figures.
      id = R.id.txtv_all_figures;
      TextView txtvAllFigures = rootView.findViewById(id);
      if (txtvAllFigures == null) {
        break missingId;
      }

      id = R.id.txtv_all_series;
      CollectorTextView txtvAllSeries = rootView.findViewById(id);
      if (txtvAllSeries == null) {
        break missingId;
      }

      id = R.id.txtv_view_details;
      CollectorTextView txtvViewDetails = rootView.findViewById(id);
      if (txtvViewDetails == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups succeed; rootView and containerMain are passed as
      // separate arguments but refer to one view.
      return new FragmentStatsBinding((NestedScrollView) rootView, containerMain, expansionLayout,
          expansionLayoutFigures, headerIndicator, headerIndicator2, perbBAFAccessories,
          perbBAFFigures, perbBafs, perbExclusiveFigures, perbExclusiveSeries, perbRegularFigures,
          perbSimples, perbSpecials, perbVariantFigures, txtvAllFigures, txtvAllSeries,
          txtvViewDetails);
    }
    // getResourceName gives the package:type/entry form used in the message and throws
    // Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
