/*
 * Binds the layout_generic_field_text layout to two TextView fields, a hint and a main text, under
 * a LinearLayout root. inflate creates the layout and calls bind. bind returns a binding only when
 * both ids are found and otherwise throws NullPointerException naming the missing one.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

/**
 * Unlike the other bindings here, this one has no container field; the root is reached only
 * through getRoot().
 */
public final class LayoutGenericFieldTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtvHint;

  @NonNull
  public final TextView txtvMainText;

  private LayoutGenericFieldTextBinding(@NonNull LinearLayout rootView, @NonNull TextView txtvHint,
      @NonNull TextView txtvMainText) {
    this.rootView = rootView;
    this.txtvHint = txtvHint;
    this.txtvMainText = txtvMainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenericFieldTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGenericFieldTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_generic_field_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGenericFieldTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.txtv_hint;
      // Both fields are typed TextView, so any TextView subclass with these ids satisfies the
      // cast.
      TextView txtvHint = rootView.findViewById(id);
      if (txtvHint == null) {
        break missingId;
      }

      id = R.id.txtv_main_text;
      TextView txtvMainText = rootView.findViewById(id);
      if (txtvMainText == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a missing view is reported before a
      // wrong root type would be.
      return new LayoutGenericFieldTextBinding((LinearLayout) rootView, txtvHint, txtvMainText);
    }
    // Resolves the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
