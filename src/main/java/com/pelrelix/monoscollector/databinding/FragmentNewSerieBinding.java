/*
 * Gives typed access to every view the fragment_new_serie layout needs, so fragment code can reach
 * the series form without its own lookups. Either inflate creates the view tree from that layout
 * and hands it to bind, or bind is called directly on a tree that already exists. bind looks up
 * each required view by ID, in a fixed order, and stops at the first one it cannot find. An
 * instance exists only after every lookup has succeeded, so each public field holds a non-null
 * view from the same tree that getRoot returns.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorAutoCompleteTextView;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorEditText;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextInputLayout;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * Instances are created only by the private constructor through bind, so a partly bound object can
 * never exist; the fields are final and are set once from a single view tree.
 */
public final class FragmentNewSerieBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the given view to NestedScrollView
   * for it, so the layout's top element must be that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CollectorButton btnSaveSerie;

  @NonNull
  public final ImageView buildAFigure;

  /**
   * Holds the same object as rootView rather than a child found by ID, because bind fills it by
   * casting the root view itself.
   */
  @NonNull
  public final NestedScrollView containerMain;

  @NonNull
  public final CollectorEditText edtSerieAlias;

  @NonNull
  public final CollectorEditText edtSerieBrand;

  @NonNull
  public final CollectorEditText edtSerieExclusiveInfo;

  @NonNull
  public final CollectorEditText edtSerieFiguresInSerie;

  @NonNull
  public final CollectorEditText edtSerieLine;

  @NonNull
  public final CollectorEditText edtSeriePieces;

  @NonNull
  public final CollectorEditText edtSeriePrice;

  @NonNull
  public final CollectorEditText edtSerieRelease;

  @NonNull
  public final CollectorAutoCompleteTextView edtSerieTheme;

  @NonNull
  public final ExpandableLayout explBafInfo;

  @NonNull
  public final ExpandableLayout explExclusiveInfo;

  @NonNull
  public final FrameLayout frmlPropioLogoContainer;

  @NonNull
  public final ImageView imgvBafMain;

  @NonNull
  public final ImageView imgvSerieBaf;

  @NonNull
  public final ImageView imgvSerieLogo;

  @NonNull
  public final SegmentedControl segmentedControl;

  @NonNull
  public final Switch switchBestOfMl;

  @NonNull
  public final Switch switchExclusive;

  /**
   * The field and its ID keep the toogle spelling, so renaming one without the other breaks the
   * lookup in bind.
   */
  @NonNull
  public final ToggleSwitch toogleSwitch;

  @NonNull
  public final TextInputLayout txtilSerieAlias;

  @NonNull
  public final TextInputLayout txtilSerieBrand;

  @NonNull
  public final TextInputLayout txtilSerieExclusiveInfo;

  @NonNull
  public final TextInputLayout txtilSerieFiguresInSerie;

  @NonNull
  public final TextInputLayout txtilSerieLine;

  /**
   * Unlike the other input layouts, this one is typed as CollectorTextInputLayout, so the view
   * with ID txtil_serie_name in the layout must be that class, or the assignment in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final CollectorTextInputLayout txtilSerieName;

  @NonNull
  public final TextInputLayout txtilSeriePieces;

  @NonNull
  public final TextInputLayout txtilSeriePrice;

  @NonNull
  public final TextInputLayout txtilSerieRelease;

  @NonNull
  public final TextInputLayout txtilSerieTheme;

  @NonNull
  public final CollectorTextView txtvBafName;

  /**
   * Only stores references; every argument has already been checked for null by bind, so the
   * constructor does no checks of its own.
   */
  private FragmentNewSerieBinding(@NonNull NestedScrollView rootView,
      @NonNull CollectorButton btnSaveSerie, @NonNull ImageView buildAFigure,
      @NonNull NestedScrollView containerMain, @NonNull CollectorEditText edtSerieAlias,
      @NonNull CollectorEditText edtSerieBrand, @NonNull CollectorEditText edtSerieExclusiveInfo,
      @NonNull CollectorEditText edtSerieFiguresInSerie, @NonNull CollectorEditText edtSerieLine,
      @NonNull CollectorEditText edtSeriePieces, @NonNull CollectorEditText edtSeriePrice,
      @NonNull CollectorEditText edtSerieRelease, @NonNull CollectorAutoCompleteTextView edtSerieTheme,
      @NonNull ExpandableLayout explBafInfo, @NonNull ExpandableLayout explExclusiveInfo,
      @NonNull FrameLayout frmlPropioLogoContainer, @NonNull ImageView imgvBafMain,
      @NonNull ImageView imgvSerieBaf, @NonNull ImageView imgvSerieLogo,
      @NonNull SegmentedControl segmentedControl, @NonNull Switch switchBestOfMl,
      @NonNull Switch switchExclusive, @NonNull ToggleSwitch toogleSwitch,
      @NonNull TextInputLayout txtilSerieAlias, @NonNull TextInputLayout txtilSerieBrand,
      @NonNull TextInputLayout txtilSerieExclusiveInfo,
      @NonNull TextInputLayout txtilSerieFiguresInSerie, @NonNull TextInputLayout txtilSerieLine,
      @NonNull CollectorTextInputLayout txtilSerieName, @NonNull TextInputLayout txtilSeriePieces,
      @NonNull TextInputLayout txtilSeriePrice, @NonNull TextInputLayout txtilSerieRelease,
      @NonNull TextInputLayout txtilSerieTheme, @NonNull CollectorTextView txtvBafName) {
    this.rootView = rootView;
    this.btnSaveSerie = btnSaveSerie;
    this.buildAFigure = buildAFigure;
    this.containerMain = containerMain;
    this.edtSerieAlias = edtSerieAlias;
    this.edtSerieBrand = edtSerieBrand;
    this.edtSerieExclusiveInfo = edtSerieExclusiveInfo;
    this.edtSerieFiguresInSerie = edtSerieFiguresInSerie;
    this.edtSerieLine = edtSerieLine;
    this.edtSeriePieces = edtSeriePieces;
    this.edtSeriePrice = edtSeriePrice;
    this.edtSerieRelease = edtSerieRelease;
    this.edtSerieTheme = edtSerieTheme;
    this.explBafInfo = explBafInfo;
    this.explExclusiveInfo = explExclusiveInfo;
    this.frmlPropioLogoContainer = frmlPropioLogoContainer;
    this.imgvBafMain = imgvBafMain;
    this.imgvSerieBaf = imgvSerieBaf;
    this.imgvSerieLogo = imgvSerieLogo;
    this.segmentedControl = segmentedControl;
    this.switchBestOfMl = switchBestOfMl;
    this.switchExclusive = switchExclusive;
    this.toogleSwitch = toogleSwitch;
    this.txtilSerieAlias = txtilSerieAlias;
    this.txtilSerieBrand = txtilSerieBrand;
    this.txtilSerieExclusiveInfo = txtilSerieExclusiveInfo;
    this.txtilSerieFiguresInSerie = txtilSerieFiguresInSerie;
    this.txtilSerieLine = txtilSerieLine;
    this.txtilSerieName = txtilSerieName;
    this.txtilSeriePieces = txtilSeriePieces;
    this.txtilSeriePrice = txtilSeriePrice;
    this.txtilSerieRelease = txtilSerieRelease;
    this.txtilSerieTheme = txtilSerieTheme;
    this.txtvBafName = txtvBafName;
  }

  /**
   * Returns the NestedScrollView that bind received, which a fragment would use as the view it
   * shows.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree with no parent, so the layout's root layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentNewSerieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; with attachToParent true, parent must be
   * non-null, since it is used without a check.
   */
  @NonNull
  public static FragmentNewSerieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching, so that inflate returns the
    // layout's own root rather than the parent; that root is what bind needs and what gets added
    // below.
    View root = inflater.inflate(R.layout.fragment_new_serie, parent, false);
    // Attaching by hand after inflation gives the same tree as letting the inflater attach it, but
    // keeps root pointing at the NestedScrollView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the freshly inflated layout surfaces here as the NullPointerException
    // thrown by bind.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required IDs, such as a view already inflated by
   * a fragment; findViewById also checks rootView itself, not only its children.
   */
  @NonNull
  public static FragmentNewSerieBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failed lookup it still holds the ID of the view that
    // was not found, which the error message at the end reports.
    int id;
    // The labelled block lets each failed lookup jump straight past the constructor call to the
    // error code below it, without nesting checks or using an extra flag.
    missingId: {
      id = R.id.btn_save_serie;
      // Lookups run in the same order as the fields are declared; if the btn_save_serie and
      // imgv_serie_logo views were both missing, the error would name btn_save_serie, because it
      // is looked up first.
      CollectorButton btnSaveSerie = rootView.findViewById(id);
      if (btnSaveSerie == null) {
        break missingId;
      }

      id = R.id.build_a_figure;
      ImageView buildAFigure = rootView.findViewById(id);
      if (buildAFigure == null) {
        break missingId;
      }

      // No ID lookup here: the root is cast directly, so a layout whose top element is not a
      // NestedScrollView fails with a ClassCastException at this point rather than with the
      // missing-view error.
      NestedScrollView containerMain = (NestedScrollView) rootView;

      id = R.id.edt_serie_alias;
      CollectorEditText edtSerieAlias = rootView.findViewById(id);
      if (edtSerieAlias == null) {
        break missingId;
      }

      id = R.id.edt_serie_brand;
      CollectorEditText edtSerieBrand = rootView.findViewById(id);
      if (edtSerieBrand == null) {
        break missingId;
      }

      id = R.id.edt_serie_exclusive_info;
      CollectorEditText edtSerieExclusiveInfo = rootView.findViewById(id);
      if (edtSerieExclusiveInfo == null) {
        break missingId;
      }

      id = R.id.edt_serie_figures_in_serie;
      CollectorEditText edtSerieFiguresInSerie = rootView.findViewById(id);
      if (edtSerieFiguresInSerie == null) {
        break missingId;
      }

      id = R.id.edt_serie_line;
      CollectorEditText edtSerieLine = rootView.findViewById(id);
      if (edtSerieLine == null) {
        break missingId;
      }

      id = R.id.edt_serie_pieces;
      CollectorEditText edtSeriePieces = rootView.findViewById(id);
      if (edtSeriePieces == null) {
        break missingId;
      }

      id = R.id.edt_serie_price;
      CollectorEditText edtSeriePrice = rootView.findViewById(id);
      if (edtSeriePrice == null) {
        break missingId;
      }

      id = R.id.edt_serie_release;
      CollectorEditText edtSerieRelease = rootView.findViewById(id);
      if (edtSerieRelease == null) {
        break missingId;
      }

      id = R.id.edt_serie_theme;
      // The theme field is typed as CollectorAutoCompleteTextView, unlike the other edt fields, so
      // its view must be of that class.
      CollectorAutoCompleteTextView edtSerieTheme = rootView.findViewById(id);
      if (edtSerieTheme == null) {
        break missingId;
      }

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

      id = R.id.frml_propio_logo_container;
      FrameLayout frmlPropioLogoContainer = rootView.findViewById(id);
      if (frmlPropioLogoContainer == null) {
        break missingId;
      }

      id = R.id.imgv_baf_main;
      ImageView imgvBafMain = rootView.findViewById(id);
      if (imgvBafMain == null) {
        break missingId;
      }

      id = R.id.imgv_serie_baf;
      ImageView imgvSerieBaf = rootView.findViewById(id);
      if (imgvSerieBaf == null) {
        break missingId;
      }

      id = R.id.imgv_serie_logo;
      ImageView imgvSerieLogo = rootView.findViewById(id);
      if (imgvSerieLogo == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedControl segmentedControl = rootView.findViewById(id);
      if (segmentedControl == null) {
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

      id = R.id.toogle_switch;
      ToggleSwitch toogleSwitch = rootView.findViewById(id);
      if (toogleSwitch == null) {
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
      CollectorTextInputLayout txtilSerieName = rootView.findViewById(id);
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

      id = R.id.txtil_serie_theme;
      TextInputLayout txtilSerieTheme = rootView.findViewById(id);
      if (txtilSerieTheme == null) {
        break missingId;
      }

      id = R.id.txtv_baf_name;
      CollectorTextView txtvBafName = rootView.findViewById(id);
      if (txtvBafName == null) {
        break missingId;
      }

      // Reached only when all lookups above returned non-null, which is what allows every field to
      // be marked NonNull.
      return new FragmentNewSerieBinding((NestedScrollView) rootView, btnSaveSerie, buildAFigure,
          containerMain, edtSerieAlias, edtSerieBrand, edtSerieExclusiveInfo, edtSerieFiguresInSerie,
          edtSerieLine, edtSeriePieces, edtSeriePrice, edtSerieRelease, edtSerieTheme, explBafInfo,
          explExclusiveInfo, frmlPropioLogoContainer, imgvBafMain, imgvSerieBaf, imgvSerieLogo,
          segmentedControl, switchBestOfMl, switchExclusive, toogleSwitch, txtilSerieAlias,
          txtilSerieBrand, txtilSerieExclusiveInfo, txtilSerieFiguresInSerie, txtilSerieLine,
          txtilSerieName, txtilSeriePieces, txtilSeriePrice, txtilSerieRelease, txtilSerieTheme,
          txtvBafName);
    }
    // Converts the numeric ID kept from the failed lookup into its resource name, so the message
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see a missing view as a failure to bind rather
    // than getting a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
