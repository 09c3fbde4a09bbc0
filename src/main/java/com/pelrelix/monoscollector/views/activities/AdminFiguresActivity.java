/*
 * Hosts the admin figures screen. onCreate sets up the toolbar, the navigation drawer and a
 * DrawerArrowDrawable, then replaces container_main_home with FragmentAdminFigures as the root.
 * Other screens, such as stats, are added on top with back-stack entries named by their tags.
 * onBackStackChanged switches the toolbar between two modes: at the root the drawer is unlocked,
 * the title reverts to lastTitle and the navigation button opens the drawer; above the root the
 * drawer is locked and the button goes back. The arrow's progress is animated to match each mode,
 * and onBackPressed ignores presses at the root.
 */
package com.pelrelix.monoscollector.views.activities;

import android.animation.ObjectAnimator;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.ViewPagerAdapter;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.interfaces.LoginListener;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.fragments.FragmentAdminFigures;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.pelrelix.monoscollector.views.fragments.FragmentStats;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class AdminFiguresActivity extends BaseActivity implements LoginListener, FragmentManager.OnBackStackChangedListener {

    /**
     * Public and shared with getActiveFragment's logging. Inside setFragment it is shadowed by the
     * parameter of the same name.
     */
    public static final String TAG = "AdminFiguresActivity";
    Toolbar toolbar;
    SearchView searchView;
    private ViewPagerAdapter viewPagerAdapter;
    MenuItem item;
    Menu menu;
    private int icons_normal;

    private TextView textViewToolbarTitle;

    private DrawerLayout drawerLayout;
    private NavigationView navView;

    private ArrayList<SearchView.OnQueryTextListener> queryTextListeners = new ArrayList<>();
    private ArrayList<String> headers;

    /**
     * Title restored whenever the back stack empties. Nothing in this class assigns it, so it
     * stays empty unless set from outside.
     */
    public String lastTitle = "";

    DrawerArrowDrawable drawerArrow;
    ActionBarDrawerToggle mDrawerToggle;

    TypedArray images;

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_figure);

        toolbar = findViewById(R.id.main_toolbar);
        // Looked up from the toolbar itself. setToolbarTitle and onBackStackChanged both write to
        // it.
        textViewToolbarTitle = toolbar.findViewById(R.id.txtv_toolbar_title);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.navview);
        navView.getMenu();

        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_general_stats:
                        FragmentStats fragment = FragmentStats.newInstance();
                        // Stats is added with delete false, so it gets an entry named
                        // FragmentStats.TAG. onBackStackChanged then switches to back mode, and
                        // back pops it to return to the root.
                        setFragment(false, fragment, FragmentStats.TAG);

                        break;
                    case R.id.menu_logout:
                        FirebaseCore.getInstance().firebaseAuth.signOut();
                        break;
                }
                return true;
            }
        });

        // The toggle is registered as a drawer listener and synced with the drawer's open state,
        // but the navigation icon it installs is replaced just below.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        // Progress starts at 0, the menu shape, which matches the root. onBackStackChanged
        // animates it from there.
        drawerArrow = new DrawerArrowDrawable(this);

        toolbar.setNavigationIcon(drawerArrow);

        setToolbarTheme();

        // Carga inicial del main
        setFragment(true, FragmentAdminFigures.newInstance(), FragmentAdminFigures.TAG);
    }


    /**
     * Turns on the options menu only for the pager page at currentItem, then rebuilds the menu.
     * Example: with 3 pages and currentItem 1, pages 0, 1 and 2 get false, true and false.
     */
    private void invalidateFragmentMenus(int currentItem) {
        for(int i=0; i<viewPagerAdapter.getCount(); i++) {
            viewPagerAdapter.getItem(i).setHasOptionsMenu(i == currentItem);
        }

        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
    protected void onDestroy() {
        super.onDestroy();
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
        if(toolbar != null && textViewToolbarTitle != null) {
            textViewToolbarTitle.setText(title);
        } else {
            Log.d(TAG, "toolbar is null");
        }
    }

    @Override
    public void setFragment(boolean delete, FragmentBase fragment, String TAG) {
        FragmentManager manager = getSupportFragmentManager();

        manager.addOnBackStackChangedListener(this);

        FragmentTransaction tx = manager.beginTransaction();
        tx.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

        if(!delete) {
            // The entry's name is the tag, which getActiveFragment reads back with getName.
            tx.addToBackStack(TAG);
            tx.add(R.id.container_main_home, fragment, TAG);
        } else {
            tx.replace(R.id.container_main_home, fragment, TAG);
        }
        tx.commit();
    }

    /**
     *
     * @return : el fragment activo, segun el tag ubicado en el stack de fragmentos.
     */
    public FragmentBase getActiveFragment() {
        // At the root the lookup uses FragmentAdminFigures.TAG, the tag the root fragment is
        // registered under.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return (FragmentBase) getSupportFragmentManager().findFragmentByTag(FragmentAdminFigures.TAG);
        }
        // Example: entries named FragmentStats.TAG and then X give a count of 2, so entry 1 is
        // read and X is looked up. An entry added without a name gives null, which is logged
        // below.
        String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();

        if(tag == null) {
            Log.d(TAG, "tag is null");
        } else {
            Log.d(TAG, "tag: " + tag);
        }
        return (FragmentBase) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public DrawerArrowDrawable getDrawerArrow() {
        return drawerArrow;
    }

    @Override
    public void onBackStackChanged() {
        Log.d(TAG, "onBackStackChanged");
        boolean canBack = getSupportFragmentManager().getBackStackEntryCount() == 0;

        if(canBack) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            toolbar.setTitle(lastTitle);
            textViewToolbarTitle.setText(lastTitle);
            // Replaces the back listener installed by configBackBehavior, so at the root the
            // button opens the drawer.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            });
            Utils.configThemeToolbar(toolbar, textViewToolbarTitle, this, null, drawerArrow, toolbar.getMenu(), this);
        } else {
            // One or more entries remain, so the drawer is locked and the button goes back.
            configBackBehavior();
        }

        // Runs in both branches; animates to the menu icon at the root and to the back arrow
        // otherwise.
        ObjectAnimator animator = ObjectAnimator.ofFloat(drawerArrow, "progress", canBack ? 0f : 1f);
        animator.setDuration(250);
        animator.start();

    }

    /**
     * Locks the drawer closed so it cannot be swiped open, and routes the navigation button to
     * onBackPressed.
     */
    public void configBackBehavior() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActiveFragment();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setToolbarTheme() {
    }

    @Override
    public TextView getTextViewToolbarTitle() {
        return textViewToolbarTitle;
    }

    /**
     * At the root the press is swallowed, so back does not leave this screen. When entries exist,
     * super pops the top one, which in turn fires onBackStackChanged.
     */
    @Override
    public void onBackPressed() {
        // Solo vuelve atras cuando hay fragments en el back stack.
        boolean canBack = getSupportFragmentManager().getBackStackEntryCount() == 0;
        if(!canBack) {
            super.onBackPressed();
        }
    }
}
