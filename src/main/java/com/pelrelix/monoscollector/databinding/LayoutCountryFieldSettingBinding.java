/*
 * Binds the three views of the country setting row, an icon plus a hint text and a value text, to
 * typed fields under a RelativeLayout root. Both inflate overloads create the layout and hand it
 * to bind, which looks up each child by id and throws with the missing view's resource name if one
 * is absent.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class LayoutCountryFieldSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgvIconNext;

  @NonNull
  public final TextView txtvHintField;

  @NonNull
  public final TextView txtvValueField;

  private LayoutCountryFieldSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgvIconNext, @NonNull TextView txtvHintField,
      @NonNull TextView txtvValueField) {
    this.rootView = rootView;
    this.imgvIconNext = imgvIconNext;
    this.txtvHintField = txtvHintField;
    this.txtvValueField = txtvValueField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountryFieldSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the row gets no container-specific layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountryFieldSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attaching is requested, then adds the root by hand; parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_country_field_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountryFieldSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the code after this block can name whichever view caused
    // the break.
    missingId: {
      id = R.id.imgv_icon_next;
      ImageView imgvIconNext = rootView.findViewById(id);
      if (imgvIconNext == null) {
        break missingId;
      }

      id = R.id.txtv_hint_field;
      TextView txtvHintField = rootView.findViewById(id);
      if (txtvHintField == null) {
        break missingId;
      }

      id = R.id.txtv_value_field;
      TextView txtvValueField = rootView.findViewById(id);
      if (txtvValueField == null) {
        break missingId;
      }

      // The root is only cast here, so a root that is not a RelativeLayout fails with
      // ClassCastException after all three children were found.
      return new LayoutCountryFieldSettingBinding((RelativeLayout) rootView, imgvIconNext,
          txtvHintField, txtvValueField);
    }
    // Reached only through a break; id then holds the last id tried, for example imgv_icon_next if
    // the icon was the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
