/*
 * Holds typed references to the views of the figure_item_wishlist layout: a CardView root holding
 * two LinearLayouts, three ImageViews, a TextView and a CollectorTextView. Both inflate overloads
 * end in bind, which can also be called directly on a root that is already inflated. bind resolves
 * each child by ID and builds the instance through the private constructor, so every public field
 * is non-null once construction succeeds. An absent ID throws instead of producing a partial
 * binding.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

public final class FigureItemWishlistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView imgvCollectionButton;

  @NonNull
  public final ImageView imgvFigure;

  @NonNull
  public final ImageView imgvWishlistButton;

  @NonNull
  public final LinearLayout linlRowContainer;

  @NonNull
  public final TextView txtvFigureId;

  @NonNull
  public final CollectorTextView txtvFigureName;

  private FigureItemWishlistBinding(@NonNull CardView rootView,
      @NonNull LinearLayout imageContainer, @NonNull ImageView imgvCollectionButton,
      @NonNull ImageView imgvFigure, @NonNull ImageView imgvWishlistButton,
      @NonNull LinearLayout linlRowContainer, @NonNull TextView txtvFigureId,
      @NonNull CollectorTextView txtvFigureName) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imgvCollectionButton = imgvCollectionButton;
    this.imgvFigure = imgvFigure;
    this.imgvWishlistButton = imgvWishlistButton;
    this.linlRowContainer = linlRowContainer;
    this.txtvFigureId = txtvFigureId;
    this.txtvFigureName = txtvFigureName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FigureItemWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FigureItemWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is what bind needs. The parent, if given, still supplies layout parameters, and attaching is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.figure_item_wishlist, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FigureItemWishlistBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception below.
    int id;
    // A break from this labeled block skips the return and falls through to the exception with id
    // still holding the ID that failed. Lookups run in the order written and stop at the first
    // miss. For example, if imgv_figure is absent, imgv_wishlist_button and the later IDs are
    // never searched.
    missingId: {
      id = R.id.image_container;
      LinearLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgv_collection_button;
      ImageView imgvCollectionButton = rootView.findViewById(id);
      if (imgvCollectionButton == null) {
        break missingId;
      }

      id = R.id.imgv_figure;
      ImageView imgvFigure = rootView.findViewById(id);
      if (imgvFigure == null) {
        break missingId;
      }

      id = R.id.imgv_wishlist_button;
      ImageView imgvWishlistButton = rootView.findViewById(id);
      if (imgvWishlistButton == null) {
        break missingId;
      }

      id = R.id.linl_row_container;
      LinearLayout linlRowContainer = rootView.findViewById(id);
      if (linlRowContainer == null) {
        break missingId;
      }

      id = R.id.txtv_figure_id;
      TextView txtvFigureId = rootView.findViewById(id);
      if (txtvFigureId == null) {
        break missingId;
      }

      id = R.id.txtv_figure_name;
      CollectorTextView txtvFigureName = rootView.findViewById(id);
      if (txtvFigureName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a CardView. Any other root type fails here
      // with a ClassCastException, after every lookup has already succeeded.
      return new FigureItemWishlistBinding((CardView) rootView, imageContainer,
          imgvCollectionButton, imgvFigure, imgvWishlistButton, linlRowContainer, txtvFigureId,
          txtvFigureName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
