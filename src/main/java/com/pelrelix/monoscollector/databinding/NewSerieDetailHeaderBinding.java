/*
 * Binds the new_serie_detail_header layout, a LinearLayout root with thirteen required children:
 * three AppCompatButtons, four FieldViews, two LinearLayout containers plus an image container and
 * its ImageView, two SwipeableButtons and a LegendsTextView. Callers obtain it through inflate,
 * which inflates and then calls bind, or by passing an already inflated root to bind. bind walks
 * the thirteen ids in a fixed order, assigning each to id before looking it up. The first child it
 * cannot find ends the walk with a NullPointerException naming that id, and only a full set of
 * children reaches the constructor.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.ui.SwipeableButton;
import com.pelrelix.monoscollector.utils.fontmanager.LegendsTextView;

/**
 * Every public field is final and set once in the private constructor. A holder therefore keeps
 * the views it was bound to for its whole life.
 */
public final class NewSerieDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three buttons are the first three lookups in bind, so a missing button is reported ahead
   * of any other missing child.
   */
  @NonNull
  public final AppCompatButton btnAddAllFigures;

  @NonNull
  public final AppCompatButton btnAddBafFigure;

  @NonNull
  public final AppCompatButton btnAddCompleteWave;

  /**
   * The four FieldView fields are looked up in the order baf pieces, date, exclusive, figures
   * number.
   */
  @NonNull
  public final FieldView fldvBafPieces;

  @NonNull
  public final FieldView fldvDate;

  @NonNull
  public final FieldView fldvExclusive;

  @NonNull
  public final FieldView fldvFiguresNumber;

  /**
   * This is a child container found by id, unlike the root, which is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView imgvSerieLogo;

  @NonNull
  public final LinearLayout linlRow3Container;

  @NonNull
  public final LinearLayout linlRow4Container;

  /**
   * The two SwipeableButton fields are looked up after both row containers.
   */
  @NonNull
  public final SwipeableButton swpbOnlyFigures;

  @NonNull
  public final SwipeableButton swpbOnlyPieces;

  @NonNull
  public final LegendsTextView txtvSerieName;

  /**
   * The constructor is private, so bind is the only path to an instance, and it runs only after
   * all thirteen lookups succeed.
   */
  private NewSerieDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddAllFigures, @NonNull AppCompatButton btnAddBafFigure,
      @NonNull AppCompatButton btnAddCompleteWave, @NonNull FieldView fldvBafPieces,
      @NonNull FieldView fldvDate, @NonNull FieldView fldvExclusive,
      @NonNull FieldView fldvFiguresNumber, @NonNull LinearLayout imageContainer,
      @NonNull ImageView imgvSerieLogo, @NonNull LinearLayout linlRow3Container,
      @NonNull LinearLayout linlRow4Container, @NonNull SwipeableButton swpbOnlyFigures,
      @NonNull SwipeableButton swpbOnlyPieces, @NonNull LegendsTextView txtvSerieName) {
    this.rootView = rootView;
    this.btnAddAllFigures = btnAddAllFigures;
    this.btnAddBafFigure = btnAddBafFigure;
    this.btnAddCompleteWave = btnAddCompleteWave;
    this.fldvBafPieces = fldvBafPieces;
    this.fldvDate = fldvDate;
    this.fldvExclusive = fldvExclusive;
    this.fldvFiguresNumber = fldvFiguresNumber;
    this.imageContainer = imageContainer;
    this.imgvSerieLogo = imgvSerieLogo;
    this.linlRow3Container = linlRow3Container;
    this.linlRow4Container = linlRow4Container;
    this.swpbOnlyFigures = swpbOnlyFigures;
    this.swpbOnlyPieces = swpbOnlyPieces;
    this.txtvSerieName = txtvSerieName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSerieDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSerieDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. A true attachToParent with a null
    // parent fails at the addView below.
    View root = inflater.inflate(R.layout.new_serie_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSerieDetailHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, which is the value the code after the
    // block reports.
    int id;
    missingId: {
      // The order of these checks decides which id is named when several children are missing. For
      // example, with both fldv_date and txtv_serie_name absent, only fldv_date is reported,
      // because the walk stops there.
      id = R.id.btn_add_all_figures;
      AppCompatButton btnAddAllFigures = rootView.findViewById(R.id.btn_add_all_figures);
      if (btnAddAllFigures == null) {
        break missingId;
      }

      id = R.id.btn_add_baf_figure;
      AppCompatButton btnAddBafFigure = rootView.findViewById(R.id.btn_add_baf_figure);
      if (btnAddBafFigure == null) {
        break missingId;
      }

      id = R.id.btn_add_complete_wave;
      AppCompatButton btnAddCompleteWave = rootView.findViewById(R.id.btn_add_complete_wave);
      if (btnAddCompleteWave == null) {
        break missingId;
      }

      id = R.id.fldv_baf_pieces;
      FieldView fldvBafPieces = rootView.findViewById(R.id.fldv_baf_pieces);
      if (fldvBafPieces == null) {
        break missingId;
      }

      id = R.id.fldv_date;
      FieldView fldvDate = rootView.findViewById(R.id.fldv_date);
      if (fldvDate == null) {
        break missingId;
      }

      id = R.id.fldv_exclusive;
      FieldView fldvExclusive = rootView.findViewById(R.id.fldv_exclusive);
      if (fldvExclusive == null) {
        break missingId;
      }

      id = R.id.fldv_figures_number;
      FieldView fldvFiguresNumber = rootView.findViewById(R.id.fldv_figures_number);
      if (fldvFiguresNumber == null) {
        break missingId;
      }

      // image_container and imgv_serie_logo are looked up separately from the same root, so each
      // needs its own id in the layout.
      id = R.id.image_container;
      LinearLayout imageContainer = rootView.findViewById(R.id.image_container);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgv_serie_logo;
      ImageView imgvSerieLogo = rootView.findViewById(R.id.imgv_serie_logo);
      if (imgvSerieLogo == null) {
        break missingId;
      }

      id = R.id.linl_row3_container;
      LinearLayout linlRow3Container = rootView.findViewById(R.id.linl_row3_container);
      if (linlRow3Container == null) {
        break missingId;
      }

      id = R.id.linl_row4_container;
      LinearLayout linlRow4Container = rootView.findViewById(R.id.linl_row4_container);
      if (linlRow4Container == null) {
        break missingId;
      }

      id = R.id.swpb_only_figures;
      SwipeableButton swpbOnlyFigures = rootView.findViewById(R.id.swpb_only_figures);
      if (swpbOnlyFigures == null) {
        break missingId;
      }

      id = R.id.swpb_only_pieces;
      SwipeableButton swpbOnlyPieces = rootView.findViewById(R.id.swpb_only_pieces);
      if (swpbOnlyPieces == null) {
        break missingId;
      }

      id = R.id.txtv_serie_name;
      LegendsTextView txtvSerieName = rootView.findViewById(R.id.txtv_serie_name);
      if (txtvSerieName == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root that is not a LinearLayout then
      // fails with ClassCastException rather than the missing-id exception.
      return new NewSerieDetailHeaderBinding((LinearLayout) rootView, btnAddAllFigures,
          btnAddBafFigure, btnAddCompleteWave, fldvBafPieces, fldvDate, fldvExclusive,
          fldvFiguresNumber, imageContainer, imgvSerieLogo, linlRow3Container, linlRow4Container,
          swpbOnlyFigures, swpbOnlyPieces, txtvSerieName);
    }
    // This runs only after a break, so id is never left unset here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
