/*
 * Shows the rating screen for one figure passed in the launching Intent, inside a toolbar and
 * drawer themed with the series' colours. onCreate reads the figure, the series and two colour
 * ints from the extras, builds the toolbar and drawer, then installs FragmentRate as the root
 * fragment and sets the title. setFragment either replaces the container's content or adds a
 * fragment on the back stack under its tag. getActiveFragment uses that tag to find the visible
 * fragment for setTitle. The drawer is locked closed, and the toolbar's navigation button acts as
 * back.
 */
package com.pelrelix.monoscollector.views.activities;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.interfaces.LoginListener;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.UserModel;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.pelrelix.monoscollector.views.fragments.FragmentRate;
import com.pelrelix.monoscollector.views.fragments.FragmentStats;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import java.util.Map;

public class RateActivity extends BaseActivity implements LoginListener,
        FragmentManager.OnBackStackChangedListener {

    private static final String TAG = RateActivity.class.getSimpleName();

    private NavigationView navView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private Toolbar toolbar;
    private TextView textViewToolbarTitle;
    private DrawerArrowDrawable drawerArrow;
    private NewFigureModel mFigureModel;
    /**
     * Starts empty; onCreate sets it to the figure model's id, which overwrites any value read
     * from the figureId extra.
     */
    private String figureId = "";
    private String imageTransitionName;
    private SerieModel mSerieModel;
    /**
     * Holds the "background" and "text" colour ints from the Intent extras, each defaulting to 0
     * when its extra is absent; they are also handed to FragmentRate.
     */
    private Map<String, Integer> mThemeColors = new HashMap<>();
    /**
     * Tag of the fragment installed without a back-stack entry; getActiveFragment falls back to it
     * when the back stack is empty.
     */
    private String rootTAG = "";

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_figure);

        toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        textViewToolbarTitle = (TextView) toolbar.findViewById(R.id.txtv_toolbar_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);
        }
        if (getIntent() != null) {
            figureId = getIntent().getStringExtra("figureId");
            mFigureModel = (NewFigureModel) getIntent().getSerializableExtra("figureModel");
            figureId = mFigureModel.getId();
            mThemeColors.put("background", getIntent().getIntExtra("background", 0));
            mThemeColors.put("text", getIntent().getIntExtra("text", 0));
            mSerieModel = (SerieModel) getIntent().getSerializableExtra("serieModel");
            imageTransitionName = getIntent().getStringExtra(getString(R.string.figure_image));
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navView = (NavigationView) findViewById(R.id.navview);
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_general_stats:
                        FragmentStats fragment = FragmentStats.newInstance();
                        setFragment(true, fragment, FragmentStats.TAG);
                        break;
                    case R.id.menu_logout:
                        FirebaseCore.getInstance().firebaseAuth.signOut();
                        break;
                }
                return true;
            }
        });
        // drawer
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        // Built with the toolbar, the toggle installs its own navigation icon and click handler;
        // the drawer arrow and configBackBehavior below run afterwards, so they replace both.
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        //Create drawer arrow
        drawerArrow = new DrawerArrowDrawable(this);
        drawerArrow.setColor(mThemeColors.get("text"));
        // Animates progress to 1, the arrow end of the hamburger-to-arrow morph, over 250 ms.
        ObjectAnimator.ofFloat(drawerArrow, "progress", 1).setDuration(250).start();
        toolbar.setNavigationIcon(drawerArrow);

        configBackBehavior();
        setToolbarTheme();

        rootTAG = FragmentRate.TAG;
        // With isFirst true the fragment replaces the container without a back-stack entry, so
        // back from here leaves the activity.
        setFragment(true, FragmentRate.newInstance(mFigureModel, mThemeColors), FragmentRate.TAG);
        // commit in setFragment is scheduled rather than run at once, so this lookup can still
        // find no fragment and fall back to the figure's principal name.
        setTitle();
        setCustomTheme(mSerieModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;

    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        if (toolbar != null) {
            configToolbar(toolbar);
        } else {
            Log.d(TAG, "toolbar null");
        }
    }

    @Override
    public void configToolbar(Toolbar localToolbar) {
        Log.d(TAG, "configToolbar");
        toolbar = null;
        toolbar = new Toolbar(this);
        toolbar = localToolbar;
        if (getSupportActionBar() != null) {
            // More than one back-stack entry selects the menu indicator and the plain back
            // drawable; zero or one entry keeps the back indicator and the themed drawer arrow.
            boolean hasBackstack = (getSupportFragmentManager().getBackStackEntryCount() > 1) ?
                    true : false;
            if (hasBackstack) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
            } else {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);
            }
            if (hasBackstack) {
                toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.album_ic_back_white));
            } else {
                toolbar.setNavigationIcon(drawerArrow);
            }
        }
    }

    @Override
    public void setCustomTheme(SerieModel serieModel) {
        Utils.configThemeToolbar(toolbar, textViewToolbarTitle, this, serieModel, drawerArrow, toolbar.getMenu(), this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                start(NewSerieActivity.class, false);
                break;
            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                break;
        }
        return false;
    }

    /**
     * Applies the colours taken from the Intent; a missing extra gives 0, which is a fully
     * transparent colour.
     */
    private void setToolbarTheme() {
        toolbar.setBackgroundColor(mThemeColors.get("background"));
        textViewToolbarTitle.setTextColor(mThemeColors.get("text"));
    }

    @Override
    public void loginComplete() {

    }

    @Override
    public void logoutComplete() {
        // Opens the login screen and clears the login listener held by FirebaseCore.
        start(LoginActivity.class, true);
        FirebaseCore.getInstance().clearLoginListener();
    }

    @Override
    public void selectUsername(String username, int position) {

    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setToolbarTitle(String title) {
        Log.d(TAG, "set Title");
        if (toolbar != null && textViewToolbarTitle != null) {
            textViewToolbarTitle.setText(title);
        } else {
            Log.d(TAG, "toolbar is null");
        }
    }


    @Override
    public void setFragment(boolean isFirst, FragmentBase fragment, String
            addToBackStackTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Later fragments slide in from the right and are added on top of the current one. They
        // are pushed on the back stack under the same tag used to find them, so back reverses the
        // slide and pops them.
        if (!isFirst) {
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
            fragmentTransaction.addToBackStack(addToBackStackTag);
            fragmentTransaction.add(R.id.container_main_home, fragment, addToBackStackTag);
        } else {
            // The first fragment replaces whatever the container holds and gets no back-stack
            // entry.
            fragmentTransaction.replace(R.id.container_main_home, fragment, addToBackStackTag);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onBackStackChanged() {
    }

    /**
     * Returns the root fragment by rootTAG when the back stack is empty, and otherwise the
     * fragment tagged with the newest entry's name. Example: after one non-first setFragment with
     * tag T, the count is 1, entry 0 is named T, and findFragmentByTag(T) returns that fragment.
     */
    private FragmentBase getActiveFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return (FragmentBase) getSupportFragmentManager().findFragmentByTag(rootTAG);
        }
        String tag = getSupportFragmentManager()
                .getBackStackEntryAt(getSupportFragmentManager()
                        .getBackStackEntryCount() - 1)
                .getName();
        return (FragmentBase) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public DrawerArrowDrawable getDrawerArrow() {
        return drawerArrow;
    }

    /**
     * Uses the active fragment's title for both the toolbar and the custom title view, and
     * otherwise the figure's principal name.
     */
    public void setTitle() {
        if (getActiveFragment() != null) {
            toolbar.setTitle(getActiveFragment().getTITLE());
            textViewToolbarTitle.setText(getActiveFragment().getTITLE());
            Log.d(TAG, getActiveFragment().getTITLE());
        } else {
            toolbar.setTitle(mFigureModel.getPrincipalName());
            textViewToolbarTitle.setText(mFigureModel.getPrincipalName());
            Log.d(TAG, "Fragment null");
        }
    }

    private void configBackBehavior() {
        // Locked closed, the drawer cannot be swiped open, and the navigation button triggers back
        // instead of the drawer toggle.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public TextView getTextViewToolbarTitle() {
        return textViewToolbarTitle;
    }

    @Override
    public UserModel getMyUser() {
        // Looks up the signed-in uid from CoreApp in FirebaseCore's map of all users.
        return FirebaseCore.getInstance().getAllUsersMap().get(CoreApp.getInstance().getUid());
    }
}
