/*
 * Wraps the bottom menu item layout, a LinearLayout root with an icon and two text views, in a
 * holder of final references. inflate builds the view tree and passes it to bind. bind looks the
 * children up in a fixed order inside a labeled block. It returns the holder when all are found;
 * otherwise it leaves the block with the ID of the first missing view and throws a
 * NullPointerException carrying that ID's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class LayoutMenuBottomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewTAG;

  /**
   * bind passes the same LinearLayout for both rootView and container.
   */
  private LayoutMenuBottomItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imageViewIcon,
      @NonNull TextView textViewLabel, @NonNull TextView textViewTAG) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewIcon = imageViewIcon;
    this.textViewLabel = textViewLabel;
    this.textViewTAG = textViewTAG;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item's own root. Attaching
    // is done separately, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_menu_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBottomItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when every child exists.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      ImageView imageViewIcon = rootView.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.imageViewIcon);
      if (imageViewIcon == null) {
        id = com.pelrelix.monoscollector.mlmo.prod.R.id.imageViewIcon;
        break missingId;
      }

      TextView textViewLabel = rootView.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.textViewLabel);
      if (textViewLabel == null) {
        id = com.pelrelix.monoscollector.mlmo.prod.R.id.textViewLabel;
        break missingId;
      }

      TextView textViewTAG = rootView.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.textViewTAG);
      if (textViewTAG == null) {
        id = com.pelrelix.monoscollector.mlmo.prod.R.id.textViewTAG;
        break missingId;
      }

      return new LayoutMenuBottomItemBinding((LinearLayout) rootView, container, imageViewIcon,
          textViewLabel, textViewTAG);
    }
    // Reached only through a break, because the block returns on success. For example, if the icon
    // is found but the label is not, id holds the textViewLabel ID. getResourceName turns it into
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
