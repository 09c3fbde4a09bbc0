/*
 * Gives callers typed references to the views of the serie_item layout, so they do not have to
 * look them up by hand. Either inflate overload builds the tree and passes its root to bind. bind
 * finds each child view once, keeps it in a final field and throws at the first absent ID; it can
 * also be called on a view already inflated from this layout. The root must be a LinearLayout,
 * because getRoot and serieItem both return that root cast to LinearLayout.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

/**
 * Holds the views of one serie_item tree; the references are final, so the binding stays tied to
 * the tree passed to bind and a newly inflated layout needs a new binding.
 */
public final class SerieItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ImageView imgvStoreLogo;

  @NonNull
  public final LinearLayout linlBorderProgress;

  @NonNull
  public final LinearLayout linlProgressContainer;

  @NonNull
  public final LinearLayout linlProgressIndicator;

  @NonNull
  public final LinearLayout linlTitleContainer;

  @NonNull
  public final LinearLayout logoContainer;

  /**
   * This is the same object as rootView, made public under the layout's root ID; bind fills it by
   * casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout serieItem;

  @NonNull
  public final CollectorTextView txtvProgress;

  @NonNull
  public final CollectorTextView txtvSerieName;

  /**
   * The constructor is private, so instances come only from bind, which passes an argument only
   * after finding that view.
   */
  private SerieItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout imageContainer,
      @NonNull ImageView imgvStoreLogo, @NonNull LinearLayout linlBorderProgress,
      @NonNull LinearLayout linlProgressContainer, @NonNull LinearLayout linlProgressIndicator,
      @NonNull LinearLayout linlTitleContainer, @NonNull LinearLayout logoContainer,
      @NonNull LinearLayout serieItem, @NonNull CollectorTextView txtvProgress,
      @NonNull CollectorTextView txtvSerieName) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imgvStoreLogo = imgvStoreLogo;
    this.linlBorderProgress = linlBorderProgress;
    this.linlProgressContainer = linlProgressContainer;
    this.linlProgressIndicator = linlProgressIndicator;
    this.linlTitleContainer = linlTitleContainer;
    this.logoContainer = logoContainer;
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
  public static SerieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // parent, while parent still supplies layout parameters; attaching is done afterwards by hand.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.serie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerieItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found;
    // the block ends in a return, so the code after it runs only through a break.
    missingId: {
      id = R.id.image_container;
      // findViewById casts to the declared type, so a view with this ID that is not a
      // RelativeLayout throws ClassCastException instead of taking the break.
      RelativeLayout imageContainer = rootView.findViewById(R.id.image_container);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgv_store_logo;
      ImageView imgvStoreLogo = rootView.findViewById(R.id.imgv_store_logo);
      if (imgvStoreLogo == null) {
        break missingId;
      }

      id = R.id.linl_border_progress;
      LinearLayout linlBorderProgress = rootView.findViewById(R.id.linl_border_progress);
      if (linlBorderProgress == null) {
        break missingId;
      }

      id = R.id.linl_progress_container;
      LinearLayout linlProgressContainer = rootView.findViewById(R.id.linl_progress_container);
      if (linlProgressContainer == null) {
        break missingId;
      }

      id = R.id.linl_progress_indicator;
      LinearLayout linlProgressIndicator = rootView.findViewById(R.id.linl_progress_indicator);
      if (linlProgressIndicator == null) {
        break missingId;
      }

      id = R.id.linl_title_container;
      LinearLayout linlTitleContainer = rootView.findViewById(R.id.linl_title_container);
      if (linlTitleContainer == null) {
        break missingId;
      }

      id = R.id.logo_container;
      LinearLayout logoContainer = rootView.findViewById(R.id.logo_container);
      if (logoContainer == null) {
        break missingId;
      }

      // The root itself serves as serieItem, so there is no lookup and id is not updated here; a
      // root that is not a LinearLayout throws ClassCastException before the remaining checks run.
      LinearLayout serieItem = (LinearLayout) rootView;

      id = R.id.txtv_progress;
      CollectorTextView txtvProgress = rootView.findViewById(R.id.txtv_progress);
      if (txtvProgress == null) {
        break missingId;
      }

      id = R.id.txtv_serie_name;
      CollectorTextView txtvSerieName = rootView.findViewById(R.id.txtv_serie_name);
      if (txtvSerieName == null) {
        break missingId;
      }

      return new SerieItemBinding((LinearLayout) rootView, imageContainer, imgvStoreLogo,
          linlBorderProgress, linlProgressContainer, linlProgressIndicator, linlTitleContainer,
          logoContainer, serieItem, txtvProgress, txtvSerieName);
    }
    // For example, if imgv_store_logo is absent, id holds R.id.imgv_store_logo and the message
    // ends with that name in package:id/imgv_store_logo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
