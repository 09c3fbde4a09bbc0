/*
 * Binds the views of a form layout held in a NestedScrollView: an image area with a pager and a
 * dots indicator, an upload image view, a segmented control and six colour inputs. Each colour
 * input is kept as two fields, a TextInputLayout and a TextInputEditText, bound by separate ids.
 * Both inflate overloads build the layout and end in bind. bind resolves all seventeen children by
 * id in a fixed order and throws on the first one missing. The instance only holds the references
 * it was given and does no further work.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.others.ImagePager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public final class LayoutCreateLogoBinding implements ViewBinding {
  /**
   * The scroll view is not looked up by id; bind casts the view it receives, so that view must be
   * a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imgvUploadBafPhoto;

  /**
   * ImagePager is a project view type; it is filled by the same id lookup as the library views.
   */
  @NonNull
  public final ImagePager pager;

  @NonNull
  public final SegmentedControl sgmtLineCouner;

  /**
   * Every TextInputLayout field has a TextInputEditText field with the same suffix, and each of
   * the two is bound by its own id.
   */
  @NonNull
  public final TextInputLayout txilLineBgColor1;

  @NonNull
  public final TextInputLayout txilLineBgColor2;

  @NonNull
  public final TextInputLayout txilLineTextColor1;

  @NonNull
  public final TextInputLayout txilLineTextColor2;

  @NonNull
  public final TextInputLayout txilSerieTextColor1;

  @NonNull
  public final TextInputLayout txilSerieTextColor2;

  @NonNull
  public final TextInputEditText txtetLineBgColor1;

  @NonNull
  public final TextInputEditText txtetLineBgColor2;

  @NonNull
  public final TextInputEditText txtetLineTextColor1;

  @NonNull
  public final TextInputEditText txtetLineTextColor2;

  @NonNull
  public final TextInputEditText txtetSerieTextColor1;

  @NonNull
  public final TextInputEditText txtetSerieTextColor2;

  /**
   * Parameter order must match the order bind passes its locals. Since many parameters share a
   * type, a swapped pair would still compile and bind the wrong views.
   */
  private LayoutCreateLogoBinding(@NonNull NestedScrollView rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull FrameLayout imageContainer,
      @NonNull ImageView imgvUploadBafPhoto, @NonNull ImagePager pager,
      @NonNull SegmentedControl sgmtLineCouner, @NonNull TextInputLayout txilLineBgColor1,
      @NonNull TextInputLayout txilLineBgColor2, @NonNull TextInputLayout txilLineTextColor1,
      @NonNull TextInputLayout txilLineTextColor2, @NonNull TextInputLayout txilSerieTextColor1,
      @NonNull TextInputLayout txilSerieTextColor2, @NonNull TextInputEditText txtetLineBgColor1,
      @NonNull TextInputEditText txtetLineBgColor2, @NonNull TextInputEditText txtetLineTextColor1,
      @NonNull TextInputEditText txtetLineTextColor2,
      @NonNull TextInputEditText txtetSerieTextColor1,
      @NonNull TextInputEditText txtetSerieTextColor2) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.imageContainer = imageContainer;
    this.imgvUploadBafPhoto = imgvUploadBafPhoto;
    this.pager = pager;
    this.sgmtLineCouner = sgmtLineCouner;
    this.txilLineBgColor1 = txilLineBgColor1;
    this.txilLineBgColor2 = txilLineBgColor2;
    this.txilLineTextColor1 = txilLineTextColor1;
    this.txilLineTextColor2 = txilLineTextColor2;
    this.txilSerieTextColor1 = txilSerieTextColor1;
    this.txilSerieTextColor2 = txilSerieTextColor2;
    this.txtetLineBgColor1 = txtetLineBgColor1;
    this.txtetLineBgColor2 = txtetLineBgColor2;
    this.txtetLineTextColor1 = txtetLineTextColor1;
    this.txtetLineTextColor2 = txtetLineTextColor2;
    this.txtetSerieTextColor1 = txtetSerieTextColor1;
    this.txtetSerieTextColor2 = txtetSerieTextColor2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView itself, which is the view a caller adds to a container or sets
    // as content.
    return rootView;
  }

  @NonNull
  public static LayoutCreateLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attach, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; attaching, if requested, is done by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_create_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateLogoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the field declaration order, and id always holds the id currently being
    // tried, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = rootView.findViewById(id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgv_upload_baf_photo;
      ImageView imgvUploadBafPhoto = rootView.findViewById(id);
      if (imgvUploadBafPhoto == null) {
        break missingId;
      }

      id = R.id.pager;
      // findViewById returns a generic type, so the cast happens at this assignment; a view of
      // another type under this id throws ClassCastException rather than breaking out.
      ImagePager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sgmt_line_couner;
      SegmentedControl sgmtLineCouner = rootView.findViewById(id);
      if (sgmtLineCouner == null) {
        break missingId;
      }

      // The six TextInputLayout lookups all come before the six TextInputEditText lookups, so if a
      // pair's layout and edit text are both missing, the layout's id is the one reported.
      id = R.id.txil_line_bg_color_1;
      TextInputLayout txilLineBgColor1 = rootView.findViewById(id);
      if (txilLineBgColor1 == null) {
        break missingId;
      }

      id = R.id.txil_line_bg_color_2;
      TextInputLayout txilLineBgColor2 = rootView.findViewById(id);
      if (txilLineBgColor2 == null) {
        break missingId;
      }

      id = R.id.txil_line_text_color_1;
      TextInputLayout txilLineTextColor1 = rootView.findViewById(id);
      if (txilLineTextColor1 == null) {
        break missingId;
      }

      id = R.id.txil_line_text_color_2;
      TextInputLayout txilLineTextColor2 = rootView.findViewById(id);
      if (txilLineTextColor2 == null) {
        break missingId;
      }

      id = R.id.txil_serie_text_color_1;
      TextInputLayout txilSerieTextColor1 = rootView.findViewById(id);
      if (txilSerieTextColor1 == null) {
        break missingId;
      }

      id = R.id.txil_serie_text_color_2;
      TextInputLayout txilSerieTextColor2 = rootView.findViewById(id);
      if (txilSerieTextColor2 == null) {
        break missingId;
      }

      // From here the edit texts are looked up by their own ids. Finding the matching
      // TextInputLayout above does not make finding its edit text certain.
      id = R.id.txtet_line_bg_color_1;
      TextInputEditText txtetLineBgColor1 = rootView.findViewById(id);
      if (txtetLineBgColor1 == null) {
        break missingId;
      }

      id = R.id.txtet_line_bg_color_2;
      TextInputEditText txtetLineBgColor2 = rootView.findViewById(id);
      if (txtetLineBgColor2 == null) {
        break missingId;
      }

      id = R.id.txtet_line_text_color_1;
      TextInputEditText txtetLineTextColor1 = rootView.findViewById(id);
      if (txtetLineTextColor1 == null) {
        break missingId;
      }

      id = R.id.txtet_line_text_color_2;
      TextInputEditText txtetLineTextColor2 = rootView.findViewById(id);
      if (txtetLineTextColor2 == null) {
        break missingId;
      }

      id = R.id.txtet_serie_text_color_1;
      TextInputEditText txtetSerieTextColor1 = rootView.findViewById(id);
      if (txtetSerieTextColor1 == null) {
        break missingId;
      }

      id = R.id.txtet_serie_text_color_2;
      TextInputEditText txtetSerieTextColor2 = rootView.findViewById(id);
      if (txtetSerieTextColor2 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast here throws
      // ClassCastException if the root is not a NestedScrollView.
      return new LayoutCreateLogoBinding((NestedScrollView) rootView, dotsIndicator, imageContainer,
          imgvUploadBafPhoto, pager, sgmtLineCouner, txilLineBgColor1, txilLineBgColor2,
          txilLineTextColor1, txilLineTextColor2, txilSerieTextColor1, txilSerieTextColor2,
          txtetLineBgColor1, txtetLineBgColor2, txtetLineTextColor1, txtetLineTextColor2,
          txtetSerieTextColor1, txtetSerieTextColor2);
    }
    // Turns the int id into its full resource name of the form package:id/entry, so the message
    // names the view, for example id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
