/*
 * Abstract base activity that gives every screen the same setup: it blocks screenshots, applies
 * the app locale, swaps fragments into containers, starts other activities, shows shared loading
 * and permission dialogs, hides the keyboard on outside taps and holds toolbar state. Subclasses
 * fill the protected layout and toolbar fields and must implement setToolbarTitle. The two dialogs
 * are kept in fields so that onDestroy can dismiss whichever is still showing. Fragment calls
 * taking a Bundle read their container, tag and animation settings from fixed keys.
 */
package com.pelrelix.monoscollector.views.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.pelrelix.monoscollector.common.AnimType;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.enums.Event;
import com.pelrelix.monoscollector.login.LoginVM;
import com.pelrelix.monoscollector.mlmo.prod.R;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.UserModel;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings("ConstantConditions")
public abstract class BaseActivity extends AppCompatActivity {

    protected CoordinatorLayout coordinatorLayout;
    protected AppBarLayout appBarLayout;

    protected DrawerLayout drawerLayout;
    protected ActionBarDrawerToggle mDrawerToggle;

    protected Toolbar toolbar;
    protected TextView textViewToolbarTitle;

    protected DrawerArrowDrawable drawerArrow;

    /**
     * Only read and written through getMyUser and setMyUser; this class never uses it itself.
     */
    protected UserModel myUser;

    /**
     * Built on the first showLoadingDialog call and reused by every later one.
     */
    Dialog progressDialog;
    /**
     * Replaced by a new dialog on each showPermissionDialog call, so it always holds the most
     * recent one.
     */
    Dialog permissionDialog;

    /**
     * FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
     * recent-apps view. The locale from CoreApp is then pushed into this activity's resources, so
     * strings load in the app's chosen language rather than the device's.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //CAPTURA DE PANTALLA
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Configuration configuration = new Configuration();
        configuration.locale = CoreApp.getInstance().getLocale();
        getResources().updateConfiguration(configuration, getApplicationContext().getResources().getDisplayMetrics());
    }

    /**
     * Replaces whatever is in R.id.container_main. A root fragment gets no back-stack entry, so
     * Back leaves the screen instead of returning to the previous fragment. A non-root fragment is
     * pushed under Tag, so Back restores the previous one.
     */
    public void setFragment(boolean root, FragmentBase fragmentBase, String Tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!root) {
            fragmentTransaction.addToBackStack(Tag);
        }
        fragmentTransaction.replace(R.id.container_main, fragmentBase, Tag);
        fragmentTransaction.commit();
    }

    /**
     * Reads "initFragment", "Tag" and "IdContainer" from options, which must be non-null. Missing
     * keys fall back to false, "" and 0.
     */
    public void setFragment(Bundle options, FragmentBase fragmentBase) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Animations are set before add or replace because a transaction applies them only to
        // operations added after the call.
        setCustomAnimations(fragmentTransaction, options);
        // A non-initial fragment is added on top of the container's current fragment and pushed on
        // the back stack, so the old one stays underneath. An initial fragment replaces the
        // contents with no back-stack entry.
        if (!getInitFragment(options)) {
            fragmentTransaction.addToBackStack(getTAG(options));
            fragmentTransaction.add(getIdContainer(options), fragmentBase, getTAG(options));
        } else {
            fragmentTransaction.replace(getIdContainer(options), fragmentBase, getTAG(options));
        }
        fragmentTransaction.commit();
    }

    /**
     * A value of 0 leaves that transition slot unanimated. For example, if only AnimationEnter is
     * SLIDE_FROM_BOTTOM_TO_TOP, enter and exit get slide resources while popEnter and popExit stay
     * 0.
     */
    private void setCustomAnimations(FragmentTransaction fragmentTransaction, Bundle options) {
        int enter = 0;
        int exit = 0;
        int popEnter = 0;
        int popExit = 0;

        // options.get returns null for a missing key, which matches neither case and leaves the
        // defaults of 0.
        AnimType animationEnter = (AnimType) options.get("AnimationEnter");
        if (animationEnter == AnimType.SLIDE_FROM_BOTTOM_TO_TOP) {
            enter = com.pelrelix.monoscollector.R.anim.slide_in_to_bottom;
            exit = com.pelrelix.monoscollector.R.anim.slide_out_to_top;
        }

        AnimType animationExit = (AnimType) options.get("AnimationExit");
        if (animationExit == AnimType.SLIDE_FROM_TOP_TO_BOTTOM) {
            popEnter = com.pelrelix.monoscollector.R.anim.slide_in_top;
            popExit = com.pelrelix.monoscollector.R.anim.slide_out_to_bottom;
        }

        fragmentTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
    }

    private boolean getInitFragment(Bundle options) {
        return options.getBoolean("initFragment", false);
    }

    private String getTAG(Bundle options) {
        return options.getString("Tag", "");
    }

    private int getIdContainer(Bundle options) {
        return options.getInt("IdContainer", 0);
    }

    /**
     * Detaching and then attaching in a single transaction tears down the fragment's view
     * hierarchy and rebuilds it, without creating a new fragment instance.
     */
    public void refreshFragment(FragmentBase fragmentBase) {
        Log.d(LoginVM.TAG, "refreshFragment");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.detach(fragmentBase);
        fragmentTransaction.attach(fragmentBase);
        fragmentTransaction.commit();
    }

    /**
     * Returns image unchanged if it already contains the storage-start string resource. Otherwise
     * it prefixes that string plus the bucket resource plus "/o/", so "a.png" becomes start +
     * bucket + "/o/a.png". image must be non-null.
     */
    public static String builBucketdUrl(String image, Context context) {
        String imageName = image;
        if (!imageName.contains(context.getString(com.pelrelix.monoscollector.R.string.firebase_storage_start))) {
            imageName = context.getString(com.pelrelix.monoscollector.R.string.firebase_storage_start) + context.getString(com.pelrelix.monoscollector.R.string.google_storage_bucket) + "/o/" + imageName;
        }
        return imageName;
    }

    /**
     * clearStack must be non-null, because it is unboxed. setFlags runs before addFlags; in the
     * other order, setFlags would wipe out the read-URI grant.
     */
    public void start(Class<?> activity, Boolean clearStack) {
        Intent intent = new Intent(this, activity);
        if (clearStack) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Same as the two-argument start, but it also copies a non-null bundle into the intent extras.
     */
    public void start(Class<?> activity, Boolean clearStack, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        if (clearStack) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Title and message are applied only when the dialog is first built; later calls show the
     * existing dialog with its earlier text.
     */
    public void showLoadingDialog(String title, String message) {
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(com.pelrelix.monoscollector.R.layout.custom_progress_dialog);
            TextView txtvTitle = progressDialog.findViewById(com.pelrelix.monoscollector.R.id.txtv_title);
            txtvTitle.setText(title);
            TextView txtvMessage = progressDialog.findViewById(com.pelrelix.monoscollector.R.id.txtv_message);
            txtvMessage.setText(message);
        }
        progressDialog.show();
    }

    /**
     * Safe to call whether or not showLoadingDialog ever ran.
     */
    public void dismissLoadingDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading and permission dialogs from outliving the activity's window.
        dismissLoadingDialog();
        dismissPermissionDialog();
    }

    public void dismissPermissionDialog() {
        if (permissionDialog != null) {
            if (permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
        }
    }

    /**
     * The accept button runs only the caller's listener and does not dismiss the dialog by itself;
     * the caller has to call dismissPermissionDialog. Cancel always dismisses it.
     */
    public void showPermissionDialog(String message, String cancel, String accept, View.OnClickListener onClickListener) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        permissionDialog = new Dialog(this);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setCancelable(false);
        permissionDialog.setContentView(com.pelrelix.monoscollector.R.layout.custom_permission_dialog);
        // The screen width in pixels becomes the dialog's window width, so the dialog spans the
        // full width of the display.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        TextView txtvTitle = permissionDialog.findViewById(com.pelrelix.monoscollector.R.id.txtv_message);
        txtvTitle.setText(message);
        Button btnCancel = permissionDialog.findViewById(com.pelrelix.monoscollector.R.id.btn_cancel);
        btnCancel.setText(cancel);
        Button btnAccept = permissionDialog.findViewById(com.pelrelix.monoscollector.R.id.btn_accept);
        btnAccept.setText(accept);
        btnAccept.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
            }
        });
        // setLayout runs after setContentView, once the dialog window exists, and sets the width
        // while the height wraps the content.
        permissionDialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        permissionDialog.show();
    }

    public abstract void setToolbarTitle(String title);

    /**
     * Returns null here; a subclass can override it to supply its drawer arrow.
     */
    public DrawerArrowDrawable getDrawerArrow() {
        return null;
    }

    /**
     * Only logs sizes. dp values are pixels divided by density, so 1080 px at density 2.625 logs
     * about 411.4 dp.
     */
    public void getSize() {
        // GET SCREEN SIZE
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.i("BaseActivity", "Width: " + width);
        Log.i("BaseActivity", "height: " + height);

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        float density = getResources().getDisplayMetrics().density;
        float dpHeight = dm.heightPixels / density;
        float dpWidth = dm.widthPixels / density;

        Log.i("BaseActivity", "density:   " + density);
        Log.i("BaseActivity", "density w: " + dpWidth);
        Log.i("BaseActivity", "density h: " + dpHeight);
        Log.i("BaseActivity", "pixels  w: " + dm.widthPixels);
        Log.i("BaseActivity", "pixels  h: " + dm.heightPixels);
        Log.i("BaseActivity", " ---------- ");
    }

    /**
     * Width in raw pixels of the default display, the same value getSize logs as "Width".
     */
    public int getWidth() {
        // GET SCREEN WIDTH
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }

    /**
     * Only an ACTION_DOWN outside the focused EditText's on-screen rectangle clears focus and
     * hides the keyboard. Raw coordinates are used because getGlobalVisibleRect is in screen
     * space.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the tap still reaches its target after the keyboard
        // closes.
        return super.dispatchTouchEvent( event );
    }

    /**
     * Returns null here; a subclass can override it to expose its title view.
     */
    public TextView getTextViewToolbarTitle() {
        return null;
    }

    public void setupToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setTitle() {
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public UserModel getMyUser() {
        return myUser;
    }

    public void setMyUser(UserModel myUser) {
        this.myUser = myUser;
    }

    public void setCustomTheme(SerieModel serieModel) {
    }

    /**
     * Forwards the enum's toString name and the bundle to CoreApp.sendEvent.
     */
    public void sendEvent(Event event, Bundle bundle) {
        CoreApp.getInstance().sendEvent(event.toString(), bundle);
    }

    protected String getResourceString(int resourceId) {
        return getResources().getString(resourceId);
    }

    public void newConfigToolbars(Menu menu) {
    }

    /**
     * After these assignments this.toolbar holds the argument. Icons change only when a support
     * action bar is set.
     */
    protected void configToolbar(Toolbar toolbar) {
        this.toolbar = null;
        this.toolbar = new Toolbar(this);
        this.toolbar = toolbar;
        if (getSupportActionBar() != null) {
            // "back" means the back stack holds more than one entry, for example two after two
            // non-root setFragment calls.
            boolean back = getSupportFragmentManager().getBackStackEntryCount() > 1;
            int id = back ? com.pelrelix.monoscollector.R.drawable.ic_menu : com.pelrelix.monoscollector.R.drawable.album_ic_back_white;
            if (back) {
                getSupportActionBar().setHomeAsUpIndicator(id);
            } else {
                getSupportActionBar().setHomeAsUpIndicator(id);
            }
            // With back true the navigation icon is the white back drawable; otherwise it is
            // drawerArrow, which nothing in this class assigns.
            if (back) {
                this.toolbar.setNavigationIcon(getResources().getDrawable(com.pelrelix.monoscollector.R.drawable.album_ic_back_white));
            } else {
                this.toolbar.setNavigationIcon(drawerArrow);
            }
        }
    }

}
