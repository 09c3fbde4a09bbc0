/*
 * Holds typed references to the views of the new_serie_item layout so callers need not look them
 * up again. Callers can inflate the layout through either inflate overload, both of which end in
 * bind, or pass an already inflated root straight to bind. bind finds each child by ID in a fixed
 * order and builds the instance only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing ID. All fields are final and set once in the
 * private constructor.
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
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

/**
 * Instances come only from the static factories, since the constructor is private; getRoot returns
 * the LinearLayout that bind received.
 */
public final class NewSerieItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView imgvSerieLogo;

  @NonNull
  public final LinearLayout linlBorderProgress;

  @NonNull
  public final LinearLayout linlProgressContainer;

  @NonNull
  public final LinearLayout linlProgressIndicator;

  @NonNull
  public final LinearLayout linlTitleContainer;

  /**
   * Same object as the root view, because bind casts the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout serieItem;

  @NonNull
  public final CollectorTextView txtvProgress;

  @NonNull
  public final CollectorTextView txtvSerieName;

  private NewSerieItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imageContainer, @NonNull ImageView imgvSerieLogo,
      @NonNull LinearLayout linlBorderProgress, @NonNull LinearLayout linlProgressContainer,
      @NonNull LinearLayout linlProgressIndicator, @NonNull LinearLayout linlTitleContainer,
      @NonNull LinearLayout serieItem, @NonNull CollectorTextView txtvProgress,
      @NonNull CollectorTextView txtvSerieName) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imgvSerieLogo = imgvSerieLogo;
    this.linlBorderProgress = linlBorderProgress;
    this.linlProgressContainer = linlProgressContainer;
    this.linlProgressIndicator = linlProgressIndicator;
    this.linlTitleContainer = linlTitleContainer;
    this.serieItem = serieItem;
    this.txtvProgress = txtvProgress;
    this.txtvSerieName = txtvSerieName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSerieItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSerieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root from parent
    // without attaching it, and attachment happens below. If attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.new_serie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSerieItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is an early exit: each break jumps to the exception code with id still
    // holding the ID that failed. For example, a missing txtv_progress leaves id set to
    // R.id.txtv_progress.
    missingId: {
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

      id = R.id.linl_border_progress;
      LinearLayout linlBorderProgress = rootView.findViewById(id);
      if (linlBorderProgress == null) {
        break missingId;
      }

      id = R.id.linl_progress_container;
      LinearLayout linlProgressContainer = rootView.findViewById(id);
      if (linlProgressContainer == null) {
        break missingId;
      }

      id = R.id.linl_progress_indicator;
      LinearLayout linlProgressIndicator = rootView.findViewById(id);
      if (linlProgressIndicator == null) {
        break missingId;
      }

      id = R.id.linl_title_container;
      LinearLayout linlTitleContainer = rootView.findViewById(id);
      if (linlTitleContainer == null) {
        break missingId;
      }

      // The root is this view, so no lookup or null check is needed; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout serieItem = (LinearLayout) rootView;

      id = R.id.txtv_progress;
      CollectorTextView txtvProgress = rootView.findViewById(id);
      if (txtvProgress == null) {
        break missingId;
      }

      id = R.id.txtv_serie_name;
      CollectorTextView txtvSerieName = rootView.findViewById(id);
      if (txtvSerieName == null) {
        break missingId;
      }

      return new NewSerieItemBinding((LinearLayout) rootView, imageContainer, imgvSerieLogo,
          linlBorderProgress, linlProgressContainer, linlProgressIndicator, linlTitleContainer,
          serieItem, txtvProgress, txtvSerieName);
    }
    // Reached only through a break; turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
