/*
 * View binding for the accessorie_item layout, holding typed references to its root LinearLayout,
 * three image buttons, two inner layouts and two LegendsTextViews. inflate inflates the layout and
 * hands the root to bind. bind looks up each required id in turn and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.LegendsTextView;

public final class AccessorieItemBinding implements ViewBinding {
  /**
   * The layout's top view, which is also exposed as linlAccessorie.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgbDelete;

  @NonNull
  public final ImageButton imgbEdit;

  @NonNull
  public final ImageButton imgbSplit;

  @NonNull
  public final LinearLayout linlAccessorie;

  @NonNull
  public final LinearLayout linlAccessorieEdit;

  @NonNull
  public final LinearLayout linlAccessorieInfo;

  @NonNull
  public final LegendsTextView txtvAccessorieEdit;

  @NonNull
  public final LegendsTextView txtvAccessorieInfo;

  private AccessorieItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imgbDelete,
      @NonNull ImageButton imgbEdit, @NonNull ImageButton imgbSplit,
      @NonNull LinearLayout linlAccessorie, @NonNull LinearLayout linlAccessorieEdit,
      @NonNull LinearLayout linlAccessorieInfo, @NonNull LegendsTextView txtvAccessorieEdit,
      @NonNull LegendsTextView txtvAccessorieInfo) {
    this.rootView = rootView;
    this.imgbDelete = imgbDelete;
    this.imgbEdit = imgbEdit;
    this.imgbSplit = imgbSplit;
    this.linlAccessorie = linlAccessorie;
    this.linlAccessorieEdit = linlAccessorieEdit;
    this.linlAccessorieInfo = linlAccessorieInfo;
    this.txtvAccessorieEdit = txtvAccessorieEdit;
    this.txtvAccessorieInfo = txtvAccessorieInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessorieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessorieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view by hand afterwards. When attachToParent
    // is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.accessorie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessorieItemBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the error after the block can name the view that was missing.
    int id;
    // Labeled block: any break jumps past the return to the error report below.
    missingId: {
      id = R.id.imgb_delete;
      ImageButton imgbDelete = rootView.findViewById(id);
      if (imgbDelete == null) {
        break missingId;
      }

      id = R.id.imgb_edit;
      ImageButton imgbEdit = rootView.findViewById(id);
      if (imgbEdit == null) {
        break missingId;
      }

      id = R.id.imgb_split;
      ImageButton imgbSplit = rootView.findViewById(id);
      if (imgbSplit == null) {
        break missingId;
      }

      // linl_accessorie is the root itself, so there is no lookup. A root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout linlAccessorie = (LinearLayout) rootView;

      id = R.id.linl_accessorie_edit;
      LinearLayout linlAccessorieEdit = rootView.findViewById(id);
      if (linlAccessorieEdit == null) {
        break missingId;
      }

      id = R.id.linl_accessorie_info;
      LinearLayout linlAccessorieInfo = rootView.findViewById(id);
      if (linlAccessorieInfo == null) {
        break missingId;
      }

      id = R.id.txtv_accessorie_edit;
      LegendsTextView txtvAccessorieEdit = rootView.findViewById(id);
      if (txtvAccessorieEdit == null) {
        break missingId;
      }

      id = R.id.txtv_accessorie_info;
      LegendsTextView txtvAccessorieInfo = rootView.findViewById(id);
      if (txtvAccessorieInfo == null) {
        break missingId;
      }

      return new AccessorieItemBinding((LinearLayout) rootView, imgbDelete, imgbEdit, imgbSplit,
          linlAccessorie, linlAccessorieEdit, linlAccessorieInfo, txtvAccessorieEdit,
          txtvAccessorieInfo);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
