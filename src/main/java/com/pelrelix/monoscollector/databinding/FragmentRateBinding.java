/*
 * Finds each view of the fragment_rate layout once and keeps it in a public final field, so
 * callers reach views without repeated lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up the twenty child views by ID in a fixed order and calls the private
 * constructor only after all of them are found, so every instance holds a full set of non-null
 * views. When a lookup fails, no object is built and a NullPointerException naming the missing ID
 * is thrown.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.ProgressArc;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

public final class FragmentRateBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed through getRoot; bind casts the passed view
   * to NestedScrollView, so a layout whose top element is another class fails with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CollectorButton btnAccept;

  @NonNull
  public final ImageView imgvIconNextAccessories;

  @NonNull
  public final ImageView imgvIconNextArticulation;

  @NonNull
  public final ImageView imgvIconNextPaint;

  @NonNull
  public final ImageView imgvIconNextSculpt;

  @NonNull
  public final LinearLayout linlAccessories;

  @NonNull
  public final LinearLayout linlArticulation;

  @NonNull
  public final LinearLayout linlPaint;

  @NonNull
  public final LinearLayout linlSculpt;

  @NonNull
  public final ProgressArc progressArc;

  @NonNull
  public final CollectorTextView txtvAccessoriesRate;

  @NonNull
  public final CollectorTextView txtvAccessoriesTag;

  @NonNull
  public final CollectorTextView txtvArticulationRate;

  @NonNull
  public final CollectorTextView txtvArticulationTag;

  @NonNull
  public final CollectorTextView txtvPaintRate;

  @NonNull
  public final CollectorTextView txtvPaintTag;

  @NonNull
  public final CollectorTextView txtvSculptRate;

  @NonNull
  public final CollectorTextView txtvSculptTag;

  @NonNull
  public final CollectorTextView txtvTotalRateDecimals;

  @NonNull
  public final CollectorTextView txtvTotalRateInteger;

  /**
   * Private, so bind is the only way to build an instance; it stores what it receives without
   * checks of its own, because bind has already rejected every null lookup.
   */
  private FragmentRateBinding(@NonNull NestedScrollView rootView, @NonNull CollectorButton btnAccept,
      @NonNull ImageView imgvIconNextAccessories, @NonNull ImageView imgvIconNextArticulation,
      @NonNull ImageView imgvIconNextPaint, @NonNull ImageView imgvIconNextSculpt,
      @NonNull LinearLayout linlAccessories, @NonNull LinearLayout linlArticulation,
      @NonNull LinearLayout linlPaint, @NonNull LinearLayout linlSculpt,
      @NonNull ProgressArc progressArc, @NonNull CollectorTextView txtvAccessoriesRate,
      @NonNull CollectorTextView txtvAccessoriesTag,
      @NonNull CollectorTextView txtvArticulationRate,
      @NonNull CollectorTextView txtvArticulationTag, @NonNull CollectorTextView txtvPaintRate,
      @NonNull CollectorTextView txtvPaintTag, @NonNull CollectorTextView txtvSculptRate,
      @NonNull CollectorTextView txtvSculptTag, @NonNull CollectorTextView txtvTotalRateDecimals,
      @NonNull CollectorTextView txtvTotalRateInteger) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.imgvIconNextAccessories = imgvIconNextAccessories;
    this.imgvIconNextArticulation = imgvIconNextArticulation;
    this.imgvIconNextPaint = imgvIconNextPaint;
    this.imgvIconNextSculpt = imgvIconNextSculpt;
    this.linlAccessories = linlAccessories;
    this.linlArticulation = linlArticulation;
    this.linlPaint = linlPaint;
    this.linlSculpt = linlSculpt;
    this.progressArc = progressArc;
    this.txtvAccessoriesRate = txtvAccessoriesRate;
    this.txtvAccessoriesTag = txtvAccessoriesTag;
    this.txtvArticulationRate = txtvArticulationRate;
    this.txtvArticulationTag = txtvArticulationTag;
    this.txtvPaintRate = txtvPaintRate;
    this.txtvPaintTag = txtvPaintTag;
    this.txtvSculptRate = txtvSculptRate;
    this.txtvSculptTag = txtvSculptTag;
    this.txtvTotalRateDecimals = txtvTotalRateDecimals;
    this.txtvTotalRateInteger = txtvTotalRateInteger;
  }

  /**
   * Returns the same NestedScrollView on every call, the view that contains all the fields above.
   */
  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root, not parent,
    // which is what bind needs; a non-null parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a layout that lacks a view is already attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentRateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return at its end; id
    // still holds the value just tried, which the code after the block turns into a name.
    missingId: {
      // With both btn_accept and progress_arc absent, the block breaks here and the error names
      // btn_accept only, because lookups run in this fixed order.
      id = R.id.btn_accept;
      // findViewById searches rootView itself and all its descendants; the result is cast to the
      // local's type, so a view with this ID but of an unrelated class throws ClassCastException
      // before the null check.
      CollectorButton btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.imgv_icon_next_accessories;
      ImageView imgvIconNextAccessories = rootView.findViewById(id);
      if (imgvIconNextAccessories == null) {
        break missingId;
      }

      id = R.id.imgv_icon_next_articulation;
      ImageView imgvIconNextArticulation = rootView.findViewById(id);
      if (imgvIconNextArticulation == null) {
        break missingId;
      }

      id = R.id.imgv_icon_next_paint;
      ImageView imgvIconNextPaint = rootView.findViewById(id);
      if (imgvIconNextPaint == null) {
        break missingId;
      }

      id = R.id.imgv_icon_next_sculpt;
      ImageView imgvIconNextSculpt = rootView.findViewById(id);
      if (imgvIconNextSculpt == null) {
        break missingId;
      }

      id = R.id.linl_accessories;
      LinearLayout linlAccessories = rootView.findViewById(id);
      if (linlAccessories == null) {
        break missingId;
      }

      id = R.id.linl_articulation;
      LinearLayout linlArticulation = rootView.findViewById(id);
      if (linlArticulation == null) {
        break missingId;
      }

      id = R.id.linl_paint;
      LinearLayout linlPaint = rootView.findViewById(id);
      if (linlPaint == null) {
        break missingId;
      }

      id = R.id.linl_sculpt;
      LinearLayout linlSculpt = rootView.findViewById(id);
      if (linlSculpt == null) {
        break missingId;
      }

      id = R.id.progress_arc;
      ProgressArc progressArc = rootView.findViewById(id);
      if (progressArc == null) {
        break missingId;
      }

      id = R.id.txtv_accessories_rate;
      CollectorTextView txtvAccessoriesRate = rootView.findViewById(id);
      if (txtvAccessoriesRate == null) {
        break missingId;
      }

      id = R.id.txtv_accessories_tag;
      CollectorTextView txtvAccessoriesTag = rootView.findViewById(id);
      if (txtvAccessoriesTag == null) {
        break missingId;
      }

      id = R.id.txtv_articulation_rate;
      CollectorTextView txtvArticulationRate = rootView.findViewById(id);
      if (txtvArticulationRate == null) {
        break missingId;
      }

      id = R.id.txtv_articulation_tag;
      CollectorTextView txtvArticulationTag = rootView.findViewById(id);
      if (txtvArticulationTag == null) {
        break missingId;
      }

      id = R.id.txtv_paint_rate;
      CollectorTextView txtvPaintRate = rootView.findViewById(id);
      if (txtvPaintRate == null) {
        break missingId;
      }

      id = R.id.txtv_paint_tag;
      CollectorTextView txtvPaintTag = rootView.findViewById(id);
      if (txtvPaintTag == null) {
        break missingId;
      }

      id = R.id.txtv_sculpt_rate;
      CollectorTextView txtvSculptRate = rootView.findViewById(id);
      if (txtvSculptRate == null) {
        break missingId;
      }

      id = R.id.txtv_sculpt_tag;
      CollectorTextView txtvSculptTag = rootView.findViewById(id);
      if (txtvSculptTag == null) {
        break missingId;
      }

      id = R.id.txtv_total_rate_decimals;
      CollectorTextView txtvTotalRateDecimals = rootView.findViewById(id);
      if (txtvTotalRateDecimals == null) {
        break missingId;
      }

      id = R.id.txtv_total_rate_integer;
      CollectorTextView txtvTotalRateInteger = rootView.findViewById(id);
      if (txtvTotalRateInteger == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the root cast is the last step, so a
      // root of the wrong class shows up only after every child was found.
      return new FragmentRateBinding((NestedScrollView) rootView, btnAccept, imgvIconNextAccessories,
          imgvIconNextArticulation, imgvIconNextPaint, imgvIconNextSculpt, linlAccessories,
          linlArticulation, linlPaint, linlSculpt, progressArc, txtvAccessoriesRate,
          txtvAccessoriesTag, txtvArticulationRate, txtvArticulationTag, txtvPaintRate,
          txtvPaintTag, txtvSculptRate, txtvSculptTag, txtvTotalRateDecimals, txtvTotalRateInteger);
    }
    // Turns the numeric ID into its full resource name, package:type/entry, for the message;
    // getResourceName throws Resources.NotFoundException when the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this, so an incomplete layout fails at inflate or bind time, not later
    // at field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
