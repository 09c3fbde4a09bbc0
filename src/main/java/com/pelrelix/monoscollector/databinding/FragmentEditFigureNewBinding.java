/*
 * Holds typed references to the views of the layout fragment_edit_figure_new. The two inflate
 * overloads inflate that layout and pass its root to bind. bind looks up each required child by
 * id, wraps the four included language sub-layouts in LayoutGenericFieldTextBinding, and calls the
 * private constructor only after every lookup succeeds. The first missing view stops the lookups
 * and raises a NullPointerException that names its id, so no instance ever exists with an absent
 * view. The root must be a NestedScrollView, and that one view serves as both the root and the
 * containerMain field.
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
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * Each field is final and is set once by the private constructor, which only bind calls. A field
 * therefore keeps the view found at bind time for the life of the object, and every field is
 * non-null by construction.
 */
public final class FragmentEditFigureNewBinding implements ViewBinding {
  /**
   * This is the same object as containerMain. It is held separately because getRoot, required by
   * the ViewBinding interface, returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * bind checks this view first, so if it is absent no other lookup runs.
   */
  @NonNull
  public final CollectorButton btnSaveSerie;

  @NonNull
  public final LinearLayout codesContainer;

  /**
   * bind does not find this view by id. It assigns the root view itself here, so containerMain and
   * getRoot() reach one object rather than a child of the root.
   */
  @NonNull
  public final NestedScrollView containerMain;

  /**
   * This is a nested binding rather than a View. bind finds the included view by R.id.english and
   * hands it to LayoutGenericFieldTextBinding.bind, so its children are reached through this
   * object. The french, portuguese and spanish fields follow the same path.
   */
  @NonNull
  public final LayoutGenericFieldTextBinding english;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final ExpansionLayout explAccessoriesTagsInfo;

  @NonNull
  public final ExpansionLayout explCodes;

  /**
   * This field is an ExpandableLayout from a different library than the ExpansionLayout fields, so
   * code that opens or closes it must use that class's methods. explVariantInfo is the only other
   * field of this type.
   */
  @NonNull
  public final ExpandableLayout explExclusiveInfo;

  @NonNull
  public final ExpansionLayout explExtraInfo;

  @NonNull
  public final ExpandableLayout explVariantInfo;

  @NonNull
  public final LayoutGenericFieldTextBinding french;

  @NonNull
  public final ImageView headerAccessoriesTagsIndicator;

  @NonNull
  public final ImageView headerCodesIndicator;

  @NonNull
  public final ImageView headerExtraInfoIndicator;

  @NonNull
  public final ImageView headerIndicator;

  @NonNull
  public final ImageView imgvAddIcon;

  @NonNull
  public final LinearLayout linlAccessorieEdit;

  @NonNull
  public final LinearLayout linlAccessoriesTags;

  @NonNull
  public final LinearLayout linlDescription;

  @NonNull
  public final LayoutGenericFieldTextBinding portuguese;

  @NonNull
  public final RecyclerView rcyvFigureAccesssories;

  /**
   * There are three SegmentedControl fields, and bind fetches each by its own id. They are
   * distinct views even though they share a type.
   */
  @NonNull
  public final SegmentedControl segmentedControl;

  @NonNull
  public final SegmentedControl segmentedControlFigureType;

  @NonNull
  public final SegmentedControl sgmtCurrency;

  @NonNull
  public final LayoutGenericFieldTextBinding spanish;

  /**
   * bind only stores this Switch next to explExclusiveInfo. Any link between toggling the switch
   * and expanding that layout has to be made by whoever holds the binding.
   */
  @NonNull
  public final Switch switchExclusive;

  @NonNull
  public final Switch switchVariant;

  /**
   * Each TextInputEditText field has a TextInputLayout counterpart with the txtil prefix. bind
   * looks up the two by separate ids, so a missing edit text and a missing layout fail
   * independently.
   */
  @NonNull
  public final TextInputEditText txtetFigureAdditionalInfo;

  @NonNull
  public final TextInputEditText txtetFigureCharacterName;

  @NonNull
  public final TextInputEditText txtetFigureFigureAsst;

  @NonNull
  public final TextInputEditText txtetFigureFigureItem;

  @NonNull
  public final TextInputEditText txtetFigureFigureUpc;

  @NonNull
  public final TextInputEditText txtetFigureInspiredDesing;

  @NonNull
  public final TextInputEditText txtetFigureName;

  @NonNull
  public final TextInputEditText txtetFigurePrice;

  @NonNull
  public final TextInputEditText txtetFigureVariantInfo;

  @NonNull
  public final TextInputEditText txtetSerieExclusiveInfo;

  /**
   * The TextInputLayout fields are looked up only after all ten edit texts. If both an edit text
   * and its layout are missing, the exception names the edit text.
   */
  @NonNull
  public final TextInputLayout txtilFigureAdditionalInfo;

  @NonNull
  public final TextInputLayout txtilFigureCharacterName;

  @NonNull
  public final TextInputLayout txtilFigureFigureAsst;

  @NonNull
  public final TextInputLayout txtilFigureFigureItem;

  @NonNull
  public final TextInputLayout txtilFigureFigureUpc;

  @NonNull
  public final TextInputLayout txtilFigureInspiredDesing;

  @NonNull
  public final TextInputLayout txtilFigureName;

  @NonNull
  public final TextInputLayout txtilFigurePrice;

  @NonNull
  public final TextInputLayout txtilFigureVariantInfo;

  @NonNull
  public final TextInputLayout txtilSerieExclusiveInfo;

  /**
   * bind looks up this view last, so reaching its null check means every earlier view was present.
   */
  @NonNull
  public final CollectorTextView txtvFigureAccesories;

  /**
   * The constructor only stores references and does no lookups or null checks, relying on bind to
   * pass views it has already verified. Many neighbouring parameters share a type, so swapping two
   * of them would still compile. The argument order at the call in bind must match this parameter
   * list exactly.
   */
  private FragmentEditFigureNewBinding(@NonNull NestedScrollView rootView,
      @NonNull CollectorButton btnSaveSerie, @NonNull LinearLayout codesContainer,
      @NonNull NestedScrollView containerMain, @NonNull LayoutGenericFieldTextBinding english,
      @NonNull ExpansionLayout expansionLayout, @NonNull ExpansionLayout explAccessoriesTagsInfo,
      @NonNull ExpansionLayout explCodes, @NonNull ExpandableLayout explExclusiveInfo,
      @NonNull ExpansionLayout explExtraInfo, @NonNull ExpandableLayout explVariantInfo,
      @NonNull LayoutGenericFieldTextBinding french,
      @NonNull ImageView headerAccessoriesTagsIndicator, @NonNull ImageView headerCodesIndicator,
      @NonNull ImageView headerExtraInfoIndicator, @NonNull ImageView headerIndicator,
      @NonNull ImageView imgvAddIcon, @NonNull LinearLayout linlAccessorieEdit,
      @NonNull LinearLayout linlAccessoriesTags, @NonNull LinearLayout linlDescription,
      @NonNull LayoutGenericFieldTextBinding portuguese,
      @NonNull RecyclerView rcyvFigureAccesssories, @NonNull SegmentedControl segmentedControl,
      @NonNull SegmentedControl segmentedControlFigureType, @NonNull SegmentedControl sgmtCurrency,
      @NonNull LayoutGenericFieldTextBinding spanish, @NonNull Switch switchExclusive,
      @NonNull Switch switchVariant, @NonNull TextInputEditText txtetFigureAdditionalInfo,
      @NonNull TextInputEditText txtetFigureCharacterName,
      @NonNull TextInputEditText txtetFigureFigureAsst,
      @NonNull TextInputEditText txtetFigureFigureItem,
      @NonNull TextInputEditText txtetFigureFigureUpc,
      @NonNull TextInputEditText txtetFigureInspiredDesing,
      @NonNull TextInputEditText txtetFigureName, @NonNull TextInputEditText txtetFigurePrice,
      @NonNull TextInputEditText txtetFigureVariantInfo,
      @NonNull TextInputEditText txtetSerieExclusiveInfo,
      @NonNull TextInputLayout txtilFigureAdditionalInfo,
      @NonNull TextInputLayout txtilFigureCharacterName,
      @NonNull TextInputLayout txtilFigureFigureAsst,
      @NonNull TextInputLayout txtilFigureFigureItem,
      @NonNull TextInputLayout txtilFigureFigureUpc,
      @NonNull TextInputLayout txtilFigureInspiredDesing, @NonNull TextInputLayout txtilFigureName,
      @NonNull TextInputLayout txtilFigurePrice, @NonNull TextInputLayout txtilFigureVariantInfo,
      @NonNull TextInputLayout txtilSerieExclusiveInfo,
      @NonNull CollectorTextView txtvFigureAccesories) {
    // The assignments mirror the parameter list one to one, and the constructor alters no view.
    this.rootView = rootView;
    this.btnSaveSerie = btnSaveSerie;
    this.codesContainer = codesContainer;
    this.containerMain = containerMain;
    this.english = english;
    this.expansionLayout = expansionLayout;
    this.explAccessoriesTagsInfo = explAccessoriesTagsInfo;
    this.explCodes = explCodes;
    this.explExclusiveInfo = explExclusiveInfo;
    this.explExtraInfo = explExtraInfo;
    this.explVariantInfo = explVariantInfo;
    this.french = french;
    this.headerAccessoriesTagsIndicator = headerAccessoriesTagsIndicator;
    this.headerCodesIndicator = headerCodesIndicator;
    this.headerExtraInfoIndicator = headerExtraInfoIndicator;
    this.headerIndicator = headerIndicator;
    this.imgvAddIcon = imgvAddIcon;
    this.linlAccessorieEdit = linlAccessorieEdit;
    this.linlAccessoriesTags = linlAccessoriesTags;
    this.linlDescription = linlDescription;
    this.portuguese = portuguese;
    this.rcyvFigureAccesssories = rcyvFigureAccesssories;
    this.segmentedControl = segmentedControl;
    this.segmentedControlFigureType = segmentedControlFigureType;
    this.sgmtCurrency = sgmtCurrency;
    this.spanish = spanish;
    this.switchExclusive = switchExclusive;
    this.switchVariant = switchVariant;
    this.txtetFigureAdditionalInfo = txtetFigureAdditionalInfo;
    this.txtetFigureCharacterName = txtetFigureCharacterName;
    this.txtetFigureFigureAsst = txtetFigureFigureAsst;
    this.txtetFigureFigureItem = txtetFigureFigureItem;
    this.txtetFigureFigureUpc = txtetFigureFigureUpc;
    this.txtetFigureInspiredDesing = txtetFigureInspiredDesing;
    this.txtetFigureName = txtetFigureName;
    this.txtetFigurePrice = txtetFigurePrice;
    this.txtetFigureVariantInfo = txtetFigureVariantInfo;
    this.txtetSerieExclusiveInfo = txtetSerieExclusiveInfo;
    this.txtilFigureAdditionalInfo = txtilFigureAdditionalInfo;
    this.txtilFigureCharacterName = txtilFigureCharacterName;
    this.txtilFigureFigureAsst = txtilFigureFigureAsst;
    this.txtilFigureFigureItem = txtilFigureFigureItem;
    this.txtilFigureFigureUpc = txtilFigureFigureUpc;
    this.txtilFigureInspiredDesing = txtilFigureInspiredDesing;
    this.txtilFigureName = txtilFigureName;
    this.txtilFigurePrice = txtilFigurePrice;
    this.txtilFigureVariantInfo = txtilFigureVariantInfo;
    this.txtilSerieExclusiveInfo = txtilSerieExclusiveInfo;
    this.txtvFigureAccesories = txtvFigureAccesories;
  }

  /**
   * This returns the NestedScrollView that was passed to bind. When the instance comes from
   * inflate, that view is the inflated layout root.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * This overload delegates with no parent and attachToParent false. The root is inflated without
   * layout params from any container and is left detached, so the caller must add it to a
   * hierarchy.
   */
  @NonNull
  public static FragmentEditFigureNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then attached by hand. This keeps
   * root pointing at the layout's own root rather than at parent, which bind needs for its cast to
   * NestedScrollView.
   */
  @NonNull
  public static FragmentEditFigureNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, LayoutInflater uses it only to build layout params for root. With
    // false here, inflate returns the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_edit_figure_new, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached. If attachToParent is true and a view is missing, the
    // exception is thrown with root already added to parent.
    return bind(root);
  }

  /**
   * bind also works on a view inflated elsewhere, as long as it is a NestedScrollView that
   * contains every required id. findViewById searches rootView and all of its descendants, so each
   * view may sit at any depth.
   */
  @NonNull
  public static FragmentEditFigureNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      id = R.id.btn_save_serie;
      CollectorButton btnSaveSerie = rootView.findViewById(id);
      if (btnSaveSerie == null) {
        break missingId;
      }

      // Lookups run in the alphabetical order of the field names. When several views are missing,
      // that order decides which id the exception reports.
      id = R.id.codes_container;
      LinearLayout codesContainer = rootView.findViewById(id);
      if (codesContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here, after the first two lookups succeed, instead of the missing-view
      // NullPointerException.
      NestedScrollView containerMain = (NestedScrollView) rootView;

      id = R.id.english;
      View english = rootView.findViewById(id);
      if (english == null) {
        break missingId;
      }
      // This runs only once english is known to be non-null. Any exception thrown by
      // LayoutGenericFieldTextBinding.bind leaves this method unchanged rather than being turned
      // into the missing-view message.
      LayoutGenericFieldTextBinding binding_english = LayoutGenericFieldTextBinding.bind(english);

      id = R.id.expansionLayout;
      ExpansionLayout expansionLayout = rootView.findViewById(id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = R.id.expl_accessories_tags_info;
      ExpansionLayout explAccessoriesTagsInfo = rootView.findViewById(id);
      if (explAccessoriesTagsInfo == null) {
        break missingId;
      }

      id = R.id.expl_codes;
      ExpansionLayout explCodes = rootView.findViewById(id);
      if (explCodes == null) {
        break missingId;
      }

      id = R.id.expl_exclusive_info;
      ExpandableLayout explExclusiveInfo = rootView.findViewById(id);
      if (explExclusiveInfo == null) {
        break missingId;
      }

      id = R.id.expl_extra_info;
      ExpansionLayout explExtraInfo = rootView.findViewById(id);
      if (explExtraInfo == null) {
        break missingId;
      }

      id = R.id.expl_variant_info;
      ExpandableLayout explVariantInfo = rootView.findViewById(id);
      if (explVariantInfo == null) {
        break missingId;
      }

      id = R.id.french;
      View french = rootView.findViewById(id);
      if (french == null) {
        break missingId;
      }
      // french gets the same treatment as english. Its nested binding is created before the header
      // indicators are checked, so it is discarded if one of them turns out to be missing.
      LayoutGenericFieldTextBinding binding_french = LayoutGenericFieldTextBinding.bind(french);

      id = R.id.header_accessories_tags_indicator;
      ImageView headerAccessoriesTagsIndicator = rootView.findViewById(id);
      if (headerAccessoriesTagsIndicator == null) {
        break missingId;
      }

      id = R.id.header_codes_indicator;
      ImageView headerCodesIndicator = rootView.findViewById(id);
      if (headerCodesIndicator == null) {
        break missingId;
      }

      id = R.id.header_extra_info_indicator;
      ImageView headerExtraInfoIndicator = rootView.findViewById(id);
      if (headerExtraInfoIndicator == null) {
        break missingId;
      }

      id = R.id.headerIndicator;
      ImageView headerIndicator = rootView.findViewById(id);
      if (headerIndicator == null) {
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

      id = R.id.linl_accessories_tags;
      LinearLayout linlAccessoriesTags = rootView.findViewById(id);
      if (linlAccessoriesTags == null) {
        break missingId;
      }

      id = R.id.linl_description;
      LinearLayout linlDescription = rootView.findViewById(id);
      if (linlDescription == null) {
        break missingId;
      }

      id = R.id.portuguese;
      View portuguese = rootView.findViewById(id);
      if (portuguese == null) {
        break missingId;
      }
      LayoutGenericFieldTextBinding binding_portuguese = LayoutGenericFieldTextBinding.bind(portuguese);

      id = R.id.rcyv_figure_accesssories;
      RecyclerView rcyvFigureAccesssories = rootView.findViewById(id);
      if (rcyvFigureAccesssories == null) {
        break missingId;
      }

      // segmented_control is checked before segmentedControlFigureType and sgmt_currency. With all
      // three absent, only segmented_control is reported.
      id = R.id.segmented_control;
      SegmentedControl segmentedControl = rootView.findViewById(id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.segmentedControlFigureType;
      SegmentedControl segmentedControlFigureType = rootView.findViewById(id);
      if (segmentedControlFigureType == null) {
        break missingId;
      }

      id = R.id.sgmt_currency;
      SegmentedControl sgmtCurrency = rootView.findViewById(id);
      if (sgmtCurrency == null) {
        break missingId;
      }

      id = R.id.spanish;
      View spanish = rootView.findViewById(id);
      if (spanish == null) {
        break missingId;
      }
      LayoutGenericFieldTextBinding binding_spanish = LayoutGenericFieldTextBinding.bind(spanish);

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

      // For example, if txtet_figure_price and txtil_figure_name are both absent, the price lookup
      // runs first and breaks. The exception then names txtet_figure_price, and txtil_figure_name
      // is never searched.
      id = R.id.txtet_figure_additional_info;
      TextInputEditText txtetFigureAdditionalInfo = rootView.findViewById(id);
      if (txtetFigureAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.txtet_figure_character_name;
      TextInputEditText txtetFigureCharacterName = rootView.findViewById(id);
      if (txtetFigureCharacterName == null) {
        break missingId;
      }

      id = R.id.txtet_figure_figure_asst;
      TextInputEditText txtetFigureFigureAsst = rootView.findViewById(id);
      if (txtetFigureFigureAsst == null) {
        break missingId;
      }

      id = R.id.txtet_figure_figure_item;
      TextInputEditText txtetFigureFigureItem = rootView.findViewById(id);
      if (txtetFigureFigureItem == null) {
        break missingId;
      }

      id = R.id.txtet_figure_figure_upc;
      TextInputEditText txtetFigureFigureUpc = rootView.findViewById(id);
      if (txtetFigureFigureUpc == null) {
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

      id = R.id.txtil_figure_additional_info;
      TextInputLayout txtilFigureAdditionalInfo = rootView.findViewById(id);
      if (txtilFigureAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.txtil_figure_character_name;
      TextInputLayout txtilFigureCharacterName = rootView.findViewById(id);
      if (txtilFigureCharacterName == null) {
        break missingId;
      }

      id = R.id.txtil_figure_figure_asst;
      TextInputLayout txtilFigureFigureAsst = rootView.findViewById(id);
      if (txtilFigureFigureAsst == null) {
        break missingId;
      }

      id = R.id.txtil_figure_figure_item;
      TextInputLayout txtilFigureFigureItem = rootView.findViewById(id);
      if (txtilFigureFigureItem == null) {
        break missingId;
      }

      id = R.id.txtil_figure_figure_upc;
      TextInputLayout txtilFigureFigureUpc = rootView.findViewById(id);
      if (txtilFigureFigureUpc == null) {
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

      id = R.id.txtv_figure_accesories;
      CollectorTextView txtvFigureAccesories = rootView.findViewById(id);
      if (txtvFigureAccesories == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside containerMain, so both arguments are the same
      // object. Each argument's position must line up with the constructor's parameter of the same
      // name.
      return new FragmentEditFigureNewBinding((NestedScrollView) rootView, btnSaveSerie,
          codesContainer, containerMain, binding_english, expansionLayout, explAccessoriesTagsInfo,
          explCodes, explExclusiveInfo, explExtraInfo, explVariantInfo, binding_french,
          headerAccessoriesTagsIndicator, headerCodesIndicator, headerExtraInfoIndicator,
          headerIndicator, imgvAddIcon, linlAccessorieEdit, linlAccessoriesTags, linlDescription,
          binding_portuguese, rcyvFigureAccesssories, segmentedControl, segmentedControlFigureType,
          sgmtCurrency, binding_spanish, switchExclusive, switchVariant, txtetFigureAdditionalInfo,
          txtetFigureCharacterName, txtetFigureFigureAsst, txtetFigureFigureItem,
          txtetFigureFigureUpc, txtetFigureInspiredDesing, txtetFigureName, txtetFigurePrice,
          txtetFigureVariantInfo, txtetSerieExclusiveInfo, txtilFigureAdditionalInfo,
          txtilFigureCharacterName, txtilFigureFigureAsst, txtilFigureFigureItem,
          txtilFigureFigureUpc, txtilFigureInspiredDesing, txtilFigureName, txtilFigurePrice,
          txtilFigureVariantInfo, txtilSerieExclusiveInfo, txtvFigureAccesories);
    }
    // Reached only through a break, so id is a real R.id value and getResourceName resolves it.
    // The result has the form "package:id/entry name". For example, a missing save button gives
    // "com.pelrelix.monoscollector:id/btn_save_serie".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partial
    // binding, and views found before the failure are discarded. getResourceName itself throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
