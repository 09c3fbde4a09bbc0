package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

/**
 * Holds the views of serie_detail_tutorial_step_1, each found once in bind. Every field is
 * non-null once the binding exists.
 */
public final class SerieDetailTutorialStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linlAcceptAndNotShow;

  @NonNull
  public final LinearLayout linlRowContainer;

  @NonNull
  public final CollectorTextView txtvStepTitle;

  private SerieDetailTutorialStep1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linlAcceptAndNotShow, @NonNull LinearLayout linlRowContainer,
      @NonNull CollectorTextView txtvStepTitle) {
    this.rootView = rootView;
    this.linlAcceptAndNotShow = linlAcceptAndNotShow;
    this.linlRowContainer = linlRowContainer;
    this.txtvStepTitle = txtvStepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerieDetailTutorialStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerieDetailTutorialStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params, and then adds the
    // view itself. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.serie_detail_tutorial_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerieDetailTutorialStep1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.linl_accept_and_not_show;
      LinearLayout linlAcceptAndNotShow = rootView.findViewById(id);
      if (linlAcceptAndNotShow == null) {
        break missingId;
      }

      id = R.id.linl_row_container;
      LinearLayout linlRowContainer = rootView.findViewById(id);
      if (linlRowContainer == null) {
        break missingId;
      }

      id = R.id.txtv_step_title;
      CollectorTextView txtvStepTitle = rootView.findViewById(id);
      if (txtvStepTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new SerieDetailTutorialStep1Binding((LinearLayout) rootView, linlAcceptAndNotShow,
          linlRowContainer, txtvStepTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if later ones are also
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
