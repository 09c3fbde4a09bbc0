/*
 * Hosts the new-series form inside a drawer layout. onCreate inflates activity_new_serie and sets
 * up the toolbar, the drawer and an arrow icon animated to its back shape. It locks the drawer so
 * the navigation button calls onBackPressed instead of opening it. It then replaces
 * container_main_home with FragmentNewSerie and titles the toolbar. Fragments are shown through
 * setFragment, either replacing the container or adding on top with a back-stack entry named by
 * the tag. getActiveFragment returns the fragment under the top entry's name, or the container's
 * current fragment when there are no entries, and setTitle uses it.
 */
package com.pelrelix.monoscollector.views.activities;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.interfaces.LoginListener;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.pelrelix.monoscollector.views.fragments.FragmentNewSerie;
import com.pelrelix.monoscollector.views.fragments.FragmentStats;
import com.google.android.material.navigation.NavigationView;

public class NewSerieActivity extends BaseActivity implements LoginListener, FragmentManager.OnBackStackChangedListener {
    private static final String TAG = "NewSerieActivity";
    private Toolbar toolbar;
    /**
     * Single navigation drawable, set in onCreate and reused by configToolbar and getDrawerArrow.
     */
    private DrawerArrowDrawable drawerArrow;
    private ActionBarDrawerToggle mDrawerToggle;

    private DrawerLayout drawerLayout;
    private NavigationView navView;

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_serie);

        toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the up indicator is set only when an action bar
        // exists.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.navview);

        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_general_stats:
                        FragmentStats fragment = FragmentStats.newInstance();
                        // delete true replaces the form with stats without a back-stack entry, so
                        // back cannot pop stats to return to the form.
                        setFragment(true, fragment, FragmentStats.TAG);

                        break;
                    case R.id.menu_logout:
                        FirebaseCore.getInstance().firebaseAuth.signOut();
                        break;
                }
                return true;
            }
        });

        // The toggle is registered and synced with the drawer state; its navigation icon is
        // overridden below.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        drawerArrow = new DrawerArrowDrawable(this);
        // Animates progress from its current value to 1, the arrow shape, over 250 ms, since this
        // screen uses the button as back.
        ObjectAnimator animator = ObjectAnimator.ofFloat(drawerArrow, "progress", 1f);
        animator.setDuration(250);
        animator.start();

        toolbar.setNavigationIcon(drawerArrow);

        // Needs toolbar and drawerLayout already assigned. It also replaces the toggle's click
        // handling on the navigation button.
        configBackBehavior();

        // Passes a framework color resource id, not a resolved color value.
        setFragment(true, FragmentNewSerie.newInstance(android.R.color.holo_red_light), FragmentNewSerie.TAG);

        // The transaction above is still pending, so findFragmentById can return null here and the
        // new_serie_title string is used.
        setTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu holds only items that
        // fragments add.
        return true;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        if(toolbar != null) {

            configToolbar(toolbar);
        } else {
            Log.d(TAG, "toolbar null");
        }

    }

    @Override
    public void configToolbar(Toolbar toolbar) {
        Log.d(TAG, "configToolbar");
        this.toolbar = null;
        this.toolbar = new Toolbar(this);
        this.toolbar = toolbar;

        if(getSupportActionBar() != null) {
            boolean stateBack = getSupportFragmentManager().getBackStackEntryCount() > 1;
            if(stateBack) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
            } else {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);
            }

            if(stateBack) {
                this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.album_ic_back_white));
            } else {
                this.toolbar.setNavigationIcon(drawerArrow);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.menu_add:
                start(NewSerieActivity.class, false);
                break;
        }
        return false;
    }

    /**
     * ==========================
     *      Valores globales
     * ==========================
     */

    @Override
    public void selectUsername(String username, int position) {

    }

    /**
     * ================================
     *      Login/ToolbarTitle/Logout
     * ================================
     */

    @Override
    public void loginComplete() {

    }

    @Override
    public void logoutComplete() {
        // Salta a la ventana login y elimina el listener de firebase
        start(LoginActivity.class, true);
        FirebaseCore.getInstance().clearLoginListener();
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setToolbarTitle(String title) {
        Log.d(TAG, "set Title");
    }

    @Override
    public void setFragment(boolean delete, FragmentBase fragment, String TAG) {
        FragmentManager manager = getSupportFragmentManager();

        manager.addOnBackStackChangedListener(this);

        FragmentTransaction tx = manager.beginTransaction();

        if(!delete) {
            tx.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            tx.addToBackStack(TAG);
            tx.add(R.id.container_main_home, fragment, TAG);
        } else {
            tx.replace(R.id.container_main_home, fragment, TAG);
        }
        tx.commit();
    }

    /**
     * With an empty stack it returns the fragment currently shown in container_main_home.
     */
    private FragmentBase getActiveFragment() {
        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.container_main_home);
        }
        // Example: entries named A then B give a count of 2, so B is looked up. The fragment must
        // be a FragmentBase, or the cast throws.
        String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        return (FragmentBase) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public DrawerArrowDrawable getDrawerArrow() {
        return drawerArrow;
    }

    @Override
    public void onBackStackChanged() {

    }

    @Override
    public void setTitle() {
        if(getActiveFragment() != null) {
            toolbar.setTitle(getActiveFragment().getTITLE());
        } else {
            toolbar.setTitle(getResources().getString(R.string.new_serie_title));
        }
    }

    /**
     * Locks the drawer closed and makes the navigation button act as back.
     */
    private void configBackBehavior() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}
