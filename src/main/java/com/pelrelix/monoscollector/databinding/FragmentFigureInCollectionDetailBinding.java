/*
 * Binds the layout for a figure held in the collection, giving callers typed access to its eight
 * FieldView rows, its images, its upload controls, a ViewPager and the name text. The inflate
 * overloads inflate R.layout.fragment_figure_in_collection_detail and always finish in bind. bind
 * resolves seventeen ids under the root one after another and constructs the binding only if none
 * is absent. Otherwise it throws a NullPointerException naming the first id that failed. The
 * instance stores references only, and getRoot returns the NestedScrollView the lookups ran
 * against.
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
import androidx.viewpager.widget.ViewPager;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.utils.fontmanager.LegendsTextView;

/**
 * All view fields are public, final and set once, so code holding a binding can read them directly
 * but cannot point them at other views.
 */
public final class FragmentFigureInCollectionDetailBinding implements ViewBinding {
  /**
   * The same object that bind received, kept as a NestedScrollView after the cast in bind
   * succeeds.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The FieldView rows from fldv_accessories to fldv_rate are each required; bind gives up before
   * construction if any is absent.
   */
  @NonNull
  public final FieldView fldvAccessories;

  @NonNull
  public final FieldView fldvAmount;

  @NonNull
  public final FieldView fldvBafAccessories;

  @NonNull
  public final FieldView fldvBafPieces;

  @NonNull
  public final FieldView fldvFigureInHand;

  @NonNull
  public final FieldView fldvPurchaseMode;

  @NonNull
  public final FieldView fldvPurchasePrice;

  @NonNull
  public final FieldView fldvRate;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageButton imgbUploadPhoto;

  @NonNull
  public final ImageView imgvFigure;

  @NonNull
  public final ImageView imgvUploadPicture;

  @NonNull
  public final ImageView imgvUploadPictureBg;

  @NonNull
  public final LinearLayout linlFigureName;

  /**
   * Typed as FrameLayout, so the view with id linl_upload_button must be a FrameLayout or a
   * subclass of it, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout linlUploadButton;

  /**
   * A ViewPager from androidx.viewpager. The layout must use that class or a subclass at id pager
   * for the lookup's cast to pass.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LegendsTextView txtvFigureName;

  private FragmentFigureInCollectionDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull FieldView fldvAccessories, @NonNull FieldView fldvAmount,
      @NonNull FieldView fldvBafAccessories, @NonNull FieldView fldvBafPieces,
      @NonNull FieldView fldvFigureInHand, @NonNull FieldView fldvPurchaseMode,
      @NonNull FieldView fldvPurchasePrice, @NonNull FieldView fldvRate,
      @NonNull FrameLayout imageContainer, @NonNull ImageButton imgbUploadPhoto,
      @NonNull ImageView imgvFigure, @NonNull ImageView imgvUploadPicture,
      @NonNull ImageView imgvUploadPictureBg, @NonNull LinearLayout linlFigureName,
      @NonNull FrameLayout linlUploadButton, @NonNull ViewPager pager,
      @NonNull LegendsTextView txtvFigureName) {
    this.rootView = rootView;
    this.fldvAccessories = fldvAccessories;
    this.fldvAmount = fldvAmount;
    this.fldvBafAccessories = fldvBafAccessories;
    this.fldvBafPieces = fldvBafPieces;
    this.fldvFigureInHand = fldvFigureInHand;
    this.fldvPurchaseMode = fldvPurchaseMode;
    this.fldvPurchasePrice = fldvPurchasePrice;
    this.fldvRate = fldvRate;
    this.imageContainer = imageContainer;
    this.imgbUploadPhoto = imgbUploadPhoto;
    this.imgvFigure = imgvFigure;
    this.imgvUploadPicture = imgvUploadPicture;
    this.imgvUploadPictureBg = imgvUploadPictureBg;
    this.linlFigureName = linlFigureName;
    this.linlUploadButton = linlUploadButton;
    this.pager = pager;
    this.txtvFigureName = txtvFigureName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and its layout_ attributes are not
   * applied until it is added somewhere.
   */
  @NonNull
  public static FragmentFigureInCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to obtain fitting layout params, then attaches by hand with
   * addView when attachToParent is true. This keeps root pointing at the layout's root instead of
   * parent. Calling with a null parent and true throws from addView.
   */
  @NonNull
  public static FragmentFigureInCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_figure_in_collection_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView holding all seventeen ids. A view found with the wrong
   * class throws ClassCastException at its lookup, while an absent one ends the block and leads to
   * the NullPointerException below.
   */
  @NonNull
  public static FragmentFigureInCollectionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only the first absent id is reported. If both imgv_upload_picture and pager were absent,
      // the message would name imgv_upload_picture because it is checked earlier.
      id = R.id.fldv_accessories;
      FieldView fldvAccessories = rootView.findViewById(id);
      if (fldvAccessories == null) {
        break missingId;
      }

      id = R.id.fldv_amount;
      FieldView fldvAmount = rootView.findViewById(id);
      if (fldvAmount == null) {
        break missingId;
      }

      id = R.id.fldv_baf_accessories;
      FieldView fldvBafAccessories = rootView.findViewById(id);
      if (fldvBafAccessories == null) {
        break missingId;
      }

      id = R.id.fldv_baf_pieces;
      FieldView fldvBafPieces = rootView.findViewById(id);
      if (fldvBafPieces == null) {
        break missingId;
      }

      id = R.id.fldv_figure_in_hand;
      FieldView fldvFigureInHand = rootView.findViewById(id);
      if (fldvFigureInHand == null) {
        break missingId;
      }

      id = R.id.fldv_purchase_mode;
      FieldView fldvPurchaseMode = rootView.findViewById(id);
      if (fldvPurchaseMode == null) {
        break missingId;
      }

      id = R.id.fldv_purchase_price;
      FieldView fldvPurchasePrice = rootView.findViewById(id);
      if (fldvPurchasePrice == null) {
        break missingId;
      }

      id = R.id.fldv_rate;
      FieldView fldvRate = rootView.findViewById(id);
      if (fldvRate == null) {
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

      id = R.id.linl_figure_name;
      LinearLayout linlFigureName = rootView.findViewById(id);
      if (linlFigureName == null) {
        break missingId;
      }

      id = R.id.linl_upload_button;
      FrameLayout linlUploadButton = rootView.findViewById(id);
      if (linlUploadButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.txtv_figure_name;
      LegendsTextView txtvFigureName = rootView.findViewById(id);
      if (txtvFigureName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast of rootView happens here, after all
      // the lookups, so a root of another type fails only at this point.
      return new FragmentFigureInCollectionDetailBinding((NestedScrollView) rootView,
          fldvAccessories, fldvAmount, fldvBafAccessories, fldvBafPieces, fldvFigureInHand,
          fldvPurchaseMode, fldvPurchasePrice, fldvRate, imageContainer, imgbUploadPhoto,
          imgvFigure, imgvUploadPicture, imgvUploadPictureBg, linlFigureName, linlUploadButton,
          pager, txtvFigureName);
    }
    // Turns the numeric id into a name of the form package:id/entry, for example one ending in
    // :id/linl_upload_button, so the error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
