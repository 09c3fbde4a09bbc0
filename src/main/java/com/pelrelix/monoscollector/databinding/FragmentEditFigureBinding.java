/*
 * Holds typed references to the views of the fragment_edit_figure layout, so callers reach its
 * button, switches, expandable sections, accessory list and text inputs without repeated lookups.
 * An instance comes from one of the inflate overloads, which inflate the layout and pass its root
 * to bind, or from calling bind directly on a tree that is already inflated. bind resolves each
 * required child id in a fixed order and stops at the first absent one, throwing with that id's
 * resource name. If every id is found, it hands all the views to the private constructor. The
 * resulting object never changes, and getRoot returns the top-level NestedScrollView.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * Every public field is final and set once in the constructor, so a binding always refers to the
 * views of one inflated tree; inflating again yields a new binding rather than updating this one.
 */
public final class FragmentEditFigureBinding implements ViewBinding {
  /**
   * Top-level view of the bound tree; the same object is also exposed publicly as containerMain,
   * because bind casts the root itself for that field.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up first in bind, so a layout lacking btn_save_serie fails with the missing-view error
   * before the root's type is ever checked.
   */
  @NonNull
  public final CollectorButton btnSaveSerie;

  @NonNull
  public final NestedScrollView containerMain;

  @NonNull
  public final ExpandableLayout explExclusiveInfo;

  @NonNull
  public final ExpandableLayout explVariantInfo;

  @NonNull
  public final ImageView imgvAddIcon;

  @NonNull
  public final LinearLayout linlAccessorieEdit;

  @NonNull
  public final RecyclerView rcyvFigureAccesssories;

  @NonNull
  public final SegmentedControl segmentedControl;

  @NonNull
  public final Switch switchExclusive;

  @NonNull
  public final Switch switchVariant;

  /**
   * Each TextInputEditText below has a TextInputLayout field further down with the matching
   * suffix; bind checks both ids separately, so the layout must define both of every pair.
   */
  @NonNull
  public final TextInputEditText txtetFigureCharacterName;

  @NonNull
  public final TextInputEditText txtetFigureDescriptionEn;

  @NonNull
  public final TextInputEditText txtetFigureDescriptionEs;

  @NonNull
  public final TextInputEditText txtetFigureInspiredDesing;

  @NonNull
  public final TextInputEditText txtetFigureName;

  @NonNull
  public final TextInputEditText txtetFigurePrice;

  @NonNull
  public final TextInputEditText txtetFigureUpc;

  @NonNull
  public final TextInputEditText txtetFigureVariantInfo;

  @NonNull
  public final TextInputEditText txtetSerieExclusiveInfo;

  @NonNull
  public final TextInputLayout txtilFigureCharacterName;

  @NonNull
  public final TextInputLayout txtilFigureDescriptionEn;

  @NonNull
  public final TextInputLayout txtilFigureDescriptionEs;

  @NonNull
  public final TextInputLayout txtilFigureInspiredDesing;

  @NonNull
  public final TextInputLayout txtilFigureName;

  @NonNull
  public final TextInputLayout txtilFigurePrice;

  @NonNull
  public final TextInputLayout txtilFigureUpc;

  @NonNull
  public final TextInputLayout txtilFigureVariantInfo;

  @NonNull
  public final TextInputLayout txtilSerieExclusiveInfo;

  @NonNull
  public final CollectorTextView txtvFigureAccesories;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the call at the end of bind exactly: many parameters share a
   * type, and a swapped pair would still compile.
   */
  private FragmentEditFigureBinding(@NonNull NestedScrollView rootView,
      @NonNull CollectorButton btnSaveSerie, @NonNull NestedScrollView containerMain,
      @NonNull ExpandableLayout explExclusiveInfo, @NonNull ExpandableLayout explVariantInfo,
      @NonNull ImageView imgvAddIcon, @NonNull LinearLayout linlAccessorieEdit,
      @NonNull RecyclerView rcyvFigureAccesssories, @NonNull SegmentedControl segmentedControl,
      @NonNull Switch switchExclusive, @NonNull Switch switchVariant,
      @NonNull TextInputEditText txtetFigureCharacterName,
      @NonNull TextInputEditText txtetFigureDescriptionEn,
      @NonNull TextInputEditText txtetFigureDescriptionEs,
      @NonNull TextInputEditText txtetFigureInspiredDesing,
      @NonNull TextInputEditText txtetFigureName, @NonNull TextInputEditText txtetFigurePrice,
      @NonNull TextInputEditText txtetFigureUpc,
      @NonNull TextInputEditText txtetFigureVariantInfo,
      @NonNull TextInputEditText txtetSerieExclusiveInfo,
      @NonNull TextInputLayout txtilFigureCharacterName,
      @NonNull TextInputLayout txtilFigureDescriptionEn,
      @NonNull TextInputLayout txtilFigureDescriptionEs,
      @NonNull TextInputLayout txtilFigureInspiredDesing,
      @NonNull TextInputLayout txtilFigureName, @NonNull TextInputLayout txtilFigurePrice,
      @NonNull TextInputLayout txtilFigureUpc, @NonNull TextInputLayout txtilFigureVariantInfo,
      @NonNull TextInputLayout txtilSerieExclusiveInfo,
      @NonNull CollectorTextView txtvFigureAccesories) {
    this.rootView = rootView;
    this.btnSaveSerie = btnSaveSerie;
    this.containerMain = containerMain;
    this.explExclusiveInfo = explExclusiveInfo;
    this.explVariantInfo = explVariantInfo;
    this.imgvAddIcon = imgvAddIcon;
    this.linlAccessorieEdit = linlAccessorieEdit;
    this.rcyvFigureAccesssories = rcyvFigureAccesssories;
    this.segmentedControl = segmentedControl;
    this.switchExclusive = switchExclusive;
    this.switchVariant = switchVariant;
    this.txtetFigureCharacterName = txtetFigureCharacterName;
    this.txtetFigureDescriptionEn = txtetFigureDescriptionEn;
    this.txtetFigureDescriptionEs = txtetFigureDescriptionEs;
    this.txtetFigureInspiredDesing = txtetFigureInspiredDesing;
    this.txtetFigureName = txtetFigureName;
    this.txtetFigurePrice = txtetFigurePrice;
    this.txtetFigureUpc = txtetFigureUpc;
    this.txtetFigureVariantInfo = txtetFigureVariantInfo;
    this.txtetSerieExclusiveInfo = txtetSerieExclusiveInfo;
    this.txtilFigureCharacterName = txtilFigureCharacterName;
    this.txtilFigureDescriptionEn = txtilFigureDescriptionEn;
    this.txtilFigureDescriptionEs = txtilFigureDescriptionEs;
    this.txtilFigureInspiredDesing = txtilFigureInspiredDesing;
    this.txtilFigureName = txtilFigureName;
    this.txtilFigurePrice = txtilFigurePrice;
    this.txtilFigureUpc = txtilFigureUpc;
    this.txtilFigureVariantInfo = txtilFigureVariantInfo;
    this.txtilSerieExclusiveInfo = txtilSerieExclusiveInfo;
    this.txtvFigureAccesories = txtvFigureAccesories;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that bind received, which is also the object held in
    // containerMain.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters that would come from a
   * container are not applied; delegates with null and false.
   */
  @NonNull
  public static FragmentEditFigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditFigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false, even when attachToParent is true, because the inflater
    // would then return the parent rather than the inflated root, and bind must run on the root.
    // The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_edit_figure, parent, false);
    // Attaching is done by hand instead, which requires a non-null parent when attachToParent is
    // true; with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so its failure on a missing view leaves the inflated root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEditFigureBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call with id still
    // holding the missing resource. A complete pass returns from inside the block and never
    // reaches the throw at the end.
    missingId: {
      // id is reassigned before each lookup so that at a break it names the view that failed; a
      // missing switch_variant, for example, leaves id equal to R.id.switch_variant.
      id = R.id.btn_save_serie;
      CollectorButton btnSaveSerie = rootView.findViewById(id);
      if (btnSaveSerie == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as containerMain. A root of any other type throws
      // ClassCastException at this cast, but only after btn_save_serie has been found.
      NestedScrollView containerMain = (NestedScrollView) rootView;

      // Lookups run in field order and stop at the first absent id, so a layout missing three
      // views reports only the earliest of them on each run.
      id = R.id.expl_exclusive_info;
      ExpandableLayout explExclusiveInfo = rootView.findViewById(id);
      if (explExclusiveInfo == null) {
        break missingId;
      }

      id = R.id.expl_variant_info;
      ExpandableLayout explVariantInfo = rootView.findViewById(id);
      if (explVariantInfo == null) {
        break missingId;
      }

      id = R.id.imgv_add_icon;
      ImageView imgvAddIcon = rootView.findViewById(id);
      if (imgvAddIcon == null) {
        break missingId;
      }

      id = R.id.linl_accessorie_edit;
      LinearLayout linlAccessorieEdit = rootView.findViewById(id);
      if (linlAccessorieEdit == null) {
        break missingId;
      }

      id = R.id.rcyv_figure_accesssories;
      RecyclerView rcyvFigureAccesssories = rootView.findViewById(id);
      if (rcyvFigureAccesssories == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedControl segmentedControl = rootView.findViewById(id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.switch_exclusive;
      Switch switchExclusive = rootView.findViewById(id);
      if (switchExclusive == null) {
        break missingId;
      }

      id = R.id.switch_variant;
      Switch switchVariant = rootView.findViewById(id);
      if (switchVariant == null) {
        break missingId;
      }

      // From here the editors are resolved one by one, then their surrounding layouts; finding an
      // editor says nothing about whether its layout id exists, so each gets its own check.
      id = R.id.txtet_figure_character_name;
      TextInputEditText txtetFigureCharacterName = rootView.findViewById(id);
      if (txtetFigureCharacterName == null) {
        break missingId;
      }

      id = R.id.txtet_figure_description_en;
      TextInputEditText txtetFigureDescriptionEn = rootView.findViewById(id);
      if (txtetFigureDescriptionEn == null) {
        break missingId;
      }

      id = R.id.txtet_figure_description_es;
      TextInputEditText txtetFigureDescriptionEs = rootView.findViewById(id);
      if (txtetFigureDescriptionEs == null) {
        break missingId;
      }

      id = R.id.txtet_figure_inspired_desing;
      TextInputEditText txtetFigureInspiredDesing = rootView.findViewById(id);
      if (txtetFigureInspiredDesing == null) {
        break missingId;
      }

      id = R.id.txtet_figure_name;
      TextInputEditText txtetFigureName = rootView.findViewById(id);
      if (txtetFigureName == null) {
        break missingId;
      }

      id = R.id.txtet_figure_price;
      TextInputEditText txtetFigurePrice = rootView.findViewById(id);
      if (txtetFigurePrice == null) {
        break missingId;
      }

      id = R.id.txtet_figure_upc;
      TextInputEditText txtetFigureUpc = rootView.findViewById(id);
      if (txtetFigureUpc == null) {
        break missingId;
      }

      id = R.id.txtet_figure_variant_info;
      TextInputEditText txtetFigureVariantInfo = rootView.findViewById(id);
      if (txtetFigureVariantInfo == null) {
        break missingId;
      }

      id = R.id.txtet_serie_exclusive_info;
      TextInputEditText txtetSerieExclusiveInfo = rootView.findViewById(id);
      if (txtetSerieExclusiveInfo == null) {
        break missingId;
      }

      // The layout half of each pair; a mismatch between an editor id and its layout id surfaces
      // here as its own missing-view error.
      id = R.id.txtil_figure_character_name;
      TextInputLayout txtilFigureCharacterName = rootView.findViewById(id);
      if (txtilFigureCharacterName == null) {
        break missingId;
      }

      id = R.id.txtil_figure_description_en;
      TextInputLayout txtilFigureDescriptionEn = rootView.findViewById(id);
      if (txtilFigureDescriptionEn == null) {
        break missingId;
      }

      id = R.id.txtil_figure_description_es;
      TextInputLayout txtilFigureDescriptionEs = rootView.findViewById(id);
      if (txtilFigureDescriptionEs == null) {
        break missingId;
      }

      id = R.id.txtil_figure_inspired_desing;
      TextInputLayout txtilFigureInspiredDesing = rootView.findViewById(id);
      if (txtilFigureInspiredDesing == null) {
        break missingId;
      }

      id = R.id.txtil_figure_name;
      TextInputLayout txtilFigureName = rootView.findViewById(id);
      if (txtilFigureName == null) {
        break missingId;
      }

      id = R.id.txtil_figure_price;
      TextInputLayout txtilFigurePrice = rootView.findViewById(id);
      if (txtilFigurePrice == null) {
        break missingId;
      }

      id = R.id.txtil_figure_upc;
      TextInputLayout txtilFigureUpc = rootView.findViewById(id);
      if (txtilFigureUpc == null) {
        break missingId;
      }

      id = R.id.txtil_figure_variant_info;
      TextInputLayout txtilFigureVariantInfo = rootView.findViewById(id);
      if (txtilFigureVariantInfo == null) {
        break missingId;
      }

      id = R.id.txtil_serie_exclusive_info;
      TextInputLayout txtilSerieExclusiveInfo = rootView.findViewById(id);
      if (txtilSerieExclusiveInfo == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every local in the block is non-null and the constructor's
      // preconditions hold.
      id = R.id.txtv_figure_accesories;
      CollectorTextView txtvFigureAccesories = rootView.findViewById(id);
      if (txtvFigureAccesories == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the private root field and the public
      // containerMain hold the same reference.
      return new FragmentEditFigureBinding((NestedScrollView) rootView, btnSaveSerie, containerMain,
          explExclusiveInfo, explVariantInfo, imgvAddIcon, linlAccessorieEdit,
          rcyvFigureAccesssories, segmentedControl, switchExclusive, switchVariant,
          txtetFigureCharacterName, txtetFigureDescriptionEn, txtetFigureDescriptionEs,
          txtetFigureInspiredDesing, txtetFigureName, txtetFigurePrice, txtetFigureUpc,
          txtetFigureVariantInfo, txtetSerieExclusiveInfo, txtilFigureCharacterName,
          txtilFigureDescriptionEn, txtilFigureDescriptionEs, txtilFigureInspiredDesing,
          txtilFigureName, txtilFigurePrice, txtilFigureUpc, txtilFigureVariantInfo,
          txtilSerieExclusiveInfo, txtvFigureAccesories);
    }
    // Reached only through a break, with id holding the first absent view. Converting the numeric
    // id into its resource name makes the message identify the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so a caller catching that type also catches a layout that
    // lacks a required view; no binding is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
