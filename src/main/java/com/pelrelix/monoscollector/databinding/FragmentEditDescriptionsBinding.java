/*
 * Binds the fragment_edit_descriptions layout, whose root is a NestedScrollView, to typed fields:
 * a CollectorButton and four TextInputEditText and TextInputLayout pairs whose ids end in en, es,
 * fr and pt. The constructor is private, so callers obtain an instance only through inflate or
 * bind. bind resolves the button first, then casts the root, then looks up the four edit texts and
 * finally the four layouts, stopping at the first id it cannot find. The fields are final and set
 * once, so each inflated view tree needs its own instance.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEditDescriptionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets this field and containerMain from the same root object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CollectorButton btnSaveSerie;

  /**
   * Same object as the root, obtained by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final NestedScrollView containerMain;

  /**
   * The edit text ids end in en, es, fr and pt. Each one has a TextInputLayout field with the
   * matching suffix below.
   */
  @NonNull
  public final TextInputEditText txtetFigureDescriptionEn;

  @NonNull
  public final TextInputEditText txtetFigureDescriptionEs;

  @NonNull
  public final TextInputEditText txtetFigureDescriptionFr;

  @NonNull
  public final TextInputEditText txtetFigureDescriptionPt;

  @NonNull
  public final TextInputLayout txtilFigureDescriptionEn;

  @NonNull
  public final TextInputLayout txtilFigureDescriptionEs;

  @NonNull
  public final TextInputLayout txtilFigureDescriptionFr;

  @NonNull
  public final TextInputLayout txtilFigureDescriptionPt;

  private FragmentEditDescriptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull CollectorButton btnSaveSerie, @NonNull NestedScrollView containerMain,
      @NonNull TextInputEditText txtetFigureDescriptionEn,
      @NonNull TextInputEditText txtetFigureDescriptionEs,
      @NonNull TextInputEditText txtetFigureDescriptionFr,
      @NonNull TextInputEditText txtetFigureDescriptionPt,
      @NonNull TextInputLayout txtilFigureDescriptionEn,
      @NonNull TextInputLayout txtilFigureDescriptionEs,
      @NonNull TextInputLayout txtilFigureDescriptionFr,
      @NonNull TextInputLayout txtilFigureDescriptionPt) {
    this.rootView = rootView;
    this.btnSaveSerie = btnSaveSerie;
    this.containerMain = containerMain;
    this.txtetFigureDescriptionEn = txtetFigureDescriptionEn;
    this.txtetFigureDescriptionEs = txtetFigureDescriptionEs;
    this.txtetFigureDescriptionFr = txtetFigureDescriptionFr;
    this.txtetFigureDescriptionPt = txtetFigureDescriptionPt;
    this.txtilFigureDescriptionEn = txtilFigureDescriptionEn;
    this.txtilFigureDescriptionEs = txtilFigureDescriptionEs;
    this.txtilFigureDescriptionFr = txtilFigureDescriptionFr;
    this.txtilFigureDescriptionPt = txtilFigureDescriptionPt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Short form of inflate(inflater, null, false): the tree is created with no parent and is not
   * attached.
   */
  @NonNull
  public static FragmentEditDescriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditDescriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself, which bind needs.
    // Attaching is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_descriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDescriptionsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id holding that view's id, which skips all
    // later lookups and the constructor.
    missingId: {
      id = R.id.btn_save_serie;
      CollectorButton btnSaveSerie = rootView.findViewById(id);
      if (btnSaveSerie == null) {
        break missingId;
      }

      // No id is assigned for this cast, so a root that is not a NestedScrollView throws
      // ClassCastException instead of the missing-view exception.
      NestedScrollView containerMain = (NestedScrollView) rootView;

      id = R.id.txtet_figure_description_en;
      TextInputEditText txtetFigureDescriptionEn = rootView.findViewById(id);
      if (txtetFigureDescriptionEn == null) {
        break missingId;
      }

      id = R.id.txtet_figure_description_es;
      TextInputEditText txtetFigureDescriptionEs = rootView.findViewById(id);
      if (txtetFigureDescriptionEs == null) {
        break missingId;
      }

      id = R.id.txtet_figure_description_fr;
      TextInputEditText txtetFigureDescriptionFr = rootView.findViewById(id);
      if (txtetFigureDescriptionFr == null) {
        break missingId;
      }

      id = R.id.txtet_figure_description_pt;
      TextInputEditText txtetFigureDescriptionPt = rootView.findViewById(id);
      if (txtetFigureDescriptionPt == null) {
        break missingId;
      }

      id = R.id.txtil_figure_description_en;
      TextInputLayout txtilFigureDescriptionEn = rootView.findViewById(id);
      if (txtilFigureDescriptionEn == null) {
        break missingId;
      }

      id = R.id.txtil_figure_description_es;
      TextInputLayout txtilFigureDescriptionEs = rootView.findViewById(id);
      if (txtilFigureDescriptionEs == null) {
        break missingId;
      }

      id = R.id.txtil_figure_description_fr;
      TextInputLayout txtilFigureDescriptionFr = rootView.findViewById(id);
      if (txtilFigureDescriptionFr == null) {
        break missingId;
      }

      id = R.id.txtil_figure_description_pt;
      TextInputLayout txtilFigureDescriptionPt = rootView.findViewById(id);
      if (txtilFigureDescriptionPt == null) {
        break missingId;
      }

      // Reached only after all nine id lookups succeed.
      return new FragmentEditDescriptionsBinding((NestedScrollView) rootView, btnSaveSerie,
          containerMain, txtetFigureDescriptionEn, txtetFigureDescriptionEs,
          txtetFigureDescriptionFr, txtetFigureDescriptionPt, txtilFigureDescriptionEn,
          txtilFigureDescriptionEs, txtilFigureDescriptionFr, txtilFigureDescriptionPt);
    }
    // Reached only through a break. The message joins the fixed prefix with the resource name, for
    // example the name of txtil_figure_description_pt when only that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
