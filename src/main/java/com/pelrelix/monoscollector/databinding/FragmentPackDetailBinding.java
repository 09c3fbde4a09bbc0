package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;

/**
 * A view binding for the layout {@link R.layout#fragment_pack_detail} XML file.
 */
public final class FragmentPackDetailBinding implements ViewBinding {
  
  /**
   * Create a new instance of this class by inflating the layout.
   *
   * @param inflater The Android system service used to inflate the layout file.
   * @return A new instance of this class.
   */
  @NonNull
  public static FragmentPackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params, and attachToParent stays false
    // since there is nothing to attach to.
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
  public static FragmentPackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned View as the layout root for bind().
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_pack_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentPackDetailBinding.bind(root);
  }

  /**
   * Looks up the views of the layout in the given root view.
   *
   * @param rootView The root view of the provided layout file.
   * @return A new instance of this class.
   */
  @NonNull
  public static FragmentPackDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_figures;
      CollectorButton btnAddFigures = rootView.findViewById(id);
      if (btnAddFigures == null) {
        break missingId;
      }

      // The header is an included layout, so it is found as a plain View. Its own binding is then
      // built from it, leaving its inner views to be checked by that binding's bind rather than
      // here.
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      SeriePackHeaderDetailBinding binding_header = SeriePackHeaderDetailBinding.bind(header);

      id = R.id.linl_empty_list;
      LinearLayout linlEmptyList = rootView.findViewById(id);
      if (linlEmptyList == null) {
        break missingId;
      }

      // This ID and swipeRefreshLayout's come from a different R class than the other lookups. The
      // value must match the ID the inflated layout assigned, or the lookup returns null and
      // bind() throws.
      id = com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures;
      RecyclerView rcvFigures = rootView.findViewById(id);
      if (rcvFigures == null) {
        break missingId;
      }

      id = com.pelrelix.monoscollector.mlmo.prod.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws a
      // ClassCastException instead of the missing-view exception.
      return new FragmentPackDetailBinding((RelativeLayout) rootView, btnAddFigures, binding_header,
          linlEmptyList, rcvFigures, swipeRefreshLayout);
    }
    // Reached only through a break, with id still holding the failed lookup. Resolving its name
    // also throws if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CollectorButton btnAddFigures;

  @NonNull
  public final SeriePackHeaderDetailBinding header;

  @NonNull
  public final LinearLayout linlEmptyList;

  @NonNull
  public final RecyclerView rcvFigures;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentPackDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CollectorButton btnAddFigures, @NonNull SeriePackHeaderDetailBinding header,
      @NonNull LinearLayout linlEmptyList, @NonNull RecyclerView rcvFigures,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnAddFigures = btnAddFigures;
    this.header = header;
    this.linlEmptyList = linlEmptyList;
    this.rcvFigures = rcvFigures;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
