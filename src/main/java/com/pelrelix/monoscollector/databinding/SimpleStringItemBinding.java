/*
 * Binds the simple_string_item row: a SwitcherC, a TriStatesCheckBox, an info container and a
 * LegendsTextView, inside a LinearLayout root that is also exposed as linlAccessorie. inflate
 * creates the tree, and bind finds the four child views in order, throwing at the first absent
 * one.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.TriStatesCheckBox;
import com.pelrelix.monoscollector.utils.fontmanager.LegendsTextView;
import com.bitvale.switcher.SwitcherC;

public final class SimpleStringItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitcherC cboxItem;

  @NonNull
  public final TriStatesCheckBox indetermCheckbox;

  @NonNull
  public final LinearLayout linlAccessorie;

  @NonNull
  public final LinearLayout linlAccessorieInfo;

  @NonNull
  public final LegendsTextView txtvItem;

  private SimpleStringItemBinding(@NonNull LinearLayout rootView, @NonNull SwitcherC cboxItem,
      @NonNull TriStatesCheckBox indetermCheckbox, @NonNull LinearLayout linlAccessorie,
      @NonNull LinearLayout linlAccessorieInfo, @NonNull LegendsTextView txtvItem) {
    this.rootView = rootView;
    this.cboxItem = cboxItem;
    this.indetermCheckbox = indetermCheckbox;
    this.linlAccessorie = linlAccessorie;
    this.linlAccessorieInfo = linlAccessorieInfo;
    this.txtvItem = txtvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleStringItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleStringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row root itself; if attachToParent is true,
    // parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.simple_string_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleStringItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cbox_item;
      // The assignment casts to SwitcherC, so a view with this ID of another type throws
      // ClassCastException instead of taking the missing-view path.
      SwitcherC cboxItem = rootView.findViewById(R.id.cbox_item);
      if (cboxItem == null) {
        break missingId;
      }

      id = R.id.indeterm_checkbox;
      TriStatesCheckBox indetermCheckbox = rootView.findViewById(R.id.indeterm_checkbox);
      if (indetermCheckbox == null) {
        break missingId;
      }

      // linlAccessorie is the root itself, cast without a lookup, so id still holds
      // R.id.indeterm_checkbox at this point; nothing can break here, so this step never reports
      // that value.
      LinearLayout linlAccessorie = (LinearLayout) rootView;

      id = R.id.linl_accessorie_info;
      LinearLayout linlAccessorieInfo = rootView.findViewById(R.id.linl_accessorie_info);
      if (linlAccessorieInfo == null) {
        break missingId;
      }

      id = R.id.txtv_item;
      LegendsTextView txtvItem = rootView.findViewById(R.id.txtv_item);
      if (txtvItem == null) {
        break missingId;
      }

      return new SimpleStringItemBinding((LinearLayout) rootView, cboxItem, indetermCheckbox,
          linlAccessorie, linlAccessorieInfo, txtvItem);
    }
    // For example, with txtv_item absent, id was last set to R.id.txtv_item, so the exception
    // message ends in id/txtv_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
