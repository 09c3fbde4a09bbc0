package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

/**
 * A view binding for the layout {@link R.layout#fragment_pending_figures} XML file.
 */
public final class FragmentPendingFiguresBinding implements ViewBinding {
  
  /**
   * Create a new instance of this class by inflating the layout.
   *
   * @param inflater The Android system service used to inflate the layout file.
   * @return A new instance of this class.
   */
  @NonNull
  public static FragmentPendingFiguresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Create a new instance of this class by inflating the layout.
   *
   * @param inflater The Android system service used to inflate the layout file.
   * @param parent The parent used to resolve the layout parameters and to attach the resulting views to.
   * @param attachToParent Whether the inflated view is added to {@code parent}.
   * @return A new instance of this class.
   */
  @NonNull
  public static FragmentPendingFiguresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pending_figures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentPendingFiguresBinding.bind(root);
  }

  /**
   * Looks up the views of the layout in the given root view.
   *
   * @param rootView The root view of the provided layout file.
   * @return A new instance of this class.
   */
  @NonNull
  public static FragmentPendingFiguresBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used as containerMain by cast, so it is the same object as rootView. The cast
      // runs before any lookup, so a wrong root type fails before the IDs are checked.
      LinearLayout containerMain = (LinearLayout) rootView;
      // This ID comes from a different R class than the TextView lookups below. It must match the
      // ID in the inflated layout, or the lookup returns null and bind() throws.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures;
      RecyclerView rcvFigures = rootView.findViewById(id);
      if (rcvFigures == null) {
        break missingId;
      }

      id = R.id.txtv_boxset;
      TextView txtvBoxset = rootView.findViewById(id);
      if (txtvBoxset == null) {
        break missingId;
      }

      id = R.id.txtv_figures;
      TextView txtvFigures = rootView.findViewById(id);
      if (txtvFigures == null) {
        break missingId;
      }

      // Both LinearLayout arguments are the same root object.
      return new FragmentPendingFiguresBinding((LinearLayout) rootView, containerMain, rcvFigures,
          txtvBoxset, txtvFigures);
    }
    // Reached only through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final RecyclerView rcvFigures;

  @NonNull
  public final TextView txtvBoxset;

  @NonNull
  public final TextView txtvFigures;

  private FragmentPendingFiguresBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMain, @NonNull RecyclerView rcvFigures,
      @NonNull TextView txtvBoxset, @NonNull TextView txtvFigures) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.rcvFigures = rcvFigures;
    this.txtvBoxset = txtvBoxset;
    this.txtvFigures = txtvFigures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
