/*
 * Splash screen that shows loading progress and decides where the app goes after start-up.
 * onResume registers the activity with FirebaseCore as loader and step listener; with no signed-in
 * user it leaves at once for country configuration or login, and otherwise it waits. FirebaseCore
 * reports progress through setStep and setItem, and onLoadAllFiguresSuccessful starts a
 * minimum-version query that ends in either an update dialog or the home screen. An item asking
 * for country configuration opens a dialog that signs the user out, and logoutComplete then resets
 * the shared Firebase helpers and opens configuration.
 */
package com.pelrelix.monoscollector.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.common.DialogType;
import com.pelrelix.monoscollector.configuration.ui.ConfigurationSettingsActivity;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.core.firebase.WishListHelper;
import com.pelrelix.monoscollector.interfaces.LoginListener;
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener;
import com.pelrelix.monoscollector.views.CustomAlertDialog;
import com.pelrelix.monoscollector.views.NewCustomAlertDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class SplashActivity extends BaseActivity implements SerieLoaderListener,
        FirebaseCore.StepLoginListener, LoginListener {
    private static final String TAG = SplashActivity.class.getSimpleName();

    private TextSwitcher textSwitcher;
    private TextView textViewitem;
    private ImageView imageViewCCollector;
    /**
     * Minimum version code reported by the server; stays -1 until onGetAppVersion sets it.
     */
    private int minVersion = -1;
    /**
     * Update URL from the same response, passed on to the update dialog.
     */
    private String mUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        imageViewCCollector = (ImageView) findViewById(R.id.imgv_logo_c);
        textSwitcher = (TextSwitcher) findViewById(R.id.textSwitcher);
        TextView textViewVersion = (TextView) findViewById(R.id.textViewVersionName);
        textViewitem = (TextView) findViewById(R.id.txtv_item);
        // setCurrentText shows the first status without animation; the zoom pair set next applies
        // only to later setText calls from setStep.
        textSwitcher.setCurrentText(getResources().getString(R.string.load_status_search_user));
        textSwitcher.setInAnimation(this, R.anim.zoom_in);
        textSwitcher.setOutAnimation(this, R.anim.zoom_out);

        textViewVersion.setText(getResources().getString(R.string.version_tag) + " 2.2.2");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Registered on each resume so that FirebaseCore's loading and step callbacks reach this
        // screen.
        FirebaseCore.getInstance().setSerieLoaderListener(this);
        FirebaseCore.getInstance().setStepLoginListener(this);
        if (FirebaseCore.getInstance().firebaseAuth.getCurrentUser() == null) {
            // With no one signed in, no load result is awaited, so the listener is removed before
            // the splash leaves and finishes.
            FirebaseCore.getInstance().removeSerieLoaderListener();
            if (CoreApp.getInstance().checkCountryConfig()){
                start(ConfigurationSettingsActivity.class, true);
            } else {
                start(LoginActivity.class, true);
            }
            finish();
        } else {
            // The load signs out a user without a record; logoutComplete leads on from here.
            FirebaseCore.getInstance().setLoginListener(this);
        }
    }

    private void showAlertDialog(final String url) {
        final CustomAlertDialog customAlertDialog = CustomAlertDialog.newInstance(this,
                SplashActivity.this,
                getResourceString(R.string.needs_action),
                getResources().getString(R.string.needs_update),
                new CustomAlertDialog.AlertDialogListener() {
                    @Override
                    public void OnAcceptClick() {
                        String newUrl;
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            newUrl = url;
                        } else {
                            newUrl = "http://" + url;
                        }
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
                        // Both buttons clear FirebaseCore and finish the splash, so neither choice
                        // continues to the home screen.
                        FirebaseCore.clearInstance();
                        startActivity(browserIntent);
                        finish();
                    }

                    @Override
                    public void OnCancelClick(CustomAlertDialog alertdialog) {
                        alertdialog.dismiss();
                        FirebaseCore.clearInstance();
                        finish();
                    }

                    // The listener implements Parcelable; these methods satisfy that interface and
                    // write no fields.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                },
                -1, R.color.eyes, false);

        // Not cancelable, so back and outside taps cannot dismiss it and one of the two buttons
        // must be chosen.
        customAlertDialog.setCancelable(false);
        customAlertDialog.show();
        customAlertDialog.setAcceptText(getResources().getString(R.string.update));
        customAlertDialog.setCancelText(getResources().getString(R.string.cancel));
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        // Resets only while FirebaseCore's current loader listener is a SplashActivity, so the
        // state is kept once another listener has taken over or none is set.
        if (FirebaseCore.getInstance().getSerieLoaderListener() != null && FirebaseCore
                .getInstance()
                .getSerieLoaderListener() instanceof SplashActivity) {
            FirebaseCore.getInstance().removeSerieLoaderListener();
            FirebaseCore.clearInstance();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onLoadSuccessful() {

    }

    @Override
    public void onLoadFiguresSuccessful() {

    }

    @Override
    public void onMyCollectionChange() {

    }

    /**
     * Fires once all figures are loaded; only then is the minimum app version fetched.
     */
    @Override
    public void onLoadAllFiguresSuccessful() {
        FirebaseCore.getInstance().getMinAppVersion(new FirebaseCore.OnAppVersionListener() {
            @Override
            public void onGetAppVersion(int appVersion, String url) {
                FirebaseCore.getInstance().removeSerieLoaderListener();
                minVersion = appVersion;
                mUrl = url;
                // 222 is this build's version code
                if (222 < minVersion) {
                    // Reached when the server minimum exceeds 222, for example 223; a minimum of
                    // 222 or lower goes to HomeActivity instead. A failure while showing the
                    // dialog is logged to Crashlytics rather than thrown.
                    try {
                        showAlertDialog(mUrl);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log(e.getMessage());
                    }
                } else {
                    start(HomeActivity.class, true);
                }
            }
        });
    }

    @Override
    public void setStep(String step) {
        // Each step replaces the shown text with the zoom animations set in onCreate.
        if (textSwitcher != null)
            textSwitcher.setText(step);
    }

    @Override
    public void setToolbarTitle(String title) {
    }

    @Override
    public void setItem(String itemValue) {
        // Only the exact requires_country_config string opens the configuration dialog; every item
        // is logged either way.
        if (itemValue.equals(getResources().getString(R.string.requires_country_config))) {
            showCustomDialog();
        }
        Log.d(TAG, "item: " + itemValue);
    }

    private void showCustomDialog() {
        Bundle args = new Bundle();
        args.putString("title", getResourceString(R.string.needs_action));
        args.putString("message", getResourceString(R.string.require_configuration_message));
        args.putInt("icon", R.drawable.ic_country);
        args.putInt("iconColor", R.color.zekrom_primary);
        args.putSerializable("dialogType", DialogType.ALERT);
        NewCustomAlertDialog.AlertDialogListener listener = new NewCustomAlertDialog.AlertDialogListener() {
            @Override
            public void onAcceptClick() {
                // Registers for the logout callback before signing out, so that logoutComplete can
                // follow and open country configuration.
                FirebaseCore.getInstance().setLoginListener(SplashActivity.this);
                FirebaseCore.getInstance().firebaseAuth.signOut();
            }

            @Override
            public void onCancelClick(NewCustomAlertDialog dialog) {
                dialog.dismiss();
                // finishAndRemoveTask closes this activity and also removes its task from the
                // recent-apps list.
                finishAndRemoveTask();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        };
        // The dialog gets its callbacks through the arguments Bundle, which is why the listener
        // implements Parcelable.
        args.putParcelable("callback", listener);
        NewCustomAlertDialog newCustomAlertDialog = NewCustomAlertDialog.Companion.newInstance(args);
        newCustomAlertDialog.setCancelable(false);
        newCustomAlertDialog.show(getSupportFragmentManager(), NewCustomAlertDialog.Companion.getTAG());
    }

    @Override
    public void loginComplete() {

    }

    @Override
    public void logoutComplete() {
        // The login listener is cleared first, while FirebaseCore is still the instance that holds
        // it. FirebaseCore and the figures, collection, wish-list and series helpers are cleared
        // after it.
        FirebaseCore.getInstance().clearLoginListener();
        FirebaseCore.clearInstance();
        FiguresHelper.clearInstance();
        CollectionHelper.clearInstance();
        WishListHelper.clearInstance();
        SerieHelper.clearInstance();
        start(ConfigurationSettingsActivity.class, true);
    }

    @Override
    public void selectUsername(String username, int position) {

    }
}
