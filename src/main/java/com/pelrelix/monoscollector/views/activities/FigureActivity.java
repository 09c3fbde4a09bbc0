/*
 * Shows the detail screen for one figure inside a drawer layout. It reads a figure, pack,
 * collection entry and series from the launching intent, then picks which detail fragment to show.
 * Theme colors come from the series and tint the toolbar and the animated drawer arrow. Fragments
 * go into one container through setFragment, which also registers the activity for back-stack
 * changes. onBackStackChanged then switches between drawer mode, used when the stack is empty, and
 * back mode, used when entries exist, and refreshes the title from whatever getActiveFragment
 * finds.
 */
package com.pelrelix.monoscollector.views.activities;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.interfaces.LoginListener;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.UserModel;
import com.pelrelix.monoscollector.stats.ui.StatsFragment;
import com.pelrelix.monoscollector.utils.StringUtils;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.pelrelix.monoscollector.views.fragments.FragmentFigureDetail;
import com.pelrelix.monoscollector.views.fragments.FragmentFigureInCollectionDetail;
import com.google.android.material.navigation.NavigationView;

import java.util.Map;

/**
 * Implements LoginListener so logoutComplete can send the user to the login screen, and
 * OnBackStackChangedListener so the toolbar and drawer can be reconfigured whenever fragments are
 * pushed or popped.
 */
public class FigureActivity extends BaseActivity implements LoginListener,
        FragmentManager.OnBackStackChangedListener {
    public static final String TAG = "FigureActivity";

    private DrawerLayout drawerLayout;
    private NavigationView navView;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Tag of the fragment shown while the back stack is empty; getActiveFragment looks it up by
     * this tag in that case. It is set in onCreate before any fragment is added, whether or not
     * the state is being restored.
     */
    private String rootTAG = "";
    /**
     * A progress of 0 draws the hamburger icon and 1 draws the back arrow; onCreate and
     * onBackStackChanged animate between the two.
     */
    private DrawerArrowDrawable drawerArrow;
    private Toolbar toolbar;
    private TextView textViewToolbarTitle;
    /**
     * Passed through unchanged to FragmentFigureDetail; it defaults to false when the intent lacks
     * the extra.
     */
    private boolean isPending = false;

    private NewFigureModel mNewFigureModel;
    private NewFigureModel mPackModel;
    private FigureInCollectionModel mFigureInCollectionModel;
    private SerieModel mSerieModel;


    /**
     * Only the "background" and "text" entries are read, and each is unboxed to an int when used
     * as a color.
     */
    private Map<String, Integer> mThemeColors;
    private String imageTransitionName;
    /**
     * Filled lazily by getMyUser and kept for later calls.
     */
    private UserModel currentUser;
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

        // Configuración del botón back que aparece en la barra de herramientas
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);
        }

        if (getIntent() != null) {
            // Any of these extras may be absent and so null; the branch near the end of onCreate
            // decides which one drives the screen.
            mNewFigureModel = (NewFigureModel) getIntent().getSerializableExtra("figureModel");
            mPackModel = (NewFigureModel) getIntent().getSerializableExtra("boxSetModel");
            mFigureInCollectionModel = (FigureInCollectionModel) getIntent().getSerializableExtra("figureInCollectionModel");
            mSerieModel = (SerieModel) getIntent().getSerializableExtra("serieModel");
            imageTransitionName = getIntent().getStringExtra(getString(R.string.figure_image));
            isPending = getIntent().getBooleanExtra("isPending", false);

        }
        // Runs after the intent is read because the colors depend on mSerieModel.
        mThemeColors = Utils.getCombinationColors(this, mSerieModel);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        navView = (NavigationView) findViewById(R.id.navview);
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                switch (menuItem.getItemId()) {


                    case R.id.menu_general_stats:


                        StatsFragment statsFragment = StatsFragment.Companion.newInstance();
                        setFragment(true, statsFragment, StatsFragment.Companion.getTAG());


                        break;

                    case R.id.menu_logout:

                        FirebaseCore.getInstance().firebaseAuth.signOut();


                        break;
                }

                return true;
            }
        });

        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open, R.string.close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        drawerArrow = new DrawerArrowDrawable(this);
        drawerArrow.setColor(mThemeColors.get("text"));

        // The animator has a single target value, so progress goes from its starting 0 to 1 over
        // 250 ms and morphs the hamburger into a back arrow. This matches the back behavior set
        // just below.
        ObjectAnimator anim = ObjectAnimator.ofFloat(drawerArrow, "progress", 1);
        anim.setDuration(250);
        anim.start();

        // Set after syncState so this tinted arrow replaces the icon the toggle installed.
        toolbar.setNavigationIcon(drawerArrow);



        // Configuro el comportamiento del botón back
        configBackBehavior();

        setToolbarTheme();

        // A collection entry takes precedence; otherwise a figure is preferred over a pack.
        if (mFigureInCollectionModel != null) {
            // Si se recibe una figura de la colección se muestra su detalle

            rootTAG = FragmentFigureInCollectionDetail.TAG;
            // On recreation the fragment manager restores its fragments itself, so adding one
            // again would stack a duplicate in the container.
            if (savedInstanceState == null) {
                setFragment(true, FragmentFigureInCollectionDetail.newInstance(mFigureInCollectionModel, mSerieModel, mNewFigureModel), FragmentFigureInCollectionDetail.TAG);
            }
        } else {

            rootTAG = FragmentFigureDetail.TAG;
            FragmentFigureDetail fragmentFigureDetail = null;
            if (mNewFigureModel != null) {
                fragmentFigureDetail = FragmentFigureDetail.newInstance(mNewFigureModel, mSerieModel, imageTransitionName, isPending);
            } else if (mPackModel != null) {
                fragmentFigureDetail = FragmentFigureDetail.newInstance(mPackModel, mSerieModel, imageTransitionName, isPending);
            }


            if (savedInstanceState == null) {
                setFragment(true, fragmentFigureDetail, FragmentFigureDetail.TAG);
            }


        }
        // When state is restored setFragment is not called, so the back-stack listener has to be
        // registered here instead.
        if (savedInstanceState != null) {
            getSupportFragmentManager().addOnBackStackChangedListener(this);
        }
        setTitle();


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
    public void configToolbar(Toolbar toolbar) {
        Log.d(TAG, "configToolbar");
        this.toolbar = null;
        this.toolbar = new Toolbar(this);
        this.toolbar = toolbar;
        if (getSupportActionBar() != null) {
            // Requires at least two back-stack entries, so a single pushed fragment still counts
            // as not able to go back here.
            boolean canBack = getSupportFragmentManager().getBackStackEntryCount() > 1;
            if (canBack) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
            } else {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);
            }

            if (canBack) {
                this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.album_ic_back_white));
            } else {
                this.toolbar.setNavigationIcon(drawerArrow);
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch returns false. The home case only opens the drawer and does not navigate
        // up.
        switch (item.getItemId()) {
            case R.id.menu_add:

                start(NewSerieActivity.class, false);


                return false;

            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return false;
        }
        return false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated; returning true still lets the (empty) options menu be displayed.
        return true;
    }

    @Override
    public void loginComplete() {

    }

    private void setToolbarTheme() {

        toolbar.setBackgroundColor(mThemeColors.get("background"));
        textViewToolbarTitle.setTextColor(mThemeColors.get("text"));

    }

    @Override
    public void logoutComplete() {
        // Opens the login screen and then detaches this listener from FirebaseCore.
        start(LoginActivity.class, true);
        FirebaseCore.getInstance().clearLoginListener();
    }

    @Override
    public void newConfigToolbars(Menu menu) {
        // Colors are recomputed on every call rather than reused from onCreate.
        mThemeColors = Utils.getCombinationColors(this, mSerieModel);

        Log.d(TAG, "background: " + StringUtils.intToHex(mThemeColors.get("background")));
        Log.d(TAG, "Text:       " + StringUtils.intToHex(mThemeColors.get("text")));

        Utils.configColorsToolbar(getToolbar(), getTextViewToolbarTitle(),
                mThemeColors.get("background"),
                mThemeColors.get("text"),
                getDrawerArrow(), getToolbar().getMenu(), this);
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
    public void setFragment(boolean replace, FragmentBase fragment, String TAG) {
        // With replace, the container's content is swapped and no back-stack entry is added.
        // Without it, the fragment is added on top with slide animations under a back-stack entry
        // named TAG. For example, pushing a fragment tagged "X" makes the entry count 1 with the
        // name "X", which getActiveFragment then resolves.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Registered on every call, so back-stack changes always reach onBackStackChanged after
        // any fragment is shown.
        fragmentManager.addOnBackStackChangedListener(this);
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (!replace) {
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
            ft.addToBackStack(TAG);
            ft.add(R.id.container_main_home, fragment, TAG);

        } else {
            ft.replace(R.id.container_main_home, fragment, TAG);

        }

        ft.commit();


    }


    /**
     * Returns the fragment under rootTAG when the stack is empty, or otherwise the one whose tag
     * matches the name of the top back-stack entry. It returns null if nothing carries that tag.
     */
    private FragmentBase getActiveFragment() {

        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return (FragmentBase) getSupportFragmentManager().findFragmentByTag(rootTAG);

        } else {
            String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            return (FragmentBase) getSupportFragmentManager().findFragmentByTag(tag);
        }
    }

    @Override
    public void selectUsername(String username, int position) {

    }


    @Override
    public DrawerArrowDrawable getDrawerArrow() {
        return drawerArrow;
    }

    @Override
    public void onBackStackChanged() {
        // True only at the root screen, when no entries remain; that case unlocks the drawer, and
        // the else branch locks it and goes back instead.
        boolean canBack = getSupportFragmentManager().getBackStackEntryCount() == 0;

        if (canBack) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            setTitle();


            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    drawerLayout.openDrawer(GravityCompat.START);
                }
            });

            Utils.configThemeToolbar(toolbar, textViewToolbarTitle, this, mSerieModel, drawerArrow, toolbar.getMenu(), this);
            // Marks the first drawer menu item as selected whenever the root screen is shown
            // again.
            navView.getMenu().getItem(0).setChecked(true);


        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            setTitle();

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onBackPressed();
                }
            });
        }

        // Animates to 0, the hamburger, at the root, and to 1, the back arrow, whenever fragments
        // are stacked.
        ObjectAnimator anim = ObjectAnimator.ofFloat(drawerArrow, "progress", canBack ? 0 : 1);
        anim.setDuration(250);
        anim.start();
    }

    @Override
    public void setTitle() {
        // Uses the active fragment's title for both the toolbar and the custom title view, and
        // falls back to the generic figure-detail string when no fragment is found.
        if (getActiveFragment() != null) {
            toolbar.setTitle(getActiveFragment().getTITLE());
            textViewToolbarTitle.setText(getActiveFragment().getTITLE());
            Log.d(TAG, getActiveFragment().getTITLE());
        } else {
            toolbar.setTitle(getResources().getString(R.string.figure_detail_title));
            textViewToolbarTitle.setText(getResources().getString(R.string.figure_detail_title));
            Log.d(TAG, "Fragment null");
        }

    }

    /**
     * Locks the drawer closed so it cannot be swiped open, and routes the navigation button to
     * onBackPressed.
     */
    private void configBackBehavior() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Waits until the shared element is about to draw before starting the postponed enter
     * transition. It removes the listener first so the transition starts only once. Returning true
     * lets that frame draw.
     */
    public void scheduleStartPostponedTransition(final View sharedElement) {
        sharedElement.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        sharedElement.getViewTreeObserver().removeOnPreDrawListener(this);
                        startPostponedEnterTransition();
                        return true;
                    }
                });
    }


    //region fragment interaction


    @Override
    public TextView getTextViewToolbarTitle() {
        return textViewToolbarTitle;
    }

    @Override
    public UserModel getMyUser() {
        // Looks the user up by the app's current uid. If the map has no entry, the result stays
        // null and the lookup is retried on the next call.
        if (currentUser == null) {
            currentUser = (UserModel) FirebaseCore.getInstance().getAllUsersMap().get(CoreApp.getInstance().getUid());
        }
        return currentUser;

    }

    //endregion fragment interaction
}
