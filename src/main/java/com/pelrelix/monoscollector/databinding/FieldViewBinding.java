/*
 * Holds typed references to the field_view layout: four value containers (expandable, list,
 * multiple, single), left and right icons with their wrapping layouts, a RecyclerView, a
 * SegmentedControl, an ExpandableTextView and a title text view. Instances are made only by bind,
 * reached directly or through inflate. bind looks up each child by ID in field order, keeps the
 * root as mainContainer, and fails on the first child it cannot find. All references are final, so
 * a binding keeps pointing at the views of the one tree it was built from.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import at.blogc.android.views.ExpandableTextView;

import com.pelrelix.monoscollector.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public final class FieldViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fieldExpandableValueContainer;

  @NonNull
  public final LinearLayout fieldListValueContainer;

  @NonNull
  public final LinearLayout fieldMultipleValueContainer;

  @NonNull
  public final LinearLayout fieldSingleValueContainer;

  @NonNull
  public final ImageView imgvLeftIcon;

  @NonNull
  public final ImageView imgvRightIcon;

  @NonNull
  public final LinearLayout linlLeftIcon;

  @NonNull
  public final LinearLayout linlRightIcon;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RecyclerView rcvBafPieces;

  @NonNull
  public final SegmentedControl segmentedControl;

  @NonNull
  public final ExpandableTextView txtvExpandableValue;

  @NonNull
  public final AppCompatTextView txtvSingleTitle;

  /**
   * Receives twelve child views plus the root, which arrives twice: as rootView and as
   * mainContainer.
   */
  private FieldViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fieldExpandableValueContainer,
      @NonNull LinearLayout fieldListValueContainer,
      @NonNull LinearLayout fieldMultipleValueContainer,
      @NonNull LinearLayout fieldSingleValueContainer, @NonNull ImageView imgvLeftIcon,
      @NonNull ImageView imgvRightIcon, @NonNull LinearLayout linlLeftIcon,
      @NonNull LinearLayout linlRightIcon, @NonNull LinearLayout mainContainer,
      @NonNull RecyclerView rcvBafPieces, @NonNull SegmentedControl segmentedControl,
      @NonNull ExpandableTextView txtvExpandableValue,
      @NonNull AppCompatTextView txtvSingleTitle) {
    this.rootView = rootView;
    this.fieldExpandableValueContainer = fieldExpandableValueContainer;
    this.fieldListValueContainer = fieldListValueContainer;
    this.fieldMultipleValueContainer = fieldMultipleValueContainer;
    this.fieldSingleValueContainer = fieldSingleValueContainer;
    this.imgvLeftIcon = imgvLeftIcon;
    this.imgvRightIcon = imgvRightIcon;
    this.linlLeftIcon = linlLeftIcon;
    this.linlRightIcon = linlRightIcon;
    this.mainContainer = mainContainer;
    this.rcvBafPieces = rcvBafPieces;
    this.segmentedControl = segmentedControl;
    this.txtvExpandableValue = txtvExpandableValue;
    this.txtvSingleTitle = txtvSingleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ XML attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by hand when asked. parent must be non-null if
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.field_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the throw below. Since id is assigned
    // before each lookup, it names the view that was missing.
    missingId: {
      id = R.id.field_expandable_value_container;
      LinearLayout fieldExpandableValueContainer = rootView.findViewById(id);
      if (fieldExpandableValueContainer == null) {
        break missingId;
      }

      id = R.id.field_list_value_container;
      LinearLayout fieldListValueContainer = rootView.findViewById(id);
      if (fieldListValueContainer == null) {
        break missingId;
      }

      id = R.id.field_multiple_value_container;
      LinearLayout fieldMultipleValueContainer = rootView.findViewById(id);
      if (fieldMultipleValueContainer == null) {
        break missingId;
      }

      id = R.id.field_single_value_container;
      LinearLayout fieldSingleValueContainer = rootView.findViewById(id);
      if (fieldSingleValueContainer == null) {
        break missingId;
      }

      id = R.id.imgv_left_icon;
      // findViewById's result is cast to the declared type, so a different view class under this
      // ID raises ClassCastException, not the missing-view message.
      ImageView imgvLeftIcon = rootView.findViewById(id);
      if (imgvLeftIcon == null) {
        break missingId;
      }

      id = R.id.imgv_right_icon;
      ImageView imgvRightIcon = rootView.findViewById(id);
      if (imgvRightIcon == null) {
        break missingId;
      }

      id = R.id.linl_left_icon;
      LinearLayout linlLeftIcon = rootView.findViewById(id);
      if (linlLeftIcon == null) {
        break missingId;
      }

      id = R.id.linl_right_icon;
      LinearLayout linlRightIcon = rootView.findViewById(id);
      if (linlRightIcon == null) {
        break missingId;
      }

      // mainContainer is not looked up: the root is cast directly, which throws ClassCastException
      // when the layout root is not a LinearLayout. id still holds linl_right_icon here, which is
      // harmless because no break follows.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.rcv_baf_pieces;
      // Only the reference is captured; bind configures none of these widgets.
      RecyclerView rcvBafPieces = rootView.findViewById(id);
      if (rcvBafPieces == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedControl segmentedControl = rootView.findViewById(id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.txtv_expandable_value;
      ExpandableTextView txtvExpandableValue = rootView.findViewById(id);
      if (txtvExpandableValue == null) {
        break missingId;
      }

      id = R.id.txtv_single_title;
      AppCompatTextView txtvSingleTitle = rootView.findViewById(id);
      if (txtvSingleTitle == null) {
        break missingId;
      }

      return new FieldViewBinding((LinearLayout) rootView, fieldExpandableValueContainer,
          fieldListValueContainer, fieldMultipleValueContainer, fieldSingleValueContainer,
          imgvLeftIcon, imgvRightIcon, linlLeftIcon, linlRightIcon, mainContainer, rcvBafPieces,
          segmentedControl, txtvExpandableValue, txtvSingleTitle);
    }
    // If two views were missing, say rcv_baf_pieces and txtv_single_title, the message names only
    // rcv_baf_pieces because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
