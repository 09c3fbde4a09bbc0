/*
 * Binds fragment_edit_serie_figures, a NestedScrollView root holding a save button and a
 * RecyclerView. inflate and bind follow the same route as the other bindings: inflate the layout
 * unattached, optionally add it to parent, then look up each required ID and throw on the first
 * missing one. The RecyclerView lookup differs in that its ID constant is fully qualified.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;

public final class FragmentEditSerieFiguresBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CollectorButton btnSaveSerie;

  @NonNull
  public final NestedScrollView containerMain;

  /**
   * Found through the qualified ID constant below, not through the imported R.
   */
  @NonNull
  public final RecyclerView rcvFigures;

  private FragmentEditSerieFiguresBinding(@NonNull NestedScrollView rootView,
      @NonNull CollectorButton btnSaveSerie, @NonNull NestedScrollView containerMain,
      @NonNull RecyclerView rcvFigures) {
    this.rootView = rootView;
    this.btnSaveSerie = btnSaveSerie;
    this.containerMain = containerMain;
    this.rcvFigures = rcvFigures;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSerieFiguresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSerieFiguresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same unattached inflate followed by an optional addView, so bind receives the layout root
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_serie_figures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSerieFiguresBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups are confined to rootView's subtree, so this layout can reuse the btn_save_serie ID
      // name without clashing with another layout bound from its own root.
      id = R.id.btn_save_serie;
      CollectorButton btnSaveSerie = rootView.findViewById(id);
      if (btnSaveSerie == null) {
        break missingId;
      }

      // The cast follows the button lookup, so a missing button is reported even if the root turns
      // out to be the wrong class.
      NestedScrollView containerMain = (NestedScrollView) rootView;

      // This ID comes from com.pelrelix.monoscollector.mlmo.prod.R, not the R imported above.
      // findViewById compares the integer only, so the value must match the one the inflated
      // layout gave rcv_figures.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures;
      RecyclerView rcvFigures = rootView.findViewById(id);
      if (rcvFigures == null) {
        break missingId;
      }

      return new FragmentEditSerieFiguresBinding((NestedScrollView) rootView, btnSaveSerie,
          containerMain, rcvFigures);
    }
    // id holds whichever constant failed last, possibly the qualified rcv_figures one, and its
    // name is resolved through rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
