/*
 * Holds typed references to the views of the figure detail layout so callers can use them without
 * doing their own lookups. Either inflate overload inflates R.layout.fragment_figure_detail and
 * passes the root to bind, or a caller can call bind directly on a view that already holds that
 * layout. bind looks up seventeen child views by id in a fixed order and builds the binding only
 * when every one of them is found. The first absent view ends the lookup with a
 * NullPointerException that names its resource. Once built, the object only hands out the views it
 * was given and keeps no other state.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.utils.fontmanager.LegendsTextView;

/**
 * Every public field is final and is set once in the private constructor, so a binding always
 * points at the views it was built from; binding a new view tree needs a new object.
 */
public final class FragmentFigureDetailBinding implements ViewBinding {
  /**
   * The scroll view at the top of the layout. It is private and reached through getRoot, which
   * narrows the ViewBinding return type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each of the twelve FieldView fields below matches one fldv_ id in the layout and is non-null
   * once constructed, because bind refuses to build the object when any lookup fails.
   */
  @NonNull
  public final FieldView fldvAccessories;

  @NonNull
  public final FieldView fldvAsst;

  @NonNull
  public final FieldView fldvCharacter;

  @NonNull
  public final FieldView fldvDescription;

  @NonNull
  public final FieldView fldvExclusive;

  @NonNull
  public final FieldView fldvFigureDesign;

  @NonNull
  public final FieldView fldvFigureTags;

  @NonNull
  public final FieldView fldvItem;

  @NonNull
  public final FieldView fldvPrice;

  @NonNull
  public final FieldView fldvRate;

  @NonNull
  public final FieldView fldvUpc;

  @NonNull
  public final FieldView fldvVariant;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageButton imgbUploadPhoto;

  @NonNull
  public final ImageView imgvFigure;

  @NonNull
  public final LinearLayout linlFigureName;

  @NonNull
  public final LegendsTextView txtvFigureName;

  /**
   * Private, so the only way to get an instance is through bind, which passes only non-null views
   * found under rootView.
   */
  private FragmentFigureDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull FieldView fldvAccessories, @NonNull FieldView fldvAsst,
      @NonNull FieldView fldvCharacter, @NonNull FieldView fldvDescription,
      @NonNull FieldView fldvExclusive, @NonNull FieldView fldvFigureDesign,
      @NonNull FieldView fldvFigureTags, @NonNull FieldView fldvItem,
      @NonNull FieldView fldvPrice, @NonNull FieldView fldvRate, @NonNull FieldView fldvUpc,
      @NonNull FieldView fldvVariant, @NonNull FrameLayout imageContainer,
      @NonNull ImageButton imgbUploadPhoto, @NonNull ImageView imgvFigure,
      @NonNull LinearLayout linlFigureName, @NonNull LegendsTextView txtvFigureName) {
    this.rootView = rootView;
    this.fldvAccessories = fldvAccessories;
    this.fldvAsst = fldvAsst;
    this.fldvCharacter = fldvCharacter;
    this.fldvDescription = fldvDescription;
    this.fldvExclusive = fldvExclusive;
    this.fldvFigureDesign = fldvFigureDesign;
    this.fldvFigureTags = fldvFigureTags;
    this.fldvItem = fldvItem;
    this.fldvPrice = fldvPrice;
    this.fldvRate = fldvRate;
    this.fldvUpc = fldvUpc;
    this.fldvVariant = fldvVariant;
    this.imageContainer = imageContainer;
    this.imgbUploadPhoto = imgbUploadPhoto;
    this.imgvFigure = imgvFigure;
    this.linlFigureName = linlFigureName;
    this.txtvFigureName = txtvFigureName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes get no container to build params
   * from; use the three-argument overload when the view goes into a known ViewGroup.
   */
  @NonNull
  public static FragmentFigureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params are built for that container,
   * but always inflates with attach set to false. Attaching, when asked, is done afterwards with
   * addView, so bind receives the layout's own root rather than the parent. parent must be
   * non-null when attachToParent is true, or addView throws.
   */
  @NonNull
  public static FragmentFigureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_figure_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws even though the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree carries these ids, not only one from inflate, but rootView itself
   * must be a NestedScrollView or the cast at the end throws ClassCastException. Each findViewById
   * result is cast to the declared local type, so a view with the right id but an unrelated class
   * also throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static FragmentFigureDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in the order of the fields, and only the first absent id is reported. If
      // fldv_accessories and fldv_rate were both absent, the message would name fldv_accessories
      // only.
      id = R.id.fldv_accessories;
      FieldView fldvAccessories = rootView.findViewById(id);
      if (fldvAccessories == null) {
        break missingId;
      }

      id = R.id.fldv_asst;
      FieldView fldvAsst = rootView.findViewById(id);
      if (fldvAsst == null) {
        break missingId;
      }

      id = R.id.fldv_character;
      FieldView fldvCharacter = rootView.findViewById(id);
      if (fldvCharacter == null) {
        break missingId;
      }

      id = R.id.fldv_description;
      FieldView fldvDescription = rootView.findViewById(id);
      if (fldvDescription == null) {
        break missingId;
      }

      id = R.id.fldv_exclusive;
      FieldView fldvExclusive = rootView.findViewById(id);
      if (fldvExclusive == null) {
        break missingId;
      }

      id = R.id.fldv_figure_design;
      FieldView fldvFigureDesign = rootView.findViewById(id);
      if (fldvFigureDesign == null) {
        break missingId;
      }

      id = R.id.fldv_figure_tags;
      FieldView fldvFigureTags = rootView.findViewById(id);
      if (fldvFigureTags == null) {
        break missingId;
      }

      id = R.id.fldv_item;
      FieldView fldvItem = rootView.findViewById(id);
      if (fldvItem == null) {
        break missingId;
      }

      id = R.id.fldv_price;
      FieldView fldvPrice = rootView.findViewById(id);
      if (fldvPrice == null) {
        break missingId;
      }

      id = R.id.fldv_rate;
      FieldView fldvRate = rootView.findViewById(id);
      if (fldvRate == null) {
        break missingId;
      }

      id = R.id.fldv_upc;
      FieldView fldvUpc = rootView.findViewById(id);
      if (fldvUpc == null) {
        break missingId;
      }

      id = R.id.fldv_variant;
      FieldView fldvVariant = rootView.findViewById(id);
      if (fldvVariant == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgb_upload_photo;
      ImageButton imgbUploadPhoto = rootView.findViewById(id);
      if (imgbUploadPhoto == null) {
        break missingId;
      }

      id = R.id.imgv_figure;
      ImageView imgvFigure = rootView.findViewById(id);
      if (imgvFigure == null) {
        break missingId;
      }

      id = R.id.linl_figure_name;
      LinearLayout linlFigureName = rootView.findViewById(id);
      if (linlFigureName == null) {
        break missingId;
      }

      id = R.id.txtv_figure_name;
      LegendsTextView txtvFigureName = rootView.findViewById(id);
      if (txtvFigureName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views.
      return new FragmentFigureDetailBinding((NestedScrollView) rootView, fldvAccessories,
          fldvAsst, fldvCharacter, fldvDescription, fldvExclusive, fldvFigureDesign, fldvFigureTags,
          fldvItem, fldvPrice, fldvRate, fldvUpc, fldvVariant, imageContainer, imgbUploadPhoto,
          imgvFigure, linlFigureName, txtvFigureName);
    }
    // getResourceName returns the full package:type/entry form, so a missing price field produces
    // a message ending in :id/fldv_price.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and therefore both inflate overloads, so a layout that lacks one
    // of these ids fails at binding time rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
