/*
 * Shows the pictures of one figure inside a single fragment container. onCreate reads a figure
 * model and a series model from the launching intent and hands them, with theme colors, to a
 * presenter that the other methods query. It then builds a toolbar whose navigation icon acts as
 * back, and shows FragmentGallery without recording a back stack entry. Menu items swap in a grid
 * fragment, or push an edit fragment onto the back stack, all through setFragment. setFragment
 * registers the activity as back stack listener, so onBackStackChanged restyles the navigation
 * icon after each change.
 */
package com.pelrelix.monoscollector.gallery;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.gallery.fragments.FragmentGallery;
import com.pelrelix.monoscollector.gallery.fragments.FragmentGalleryGird;
import com.pelrelix.monoscollector.gallery.fragments.FragmentNewPictureGallery;
import com.pelrelix.monoscollector.gallery.presenters.GalleryPresenterImpl;
import com.pelrelix.monoscollector.interfaces.LoginListener;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.UserModel;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.pelrelix.monoscollector.views.activities.LoginActivity;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.google.android.material.appbar.AppBarLayout;

/**
 * <b>An Activity where the pictures of a figure are displayed, with a back button in the toolbar and an
 * edit option if the current user is an administrator</b>
 *
 * It holds these fragments:
 * <b>FragmentGallery:</b> A Fragment with the current picture of the gallery
 * <b>FragmentGalleryGird:</b> A Fragment where all figure pictures are displayed in a grid
 *
 * <p>The option menu has an item to display the grid of pictures, and administrators get an edit item
 * to edit the current picture.</p>
 */

public class GalleryActivity extends BaseActivity implements LoginListener,
        FragmentManager.OnBackStackChangedListener {
    public static final String TAG = "GalleryActivity";

    /**
     * Filled in onCreate before any toolbar work and released in onDestroy; it holds the figure,
     * series, theme colors, current user and current photo that the other methods read.
     */
    protected GalleryPresenterImpl mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // Slides this screen in from the right while the previous one exits to the left.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        textViewToolbarTitle = (TextView) toolbar.findViewById(R.id.txtv_toolbar_title);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        NewFigureModel figureModel = null;
        SerieModel serieModel = null;

        // Both models come from the extras "figureModel" and "serieModel" and may stay null; later
        // code checks the figure before setting the title and the series before styling the
        // toolbar.
        if (getIntent() != null) {
            figureModel = (NewFigureModel) getIntent().getSerializableExtra("figureModel");
            serieModel = (SerieModel) getIntent().getSerializableExtra("serieModel");
        }

        // The presenter must be filled first, because initToolbar reads its "text" theme color for
        // the arrow drawable.
        mPresenter = GalleryPresenterImpl.newInstance();
        mPresenter.setThemeColors(Utils.getCombinationColors(this,
                serieModel));
        mPresenter.setNewFigureModel(figureModel);
        mPresenter.setSerieModel(serieModel);

        // initToolbar creates drawerArrow, which newConfigToolbars then passes on to the toolbar
        // styling, so this order matters.
        initToolbar();
        newConfigToolbars(null);
        if (mPresenter.getNewFigureModel() != null) {
            setToolbarTitle(mPresenter.getNewFigureModel().getPrincipalName());
        }
        configBackBehavior();

        // cleanStack is true, so the first gallery fragment opens at picture position 0 with no
        // back stack entry; its tag is the one getActiveFragment falls back to when the stack is
        // empty.
        setFragment(true, FragmentGallery.newInstance(mPresenter.getNewFigureModel(),
                0),
                FragmentGallery.TAG);
    }

    @Override
    public void newConfigToolbars(Menu menu) {
        // Styling is applied only when the series has a theme logo model, using black_overlay for
        // the bar and white for the text and icons.
        if (mPresenter.getSerieModel() != null
                && mPresenter.getSerieModel().getThemeLogoModel() != null) {
            Utils.configColorsToolbar(getToolbar(),
                    textViewToolbarTitle,
                    getResources().getColor(R.color.black_overlay),
                    getResources().getColor(R.color.white),
                    drawerArrow,
                    getToolbar().getMenu(),
                    GalleryActivity.this);
        }
    }

    private void configBackBehavior() {
        // With the drawer locked closed, the navigation icon acts only as back.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void setupToolbar(Toolbar toolbar) {
        // The field is stored even when null; only a non-null toolbar is configured.
        this.toolbar = toolbar;
        if (toolbar != null) {
            configToolbar(toolbar);
        } else {
            Log.d(TAG, "toolbar null");
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);
        }

        // Zero elevation removes the shadow under the app bar.
        getAppBarLayout().setElevation(0);

        // The toggle is registered and synced first, then its icon is replaced by a
        // DrawerArrowDrawable tinted with the theme "text" color.
        mDrawerToggle =
                new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        drawerArrow = new DrawerArrowDrawable(this);
        drawerArrow.setColor(mPresenter.getThemeColors().get("text"));
        // Progress 1 is the back arrow shape; the 250 ms animation turns the icon into it.
        ObjectAnimator.ofFloat(drawerArrow, "progress", 1).setDuration(250).start();
        toolbar.setNavigationIcon(drawerArrow);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with newInstance in onCreate, so the next opening of this screen builds a fresh
        // presenter.
        GalleryPresenterImpl.clearInstance();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The profile is compared ignoring case with "Administrator"; only that case inflates the
        // admin menu, which is the one offering the edit item.
        if (this.getMyUser().getProfile().equalsIgnoreCase("Administrator")) {
            getMenuInflater().inflate(R.menu.menu_gallery_admin, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_gallery_user, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Looked up once before the switch, so the add-photo and grid branches act only when the
        // gallery fragment is the one showing.
        FragmentBase fragmentBase = getActiveFragment();
        switch (item.getItemId()) {
            case R.id.menu_add_photo:
                if (fragmentBase != null && fragmentBase instanceof FragmentGallery) {
                    ((FragmentGallery) fragmentBase).selectImage();
                    return false;
                } else {
                    return false;
                }
            case R.id.menu_gallery_grid:
                if (fragmentBase != null && fragmentBase instanceof FragmentGallery) {
                    // The grid replaces the gallery without a back stack entry and receives the
                    // photo list that the active gallery fragment already holds.
                    setFragment(true,
                            FragmentGalleryGird.newInstance(mPresenter.getNewFigureModel(),
                                    ((FragmentGallery) fragmentBase).getGalleryPhotosList()), FragmentGalleryGird.TAG);
                    return false;
                } else {
                    return false;
                }
            case R.id.menu_edit:
                Log.d(FragmentGallery.TAG, "Position: " + mPresenter.getCurrentPosition());
                // The edit fragment gets is_edit_mode set to true and the presenter's current
                // photo; cleanStack false pushes it onto the back stack, so back returns to the
                // gallery.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_edit_mode", true);
                bundle.putSerializable("gallery_photo_model", mPresenter.getCurrentPhoto());
                setFragment(false, FragmentNewPictureGallery.newInstance(bundle), FragmentNewPictureGallery.TAG);
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Return the fragment on top of the back stack, or the gallery fragment if the stack is empty
     */
    private FragmentBase getActiveFragment() {
        // setFragment uses the same tag for the back stack entry name and the fragment tag, which
        // is why the name of the top entry finds the fragment here.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return (FragmentBase) getSupportFragmentManager().findFragmentByTag(FragmentGallery.TAG);
        }
        String tag = getSupportFragmentManager()
                .getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1)
                .getName();
        return (FragmentBase) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void logoutComplete() {
        // Opens the login screen and then clears the login listener held by FirebaseCore.
        start(LoginActivity.class, true);
        FirebaseCore.getInstance().clearLoginListener();
    }

    @Override
    public void loginComplete() {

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
        textViewToolbarTitle.setText(title);
    }

    /**
     * Runs after each back stack change through the listener that setFragment registers.
     */
    @Override
    public void onBackStackChanged() {
        boolean canGoBack = false;
        if (getSupportFragmentManager().getBackStackEntryCount() < 0) {
            canGoBack = true;
        }

        Log.i(TAG, String.valueOf(canGoBack));
        Log.i(TAG, "Count: " + getSupportFragmentManager().getBackStackEntryCount());


        // When canGoBack is set, the drawer unlocks, the navigation icon opens it and the series
        // theme is applied; otherwise the drawer stays locked and the icon performs back.
        if (canGoBack) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            setTitle();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            });
            Utils.configThemeToolbar(toolbar,
                    textViewToolbarTitle,
                    this,
                    mPresenter.getSerieModel(),
                    drawerArrow,
                    toolbar.getMenu(), this);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            setTitle();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // Progress 0 draws the menu icon and 1 the back arrow, matching the branch taken above.
        ObjectAnimator.ofFloat(drawerArrow, "progress", canGoBack ? 0 : 1)
                .setDuration(250)
                .start();
    }

    @Override
    public UserModel getMyUser() {
        // The user comes from the presenter, so onCreateOptionsMenu depends on the presenter
        // having a current user with a profile.
        return mPresenter.getCurrentUser();
    }

    @Override
    public void setFragment(boolean cleanStack, FragmentBase newFragment, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Registers the activity so onBackStackChanged runs after each back stack change.
        supportFragmentManager.addOnBackStackChangedListener(this);
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // A pushed fragment slides in from the right; the last two animations reverse the slide
        // when it is popped, and the tag becomes the entry name read by getActiveFragment.
        if (!cleanStack) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left,
                    R.anim.exit_to_right);
            transaction.addToBackStack(tag);
            transaction.replace(R.id.fragment_container, newFragment, tag);
        } else {
            // Replaces the container content without recording a back stack entry, so back does
            // not return to the fragment it replaced.
            transaction.replace(R.id.fragment_container, newFragment, tag);
        }

        // commit schedules the transaction, so the new fragment is not yet in place when this
        // method returns.
        transaction.commit();
    }
}
