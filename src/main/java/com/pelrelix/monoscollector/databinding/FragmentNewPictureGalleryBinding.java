/*
 * Binds the picture-gallery layout, whose root is a ScrollView, to three looked-up widgets plus
 * the root itself. The inflate overloads load R.layout.fragment_new_picture_gallery and hand the
 * root to bind, which fails with a NullPointerException naming the first missing view.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public final class FragmentNewPictureGalleryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDelete;

  /**
   * Same ScrollView as rootView; bind stores the cast root here.
   */
  @NonNull
  public final ScrollView containerMain;

  @NonNull
  public final ImageView imgvMain;

  @NonNull
  public final SegmentedControl segmentedControl;

  private FragmentNewPictureGalleryBinding(@NonNull ScrollView rootView, @NonNull Button btnDelete,
      @NonNull ScrollView containerMain, @NonNull ImageView imgvMain,
      @NonNull SegmentedControl segmentedControl) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.containerMain = containerMain;
    this.imgvMain = imgvMain;
    this.segmentedControl = segmentedControl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPictureGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, because the root is added with
   * parent.addView after inflating with attachment off.
   */
  @NonNull
  public static FragmentNewPictureGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_picture_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPictureGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The steps run btnDelete, then the root cast, then imgvMain and segmentedControl. The first
    // null leaves id set to that view's id, and a root that is not a ScrollView throws
    // ClassCastException only once btnDelete has been found.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      ScrollView containerMain = (ScrollView) rootView;

      id = R.id.imgv_main;
      ImageView imgvMain = rootView.findViewById(id);
      if (imgvMain == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedControl segmentedControl = rootView.findViewById(id);
      if (segmentedControl == null) {
        break missingId;
      }

      return new FragmentNewPictureGalleryBinding((ScrollView) rootView, btnDelete, containerMain,
          imgvMain, segmentedControl);
    }
    // The resource name, not the bare integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
