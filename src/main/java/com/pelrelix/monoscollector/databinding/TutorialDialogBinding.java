/*
 * Binds the tutorial_dialog layout to typed fields for its checkbox, button bar rows, tab dots,
 * pager and text views. inflate builds the view tree and hands its root to bind. bind looks each
 * required view up by ID in a fixed order and casts the root to LinearLayout, which is exposed
 * both by getRoot and as container. If a lookup fails, bind stops at once and throws with the
 * resource name of that ID. Because of this, no instance is built with a null field.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.pelrelix.monoscollector.utils.others.HomePager;
import com.google.android.material.tabs.TabLayout;

public final class TutorialDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox chbxNoShow;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout linlAcceptAndNotShow;

  @NonNull
  public final LinearLayout linlButtonsBar;

  @NonNull
  public final LinearLayout linlCheckContainer;

  @NonNull
  public final LinearLayout linlNextStep;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final LinearLayout tabsContainer;

  @NonNull
  public final CollectorTextView txtvAcceptAndNotShow;

  @NonNull
  public final CollectorTextView txtvNextStep;

  /**
   * The pager is a HomePager, so bind's lookup must match that type in the layout or the
   * assignment fails at runtime.
   */
  @NonNull
  public final HomePager viewpager;

  /**
   * Private, so instances come only from bind after every view has been found; the fields are
   * final and never change.
   */
  private TutorialDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox chbxNoShow, @NonNull LinearLayout container,
      @NonNull LinearLayout linlAcceptAndNotShow, @NonNull LinearLayout linlButtonsBar,
      @NonNull LinearLayout linlCheckContainer, @NonNull LinearLayout linlNextStep,
      @NonNull RelativeLayout relativeLayout, @NonNull TabLayout tabDots,
      @NonNull LinearLayout tabsContainer, @NonNull CollectorTextView txtvAcceptAndNotShow,
      @NonNull CollectorTextView txtvNextStep, @NonNull HomePager viewpager) {
    this.rootView = rootView;
    this.chbxNoShow = chbxNoShow;
    this.container = container;
    this.linlAcceptAndNotShow = linlAcceptAndNotShow;
    this.linlButtonsBar = linlButtonsBar;
    this.linlCheckContainer = linlCheckContainer;
    this.linlNextStep = linlNextStep;
    this.relativeLayout = relativeLayout;
    this.tabDots = tabDots;
    this.tabsContainer = tabsContainer;
    this.txtvAcceptAndNotShow = txtvAcceptAndNotShow;
    this.txtvNextStep = txtvNextStep;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the new root matching layout
    // params. It also makes the call return that root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.tutorial_dialog, parent, false);
    // Attaching is a separate step after inflation. It requires a non-null parent, because addView
    // is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each missing view into a single exit path. id is reassigned just
    // before each lookup, so after a break it names the view that was absent.
    missingId: {
      id = R.id.chbx_no_show;
      AppCompatCheckBox chbxNoShow = rootView.findViewById(R.id.chbx_no_show);
      if (chbxNoShow == null) {
        break missingId;
      }

      // container is the root itself, not a child found by ID, so it needs no null check. The cast
      // throws ClassCastException if the root is not a LinearLayout, and that happens after the
      // checkbox lookup has passed.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.linl_accept_and_not_show;
      LinearLayout linlAcceptAndNotShow = rootView.findViewById(R.id.linl_accept_and_not_show);
      if (linlAcceptAndNotShow == null) {
        break missingId;
      }

      id = R.id.linl_buttons_bar;
      LinearLayout linlButtonsBar = rootView.findViewById(R.id.linl_buttons_bar);
      if (linlButtonsBar == null) {
        break missingId;
      }

      id = R.id.linl_check_container;
      LinearLayout linlCheckContainer = rootView.findViewById(R.id.linl_check_container);
      if (linlCheckContainer == null) {
        break missingId;
      }

      id = R.id.linl_next_step;
      LinearLayout linlNextStep = rootView.findViewById(R.id.linl_next_step);
      if (linlNextStep == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = rootView.findViewById(R.id.relative_layout);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = rootView.findViewById(R.id.tabDots);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      LinearLayout tabsContainer = rootView.findViewById(R.id.tabs_container);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.txtv_accept_and_not_show;
      CollectorTextView txtvAcceptAndNotShow = rootView.findViewById(R.id.txtv_accept_and_not_show);
      if (txtvAcceptAndNotShow == null) {
        break missingId;
      }

      id = R.id.txtv_next_step;
      CollectorTextView txtvNextStep = rootView.findViewById(R.id.txtv_next_step);
      if (txtvNextStep == null) {
        break missingId;
      }

      id = R.id.viewpager;
      HomePager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Reaching this line means all eleven ID lookups returned non-null.
      return new TutorialDialogBinding((LinearLayout) rootView, chbxNoShow, container,
          linlAcceptAndNotShow, linlButtonsBar, linlCheckContainer, linlNextStep, relativeLayout,
          tabDots, tabsContainer, txtvAcceptAndNotShow, txtvNextStep, viewpager);
    }
    // Example: if linl_buttons_bar is absent, the lookups before it succeed, id still holds
    // R.id.linl_buttons_bar, and the message ends in "…:id/linl_buttons_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
