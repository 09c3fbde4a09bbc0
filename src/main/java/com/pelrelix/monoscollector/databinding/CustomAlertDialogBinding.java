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
 * Binding for layout custom_alert_dialog: a title_icon_layout header, the title and message texts,
 * and the alert_buttons_layout buttons. Every field is found once in bind and is never null
 * afterwards.
 */
public final class CustomAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertButtonsLayoutBinding buttons;

  @NonNull
  public final TitleIconLayoutBinding header;

  @NonNull
  public final TextView txtvMessage;

  @NonNull
  public final TextView txtvTitle;

  private CustomAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AlertButtonsLayoutBinding buttons, @NonNull TitleIconLayoutBinding header,
      @NonNull TextView txtvMessage, @NonNull TextView txtvTitle) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.header = header;
    this.txtvMessage = txtvMessage;
    this.txtvTitle = txtvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing view's id for the message.
    missingId: {
      // The two includes are found by the ids given on their <include> tags; their inner views
      // are checked by the nested bind calls.
      id = R.id.buttons;
      View buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }
      AlertButtonsLayoutBinding binding_buttons = AlertButtonsLayoutBinding.bind(buttons);

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      TitleIconLayoutBinding binding_header = TitleIconLayoutBinding.bind(header);

      id = R.id.txtv_message;
      TextView txtvMessage = rootView.findViewById(id);
      if (txtvMessage == null) {
        break missingId;
      }

      id = R.id.txtv_title;
      TextView txtvTitle = rootView.findViewById(id);
      if (txtvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CustomAlertDialogBinding((LinearLayout) rootView, binding_buttons, binding_header,
          txtvMessage, txtvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
