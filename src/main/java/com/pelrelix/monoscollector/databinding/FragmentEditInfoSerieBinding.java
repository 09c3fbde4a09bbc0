/*
 * Builds a holder of typed, non-null references to the views of the fragment_edit_info_serie
 * layout, so callers can use fields instead of repeated lookups. A caller either passes an
 * inflater to inflate, which inflates the layout and hands the root to bind, or passes an already
 * inflated root to bind directly. bind looks up each required ID in turn under that root. It then
 * either calls the private constructor with all of them or throws, naming the first ID it could
 * not find. Once built, the instance only stores the references; it keeps no other state, and the
 * views stay in whatever hierarchy holds them.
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
import androidx.viewpager.widget.ViewPager;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorAutoCompleteTextView;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorEditText;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Final, with a private constructor that only bind calls, so an instance exists only after a full
 * successful lookup and each field is set exactly once.
 */
public final class FragmentEditInfoSerieBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's root class rather than plain
   * View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CollectorButton btnSaveSerie;

  @NonNull
  public final ImageView buildAFigure;

  /**
   * Not found by ID: bind casts the root itself into this field, so this field and getRoot return
   * one and the same view.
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
  public final CollectorEditText edtSerieName;

  @NonNull
  public final CollectorEditText edtSeriePieces;

  @NonNull
  public final CollectorEditText edtSeriePrice;

  @NonNull
  public final CollectorEditText edtSerieRelease;

  /**
   * Declared as the autocomplete type, unlike the other edt fields, so the view at edt_serie_theme
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final CollectorAutoCompleteTextView edtSerieTheme;

  @NonNull
  public final ExpandableLayout explExclusiveInfo;

  @NonNull
  public final FrameLayout frmlPropioLogoContainer;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imgvBafMain;

  @NonNull
  public final ImageView imgvSerieBaf;

  @NonNull
  public final ImageView imgvSerieBaf2;

  @NonNull
  public final ImageView imgvSerieLogo;

  @NonNull
  public final ImageView imgvSerieLogo2;

  @NonNull
  public final ImageView imgvUploadPicture;

  @NonNull
  public final ImageView imgvUploadPictureBg;

  @NonNull
  public final FrameLayout linlUploadButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Switch switchExclusive;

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

  @NonNull
  public final TextInputLayout txtilSerieName;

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
   * Does no lookups or checks of its own and relies on bind having found every view first. The
   * argument order must match the call in bind, since many neighbouring parameters share a type
   * and a swapped pair would still compile.
   */
  private FragmentEditInfoSerieBinding(@NonNull NestedScrollView rootView,
      @NonNull CollectorButton btnSaveSerie, @NonNull ImageView buildAFigure,
      @NonNull NestedScrollView containerMain, @NonNull CollectorEditText edtSerieAlias,
      @NonNull CollectorEditText edtSerieBrand, @NonNull CollectorEditText edtSerieExclusiveInfo,
      @NonNull CollectorEditText edtSerieFiguresInSerie, @NonNull CollectorEditText edtSerieLine,
      @NonNull CollectorEditText edtSerieName, @NonNull CollectorEditText edtSeriePieces,
      @NonNull CollectorEditText edtSeriePrice, @NonNull CollectorEditText edtSerieRelease,
      @NonNull CollectorAutoCompleteTextView edtSerieTheme,
      @NonNull ExpandableLayout explExclusiveInfo,
      @NonNull FrameLayout frmlPropioLogoContainer, @NonNull FrameLayout imageContainer,
      @NonNull ImageView imgvBafMain, @NonNull ImageView imgvSerieBaf,
      @NonNull ImageView imgvSerieBaf2, @NonNull ImageView imgvSerieLogo,
      @NonNull ImageView imgvSerieLogo2, @NonNull ImageView imgvUploadPicture,
      @NonNull ImageView imgvUploadPictureBg, @NonNull FrameLayout linlUploadButton,
      @NonNull ViewPager pager, @NonNull Switch switchExclusive,
      @NonNull TextInputLayout txtilSerieAlias, @NonNull TextInputLayout txtilSerieBrand,
      @NonNull TextInputLayout txtilSerieExclusiveInfo,
      @NonNull TextInputLayout txtilSerieFiguresInSerie,
      @NonNull TextInputLayout txtilSerieLine, @NonNull TextInputLayout txtilSerieName,
      @NonNull TextInputLayout txtilSeriePieces, @NonNull TextInputLayout txtilSeriePrice,
      @NonNull TextInputLayout txtilSerieRelease, @NonNull TextInputLayout txtilSerieTheme,
      @NonNull CollectorTextView txtvBafName) {
    this.rootView = rootView;
    this.btnSaveSerie = btnSaveSerie;
    this.buildAFigure = buildAFigure;
    this.containerMain = containerMain;
    this.edtSerieAlias = edtSerieAlias;
    this.edtSerieBrand = edtSerieBrand;
    this.edtSerieExclusiveInfo = edtSerieExclusiveInfo;
    this.edtSerieFiguresInSerie = edtSerieFiguresInSerie;
    this.edtSerieLine = edtSerieLine;
    this.edtSerieName = edtSerieName;
    this.edtSeriePieces = edtSeriePieces;
    this.edtSeriePrice = edtSeriePrice;
    this.edtSerieRelease = edtSerieRelease;
    this.edtSerieTheme = edtSerieTheme;
    this.explExclusiveInfo = explExclusiveInfo;
    this.frmlPropioLogoContainer = frmlPropioLogoContainer;
    this.imageContainer = imageContainer;
    this.imgvBafMain = imgvBafMain;
    this.imgvSerieBaf = imgvSerieBaf;
    this.imgvSerieBaf2 = imgvSerieBaf2;
    this.imgvSerieLogo = imgvSerieLogo;
    this.imgvSerieLogo2 = imgvSerieLogo2;
    this.imgvUploadPicture = imgvUploadPicture;
    this.imgvUploadPictureBg = imgvUploadPictureBg;
    this.linlUploadButton = linlUploadButton;
    this.pager = pager;
    this.switchExclusive = switchExclusive;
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
   * Satisfies ViewBinding by returning the root given to bind, with the narrower NestedScrollView
   * return type.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentEditInfoSerieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, even when attachToParent is true. A non-null parent
   * then only supplies layout params, and the separate addView lets bind receive the layout root
   * rather than the parent that LayoutInflater returns when it attaches.
   */
  @NonNull
  public static FragmentEditInfoSerieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_info_serie, parent, false);
    // attachToParent true needs a non-null parent; with null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required view is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required IDs, not only one produced by inflate.
   * findViewById's generic result is cast to each local's type on assignment, so a view of the
   * wrong class at an ID throws ClassCastException instead of taking the missing-ID path.
   */
  @NonNull
  public static FragmentEditInfoSerieBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below, and only a full pass
    // reaches the return, so no partly filled binding is ever built.
    missingId: {
      // Lookups run in field-name order and stop at the first missing view, so when several IDs
      // are absent only the earliest in this order is reported.
      id = R.id.btn_save_serie;
      CollectorButton btnSaveSerie = rootView.findViewById(id);
      if (btnSaveSerie == null) {
        break missingId;
      }

      id = R.id.build_a_figure;
      ImageView buildAFigure = rootView.findViewById(id);
      if (buildAFigure == null) {
        break missingId;
      }

      // No lookup or null check here, because the root itself is the container. This cast throws
      // ClassCastException for a root that is not a NestedScrollView, after the two lookups above
      // and before the remaining IDs are checked.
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

      id = R.id.edt_serie_name;
      CollectorEditText edtSerieName = rootView.findViewById(id);
      if (edtSerieName == null) {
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
      CollectorAutoCompleteTextView edtSerieTheme = rootView.findViewById(id);
      if (edtSerieTheme == null) {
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

      id = R.id.image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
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

      id = R.id.imgv_serie_baf2;
      ImageView imgvSerieBaf2 = rootView.findViewById(id);
      if (imgvSerieBaf2 == null) {
        break missingId;
      }

      id = R.id.imgv_serie_logo;
      ImageView imgvSerieLogo = rootView.findViewById(id);
      if (imgvSerieLogo == null) {
        break missingId;
      }

      id = R.id.imgv_serie_logo2;
      ImageView imgvSerieLogo2 = rootView.findViewById(id);
      if (imgvSerieLogo2 == null) {
        break missingId;
      }

      id = R.id.imgv_upload_picture;
      ImageView imgvUploadPicture = rootView.findViewById(id);
      if (imgvUploadPicture == null) {
        break missingId;
      }

      id = R.id.imgv_upload_picture_bg;
      ImageView imgvUploadPictureBg = rootView.findViewById(id);
      if (imgvUploadPictureBg == null) {
        break missingId;
      }

      id = R.id.linl_upload_button;
      FrameLayout linlUploadButton = rootView.findViewById(id);
      if (linlUploadButton == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under the root, nested layouts included, so any
      // view carrying this ID passes. If the ID occurs more than once, the first match found is
      // used.
      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.switch_exclusive;
      Switch switchExclusive = rootView.findViewById(id);
      if (switchExclusive == null) {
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

      id = R.id.txtil_serie_theme;
      TextInputLayout txtilSerieTheme = rootView.findViewById(id);
      if (txtilSerieTheme == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every check in this block passed.
      id = R.id.txtv_baf_name;
      CollectorTextView txtvBafName = rootView.findViewById(id);
      if (txtvBafName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the already cast containerMain, so
      // both fields hold the same view.
      return new FragmentEditInfoSerieBinding((NestedScrollView) rootView, btnSaveSerie, buildAFigure,
          containerMain, edtSerieAlias, edtSerieBrand, edtSerieExclusiveInfo, edtSerieFiguresInSerie,
          edtSerieLine, edtSerieName, edtSeriePieces, edtSeriePrice, edtSerieRelease, edtSerieTheme,
          explExclusiveInfo, frmlPropioLogoContainer, imageContainer, imgvBafMain, imgvSerieBaf,
          imgvSerieBaf2, imgvSerieLogo, imgvSerieLogo2, imgvUploadPicture, imgvUploadPictureBg,
          linlUploadButton, pager, switchExclusive, txtilSerieAlias, txtilSerieBrand,
          txtilSerieExclusiveInfo, txtilSerieFiguresInSerie, txtilSerieLine, txtilSerieName,
          txtilSeriePieces, txtilSeriePrice, txtilSerieRelease, txtilSerieTheme, txtvBafName);
    }
    // id still holds the constant from the failed lookup. For example, if imgv_serie_logo2 is
    // absent, id is R.id.imgv_serie_logo2 and the message ends with its full name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that wants to handle a missing view must
    // catch that type; no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
