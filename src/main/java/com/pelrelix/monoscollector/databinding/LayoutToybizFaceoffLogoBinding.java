/*
 * Binds a LinearLayout layout with two OldFontTextView children. inflate passes the root to bind.
 * bind takes the root itself as mainContainer, then looks up the two text views in order. The
 * first one not found ends in a NullPointerException naming its resource.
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
import com.pelrelix.monoscollector.utils.fontmanager.OldFontTextView;

public final class LayoutToybizFaceoffLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final OldFontTextView txtvSerie1;

  @NonNull
  public final OldFontTextView txtvSerie2;

  /**
   * rootView and mainContainer are the same LinearLayout, since bind passes the cast root for
   * both.
   */
  private LayoutToybizFaceoffLogoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContainer, @NonNull OldFontTextView txtvSerie1,
      @NonNull OldFontTextView txtvSerie2) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.txtvSerie1 = txtvSerie1;
    this.txtvSerie2 = txtvSerie2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToybizFaceoffLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToybizFaceoffLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns this layout's root because attachToRoot is false. Any attaching is done
    // afterwards and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toybiz_faceoff_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToybizFaceoffLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes the lookups, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check runs.
      LinearLayout mainContainer = (LinearLayout) rootView;

      OldFontTextView txtvSerie1 = rootView.findViewById(R.id.txtv_serie1);
      if (txtvSerie1 == null) {
        id = R.id.txtv_serie1;
        break missingId;
      }

      // This lookup runs only if txtv_serie1 was found, so at most one missing ID is ever
      // reported.
      OldFontTextView txtvSerie2 = rootView.findViewById(R.id.txtv_serie2);
      if (txtvSerie2 == null) {
        id = R.id.txtv_serie2;
        break missingId;
      }

      return new LayoutToybizFaceoffLogoBinding((LinearLayout) rootView, mainContainer, txtvSerie1,
          txtvSerie2);
    }
    // Reached only on a break. getResourceName converts the stored ID to package:type/name form
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
