/*
 * Binds the field_capture_view layout, exposing the expansion panel pieces, a header indicator and
 * three CollectorTextView text fields as final fields. Instances come from bind, called either
 * directly on an existing view or through the inflate overloads. bind finds the children in a
 * fixed order and stops at the first absent one with a NullPointerException that names its
 * resource. mainContainer is the root itself, so it equals getRoot().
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
import com.github.florent37.expansionpanel.ExpansionLayout;

public final class FieldCaptureViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expContainer;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final ImageView headerIndicator;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final CollectorTextView txtvFieldContent;

  @NonNull
  public final CollectorTextView txtvFieldHint;

  @NonNull
  public final CollectorTextView txtvPreview;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the
   * arguments is null.
   */
  private FieldCaptureViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expContainer, @NonNull ExpansionLayout expansionLayout,
      @NonNull ImageView headerIndicator, @NonNull LinearLayout mainContainer,
      @NonNull CollectorTextView txtvFieldContent, @NonNull CollectorTextView txtvFieldHint,
      @NonNull CollectorTextView txtvPreview) {
    this.rootView = rootView;
    this.expContainer = expContainer;
    this.expansionLayout = expansionLayout;
    this.headerIndicator = headerIndicator;
    this.mainContainer = mainContainer;
    this.txtvFieldContent = txtvFieldContent;
    this.txtvFieldHint = txtvFieldHint;
    this.txtvPreview = txtvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldCaptureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldCaptureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes be read as params for that parent type,
    // while false defers adding. attachToParent then adds the view once and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.field_capture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldCaptureViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exp_container;
      LinearLayout expContainer = rootView.findViewById(id);
      if (expContainer == null) {
        break missingId;
      }

      id = R.id.expansionLayout;
      // The declared type is applied as a cast on the returned view, so a view with this ID of
      // another class throws ClassCastException instead of the missing-view error.
      ExpansionLayout expansionLayout = rootView.findViewById(id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = R.id.headerIndicator;
      ImageView headerIndicator = rootView.findViewById(id);
      if (headerIndicator == null) {
        break missingId;
      }

      // There is no lookup and no id update here: the root is reused and must be a LinearLayout.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.txtv_field_content;
      CollectorTextView txtvFieldContent = rootView.findViewById(id);
      if (txtvFieldContent == null) {
        break missingId;
      }

      id = R.id.txtv_field_hint;
      CollectorTextView txtvFieldHint = rootView.findViewById(id);
      if (txtvFieldHint == null) {
        break missingId;
      }

      id = R.id.txtv_preview;
      CollectorTextView txtvPreview = rootView.findViewById(id);
      if (txtvPreview == null) {
        break missingId;
      }

      return new FieldCaptureViewBinding((LinearLayout) rootView, expContainer, expansionLayout,
          headerIndicator, mainContainer, txtvFieldContent, txtvFieldHint, txtvPreview);
    }
    // Reached only through a break, when id holds the ID of the view that was not found, for
    // example txtv_preview if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
