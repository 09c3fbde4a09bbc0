/*
 * Runs the main screen: a tabbed pager of four list fragments plus a side drawer whose entries
 * stack further fragments over the pager in container_main_home. onCreate resolves the current
 * user, fills the parallel fragments and headers lists, and builds the pager and tabs from them.
 * It then picks the admin or user drawer menu, wires the toolbar and drawer arrow, and registers
 * itself as the login listener. The fragment back stack drives the chrome: each change locks or
 * unlocks the drawer, switches the navigation click between opening the drawer and going back,
 * animates the arrow and retitles the toolbar from getActiveFragment. logoutComplete resets the
 * shared Firebase helpers and opens the login screen.
 */
package com.pelrelix.monoscollector.views.activities;

import android.animation.ObjectAnimator;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.pelrelix.monoscollector.ExtensionsKt;
import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.ViewPagerAdapter;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.core.firebase.WishListHelper;
import com.pelrelix.monoscollector.enums.Event;
import com.pelrelix.monoscollector.enums.ParamKey;
import com.pelrelix.monoscollector.interfaces.LoginListener;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.UserModel;
import com.pelrelix.monoscollector.profile.MyProfileFragment;
import com.pelrelix.monoscollector.stats.ui.StatsFragment;
import com.pelrelix.monoscollector.stores.AddStoreFragment;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.pelrelix.monoscollector.utils.others.HomePager;
import com.pelrelix.monoscollector.views.fragments.CatalogueFragment;
import com.pelrelix.monoscollector.views.fragments.FragmentAbout;
import com.pelrelix.monoscollector.views.fragments.FragmentAdminFigures;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.pelrelix.monoscollector.views.fragments.FragmentCollection;
import com.pelrelix.monoscollector.views.fragments.FragmentHome;
import com.pelrelix.monoscollector.views.fragments.FragmentLastFigures;
import com.pelrelix.monoscollector.views.fragments.FragmentMyStats;
import com.pelrelix.monoscollector.views.fragments.FragmentPartners;
import com.pelrelix.monoscollector.views.fragments.FragmentProfile;
import com.pelrelix.monoscollector.views.fragments.FragmentSerieDetail;
import com.pelrelix.monoscollector.views.fragments.FragmentWishlist;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class HomeActivity extends BaseActivity implements LoginListener, FragmentManager.OnBackStackChangedListener {


    public static final String TAG = "HomeActivity";
    Toolbar toolbar;
    /**
     * Tab icon resource IDs, one per pager page by index; obtained in setFragmentList, read by
     * setIcons and recycled in onDestroy, so it must not be read after destruction.
     */
    TypedArray images;
    ActionBarDrawerToggle mDrawerToggle;
    DrawerArrowDrawable drawerArrow;
    public String lastTitle = "";
    private TextView textViewToolbarTitle;
    /**
     * The drawer's "my profile" entry; it must be assigned before setCircularImageInMenu runs,
     * because the image callback writes its icon and title.
     */
    private MenuItem menuItem;
    private int icons_normal;
    /**
     * Pager pages by position: fragments.get(i) is page i, so onPageSelected and
     * invalidateFragmentMenus index it with the adapter's page positions.
     */
    private ArrayList<FragmentBase> fragments;
    private ArrayList<String> headers;
    private HomePager viewPager;
    private TabLayout tabLayout;
    private DrawerLayout drawerLayout;
    private NavigationView navView;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Saved under "currentUser" in onSaveInstanceState and restored in onCreate; getMyUser returns
     * it and setMyUser replaces it.
     */
    private UserModel currentUser;
    private ArrayList<SearchView.OnQueryTextListener> queryTextListeners = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");
    }

    /**
     * Loads the user's photo into the profile drawer item as a round icon; it does nothing when
     * there is no user or no stored photo URL.
     */
    private void setCircularImageInMenu() {
        String urlBucket;
        if (getMyUser() == null || getMyUser().getPhotoUrl() == null)
            return;
        Uri providerPhoto = FirebaseCore.getInstance().firebaseAuth.getCurrentUser().getPhotoUrl();
        // If the stored URL matches the sign-in provider's photo URL, that URL is loaded as is;
        // any other value is treated as a storage path and turned into a bucket URL.
        if (providerPhoto != null && getMyUser().getPhotoUrl().equals(providerPhoto.toString()))
            urlBucket = providerPhoto.toString();
        else
            urlBucket = BaseActivity.builBucketdUrl(getMyUser().getPhotoUrl(), HomeActivity.this);
        Glide.with(HomeActivity.this)
                .asBitmap()
                .load(urlBucket)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        // Half the longer side as corner radius turns a square bitmap into a
                        // circle: a 120x120 image gets radius 60; a 200x160 one gets 100 and comes
                        // out as a rounded oval.
                        circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 2.0f);
                        menuItem.setIcon(circularBitmapDrawable);
                        // The title changes only after the image has loaded, so a failed or
                        // skipped load leaves the entry's original title.
                        menuItem.setTitle(getMyUser().getFullName());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // After recreation the user comes from the saved bundle; on a fresh start it is looked up
        // in the all-users map by the default ID in dev mode, or by the app's UID otherwise, and
        // is null if the map has no such key.
        if (savedInstanceState != null)
            currentUser = (UserModel) savedInstanceState.getSerializable("currentUser");
        else {
            if (FirebaseCore.getInstance().isDevMode())
                currentUser = (UserModel) FirebaseCore.getInstance().getAllUsersMap().get(FirebaseCore.getInstance().getDefaultUserId());
            else
                currentUser = (UserModel) FirebaseCore.getInstance().getAllUsersMap().get(CoreApp.getInstance().getUid());
        }
        fragments = new ArrayList<>();
        headers = new ArrayList<>();
        // Order matters: setFragmentList fills fragments, headers and images before initViews
        // builds the adapter and tab icons from them.
        setFragmentList();
        initViews();

        toolbar = findViewById(R.id.main_toolbar);
        textViewToolbarTitle = toolbar.findViewById(R.id.txtv_toolbar_title);
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        navView = findViewById(R.id.navview);
        navView.getMenu().clear();
        // The role check reads the user held by UserUtils, not currentUser, and matches
        // "Administrator" ignoring case.
        if (UserUtils.getInstance().getUser().getProfile().equalsIgnoreCase("Administrator")) {
            navView.inflateMenu(R.menu.nav_menu_home_admin);
        } else {
            navView.inflateMenu(R.menu.nav_menu_home_user);
        }
        View header = navView.getHeaderView(0);

        CollectorTextView txtvHeaderTitlle = (CollectorTextView) header.findViewById(R.id.txtv_header_title);
        ImageView imgvPhoto = header.findViewById(R.id.imgv_user_photo);
        ImageView imgvCover = header.findViewById(R.id.imgv_cover);

        // The cover is loaded only when there is a user with a cover URL; otherwise the header
        // keeps the layout's cover.
        if (getMyUser() != null) {
            if (getMyUser().getCoverUrl() != null) {
                String urlBucket = BaseActivity.builBucketdUrl(getMyUser().getCoverUrl(), HomeActivity.this);
                RequestManager req = Glide.with(HomeActivity.this);
                req.load(urlBucket).into(imgvCover);
            }
        }

        menuItem = navView.getMenu().findItem(R.id.menu_my_profile);
        MenuItem drawerAbout = navView.getMenu().findItem(R.id.menu_about);
        // Checks the first drawer item so the drawer opens with the home entry highlighted.
        navView.getMenu().getItem(0).setChecked(true);
        imgvPhoto.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        // Runs after the role menu is inflated, so the visibility map applies to the items of that
        // menu.
        readNavigationMenu();
        drawerAbout.setTitle(getResources().getString(R.string.menu_title_about) + getResources().getString(R.string.app_name));
        setCircularImageInMenu();


        // Each entry except home and logout builds a new fragment and stacks it with
        // setFragment(false, …), so it goes on the back stack under its TAG. Home only closes the
        // drawer, and logout only signs out of Firebase auth. Returning true keeps the tapped item
        // shown as selected.
        navView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.menu_home:
                                drawerLayout.closeDrawers();
                                break;
                            case R.id.menu_my_profile:
                                MyProfileFragment fragmentProfile = MyProfileFragment.Companion.newInstance();
                                setFragment(false, fragmentProfile, FragmentProfile.TAG);
                                break;
                            case R.id.menu_logout:
                                FirebaseCore.getInstance().firebaseAuth.signOut();
                                break;
                            case R.id.menu_my_stats:
                                FragmentMyStats fragment = FragmentMyStats.newInstance();
                                setFragment(false, fragment, FragmentMyStats.TAG);
                                break;
                            case R.id.menu_general_stats:
                                StatsFragment statsFragment = StatsFragment.Companion.newInstance();
                                setFragment(false, statsFragment, StatsFragment.Companion.getTAG());
                                break;
                            case R.id.menu_about:
                                FragmentAbout fragmentAbout = FragmentAbout.newInstance();
                                setFragment(false, fragmentAbout, FragmentAbout.TAG);
                                break;
                            case R.id.menu_partner:
                                FragmentPartners fragmentPartners = FragmentPartners.newInstance();
                                setFragment(false, fragmentPartners, FragmentPartners.TAG);
                                break;
                            case R.id.admin:
                                FragmentAdminFigures fragmentAdminFigures = FragmentAdminFigures.newInstance();
                                setFragment(false, fragmentAdminFigures, FragmentAdminFigures.TAG);
                                break;
                            case R.id.admin_stores:
                                AddStoreFragment addStoreFragment = AddStoreFragment.Companion.newInstance();
                                setFragment(false, addStoreFragment, AddStoreFragment.Companion.getTAG());
                                break;
                        }
                        return true;
                    }
                });

        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        // The white DrawerArrowDrawable replaces the toggle's icon; onBackStackChanged later
        // animates its progress between hamburger and back arrow.
        drawerArrow = new DrawerArrowDrawable(HomeActivity.this);
        drawerArrow.setColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(drawerArrow);


        // Starts on the second tab; the page-change listener is already attached, so
        // onPageSelected runs and sets the title and options menu for page 1.
        viewPager.setCurrentItem(1);

        FirebaseCore.getInstance().setLoginListener(this);
        if (FirebaseCore.getInstance().getLoginListener() == null) {
            Log.i(TAG, "LoginListener == null");
        } else {
            Log.i(TAG, "LoginListener is Me");
        }
    }

    // Shows or hides drawer entries by resource name, as configured in the navigation menu map
    private void readNavigationMenu() {
        for (Map.Entry<String, Boolean> entry : FirebaseCore.getInstance().getNavigationMenuMap().entrySet()) {
            // Each map key is a menu item's resource name, resolved to its R.id value; the map's
            // Boolean becomes that item's visibility.
            int resID = ExtensionsKt.getResId(entry.getKey(), R.id.class);
            Log.d("Extension", "resID " + resID);
            navView.getMenu().findItem(resID).setVisible(entry.getValue());
        }
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewpager);
        // Swiping is disabled, so pages change only through the tabs or code.
        viewPager.setAllowedSwipeDirection(HomePager.SwipeDirection.NONE);

        // A limit of 5 covers all four pages, so none is destroyed when the user moves between
        // tabs.
        viewPager.setOffscreenPageLimit(5);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupViewPager must run first, because the tabs are created from the pager's adapter;
        // setIcons then decorates those tabs.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Calling super keeps the pager in step with the tab; the icon tint then marks the
                // selected tab in the secondary colour and the rest in white.
                super.onTabSelected(tab);
                int color = ContextCompat.getColor(HomeActivity.this, R.color.secondaryColor);
                tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                int color = ContextCompat.getColor(HomeActivity.this, R.color.white);
                tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });
        setIcons();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected: " + position);
                // On each page change the toolbar title, the analytics event (the page fragment's
                // TITLE under FRAGMENT_NAME) and the options-menu owner all follow the new
                // position.
                setToolbarTitle(viewPagerAdapter.getPersonalizeTitle(position));
                Bundle bundle = new Bundle();
                bundle.putString(ParamKey.FRAGMENT_NAME.toString(), fragments.get(position).TITLE);
                sendEvent(Event.VIEW_FRAGMENT, bundle);
                invalidateFragmentMenus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("currentUser", currentUser);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Gives only the page at pos an options menu and tells every page fragment whether it is the
     * current one through closeSearchView. It then rebuilds the menu. For pos = 2, page 2 gets
     * setHasOptionsMenu(true) and closeSearchView(true), while pages 0, 1 and 3 get false for
     * both.
     */
    private void invalidateFragmentMenus(int pos) {
        for (int i = 0; i < viewPagerAdapter.getCount(); i++) {
            viewPagerAdapter.getItem(i)
                    .setHasOptionsMenu(i == pos);
            fragments.get(i)
                    .closeSearchView(i == pos);

        }
        invalidateOptionsMenu();
    }

    private void setIcons() {
        for (int i = 0; i < viewPagerAdapter.getCount(); i++) {
            // Tab i gets the icon at index i of images, or resource 0 when that index holds none.
            tabLayout.getTabAt(i).setIcon(images.getResourceId(i, 0));
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        for (int i = 0; i < headers.size(); i++) {

        }
        // The adapter receives the headers and fragments lists themselves. The first menu pass
        // uses the pager's current item, 0 at this point, before onCreate moves to page 1.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), headers, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        invalidateFragmentMenus(viewPager.getCurrentItem());
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // The passed toolbar becomes the one this activity titles and themes; a null one is stored
        // but left unconfigured.
        this.toolbar = toolbar;
        if (toolbar != null)
            configToolbar(toolbar);
        else
            Log.d(TAG, "toolbar null");
    }

    @Override
    public void configToolbar(Toolbar toolbar) {
        Log.d(TAG, "configToolbar");
        this.toolbar = null;
        this.toolbar = new Toolbar(this);
        this.toolbar = toolbar;
        if (getSupportActionBar() != null) {
            // With more than one back-stack entry, the action bar indicator becomes the menu icon
            // and the navigation icon the white back arrow. With zero or one entry, the indicator
            // becomes the back arrow and the navigation icon the drawer arrow.
            boolean backStack = getSupportFragmentManager().getBackStackEntryCount() > 1;
            if (backStack)
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
            else
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);

            if (backStack)
                this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.album_ic_back_white));
            else
                this.toolbar.setNavigationIcon(drawerArrow);
        }
    }

    @Override
    protected void onDestroy() {
        if (images != null) {
            images.recycle();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                start(NewSerieActivity.class, false);
                break;
            case R.id.menu_edit:
                FragmentSerieDetail serieDetail = (FragmentSerieDetail) getActiveFragment();
                serieDetail.editSerie();
                break;
            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                break;
        }
        return false;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public DrawerArrowDrawable getDrawerArrow() {
        return drawerArrow;
    }

    @Override
    public void setToolbarTitle(String title) {
        Log.d(TAG, "set Title");

        if (toolbar != null) {
            if (textViewToolbarTitle != null) {
                textViewToolbarTitle.setText(title);
            } else {
                Log.d(TAG, "toolbar is null");
            }
        } else {
            Log.d(TAG, "toolbar is null");
        }
    }

    @Override
    public void logoutComplete() {
        // The listener is cleared while the FirebaseCore instance still exists; the singletons are
        // dropped next, and only then does the login screen start.
        FirebaseCore.getInstance().clearLoginListener();
        FirebaseCore.clearInstance();
        FiguresHelper.clearInstance();
        CollectionHelper.clearInstance();
        WishListHelper.clearInstance();
        SerieHelper.clearInstance();
        start(LoginActivity.class, true);

    }

    @Override
    public void selectUsername(String username, int posSelected) {

    }

    @Override
    public void setCustomTheme(SerieModel serie) {
        // Re-themes the toolbar, title, arrow and menu for the given series; onBackStackChanged
        // calls the same helper with null when returning to root.
        Utils.configThemeToolbar(toolbar, textViewToolbarTitle, this, serie, drawerArrow, toolbar.getMenu(), this);
    }

    @Override
    public void setFragment(boolean animation, FragmentBase fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        // Removing before adding keeps this activity registered once as a back-stack listener,
        // however many times fragments are pushed.
        fm.removeOnBackStackChangedListener(this);
        fm.addOnBackStackChangedListener(this);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

        // With the flag false, the fragment is added on top and pushed onto the back stack under
        // the same string as its tag, which getActiveFragment relies on. With it true, the
        // container's content is replaced without a back-stack entry. Both paths use the slide
        // animations.
        if (!animation) {
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.add(R.id.container_main_home, fragment, tag);
        } else {

            fragmentTransaction.replace(R.id.container_main_home, fragment, tag);
        }
        fragmentTransaction.commit();
    }

    /**
     * With an empty stack it looks up the fragment tagged FragmentHome.TAG, which may be null.
     * Otherwise the top entry's name is the tag, e.g. after opening About the count is 1 and entry
     * 0 is named FragmentAbout.TAG.
     */
    public FragmentBase getActiveFragment() {
        FragmentBase result;
        Log.d(TAG, "getActiveFragment Count: " + getSupportFragmentManager().getBackStackEntryCount());
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            result = (FragmentBase) getSupportFragmentManager().findFragmentByTag(FragmentHome.TAG);
        } else {
            String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            result = (FragmentBase) getSupportFragmentManager().findFragmentByTag(tag);

        }
        return result;
    }

    @Override
    public void onBackStackChanged() {
        boolean isRoot = getSupportFragmentManager().getBackStackEntryCount() == 0;
        // At root the drawer is unlocked, the navigation button reopens it, the toolbar theme is
        // reset and the home item is rechecked. With fragments stacked, the drawer stays closed
        // and the button acts as back.
        if (isRoot) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            setTitle();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.openDrawer(Gravity.START);
                }
            });
            Utils.configThemeToolbar(toolbar, textViewToolbarTitle, this, null, drawerArrow, toolbar.getMenu(), this);
            navView.getMenu().getItem(0).setChecked(true);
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
        // Progress 0 draws the hamburger and 1 the back arrow, animated over 250 ms to match the
        // new root state.
        ObjectAnimator.ofFloat(drawerArrow, "progress", isRoot ? 0 : 1).setDuration(250).start();


    }

    @Override
    public void setTitle() {
        Log.d(TAG, "setTitle");
        // Uses the active fragment's title when there is one, otherwise the pager's title for the
        // current page, and writes it both to the Toolbar and to the custom title view.
        FragmentBase active = getActiveFragment();
        if (active != null) {
            toolbar.setTitle(active.getTITLE());
            textViewToolbarTitle.setText(active.getTITLE());
        } else {
            toolbar.setTitle(viewPagerAdapter.getPersonalizeTitle(viewPager.getCurrentItem()));
            textViewToolbarTitle.setText(viewPagerAdapter.getPersonalizeTitle(viewPager.getCurrentItem()));
        }
    }

    private void setFragmentList() {
        // The headers_tracking_home array must hold at least four titles, one for each page
        // fragment in order. The tab headers come from headers_login_tabs and the tab icons from
        // icons_login_tabs.
        String[] titlesLoginTabs = getResources().getStringArray(R.array.headers_login_tabs);
        String[] titlesTrackingHome = getResources().getStringArray(R.array.headers_tracking_home);
        icons_normal = R.array.icons_login_tabs;

        TypedArray array = getResources().obtainTypedArray(icons_normal);
        images = array;

        fragments.add(FragmentLastFigures.newInstance(titlesTrackingHome[0]));
        fragments.add(CatalogueFragment.Companion.newInstance(titlesTrackingHome[1]));
        fragments.add(FragmentWishlist.newInstance(titlesTrackingHome[2]));
        fragments.add(FragmentCollection.newInstance(titlesTrackingHome[3]));

        headers.addAll(Arrays.asList(titlesLoginTabs));
    }

    @Override
    public void loginComplete() {

    }

    @Override
    public TextView getTextViewToolbarTitle() {
        return textViewToolbarTitle;
    }

    @Override
    public void onBackPressed() {
        // At root the back press is ignored, so back never leaves this screen from the pager;
        // otherwise the default handling pops the top fragment.
        boolean isRoot = getSupportFragmentManager().getBackStackEntryCount() == 0;
        if (!isRoot)
            super.onBackPressed();
    }

    @Override
    public UserModel getMyUser() {
        return currentUser;
    }

    @Override
    public void setMyUser(UserModel myUser) {
        currentUser = myUser;
        // Changing the user refreshes the round photo and name in the drawer.
        setCircularImageInMenu();
    }

}
