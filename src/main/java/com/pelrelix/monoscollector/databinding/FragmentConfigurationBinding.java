/*
 * Gives typed access to the fragment_configuration layout: three AutoCompleteTextViews with their
 * TextInputLayouts, an AppCompatButton and three Guidelines inside a root ConstraintLayout.
 * inflate always creates the tree detached, optionally adds it to the parent, and then passes it
 * to bind. bind looks up the views one id at a time in a fixed order and returns a holder whose
 * fields never change after construction. If any lookup returns null, binding stops at that view
 * and throws a NullPointerException whose message carries the resource name of its id.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentConfigurationBinding implements ViewBinding {
  /**
   * Backing field for getRoot. It is the same object as linlMain, since bind derives both from
   * rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteCountry;

  @NonNull
  public final AutoCompleteTextView autoCompleteCurrency;

  @NonNull
  public final AutoCompleteTextView autoCompleteLanguage;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final Guideline hdl50;

  /**
   * Not found by id: this is the root itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linlMain;

  @NonNull
  public final TextInputLayout textInputLayoutCountry;

  @NonNull
  public final TextInputLayout textInputLayoutCurrency;

  @NonNull
  public final TextInputLayout textInputLayoutLanguage;

  @NonNull
  public final Guideline vgl10;

  @NonNull
  public final Guideline vgl90;

  private FragmentConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteCountry,
      @NonNull AutoCompleteTextView autoCompleteCurrency,
      @NonNull AutoCompleteTextView autoCompleteLanguage, @NonNull AppCompatButton btnAccept,
      @NonNull Guideline hdl50, @NonNull ConstraintLayout linlMain,
      @NonNull TextInputLayout textInputLayoutCountry,
      @NonNull TextInputLayout textInputLayoutCurrency,
      @NonNull TextInputLayout textInputLayoutLanguage, @NonNull Guideline vgl10,
      @NonNull Guideline vgl90) {
    this.rootView = rootView;
    this.autoCompleteCountry = autoCompleteCountry;
    this.autoCompleteCurrency = autoCompleteCurrency;
    this.autoCompleteLanguage = autoCompleteLanguage;
    this.btnAccept = btnAccept;
    this.hdl50 = hdl50;
    this.linlMain = linlMain;
    this.textInputLayoutCountry = textInputLayoutCountry;
    this.textInputLayoutCurrency = textInputLayoutCurrency;
    this.textInputLayoutLanguage = textInputLayoutLanguage;
    this.vgl10 = vgl10;
    this.vgl90 = vgl90;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form equivalent to inflate(inflater, null, false), so the tree is not attached to any
   * parent.
   */
  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The explicit addView below attaches only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id in id, so breaking out of this block leaves the failing id
    // for the error path below. Views after the first missing one are never looked up.
    missingId: {
      id = R.id.autoCompleteCountry;
      AutoCompleteTextView autoCompleteCountry = rootView.findViewById(id);
      if (autoCompleteCountry == null) {
        break missingId;
      }

      id = R.id.autoCompleteCurrency;
      AutoCompleteTextView autoCompleteCurrency = rootView.findViewById(id);
      if (autoCompleteCurrency == null) {
        break missingId;
      }

      id = R.id.autoCompleteLanguage;
      AutoCompleteTextView autoCompleteLanguage = rootView.findViewById(id);
      if (autoCompleteLanguage == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      AppCompatButton btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.hdl_50;
      Guideline hdl50 = rootView.findViewById(id);
      if (hdl50 == null) {
        break missingId;
      }

      // The root cast sits between lookups without changing id. If rootView is not a
      // ConstraintLayout, a ClassCastException is thrown rather than the missing-view exception.
      ConstraintLayout linlMain = (ConstraintLayout) rootView;

      id = R.id.textInputLayoutCountry;
      TextInputLayout textInputLayoutCountry = rootView.findViewById(id);
      if (textInputLayoutCountry == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCurrency;
      TextInputLayout textInputLayoutCurrency = rootView.findViewById(id);
      if (textInputLayoutCurrency == null) {
        break missingId;
      }

      id = R.id.textInputLayoutLanguage;
      TextInputLayout textInputLayoutLanguage = rootView.findViewById(id);
      if (textInputLayoutLanguage == null) {
        break missingId;
      }

      id = R.id.vgl_10;
      Guideline vgl10 = rootView.findViewById(id);
      if (vgl10 == null) {
        break missingId;
      }

      id = R.id.vgl_90;
      Guideline vgl90 = rootView.findViewById(id);
      if (vgl90 == null) {
        break missingId;
      }

      // Reached only when all ten id lookups succeed. The root is passed both as rootView and,
      // through linlMain, as a public field.
      return new FragmentConfigurationBinding((ConstraintLayout) rootView, autoCompleteCountry,
          autoCompleteCurrency, autoCompleteLanguage, btnAccept, hdl50, linlMain,
          textInputLayoutCountry, textInputLayoutCurrency, textInputLayoutLanguage, vgl10, vgl90);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
