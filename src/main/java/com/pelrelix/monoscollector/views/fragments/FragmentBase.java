/*
 * Abstract base for the app's fragments. onCreate caches the context, the hosting BaseActivity and
 * its resources, and the helpers for the action bar, the tutorial dialog and the styled alert read
 * those fields, so they only work after onCreate has run. The loader and click listener callbacks
 * get empty bodies, so a subclass overrides only the ones it handles. coreApp, firebaseCore and
 * userId are read from singletons when the fragment object is constructed, so userId holds
 * whatever uid CoreApp reports at that moment.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.listeners.RecyclerViewClickListener;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener;
import com.pelrelix.monoscollector.models.GroupedSerie;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.CustomAlertDialog;
import com.pelrelix.monoscollector.views.TutorialDialog;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class FragmentBase extends Fragment implements SerieLoaderListener, RecyclerViewClickListener {

  /**
   * Assigned in onCreate; null until then.
   */
  public BaseActivity mActivity;
  private String TAG = FragmentBase.class.getSimpleName();
  protected Context mContext;

  protected CoreApp coreApp = CoreApp.getInstance();
  protected FirebaseCore firebaseCore = FirebaseCore.getInstance();
  public String userId = coreApp.getUid();

  protected Resources mResources;
  protected Dialog customDialog;
  protected CustomAlertDialog customAlertDialog;

  public View rootView;

  public String TITLE = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = requireContext();
    // requireActivity throws if the fragment is not attached, and the cast throws
    // ClassCastException unless the host extends BaseActivity.
    mActivity = (BaseActivity) requireActivity();
    mResources = mContext.getResources();
  }

  public void setHomeAsUpIndicator(boolean state) {
    // Requires the host to have a support action bar set; getSupportActionBar returns null
    // otherwise.
    mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(state);
  }

  @Override
  public void onDestroy() {
    // Runs before super.onDestroy, while mActivity and its focused view are still reachable.
    Utils.hideKeyboard(mContext, mActivity.getCurrentFocus());
    super.onDestroy();
  }

  protected void showTutorial() {
    TutorialDialog dialog = TutorialDialog.newInstance(mContext, mActivity,
        mResources.getString(R.string.register_title),
        mResources.getString(R.string.select_username_is_not_aviable),
        new TutorialDialog.AlertDialogListener() {
          @Override
          public void OnCancelClick(TutorialDialog dialog) {
            dialog.dismiss();
          }

          @Override
          public void OnAcceptClick() {

          }
        }, R.drawable.ic_warning, android.R.color.holo_red_dark, false);

    // Non-cancelable, so only the dialog's own cancel callback dismisses it; the accept callback
    // does nothing.
    dialog.setCancelable(false);
    dialog.show(mActivity.getSupportFragmentManager(), "dialog");
  }

  @Override
  public void onLoadSuccessful() {

  }

  @Override
  public void onLoadFiguresSuccessful() {

  }

  @Override
  public void onLoadAllFiguresSuccessful() {

  }

  @Override
  public void onMyCollectionChange() {

  }

  public void showAlert(Bundle params) {


    AlertDialog dialog = new MaterialAlertDialogBuilder(mActivity, R.style.ThemeOverlay_App_MaterialAlertDialog)
        .setTitle("Title")
        .setMessage("Your message goes here. Keep it short but clear.")
        .setPositiveButton("Got it", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

          }
        })
        .show();

    // The dialog's content views exist only after show(), which is why the lookup comes after it;
    // the null check covers a layout without a message view.
    TextView message = dialog.findViewById(android.R.id.message);

    if (message != null) {
      // COMPLEX_UNIT_PX because getDimension already returns pixels; passing SP would scale the
      // value a second time.
      message.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          mContext.getResources().getDimension(R.dimen.text_size_MediumText));
      message.setTypeface(ResourcesCompat.getFont(mContext, R.font.myriadpro_regular));
    }

  }

  @Override
  public void onClickSerie(SerieModel model) {

  }

  @Override
  public void onClickYear(GroupedSerie groupedSerie) {

  }


  @SuppressWarnings("SameReturnValue")
  public String getTAG() {
    return TAG;
  }

  public String getTITLE() {
    return TITLE;
  }

  protected String getResourceString(int resId) {
    // Fragment.getResources throws if the fragment is not attached.
    return getResources().getString(resId);
  }

  public void closeSearchView(boolean keepResults) {

  }
}
