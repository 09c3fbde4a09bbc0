/*
 * Binds the serie_pack_header_detail layout: five FieldView entries, two row containers, an image
 * container with its ImageView, and a SwipeableButton, all under a LinearLayout root. The inflate
 * overloads build the tree and pass it to bind, which finds the ten views in a fixed order and
 * stops at the first one that is absent. No field points at the root itself, so getRoot is the
 * only way to reach it.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.ui.SwipeableButton;

/**
 * Callers read the public final fields directly; there are no setters, so a binding always refers
 * to the tree that was passed to bind.
 */
public final class SeriePackHeaderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FieldView fldvContent;

  @NonNull
  public final FieldView fldvDate;

  @NonNull
  public final FieldView fldvExclusive;

  @NonNull
  public final FieldView fldvPrice;

  @NonNull
  public final FieldView fldvUpc;

  /**
   * The field is a LinearLayout here, while serie_item declares image_container as a
   * RelativeLayout; each binding relies on its own layout's view type for this shared ID.
   */
  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView imgvPackImage;

  @NonNull
  public final LinearLayout linlRow2Container;

  @NonNull
  public final LinearLayout linlRow3Container;

  @NonNull
  public final SwipeableButton swpbAllContent;

  /**
   * The constructor is private; bind is the only way to create an instance, and it passes the root
   * cast to LinearLayout.
   */
  private SeriePackHeaderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FieldView fldvContent, @NonNull FieldView fldvDate, @NonNull FieldView fldvExclusive,
      @NonNull FieldView fldvPrice, @NonNull FieldView fldvUpc,
      @NonNull LinearLayout imageContainer, @NonNull ImageView imgvPackImage,
      @NonNull LinearLayout linlRow2Container, @NonNull LinearLayout linlRow3Container,
      @NonNull SwipeableButton swpbAllContent) {
    this.rootView = rootView;
    this.fldvContent = fldvContent;
    this.fldvDate = fldvDate;
    this.fldvExclusive = fldvExclusive;
    this.fldvPrice = fldvPrice;
    this.fldvUpc = fldvUpc;
    this.imageContainer = imageContainer;
    this.imgvPackImage = imgvPackImage;
    this.linlRow2Container = linlRow2Container;
    this.linlRow3Container = linlRow3Container;
    this.swpbAllContent = swpbAllContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriePackHeaderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriePackHeaderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching is done afterwards with
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.serie_pack_header_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriePackHeaderDetailBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each step records the ID before the lookup, so a break leaves id naming the view that
    // failed. The checks run top to bottom: if fldv_date and fldv_upc are both absent, only
    // fldv_date is reported.
    missingId: {
      id = R.id.fldv_content;
      FieldView fldvContent = rootView.findViewById(R.id.fldv_content);
      if (fldvContent == null) {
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

      id = R.id.fldv_price;
      FieldView fldvPrice = rootView.findViewById(R.id.fldv_price);
      if (fldvPrice == null) {
        break missingId;
      }

      id = R.id.fldv_upc;
      FieldView fldvUpc = rootView.findViewById(R.id.fldv_upc);
      if (fldvUpc == null) {
        break missingId;
      }

      id = R.id.image_container;
      LinearLayout imageContainer = rootView.findViewById(R.id.image_container);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgv_pack_image;
      ImageView imgvPackImage = rootView.findViewById(R.id.imgv_pack_image);
      if (imgvPackImage == null) {
        break missingId;
      }

      id = R.id.linl_row2_container;
      LinearLayout linlRow2Container = rootView.findViewById(R.id.linl_row2_container);
      if (linlRow2Container == null) {
        break missingId;
      }

      id = R.id.linl_row3_container;
      LinearLayout linlRow3Container = rootView.findViewById(R.id.linl_row3_container);
      if (linlRow3Container == null) {
        break missingId;
      }

      id = R.id.swpb_all_content;
      SwipeableButton swpbAllContent = rootView.findViewById(R.id.swpb_all_content);
      if (swpbAllContent == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new SeriePackHeaderDetailBinding((LinearLayout) rootView, fldvContent, fldvDate,
          fldvExclusive, fldvPrice, fldvUpc, imageContainer, imgvPackImage, linlRow2Container,
          linlRow3Container, swpbAllContent);
    }
    // getResourceName turns the int ID into its package:type/entry name; for example, the message
    // ends in id/swpb_all_content when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
