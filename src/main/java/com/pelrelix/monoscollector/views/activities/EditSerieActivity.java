/*
 * Shows an edit screen for one series, built from a SerieModel and a figure list passed in the
 * launching Intent. onCreate reads those extras, builds two fragments and their tab titles, and
 * hosts them in a tabbed pager whose swipe direction is set to NONE. It also tints the toolbar
 * arrow from the series colors and registers the activity as the FirebaseCore login listener. Only
 * the selected page adds options-menu items. Extra screens such as stats are pushed over the main
 * container by setFragment, whose tag doubles as the back-stack name that getActiveFragment reads
 * back.
 */
package com.pelrelix.monoscollector.views.activities;

import android.animation.ObjectAnimator;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.ViewPagerAdapter;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.interfaces.LoginListener;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.others.HomePager;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.pelrelix.monoscollector.views.fragments.FragmentEditSerieFigures;
import com.pelrelix.monoscollector.views.fragments.FragmentEditSerieInfo;
import com.pelrelix.monoscollector.views.fragments.FragmentHome;
import com.pelrelix.monoscollector.views.fragments.FragmentSerieDetail;
import com.pelrelix.monoscollector.views.fragments.FragmentStats;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Implements LoginListener so a sign-out from the drawer can reach logoutComplete, and
 * OnBackStackChangedListener, which setFragment registers on the support FragmentManager.
 */
public class EditSerieActivity extends BaseActivity implements LoginListener, FragmentManager.OnBackStackChangedListener {

    public static final String TAG = "EditSerieActivity";
    Toolbar toolbar;
    private int listType;
    DrawerLayout drawerLayout;
    NavigationView navView;
    DrawerArrowDrawable drawerArrow;
    Menu menu;
    MenuItem item;
    SearchView searchView;
    ActionBarDrawerToggle mDrawerToggle;
    TypedArray images;
    /**
     * Holds the listener that FirebaseCore had before this activity replaced it; onDestroy puts it
     * back only if this activity is still the registered one.
     */
    private LoginListener previousLoginListener;


    public String lastTitle = "";
    /**
     * The series being edited; it must arrive in the Intent, since onCreate reads its name and
     * colors without a null check.
     */
    private SerieModel mSerieModel;

    /**
     * Parallel to headers: page i of the pager shows fragments[i] under the tab text headers[i].
     */
    private ArrayList<FragmentBase> fragments;
    private ArrayList<String> headers;

    // Viewpager and tabs
    private HomePager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private TabLayout tabLayout;

    private int icons_normal;
    private TextView textViewToolbarTitle;

    /**
     * The series' color map from Utils.getCombinationColors; its "text" entry tints the drawer
     * arrow, so that key must be present.
     */
    Map<String, Integer> mThemeColors;

    private ArrayList<SearchView.OnQueryTextListener> queryTextListeners = new ArrayList<>();
    private ArrayList<SerieBAFItemModel> mListFigures = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        fragments = new ArrayList<>();
        headers = new ArrayList<>();

        if (getIntent() != null){
            mSerieModel  = (SerieModel) getIntent().getSerializableExtra("serieModel");

            // Becomes -1 when the launching Intent carries no "listType" extra.
            listType = getIntent().getIntExtra("listType", -1 );

            mListFigures = (ArrayList<SerieBAFItemModel>) getIntent().getSerializableExtra("mListFigures");
        }

        // Must run after the extras are read, because both fragments receive mSerieModel and
        // mListFigures, and before initViews, because setupViewPager builds the adapter from the
        // lists this fills.
        setFragmentList();

        initViews();

        toolbar = findViewById(R.id.main_toolbar);
        textViewToolbarTitle = toolbar.findViewById(R.id.txtv_toolbar_title);
        textViewToolbarTitle.setText(mSerieModel.getNameSerie());

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        }

        mThemeColors = Utils.getCombinationColors(EditSerieActivity.this, mSerieModel);

        drawerLayout = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.navview);
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // The stats item pushes FragmentStats with replace false, so it goes on the back
                // stack and back returns here; returning true marks the item as handled.
                switch (menuItem.getItemId()) {
                    case R.id.menu_logout:
                        FirebaseCore.getInstance().firebaseAuth.signOut();
                        break;
                    case R.id.menu_general_stats:
                        FragmentStats fragmentStats = FragmentStats.newInstance();
                        setFragment(false, fragmentStats, FragmentStats.TAG);
                        break;
                }

                return true;
            }
        });

        // The toggle ties the toolbar to the drawer, and syncState matches the indicator to the
        // drawer's current open or closed state.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.open,
                R.string.close);

        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();


        drawerArrow = new DrawerArrowDrawable(EditSerieActivity.this);
        drawerArrow.setColor(mThemeColors.get("text"));
        // Animates the arrow's progress to 1 over 250 ms, turning the hamburger shape into a back
        // arrow; this drawable then replaces the toggle's icon.
        ObjectAnimator.ofFloat(drawerArrow, "progress", 1.0f).setDuration(250).start();
        toolbar.setNavigationIcon(drawerArrow);

        // Must follow the assignment of toolbar and drawerLayout, both of which it dereferences.
        configBackBehavior();

        toolbar.setNavigationIcon(drawerArrow);
        // Starts on page 0, the series info fragment added first in setFragmentList.
        viewPager.setCurrentItem(0);
        
        // Registering here lets logoutComplete reach this activity after the drawer's sign-out
        // item is used; onDestroy hands the events back to the previous listener.
        previousLoginListener = FirebaseCore.getInstance().getLoginListener();
        FirebaseCore.getInstance().setLoginListener(this);
        if ( FirebaseCore.getInstance().getLoginListener() == null ){
            Log.i(TAG, "LoginListener == null");
        }
        else {
            Log.i(TAG, "LoginListener is Me");
        }
    }

    private void initViews(){
        viewPager = (HomePager) findViewById(R.id.viewpager);
        viewPager.setAllowedSwipeDirection(HomePager.SwipeDirection.NONE);
        // A limit of five keeps up to five pages on each side alive, so neither of the two pages
        // is destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(5);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page, which lets setIcons fetch the tabs
        // by index.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.primary));
        // Converts 2 dp to pixels; for example, density 2.0 gives 4 px, and the int cast drops any
        // fraction.
        tabLayout.setSelectedTabIndicatorHeight((int) (2 * getResources().getDisplayMetrics().density));
        // The super calls in ViewPagerOnTabSelectedListener move the pager to the tapped tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                ContextCompat.getColor(EditSerieActivity.this, R.color.primary);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                ContextCompat.getColor(EditSerieActivity.this, R.color.white);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });

        setIcons();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {

                Log.d(TAG, "onPageSelected: " + position);
                // Hands options-menu ownership to the newly shown page.
                invalidateFragmentMenus(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu; the activity inflates nothing itself, so its items come
        // from the fragment marked with setHasOptionsMenu.
        return true;
    }

    /**
     * Only the fragment at position gets setHasOptionsMenu(true). For example, position 1 turns
     * page 0 off and page 1 on, and invalidateOptionsMenu then makes the framework rebuild the
     * menu.
     */
    private void invalidateFragmentMenus(int position) {
        for (int i = 0; i < viewPagerAdapter.getCount(); i++) {
            viewPagerAdapter.getItem(i).setHasOptionsMenu(i == position);
        }
        invalidateOptionsMenu();
    }

    /**
     * Sets each tab's text from headers, so headers needs at least as many entries as the adapter
     * has pages.
     */
    private void setIcons() {
        for (int i = 0; i < viewPagerAdapter.getCount(); i++) {
            tabLayout.getTabAt(i).setText(headers.get(i));
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        for (int i = 0; i < headers.size(); i++) {
        }
        // The adapter receives the same fragments and headers lists; the call below then gives the
        // menu to the current item, which is 0 on first setup.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), headers, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        invalidateFragmentMenus(viewPager.getCurrentItem());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                break;

            case R.id.menu_add:
                start(NewSerieActivity.class, false);
                break;

            case R.id.menu_edit:
                // The cast assumes the active fragment, meaning the top back-stack entry, or the
                // FragmentHome-tagged one when the stack is empty, is a FragmentSerieDetail.
                FragmentSerieDetail fragment = (FragmentSerieDetail) getActiveFragment();
                fragment.editSerie();
                break;

        }
        // Returns false for every item, including those handled above.
        return false;
    }


    @Override
    protected void onDestroy() {
        // Restores the earlier listener only if no later screen has registered itself since.
        if (FirebaseCore.getInstance().getLoginListener() == this) {
            FirebaseCore.getInstance().setLoginListener(previousLoginListener);
        }
        // The TypedArray obtained in setFragmentList is recycled once here, and nulling it stops a
        // second recycle.
        if (images != null) {
            images.recycle();
            images = null;
        }
        super.onDestroy();
    }

    @Override
    public void loginComplete() {

    }

    @Override
    public void logoutComplete() {
        // Opens LoginActivity, passing true to start, then clears the listener held by
        // FirebaseCore.
        start(LoginActivity.class, true);
        FirebaseCore.getInstance().clearLoginListener();
    }

    @Override
    public void selectUsername(String userName, int profileId) {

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
    public void setupToolbar(Toolbar toolbar) {
        // Stores the toolbar even when it is null, but configToolbar runs only for a non-null one.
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

        this.toolbar = new Toolbar(EditSerieActivity.this);
        // The toolbar passed in becomes the activity's toolbar for the icon setup below.
        this.toolbar = toolbar;

        if (getSupportActionBar() != null) {
            // This is true when the back stack has more than one entry. At a count of 2, the
            // action bar shows the menu indicator and the toolbar the back icon; at 0 or 1, it is
            // the reverse, with the back indicator and the drawer arrow.
            boolean fragmentIsRoot = getSupportFragmentManager().getBackStackEntryCount() > 1;

            if (fragmentIsRoot) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
            } else {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);
            }

            if (fragmentIsRoot) {
                this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.album_ic_back_white));
            } else {
                this.toolbar.setNavigationIcon(drawerArrow);
            }
        }
    }

    @Override
    public void onBackStackChanged() {
    }

    @Override
    public void setToolbarTitle(String title) {
        Log.d(TAG, "set Title");
        // Writes to the custom title TextView, not to the action bar title, and only when both
        // views exist.
        if (toolbar != null && textViewToolbarTitle != null) {
            textViewToolbarTitle.setText(title);
        } else {
            Log.d(TAG, "toolbar is null");
        }
    }

    @Override
    public void setFragment(boolean replace, FragmentBase fragment, final String tag) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The first two animations run for this transaction; the last two run when back reverses
        // it.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

        if (!replace) {
            transaction.addToBackStack(tag);
            transaction.add(R.id.container_main_home, fragment, tag);

        } else {
            transaction.replace(R.id.container_main_home, fragment, tag);
        }

        // commit is asynchronous, so the fragment appears only when the FragmentManager runs its
        // pending transactions.
        transaction.commit();
    }

    @Override
    public TextView getTextViewToolbarTitle() {
        return textViewToolbarTitle;
    }

    /**
     * Relies on setFragment using the same string as tag and back-stack name. For example, after
     * stats is pushed the count is 1, entry 0 is named FragmentStats.TAG, and that fragment is
     * returned.
     */
    public FragmentBase getActiveFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return (FragmentBase) getSupportFragmentManager().findFragmentByTag(FragmentHome.TAG);
        } else {
            String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();

            if (tag == null) {
                Log.d(TAG, "tag is null");
            } else {
                Log.d(TAG, "tag: " + tag);
            }

            return (FragmentBase) getSupportFragmentManager().findFragmentByTag(tag);
        }
    }

    public void configBackBehavior() {
        // Locking the drawer closed stops an edge swipe from opening it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActiveFragment();

        // The navigation icon acts as a back button while the drawer is locked
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setFragmentList() {
        // The headers_edit_serie strings supply the tab titles in page order.
        String[] listArraytitles = getResources().getStringArray(R.array.headers_edit_serie);
        icons_normal = R.array.icons_login_tabs;
        // This TypedArray stays in images until onDestroy recycles it.
        images = getResources().obtainTypedArray(icons_normal);

        // Insertion order sets page order: info is page 0 and figures page 1, matching the header
        // order.
        fragments.add(FragmentEditSerieInfo.newInstance( mSerieModel,0, mListFigures));
        fragments.add(FragmentEditSerieFigures.newInstance( mSerieModel,0, mListFigures));

        headers.addAll(Arrays.asList(listArraytitles));
    }
}
