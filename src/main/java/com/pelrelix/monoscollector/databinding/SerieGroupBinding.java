/*
 * Binds the serie_group layout, an expandable group built from an ExpansionHeader with an
 * indicator image, an ExpansionLayout, a container LinearLayout, a RecyclerView and two
 * CollectorTextView labels. The inflate overloads create the tree and pass it to bind. bind looks
 * up each child once in a fixed order and stores them in final fields. The root itself is exposed
 * twice, through getRoot() and through serieItem. A child missing from the layout stops bind with
 * a NullPointerException carrying that id's resource name.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

public final class SerieGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpansionHeader expansionHeader;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final LinearLayout explGroupContainer;

  @NonNull
  public final ImageView headerIndicator;

  @NonNull
  public final RecyclerView rcvSeriesList;

  /**
   * Same object as rootView: bind assigns the root directly instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout serieItem;

  @NonNull
  public final CollectorTextView txtvGroupName;

  @NonNull
  public final CollectorTextView txtvSubtitle;

  private SerieGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ExpansionHeader expansionHeader, @NonNull ExpansionLayout expansionLayout,
      @NonNull LinearLayout explGroupContainer, @NonNull ImageView headerIndicator,
      @NonNull RecyclerView rcvSeriesList, @NonNull LinearLayout serieItem,
      @NonNull CollectorTextView txtvGroupName, @NonNull CollectorTextView txtvSubtitle) {
    this.rootView = rootView;
    this.expansionHeader = expansionHeader;
    this.expansionLayout = expansionLayout;
    this.explGroupContainer = explGroupContainer;
    this.headerIndicator = headerIndicator;
    this.rcvSeriesList = rcvSeriesList;
    this.serieItem = serieItem;
    this.txtvGroupName = txtvGroupName;
    this.txtvSubtitle = txtvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerieGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerieGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflated root, not the parent, is returned for bind; parent only
    // lends its layout params.
    View root = inflater.inflate(R.layout.serie_group, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerieGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.expansionHeader;
      // Lookups run in this order, so when several views are missing the message names whichever
      // comes earliest in the sequence, starting with expansionHeader.
      ExpansionHeader expansionHeader = rootView.findViewById(id);
      if (expansionHeader == null) {
        break missingId;
      }

      id = R.id.expansionLayout;
      ExpansionLayout expansionLayout = rootView.findViewById(id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = R.id.expl_group_container;
      LinearLayout explGroupContainer = rootView.findViewById(id);
      if (explGroupContainer == null) {
        break missingId;
      }

      id = R.id.headerIndicator;
      ImageView headerIndicator = rootView.findViewById(id);
      if (headerIndicator == null) {
        break missingId;
      }

      id = R.id.rcv_series_list;
      RecyclerView rcvSeriesList = rootView.findViewById(id);
      if (rcvSeriesList == null) {
        break missingId;
      }

      // Needs no findViewById or null check because the root's own id is never queried. The cast
      // throws ClassCastException if the root is not a LinearLayout, before the two remaining
      // lookups run.
      LinearLayout serieItem = (LinearLayout) rootView;

      id = R.id.txtv_group_name;
      CollectorTextView txtvGroupName = rootView.findViewById(id);
      if (txtvGroupName == null) {
        break missingId;
      }

      id = R.id.txtv_subtitle;
      CollectorTextView txtvSubtitle = rootView.findViewById(id);
      if (txtvSubtitle == null) {
        break missingId;
      }

      // Reached only when all seven looked-up views exist.
      return new SerieGroupBinding((LinearLayout) rootView, expansionHeader, expansionLayout,
          explGroupContainer, headerIndicator, rcvSeriesList, serieItem, txtvGroupName,
          txtvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
