/*
 * Binds the view_image_dialog layout, a RelativeLayout holding an image pager with a dots
 * indicator and close, next and previous icons. It also binds a loader, an add-photo row and
 * title, author, date and text views. inflate builds the view tree and passes its root to bind.
 * bind first casts the root, then finds thirteen views by ID in a fixed order. If any lookup
 * fails, bind throws with the resource name of the first missing ID, so a constructed binding has
 * every field non-null.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.others.HomePager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.tuyenmonkey.mkloader.MKLoader;

public final class ViewImageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root; it is not a child found by ID.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final FrameLayout frmlBottomContainer;

  @NonNull
  public final FrameLayout frmlTopContainer;

  @NonNull
  public final HomePager homePagerMain;

  @NonNull
  public final ImageView imgvClose;

  @NonNull
  public final ImageView imgvNext;

  @NonNull
  public final ImageView imgvPrevious;

  @NonNull
  public final LinearLayout linlAddPhoto;

  @NonNull
  public final MKLoader mkloader;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView txtvAuthor;

  @NonNull
  public final TextView txtvDate;

  @NonNull
  public final TextView txtvTitle;

  /**
   * Private, so the only route to an instance is bind. It runs only after every lookup has
   * succeeded, and each field is then fixed for the binding's life.
   */
  private ViewImageDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull DotsIndicator dotsIndicator,
      @NonNull FrameLayout frmlBottomContainer, @NonNull FrameLayout frmlTopContainer,
      @NonNull HomePager homePagerMain, @NonNull ImageView imgvClose, @NonNull ImageView imgvNext,
      @NonNull ImageView imgvPrevious, @NonNull LinearLayout linlAddPhoto,
      @NonNull MKLoader mkloader, @NonNull TextView text, @NonNull TextView txtvAuthor,
      @NonNull TextView txtvDate, @NonNull TextView txtvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.dotsIndicator = dotsIndicator;
    this.frmlBottomContainer = frmlBottomContainer;
    this.frmlTopContainer = frmlTopContainer;
    this.homePagerMain = homePagerMain;
    this.imgvClose = imgvClose;
    this.imgvNext = imgvNext;
    this.imgvPrevious = imgvPrevious;
    this.linlAddPhoto = linlAddPhoto;
    this.mkloader = mkloader;
    this.text = text;
    this.txtvAuthor = txtvAuthor;
    this.txtvDate = txtvDate;
    this.txtvTitle = txtvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts; with a true
    // flag the inflater would return the parent instead. The parent, when given, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.view_image_dialog, parent, false);
    // Attachment happens only after inflation succeeds. A true flag with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so when a break leaves the block, id identifies the
    // view that was not found.
    missingId: {
      // The cast runs before any ID is recorded, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error below.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = rootView.findViewById(R.id.dots_indicator);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.frml_bottom_container;
      FrameLayout frmlBottomContainer = rootView.findViewById(R.id.frml_bottom_container);
      if (frmlBottomContainer == null) {
        break missingId;
      }

      id = R.id.frml_top_container;
      FrameLayout frmlTopContainer = rootView.findViewById(R.id.frml_top_container);
      if (frmlTopContainer == null) {
        break missingId;
      }

      id = R.id.home_pager_main;
      HomePager homePagerMain = rootView.findViewById(R.id.home_pager_main);
      if (homePagerMain == null) {
        break missingId;
      }

      id = R.id.imgv_close;
      ImageView imgvClose = rootView.findViewById(R.id.imgv_close);
      if (imgvClose == null) {
        break missingId;
      }

      id = R.id.imgv_next;
      ImageView imgvNext = rootView.findViewById(R.id.imgv_next);
      if (imgvNext == null) {
        break missingId;
      }

      id = R.id.imgv_previous;
      ImageView imgvPrevious = rootView.findViewById(R.id.imgv_previous);
      if (imgvPrevious == null) {
        break missingId;
      }

      id = R.id.linl_add_photo;
      LinearLayout linlAddPhoto = rootView.findViewById(R.id.linl_add_photo);
      if (linlAddPhoto == null) {
        break missingId;
      }

      id = R.id.mkloader;
      MKLoader mkloader = rootView.findViewById(R.id.mkloader);
      if (mkloader == null) {
        break missingId;
      }

      // The generic ID "text" is looked up like the others; a view with that ID anywhere under the
      // root satisfies it, the first match found being used.
      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.txtv_author;
      TextView txtvAuthor = rootView.findViewById(R.id.txtv_author);
      if (txtvAuthor == null) {
        break missingId;
      }

      id = R.id.txtv_date;
      TextView txtvDate = rootView.findViewById(R.id.txtv_date);
      if (txtvDate == null) {
        break missingId;
      }

      id = R.id.txtv_title;
      TextView txtvTitle = rootView.findViewById(R.id.txtv_title);
      if (txtvTitle == null) {
        break missingId;
      }

      // Every one of the thirteen lookups has returned non-null by this point. The root is cast
      // again here and also passed as container, so both refer to the same view.
      return new ViewImageDialogBinding((RelativeLayout) rootView, container, dotsIndicator,
          frmlBottomContainer, frmlTopContainer, homePagerMain, imgvClose, imgvNext, imgvPrevious,
          linlAddPhoto, mkloader, text, txtvAuthor, txtvDate, txtvTitle);
    }
    // Example: if mkloader is missing, the lookups through linl_add_photo succeed, then the break
    // leaves id at R.id.mkloader. The thrown message ends in "…:id/mkloader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
