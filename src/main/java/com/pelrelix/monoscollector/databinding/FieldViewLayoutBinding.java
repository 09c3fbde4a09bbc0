/*
 * Binds the field_view_layout layout with the same view IDs and lookup order as FieldViewBinding.
 * Here the containers and icon wrappers are typed as LinearLayoutCompat and the icons as
 * AppCompatImageView. Callers inflate through either inflate overload or hand an existing view to
 * bind. bind finds each ID in turn, reuses the root as mainContainer, and throws
 * NullPointerException naming the first ID it cannot find. The resulting references are final and
 * stay tied to that one view tree.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import at.blogc.android.views.ExpandableTextView;

import com.pelrelix.monoscollector.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public final class FieldViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat fieldExpandableValueContainer;

  @NonNull
  public final LinearLayoutCompat fieldListValueContainer;

  @NonNull
  public final LinearLayoutCompat fieldMultipleValueContainer;

  @NonNull
  public final LinearLayoutCompat fieldSingleValueContainer;

  @NonNull
  public final AppCompatImageView imgvLeftIcon;

  @NonNull
  public final AppCompatImageView imgvRightIcon;

  @NonNull
  public final LinearLayoutCompat linlLeftIcon;

  @NonNull
  public final LinearLayoutCompat linlRightIcon;

  /**
   * Same object as rootView and getRoot(), since bind passes the root for both.
   */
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
   * Private: bind is the one caller, and it has null-checked every child before passing it in.
   */
  private FieldViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat fieldExpandableValueContainer,
      @NonNull LinearLayoutCompat fieldListValueContainer,
      @NonNull LinearLayoutCompat fieldMultipleValueContainer,
      @NonNull LinearLayoutCompat fieldSingleValueContainer,
      @NonNull AppCompatImageView imgvLeftIcon, @NonNull AppCompatImageView imgvRightIcon,
      @NonNull LinearLayoutCompat linlLeftIcon, @NonNull LinearLayoutCompat linlRightIcon,
      @NonNull LinearLayout mainContainer, @NonNull RecyclerView rcvBafPieces,
      @NonNull SegmentedControl segmentedControl, @NonNull ExpandableTextView txtvExpandableValue,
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
  public static FieldViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to LayoutInflater. With attachToParent true it is done once by
    // addView below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.field_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the ID that failed, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.field_expandable_value_container;
      // The cast to LinearLayoutCompat happens at this assignment. A plain LinearLayout under this
      // ID throws ClassCastException, even though FieldViewBinding would accept it.
      LinearLayoutCompat fieldExpandableValueContainer = rootView.findViewById(id);
      if (fieldExpandableValueContainer == null) {
        break missingId;
      }

      id = R.id.field_list_value_container;
      LinearLayoutCompat fieldListValueContainer = rootView.findViewById(id);
      if (fieldListValueContainer == null) {
        break missingId;
      }

      id = R.id.field_multiple_value_container;
      LinearLayoutCompat fieldMultipleValueContainer = rootView.findViewById(id);
      if (fieldMultipleValueContainer == null) {
        break missingId;
      }

      id = R.id.field_single_value_container;
      LinearLayoutCompat fieldSingleValueContainer = rootView.findViewById(id);
      if (fieldSingleValueContainer == null) {
        break missingId;
      }

      id = R.id.imgv_left_icon;
      // AppCompatImageView is a subclass of ImageView, so a plain ImageView with this ID fails the
      // cast here.
      AppCompatImageView imgvLeftIcon = rootView.findViewById(id);
      if (imgvLeftIcon == null) {
        break missingId;
      }

      id = R.id.imgv_right_icon;
      AppCompatImageView imgvRightIcon = rootView.findViewById(id);
      if (imgvRightIcon == null) {
        break missingId;
      }

      id = R.id.linl_left_icon;
      LinearLayoutCompat linlLeftIcon = rootView.findViewById(id);
      if (linlLeftIcon == null) {
        break missingId;
      }

      id = R.id.linl_right_icon;
      LinearLayoutCompat linlRightIcon = rootView.findViewById(id);
      if (linlRightIcon == null) {
        break missingId;
      }

      // The root is taken as mainContainer without a lookup; a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.rcv_baf_pieces;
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
      // bind only captures the reference and does not touch the view's expand state.
      ExpandableTextView txtvExpandableValue = rootView.findViewById(id);
      if (txtvExpandableValue == null) {
        break missingId;
      }

      id = R.id.txtv_single_title;
      AppCompatTextView txtvSingleTitle = rootView.findViewById(id);
      if (txtvSingleTitle == null) {
        break missingId;
      }

      return new FieldViewLayoutBinding((LinearLayout) rootView, fieldExpandableValueContainer,
          fieldListValueContainer, fieldMultipleValueContainer, fieldSingleValueContainer,
          imgvLeftIcon, imgvRightIcon, linlLeftIcon, linlRightIcon, mainContainer, rcvBafPieces,
          segmentedControl, txtvExpandableValue, txtvSingleTitle);
    }
    // Resources.getResourceName gives the full package:type/entry name and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
