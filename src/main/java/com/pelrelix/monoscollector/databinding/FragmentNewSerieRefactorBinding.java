/*
 * Binds the views of the fragment_new_serie_refactor layout to typed, final fields so callers can
 * reach its buttons, switches, segmented controls and text inputs without their own lookups. The
 * inflate overloads load the layout without attaching it, add it to a parent only when asked, and
 * then hand the inflated root to bind. bind looks up every required view by id in a fixed order
 * and fails with a NullPointerException naming the first id it cannot find. Only a complete set of
 * views reaches the private constructor, and getRoot later returns the NestedScrollView root of
 * that tree.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * A view binding for the layout {@link R.layout#fragment_new_serie_refactor} XML file.
 */
public final class FragmentNewSerieRefactorBinding implements ViewBinding {
  
  /**
   * Create a new instance of this class by inflating the layout.
   *
   * @param inflater The Android system service used to inflate the layout file.
   * @return A new instance of this class.
   */
  @NonNull
  public static FragmentNewSerieRefactorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is never attached here, and its layout
    // parameters are not resolved against any parent; the caller must place the returned root in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Create a new instance of this class by inflating the layout.
   *
   * @param inflater The Android system service used to inflate the layout file.
   * @param parent The parent used to resolve the layout parameters and to attach the resulting views to.
   * @param attachToParent Whether the inflated view is added to {@code parent}.
   * @return A new instance of this class.
   */
  @NonNull
  public static FragmentNewSerieRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and added by hand below, because
    // LayoutInflater returns the parent rather than the layout root when attaching, and bind needs
    // the layout root to cast and search.
    View root = inflater.inflate(R.layout.fragment_new_serie_refactor, parent, false);
    // When attachToParent is true, parent must be non-null, since a null parent makes the addView
    // call below throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so the same view objects end up in the binding whether
    // or not they were added to parent.
    return FragmentNewSerieRefactorBinding.bind(root);
  }

  /**
   * Looks up the views of the layout in the given root view.
   *
   * @param rootView The root view of the provided layout file.
   * @return A new instance of this class.
   */
  @NonNull
  public static FragmentNewSerieRefactorBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after any break the error below names
    // exactly the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on a null result, so only a tree that contains
    // every view reaches the return. For example, if btn_save_logo is absent, id still equals
    // R.id.btn_save_logo at the break and the exception names it. Later views are then never
    // checked.
    missingId: {
      id = R.id.btn_pending_serie;
      CollectorButton btnPendingSerie = rootView.findViewById(id);
      if (btnPendingSerie == null) {
        break missingId;
      }

      id = R.id.btn_save_logo;
      CollectorButton btnSaveLogo = rootView.findViewById(id);
      if (btnSaveLogo == null) {
        break missingId;
      }

      id = R.id.btn_save_serie;
      CollectorButton btnSaveSerie = rootView.findViewById(id);
      if (btnSaveSerie == null) {
        break missingId;
      }

      id = R.id.btn_unreleases_serie;
      CollectorButton btnUnreleasesSerie = rootView.findViewById(id);
      if (btnUnreleasesSerie == null) {
        break missingId;
      }

      // containerMain is the root itself, cast rather than looked up, so a root of another type
      // throws ClassCastException instead of the missing-id error, and only after the four button
      // lookups have passed.
      NestedScrollView containerMain = (NestedScrollView) rootView;

      // From here on the same pattern repeats for each view: findViewById is generic, so if an id
      // exists but belongs to a view of a different class, the assignment throws
      // ClassCastException rather than breaking out as a missing view.
      id = R.id.expl_baf_info;
      ExpandableLayout explBafInfo = rootView.findViewById(id);
      if (explBafInfo == null) {
        break missingId;
      }

      id = R.id.expl_exclusive_info;
      ExpandableLayout explExclusiveInfo = rootView.findViewById(id);
      if (explExclusiveInfo == null) {
        break missingId;
      }

      id = R.id.linl_create_logo;
      LinearLayout linlCreateLogo = rootView.findViewById(id);
      if (linlCreateLogo == null) {
        break missingId;
      }

      id = R.id.logo_container;
      LinearLayout logoContainer = rootView.findViewById(id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedControl segmentedControl = rootView.findViewById(id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.sgmt_currency;
      SegmentedControl sgmtCurrency = rootView.findViewById(id);
      if (sgmtCurrency == null) {
        break missingId;
      }

      id = R.id.switch_best_of_ml;
      Switch switchBestOfMl = rootView.findViewById(id);
      if (switchBestOfMl == null) {
        break missingId;
      }

      id = R.id.switch_exclusive;
      Switch switchExclusive = rootView.findViewById(id);
      if (switchExclusive == null) {
        break missingId;
      }

      // Each edit text is found by its own id, independently of the text input layout looked up
      // further down, so either one can be reported missing on its own.
      id = R.id.txtet_serie_alias;
      TextInputEditText txtetSerieAlias = rootView.findViewById(id);
      if (txtetSerieAlias == null) {
        break missingId;
      }

      id = R.id.txtet_serie_brand;
      TextInputEditText txtetSerieBrand = rootView.findViewById(id);
      if (txtetSerieBrand == null) {
        break missingId;
      }

      id = R.id.txtet_serie_exclusive_info;
      TextInputEditText txtetSerieExclusiveInfo = rootView.findViewById(id);
      if (txtetSerieExclusiveInfo == null) {
        break missingId;
      }

      id = R.id.txtet_serie_figures_in_serie;
      TextInputEditText txtetSerieFiguresInSerie = rootView.findViewById(id);
      if (txtetSerieFiguresInSerie == null) {
        break missingId;
      }

      id = R.id.txtet_serie_line;
      TextInputEditText txtetSerieLine = rootView.findViewById(id);
      if (txtetSerieLine == null) {
        break missingId;
      }

      id = R.id.txtet_serie_name;
      TextInputEditText txtetSerieName = rootView.findViewById(id);
      if (txtetSerieName == null) {
        break missingId;
      }

      id = R.id.txtet_serie_pieces;
      TextInputEditText txtetSeriePieces = rootView.findViewById(id);
      if (txtetSeriePieces == null) {
        break missingId;
      }

      id = R.id.txtet_serie_price;
      TextInputEditText txtetSeriePrice = rootView.findViewById(id);
      if (txtetSeriePrice == null) {
        break missingId;
      }

      id = R.id.txtet_serie_release;
      TextInputEditText txtetSerieRelease = rootView.findViewById(id);
      if (txtetSerieRelease == null) {
        break missingId;
      }

      id = R.id.txtil_serie_alias;
      TextInputLayout txtilSerieAlias = rootView.findViewById(id);
      if (txtilSerieAlias == null) {
        break missingId;
      }

      id = R.id.txtil_serie_brand;
      TextInputLayout txtilSerieBrand = rootView.findViewById(id);
      if (txtilSerieBrand == null) {
        break missingId;
      }

      id = R.id.txtil_serie_exclusive_info;
      TextInputLayout txtilSerieExclusiveInfo = rootView.findViewById(id);
      if (txtilSerieExclusiveInfo == null) {
        break missingId;
      }

      id = R.id.txtil_serie_figures_in_serie;
      TextInputLayout txtilSerieFiguresInSerie = rootView.findViewById(id);
      if (txtilSerieFiguresInSerie == null) {
        break missingId;
      }

      id = R.id.txtil_serie_line;
      TextInputLayout txtilSerieLine = rootView.findViewById(id);
      if (txtilSerieLine == null) {
        break missingId;
      }

      id = R.id.txtil_serie_name;
      TextInputLayout txtilSerieName = rootView.findViewById(id);
      if (txtilSerieName == null) {
        break missingId;
      }

      id = R.id.txtil_serie_pieces;
      TextInputLayout txtilSeriePieces = rootView.findViewById(id);
      if (txtilSeriePieces == null) {
        break missingId;
      }

      id = R.id.txtil_serie_price;
      TextInputLayout txtilSeriePrice = rootView.findViewById(id);
      if (txtilSeriePrice == null) {
        break missingId;
      }

      id = R.id.txtil_serie_release;
      TextInputLayout txtilSerieRelease = rootView.findViewById(id);
      if (txtilSerieRelease == null) {
        break missingId;
      }

      id = R.id.txtv_node_name;
      TextView txtvNodeName = rootView.findViewById(id);
      if (txtvNodeName == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so the rootView and
      // containerMain arguments are the same object.
      return new FragmentNewSerieRefactorBinding((NestedScrollView) rootView, btnPendingSerie,
          btnSaveLogo, btnSaveSerie, btnUnreleasesSerie, containerMain, explBafInfo,
          explExclusiveInfo, linlCreateLogo, logoContainer, segmentedControl, sgmtCurrency,
          switchBestOfMl, switchExclusive, txtetSerieAlias, txtetSerieBrand, txtetSerieExclusiveInfo,
          txtetSerieFiguresInSerie, txtetSerieLine, txtetSerieName, txtetSeriePieces,
          txtetSeriePrice, txtetSerieRelease, txtilSerieAlias, txtilSerieBrand,
          txtilSerieExclusiveInfo, txtilSerieFiguresInSerie, txtilSerieLine, txtilSerieName,
          txtilSeriePieces, txtilSeriePrice, txtilSerieRelease, txtvNodeName);
    }
    // This line is reached only through a break. getResourceName returns the full
    // package:type/entry name of the failed id, which makes the message point to the exact layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception during bind, so callers never receive a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


  /**
   * Exposed only through getRoot; it refers to the same NestedScrollView instance as
   * containerMain.
   */
  private final NestedScrollView rootView;

  public final CollectorButton btnPendingSerie;

  public final CollectorButton btnSaveLogo;

  public final CollectorButton btnSaveSerie;

  public final CollectorButton btnUnreleasesSerie;

  /**
   * It is identical to getRoot(), so changes made through either reference affect the same scroll
   * container.
   */
  public final NestedScrollView containerMain;

  public final ExpandableLayout explBafInfo;

  public final ExpandableLayout explExclusiveInfo;

  public final LinearLayout linlCreateLogo;

  public final LinearLayout logoContainer;

  public final SegmentedControl segmentedControl;

  public final SegmentedControl sgmtCurrency;

  public final Switch switchBestOfMl;

  public final Switch switchExclusive;

  /**
   * The txtet fields hold the text inputs themselves; read and write entered values here, not
   * through the matching txtil layouts.
   */
  public final TextInputEditText txtetSerieAlias;

  public final TextInputEditText txtetSerieBrand;

  public final TextInputEditText txtetSerieExclusiveInfo;

  public final TextInputEditText txtetSerieFiguresInSerie;

  public final TextInputEditText txtetSerieLine;

  public final TextInputEditText txtetSerieName;

  public final TextInputEditText txtetSeriePieces;

  public final TextInputEditText txtetSeriePrice;

  public final TextInputEditText txtetSerieRelease;

  /**
   * The txtil fields are the TextInputLayout containers found by separate ids; they are separate
   * objects from the txtet edit texts above.
   */
  public final TextInputLayout txtilSerieAlias;

  public final TextInputLayout txtilSerieBrand;

  public final TextInputLayout txtilSerieExclusiveInfo;

  public final TextInputLayout txtilSerieFiguresInSerie;

  public final TextInputLayout txtilSerieLine;

  public final TextInputLayout txtilSerieName;

  public final TextInputLayout txtilSeriePieces;

  public final TextInputLayout txtilSeriePrice;

  public final TextInputLayout txtilSerieRelease;

  /**
   * The last lookup in bind; if this view is missing, every earlier view has already been found,
   * and the error names txtv_node_name.
   */
  public final TextView txtvNodeName;

  private FragmentNewSerieRefactorBinding(@NonNull NestedScrollView rootView,
      @NonNull CollectorButton btnPendingSerie, @NonNull CollectorButton btnSaveLogo,
      @NonNull CollectorButton btnSaveSerie, @NonNull CollectorButton btnUnreleasesSerie,
      @NonNull NestedScrollView containerMain, @NonNull ExpandableLayout explBafInfo,
      @NonNull ExpandableLayout explExclusiveInfo, @NonNull LinearLayout linlCreateLogo,
      @NonNull LinearLayout logoContainer, @NonNull SegmentedControl segmentedControl,
      @NonNull SegmentedControl sgmtCurrency, @NonNull Switch switchBestOfMl,
      @NonNull Switch switchExclusive, @NonNull TextInputEditText txtetSerieAlias,
      @NonNull TextInputEditText txtetSerieBrand, @NonNull TextInputEditText txtetSerieExclusiveInfo,
      @NonNull TextInputEditText txtetSerieFiguresInSerie, @NonNull TextInputEditText txtetSerieLine,
      @NonNull TextInputEditText txtetSerieName, @NonNull TextInputEditText txtetSeriePieces,
      @NonNull TextInputEditText txtetSeriePrice, @NonNull TextInputEditText txtetSerieRelease,
      @NonNull TextInputLayout txtilSerieAlias, @NonNull TextInputLayout txtilSerieBrand,
      @NonNull TextInputLayout txtilSerieExclusiveInfo,
      @NonNull TextInputLayout txtilSerieFiguresInSerie, @NonNull TextInputLayout txtilSerieLine,
      @NonNull TextInputLayout txtilSerieName, @NonNull TextInputLayout txtilSeriePieces,
      @NonNull TextInputLayout txtilSeriePrice, @NonNull TextInputLayout txtilSerieRelease,
      @NonNull TextView txtvNodeName) {
    // The constructor only stores its arguments without checks. It is private and called only from
    // bind, which has already confirmed that every view is non-null.
    this.rootView = rootView;
    this.btnPendingSerie = btnPendingSerie;
    this.btnSaveLogo = btnSaveLogo;
    this.btnSaveSerie = btnSaveSerie;
    this.btnUnreleasesSerie = btnUnreleasesSerie;
    this.containerMain = containerMain;
    this.explBafInfo = explBafInfo;
    this.explExclusiveInfo = explExclusiveInfo;
    this.linlCreateLogo = linlCreateLogo;
    this.logoContainer = logoContainer;
    this.segmentedControl = segmentedControl;
    this.sgmtCurrency = sgmtCurrency;
    this.switchBestOfMl = switchBestOfMl;
    this.switchExclusive = switchExclusive;
    this.txtetSerieAlias = txtetSerieAlias;
    this.txtetSerieBrand = txtetSerieBrand;
    this.txtetSerieExclusiveInfo = txtetSerieExclusiveInfo;
    this.txtetSerieFiguresInSerie = txtetSerieFiguresInSerie;
    this.txtetSerieLine = txtetSerieLine;
    this.txtetSerieName = txtetSerieName;
    this.txtetSeriePieces = txtetSeriePieces;
    this.txtetSeriePrice = txtetSeriePrice;
    this.txtetSerieRelease = txtetSerieRelease;
    this.txtilSerieAlias = txtilSerieAlias;
    this.txtilSerieBrand = txtilSerieBrand;
    this.txtilSerieExclusiveInfo = txtilSerieExclusiveInfo;
    this.txtilSerieFiguresInSerie = txtilSerieFiguresInSerie;
    this.txtilSerieLine = txtilSerieLine;
    this.txtilSerieName = txtilSerieName;
    this.txtilSeriePieces = txtilSeriePieces;
    this.txtilSeriePrice = txtilSeriePrice;
    this.txtilSerieRelease = txtilSerieRelease;
    this.txtvNodeName = txtvNodeName;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to NestedScrollView, so callers get the
   * scroll container without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root view that was passed to bind, or that the inflate overloads created;
    // no new view is made here.
    return rootView;
  }

}
