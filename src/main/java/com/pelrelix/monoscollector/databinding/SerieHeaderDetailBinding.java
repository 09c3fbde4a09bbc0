/*
 * Binds the serie_header_detail layout, giving typed access to thirteen child views of its
 * LinearLayout root. These are four FieldView fields, two SwipeableButton controls, an
 * AppCompatButton, a logo image with its container, three row containers and a LegendsTextView.
 * Both inflate overloads end in bind, which resolves these views one by one in declaration order.
 * Only after that does bind call the private constructor, so a holder is never built with a null
 * reference. If any lookup fails, bind throws a NullPointerException naming the first missing id.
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

public final class SerieHeaderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddBafFigure;

  @NonNull
  public final FieldView fldvBafPieces;

  @NonNull
  public final FieldView fldvDate;

  @NonNull
  public final FieldView fldvExclusive;

  @NonNull
  public final FieldView fldvFiguresNumber;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView imgvSerieLogo;

  @NonNull
  public final LinearLayout linlRow2Container;

  @NonNull
  public final LinearLayout linlRow3Container;

  @NonNull
  public final LinearLayout linlRow4Container;

  /**
   * The swpb_only_figures and swpb_only_pieces ids are also looked up by
   * SerieDetailTutorialStep2Binding; each binding resolves them only under the root it is given.
   */
  @NonNull
  public final SwipeableButton swpbOnlyFigures;

  @NonNull
  public final SwipeableButton swpbOnlyPieces;

  @NonNull
  public final LegendsTextView txtvSerieName;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private SerieHeaderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddBafFigure, @NonNull FieldView fldvBafPieces,
      @NonNull FieldView fldvDate, @NonNull FieldView fldvExclusive,
      @NonNull FieldView fldvFiguresNumber, @NonNull LinearLayout imageContainer,
      @NonNull ImageView imgvSerieLogo, @NonNull LinearLayout linlRow2Container,
      @NonNull LinearLayout linlRow3Container, @NonNull LinearLayout linlRow4Container,
      @NonNull SwipeableButton swpbOnlyFigures, @NonNull SwipeableButton swpbOnlyPieces,
      @NonNull LegendsTextView txtvSerieName) {
    this.rootView = rootView;
    this.btnAddBafFigure = btnAddBafFigure;
    this.fldvBafPieces = fldvBafPieces;
    this.fldvDate = fldvDate;
    this.fldvExclusive = fldvExclusive;
    this.fldvFiguresNumber = fldvFiguresNumber;
    this.imageContainer = imageContainer;
    this.imgvSerieLogo = imgvSerieLogo;
    this.linlRow2Container = linlRow2Container;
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
  public static SerieHeaderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-supplied layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerieHeaderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held back from the inflater, which would otherwise return parent instead
    // of this layout's root; parent is still passed so layout params resolve against it.
    View root = inflater.inflate(R.layout.serie_header_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerieHeaderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookup order sets the reported id: if both btn_add_baf_figure and txtv_serie_name are
      // missing, the exception names btn_add_baf_figure and the later lookups never run.
      id = R.id.btn_add_baf_figure;
      // Each found view is cast on assignment to its declared type; a view of another class under
      // the id throws ClassCastException instead of the missing-view error.
      AppCompatButton btnAddBafFigure = rootView.findViewById(id);
      if (btnAddBafFigure == null) {
        break missingId;
      }

      id = R.id.fldv_baf_pieces;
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

      id = R.id.image_container;
      LinearLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgv_serie_logo;
      ImageView imgvSerieLogo = rootView.findViewById(id);
      if (imgvSerieLogo == null) {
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

      id = R.id.linl_row4_container;
      LinearLayout linlRow4Container = rootView.findViewById(id);
      if (linlRow4Container == null) {
        break missingId;
      }

      id = R.id.swpb_only_figures;
      SwipeableButton swpbOnlyFigures = rootView.findViewById(id);
      if (swpbOnlyFigures == null) {
        break missingId;
      }

      id = R.id.swpb_only_pieces;
      SwipeableButton swpbOnlyPieces = rootView.findViewById(id);
      if (swpbOnlyPieces == null) {
        break missingId;
      }

      id = R.id.txtv_serie_name;
      LegendsTextView txtvSerieName = rootView.findViewById(id);
      if (txtvSerieName == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root element; the thirteen children go to the
      // constructor in field order.
      return new SerieHeaderDetailBinding((LinearLayout) rootView, btnAddBafFigure, fldvBafPieces,
          fldvDate, fldvExclusive, fldvFiguresNumber, imageContainer, imgvSerieLogo,
          linlRow2Container, linlRow3Container, linlRow4Container, swpbOnlyFigures, swpbOnlyPieces,
          txtvSerieName);
    }
    // getResourceName gives package:type/name, e.g. a missing txtv_serie_name yields
    // "com.pelrelix.monoscollector:id/txtv_serie_name" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
