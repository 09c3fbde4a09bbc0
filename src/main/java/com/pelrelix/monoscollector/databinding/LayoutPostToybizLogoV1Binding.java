/*
 * Binds one version of a logo layout: a FrameLayout root with a background image, two linear
 * containers and four text views, three of them auto-resizing. inflate passes the inflated root to
 * bind. bind resolves the children in a fixed order inside a labeled block and returns the holder
 * only when each is found. Otherwise it exits with the first missing ID, which becomes the
 * resource name in a NullPointerException.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.lb.auto_fit_textview.AutoResizeTextView;

public final class LayoutPostToybizLogoV1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgvBackground;

  @NonNull
  public final LinearLayout linlLineContainer;

  @NonNull
  public final LinearLayout linlSerieNameContainer;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final AutoResizeTextView txtvLine1a;

  @NonNull
  public final AutoResizeTextView txtvLine1b;

  @NonNull
  public final TextView txtvLine2;

  @NonNull
  public final AutoResizeTextView txtvSerie1;

  /**
   * bind supplies mainContainer as the same FrameLayout as rootView. The other arguments are
   * children that have each passed a null check.
   */
  private LayoutPostToybizLogoV1Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgvBackground, @NonNull LinearLayout linlLineContainer,
      @NonNull LinearLayout linlSerieNameContainer, @NonNull FrameLayout mainContainer,
      @NonNull AutoResizeTextView txtvLine1a, @NonNull AutoResizeTextView txtvLine1b,
      @NonNull TextView txtvLine2, @NonNull AutoResizeTextView txtvSerie1) {
    this.rootView = rootView;
    this.imgvBackground = imgvBackground;
    this.linlLineContainer = linlLineContainer;
    this.linlSerieNameContainer = linlSerieNameContainer;
    this.mainContainer = mainContainer;
    this.txtvLine1a = txtvLine1a;
    this.txtvLine1b = txtvLine1b;
    this.txtvLine2 = txtvLine2;
    this.txtvSerie1 = txtvSerie1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostToybizLogoV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostToybizLogoV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which bind
    // then casts. Attaching is a separate step and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_post_toybiz_logo_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostToybizLogoV1Binding bind(@NonNull View rootView) {
    // id stays unassigned on the success path because the block returns before reaching the code
    // after it. Every break sets id first, so the compiler accepts its later use.
    int id;
    missingId: {
      ImageView imgvBackground = rootView.findViewById(R.id.imgv_background);
      if (imgvBackground == null) {
        id = R.id.imgv_background;
        break missingId;
      }

      LinearLayout linlLineContainer = rootView.findViewById(R.id.linl_line_container);
      if (linlLineContainer == null) {
        id = R.id.linl_line_container;
        break missingId;
      }

      LinearLayout linlSerieNameContainer = rootView.findViewById(R.id.linl_serie_name_container);
      if (linlSerieNameContainer == null) {
        id = R.id.linl_serie_name_container;
        break missingId;
      }

      // The container is the root itself, so it has no lookup or missing-ID case. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout mainContainer = (FrameLayout) rootView;

      // findViewById's generic return is cast on assignment. A view with this ID but a different
      // class fails here with ClassCastException rather than taking the null branch.
      AutoResizeTextView txtvLine1a = rootView.findViewById(R.id.txtv_line1a);
      if (txtvLine1a == null) {
        id = R.id.txtv_line1a;
        break missingId;
      }

      AutoResizeTextView txtvLine1b = rootView.findViewById(R.id.txtv_line1b);
      if (txtvLine1b == null) {
        id = R.id.txtv_line1b;
        break missingId;
      }

      // txtv_line2 is bound as a plain TextView, unlike the other three text fields.
      TextView txtvLine2 = rootView.findViewById(R.id.txtv_line2);
      if (txtvLine2 == null) {
        id = R.id.txtv_line2;
        break missingId;
      }

      AutoResizeTextView txtvSerie1 = rootView.findViewById(R.id.txtv_serie1);
      if (txtvSerie1 == null) {
        id = R.id.txtv_serie1;
        break missingId;
      }

      return new LayoutPostToybizLogoV1Binding((FrameLayout) rootView, imgvBackground,
          linlLineContainer, linlSerieNameContainer, mainContainer, txtvLine1a, txtvLine1b,
          txtvLine2, txtvSerie1);
    }
    // If, say, txtv_line1a is found but txtv_line1b is absent, id holds the txtv_line1b ID and the
    // message carries its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
