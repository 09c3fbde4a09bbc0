/*
 * Shows a swipeable pager of detail pages for the items of one series, or of one pack when
 * detailType is 1, using the figure maps held by the FiguresHelper singleton. onCreate reads the
 * series, pack and position extras from the intent. It then builds parallel lists of fragments,
 * titles and models in setFragmentList, gives them to the pager adapter and opens on the requested
 * page. Each page change updates the "n / total" index, the toolbar title and the series-loader
 * listener of the two helper singletons, and sends a view event. The activity also themes the
 * toolbar from the series logo style, manages a fragment container with a back stack, and passes
 * camera and crop results to a registered OnCropImageListener.
 */
package com.pelrelix.monoscollector.views.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.ViewPagerAdapter;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.databinding.ActivityFigure2Binding;
import com.pelrelix.monoscollector.enums.Event;
import com.pelrelix.monoscollector.enums.FigureType;
import com.pelrelix.monoscollector.enums.ParamKey;
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.UserModel;
import com.pelrelix.monoscollector.models.enums.Language;
import com.pelrelix.monoscollector.models.enums.LogoStyle;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.others.HomePager;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.pelrelix.monoscollector.views.fragments.FragmentFigureDetail;
import com.pelrelix.monoscollector.views.fragments.FragmentPackDetail;
import com.google.android.material.appbar.AppBarLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * Registers itself as the back-stack listener each time setFragment or setFragmentWithAnimation
 * commits, so onBackStackChanged runs on every push or pop of the container.
 */
public class FigureActivity2 extends BaseActivity implements FragmentManager.OnBackStackChangedListener {

    public static final String TAG = "FigureActivity2";

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private TextView textViewToolbarTitle;
    private ActionBarDrawerToggle mDrawerToggle;
    private FigureInCollectionModel mFigureInCollectionModel;
    private NewFigureModel mPackModel;
    private SerieModel mSerieModel;
    private NewFigureModel mNewFigureModel;
    private UserModel currentUser;
    private DrawerArrowDrawable drawerArrow;
    private Map<String, Integer> mThemeColors;
    /**
     * Holds the series (or pack) entries from FiguresHelper's map after they are sorted, and fixes
     * the order in which pages are built.
     */
    private ArrayList<SerieBAFItemModel> originalList;
    private ViewPagerAdapter viewPagerAdapter;
    private HomePager viewPager;
    private DotsIndicator dotsIndicator;
    private String imageTransitionName;
    private int figurePosition;
    /**
     * listPacks, fragments and headers are filled together in setFragmentList, so index i in each
     * refers to the same page; onPageSelected relies on this to read the model for the shown
     * fragment.
     */
    private ArrayList<NewFigureModel> listPacks = new ArrayList<>();
    /**
     * Comes from the "detailType" extra, which defaults to 0; only the value 1 makes
     * setFragmentList look items up under the pack's id instead of the series id.
     */
    private int detailType = -1;
    private ArrayList<FragmentBase> fragments = new ArrayList<>();
    private ArrayList<String> headers = new ArrayList<>();
    /**
     * setFragmentList overwrites this for every built page, so it ends up describing the last
     * item; setTitle uses it only when no container fragment is found.
     */
    boolean isFigureTitle = false;
    /**
     * Set by a page through setmOnCropImageListener; onActivityResult passes results only while it
     * is non-null.
     */
    private OnCropImageListener mOnCropImageListener;
    private String rootTAG = "";
    private boolean isPending = false;


    private ActivityFigure2Binding binding;

    public static final String CAPTURED_IMAGE_PATH = "captured_image_path";
    public static final String EXTRA_LANGUAGE_TO_CAPTURE = "extra_language_to_capture";

    /**
     * A capture result carries its file path and language in its extras. Each crop code below
     * stands for one fixed language in onActivityResult.
     */
    public static final int REQUEST_CODE_CAPTURE = 249;
    public static final int REQUEST_CODE_CROP_IMAGE = 244;
    public static final int REQUEST_CODE_CROP_IMAGE_EN = 245;
    public static final int REQUEST_CODE_CROP_IMAGE_ES = 246;
    public static final int REQUEST_CODE_CROP_IMAGE_PT = 247;
    public static final int REQUEST_CODE_CROP_IMAGE_FR = 248;


    /**
     * Receives the image Uri of a finished capture or crop, together with the language string it
     * belongs to.
     */
    public interface OnCropImageListener {
        void onImageCropped(Uri data, String language);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivityFigure2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Plays the slide-in from the right together with the slide-out to the left, the same pair
        // setFragment uses for pushed fragments.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        toolbar = findViewById(R.id.main_toolbar);
        appBarLayout = findViewById(R.id.app_bar_layout);
        coordinatorLayout = findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.container_main);
        textViewToolbarTitle = toolbar.findViewById(R.id.txtv_toolbar_title);
        viewPager = findViewById(R.id.viewpager);
        // Allows swiping both ways so the user can page through every item of the series.
        viewPager.setAllowedSwipeDirection(HomePager.SwipeDirection.ALL);
        dotsIndicator = findViewById(R.id.dots_indicator);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);
        }
        if (getIntent() != null) {
            // Every extra is optional. A missing serializable extra leaves its field null,
            // figurePosition and detailType default to 0, and isPending defaults to false.
            mNewFigureModel = (NewFigureModel) getIntent().getSerializableExtra("figureModel");
            mFigureInCollectionModel = (FigureInCollectionModel) getIntent().getSerializableExtra("figureInCollectionModel");
            mSerieModel = (SerieModel) getIntent().getSerializableExtra("serieModel");
            mPackModel = (NewFigureModel) getIntent().getSerializableExtra("packModel");
            imageTransitionName = getIntent().getStringExtra(getString(R.string.figure_image));
            figurePosition = getIntent().getIntExtra("figurePosition", 0);
            isPending = getIntent().getBooleanExtra("isPending", false);
            detailType = getIntent().getIntExtra("detailType", 0);
        }

        // Runs after the extras are read because the colors come from the series model; the map is
        // read below under the keys "text" and "background".
        mThemeColors = Utils.getCombinationColors(this, mSerieModel);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle is attached to the drawer, but configBackBehavior later locks the drawer
        // closed and makes the navigation icon act as back.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        drawerArrow = new DrawerArrowDrawable(this);
        // The arrow takes the series text color and then animates its progress to 1, which turns
        // the icon from the three-bar shape into the back arrow.
        drawerArrow.setColor(mThemeColors.get("text"));
        ObjectAnimator anim = ObjectAnimator.ofFloat(drawerArrow, "progress", 1f);
        anim.setDuration(250);
        anim.start();
        toolbar.setNavigationIcon(drawerArrow);

        // Passing null is fine here because newConfigToolbars reads the menu from getToolbar()
        // rather than from its parameter.
        newConfigToolbars(null);
        // Must run before the adapter is built, since it fills the fragments, headers and
        // listPacks lists that the adapter and page listener use.
        setFragmentList();
        configBackBehavior();
        // Runs after setFragmentList so the fallback title reflects isFigureTitle as set by the
        // last built page.
        setTitle();

        dotsIndicator.setSelectedDotColor(mThemeColors.get("background"));
        binding.lnlIndex.setBackgroundTintList(ColorStateList.valueOf(mThemeColors.get("background")));
        binding.txtvIndex.setTextColor(mThemeColors.get("text"));

        // A limit equal to the page count keeps every detail fragment alive, so swiping back does
        // not rebuild a page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), headers, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        dotsIndicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "position: " + position);
                // Shows a 1-based position over the page count; for example, position 2 of 10
                // fragments gives "3 / 10".
                binding.txtvIndex.setText(String.format("%d / %d", (position + 1), fragments.size()));

                // Only pack pages become the series-loader listener of both helper singletons, so
                // loading callbacks reach the pack on screen; figure pages leave the previous
                // listener in place.
                if (fragments.get(position) instanceof FragmentPackDetail) {
                    FiguresHelper.getInstance().setSerieLoaderListener((SerieLoaderListener) fragments.get(position));
                    CollectionHelper.getInstance().setSerieLoaderListener((SerieLoaderListener) fragments.get(position));
                }
                // The title comes from the adapter for this index, which replaces the generic
                // title set by setTitle.
                setToolbarTitle(viewPagerAdapter.getPersonalizeTitle(position));

                Bundle params = new Bundle();
                params.putString(ParamKey.SERIE_ID.toString(), mSerieModel.getId());
                params.putString(ParamKey.SERIE_NAME.toString(), mSerieModel.getNameSerie());

                // listPacks shares its index with fragments, so this is the model of the page just
                // selected; figures send a figure event and every other type sends a pack event.
                if (listPacks.get(position).getFigureType() == FigureType.FIGURE) {
                    params.putString(ParamKey.FIGURE_ID.toString(), listPacks.get(position).getId());
                    params.putString(ParamKey.FIGURE_NAME.toString(), listPacks.get(position).getCharacterName());
                    sendEvent(Event.VIEW_FIGURE, params);
                } else {
                    params.putString(ParamKey.PACK_ID.toString(), listPacks.get(position).getId());
                    params.putString(ParamKey.PACK_NAME.toString(), listPacks.get(position).getPrincipalName());
                    sendEvent(Event.VIEW_PACK, params);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A negative figurePosition is clamped to page 0 for selecting the first page.
        int currentItem = Math.max(figurePosition, 0);


        // setCurrentItem on the item the pager already shows does not fire onPageSelected. For
        // page 0 the index text and the page's title are therefore set here, or the index would
        // stay empty and the title would be the one setTitle took from the last item.
        if (currentItem == 0) {
            Log.d(TAG, "currentItem: " + currentItem);
            Log.d(TAG, "figurePosition: " + figurePosition);


            binding.txtvIndex.setText(String.format("%d / %d", (currentItem + 1), fragments.size()));
            setToolbarTitle(viewPagerAdapter.getPersonalizeTitle(currentItem));

        }
        // Opens the pager on the requested page; for any page other than 0 this fires
        // onPageSelected, which sets the index, title and listener.
        viewPager.setCurrentItem(Math.max(figurePosition, 0));

        // Repeats the listener registration from onPageSelected for the first page shown, because
        // that callback may not fire for page 0.
        if (fragments.get(Math.max(figurePosition, 0)) instanceof FragmentPackDetail) {
            FiguresHelper.getInstance().setSerieLoaderListener(fragments.get(figurePosition));
            CollectionHelper.getInstance().setSerieLoaderListener(fragments.get(figurePosition));
        }


    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // Stores the given toolbar and configures it only when it is non-null.
        this.toolbar = toolbar;
        if (this.toolbar != null) {
            configToolbar(this.toolbar);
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
            // The icon depends on the back stack: more than one entry shows the back icon as
            // navigation, otherwise the animated drawer arrow is used.
            boolean canGoBack = getSupportFragmentManager().getBackStackEntryCount() > 1;
            if (canGoBack) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
            } else {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);
            }

            if (canGoBack) {
                this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.album_ic_back_white));
            } else {
                this.toolbar.setNavigationIcon(drawerArrow);
            }

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch returns false, so handling the item here does not stop other handlers from
        // seeing it.
        int i = item.getItemId();
        if (i == android.R.id.home) {
            // The home item opens the drawer from the start edge.
            drawerLayout.openDrawer(GravityCompat.START);
            return false;
        } else if (i == R.id.menu_add) {
            start(NewSerieActivity.class, false);
            return false;
        }

        return false;
    }

    @Override
    public void newConfigToolbars(Menu menu) {
        // Only the five logo styles listed below recolor the toolbar; with no logo model or any
        // other style, the toolbar keeps its current colors.
        if (mSerieModel.getThemeLogoModel() != null) {
            if (mSerieModel.getThemeLogoModel().getStyle() == LogoStyle.POST_TOY_BIZ_1 ||
                mSerieModel.getThemeLogoModel().getStyle() == LogoStyle.POST_TOY_BIZ_2 ||
                mSerieModel.getThemeLogoModel().getStyle() == LogoStyle.BAF_RETURN_OF_ML ||
                mSerieModel.getThemeLogoModel().getStyle() == LogoStyle.LEGENDS_SERIES ||
                mSerieModel.getThemeLogoModel().getStyle() == LogoStyle.VINTAGE) {
                // A color that the chosen style does not set stays -1 when passed on; for example,
                // BAF_RETURN_OF_ML sets only the store color.
                int textColorSerie = -1;
                int textColorStore = -1;
                switch (mSerieModel.getThemeLogoModel().getStyle()) {
                    case POST_TOY_BIZ_1:
                    case POST_TOY_BIZ_2:
                        textColorStore = mSerieModel.getThemeLogoModel().getLineBgColor2();
                        textColorSerie = mSerieModel.getThemeLogoModel().getSerieTextColor1();
                        break;
                    case BAF_RETURN_OF_ML:
                        textColorStore = mSerieModel.getThemeLogoModel().getLineBgColor2();
                        break;
                    case LEGENDS_SERIES:
                        textColorSerie = mSerieModel.getThemeLogoModel().getLineTextColor1();
                        textColorStore = mSerieModel.getThemeLogoModel().getLineBgColor1();
                        break;
                    case VINTAGE:
                        textColorStore = mSerieModel.getThemeLogoModel().getLineBgColor1();
                        textColorSerie = mSerieModel.getThemeLogoModel().getSerieTextColor1();
                        break;
                }
                // The colors are applied to the current toolbar, its title view, the drawer arrow
                // and the toolbar's own menu.
                Utils.configColorsToolbar(getToolbar(), getTextViewToolbarTitle(), textColorStore, textColorSerie, getDrawerArrow(), getToolbar().getMenu(), this);
            }
        }
    }

    private void setToolbarTheme() {
        toolbar.setBackgroundColor(mThemeColors.get("background"));
        textViewToolbarTitle.setTextColor(mThemeColors.get("text"));
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }


    @Override
    public void setToolbarTitle(String title) {
        Log.d(TAG, "set Title");

        // The title is written to the custom title view inside the toolbar, and only when both
        // views exist.
        if (toolbar != null && textViewToolbarTitle != null) {

            textViewToolbarTitle.setText(title);
        } else {
            Log.d(TAG, "toolbar is null");
        }
    }

    @Override
    public void setFragment(boolean isRootFragment, FragmentBase fragment, String fragTag) {
        // A root fragment replaces the container content without a back-stack entry. Any other
        // fragment is animated and recorded under fragTag, so getActiveFragment can find it again
        // by that name.
        FragmentManager fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(this);
        FragmentTransaction ft = fm.beginTransaction();
        if (!isRootFragment) {
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            ft.addToBackStack(fragTag);
            ft.replace(R.id.fragment_container, fragment, fragTag);
        } else {
            ft.replace(R.id.fragment_container, fragment, fragTag);
        }
        ft.commit();
    }

    /**
     * Same as setFragment but uses add, so the previous fragment stays in the container under the
     * new one, with caller-supplied animations.
     */
    public void setFragmentWithAnimation(boolean isRootFragment, FragmentBase fragment, String fragTag, int animIn, int animOut, int animPopIn, int animPopOut) {
        FragmentManager fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(this);
        FragmentTransaction ft = fm.beginTransaction();
        if (!isRootFragment) {
            ft.setCustomAnimations(animIn, animOut, animPopIn, animPopOut);
            ft.addToBackStack(fragTag);
            ft.add(R.id.fragment_container, fragment, fragTag);
        } else {
            ft.add(R.id.fragment_container, fragment, fragTag);
        }
        ft.commit();
    }

    private FragmentBase getActiveFragment() {
        // With an empty back stack the root fragment is looked up by rootTAG; otherwise the top
        // entry's name is used, which setFragment sets to the same tag as the fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return (FragmentBase) getSupportFragmentManager().findFragmentByTag(rootTAG);
        }
        String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        return (FragmentBase) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public DrawerArrowDrawable getDrawerArrow() {
        return drawerArrow;
    }

    @Override
    public void onBackStackChanged() {
        // The branch chosen here decides the drawer lock, what the navigation click does, and the
        // arrow progress animated at the end.
        boolean canGoBack = getSupportFragmentManager().getBackStackEntryCount() < 0;
        if (canGoBack) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            setTitle();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            });
            Utils.configThemeToolbar(toolbar, textViewToolbarTitle, this, mSerieModel, drawerArrow, toolbar.getMenu(), this);
        } else {
            // Keeps the drawer closed and makes the navigation icon act as back, matching
            // configBackBehavior.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            setTitle();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // The arrow animates to 0 (three bars) in the drawer branch and to 1 (back arrow) in the
        // back branch.
        ObjectAnimator anim = ObjectAnimator.ofFloat(drawerArrow, "progress", canGoBack ? 0f : 1f);
        anim.setDuration(250);
        anim.start();
    }

    @Override
    public void setTitle() {
        // A fragment in the container supplies its own title. Without one, the title falls back to
        // the pack or figure detail string chosen by isFigureTitle.
        if (getActiveFragment() != null) {
            toolbar.setTitle(getActiveFragment().getTITLE());
            textViewToolbarTitle.setText(getActiveFragment().getTITLE());
            Log.d(TAG, getActiveFragment().getTITLE());
        } else {
            if (!isFigureTitle) {
                toolbar.setTitle(getResources().getString(R.string.pack_detail_title));
                textViewToolbarTitle.setText(getResources().getString(R.string.pack_detail_title));
            } else {
                toolbar.setTitle(getResources().getString(R.string.figure_detail_title));
                textViewToolbarTitle.setText(getResources().getString(R.string.figure_detail_title));
            }
            Log.d(TAG, "Fragment null " + isFigureTitle);
        }
    }

    private void configBackBehavior() {
        // Locks the drawer closed so it cannot be swiped open while the navigation icon finishes
        // the activity through onBackPressed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void scheduleStartPostponedTransition(final View sharedElement) {
        // Waits for the shared element's next pre-draw, when it has been laid out, before starting
        // the postponed enter transition.
        sharedElement.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removes the listener first so the transition starts only once; returning
                        // true lets that frame draw.
                        sharedElement.getViewTreeObserver().removeOnPreDrawListener(this);
                        startPostponedEnterTransition();
                        return true;
                    }
                });
    }

    @Override
    public TextView getTextViewToolbarTitle() {
        return textViewToolbarTitle;
    }


    private void setFragmentList() {
        // With no series model nothing is built and all three page lists stay empty.
        if (mSerieModel != null) {
            originalList = new ArrayList<>();
            String keyString = mSerieModel.getId();
            // Pack detail mode reads the pack's own item list from the same map instead of the
            // series list.
            if (detailType == 1) {
                keyString = mPackModel.getId();
            }
            // May return null for an unknown key, in which case no pages are added.
            originalList = FiguresHelper.getInstance().getFiguresBySerieMapV2().get(keyString);

            headers = new ArrayList<>();

            if (originalList != null && !originalList.isEmpty()) {
                // Orders the items by number in ascending order; for example, numbers 5, 2, 9
                // become 2, 5, 9.
                Collections.sort(originalList, new Comparator<SerieBAFItemModel>() {
                    @Override
                    public int compare(SerieBAFItemModel fig1, SerieBAFItemModel fig2) {
                        return fig1.getNumber() - fig2.getNumber();
                    }
                });

                // Figures and packs keep their number order; other types are ordered by type
                Collections.sort(originalList, new Comparator<SerieBAFItemModel>() {
                    @Override
                    public int compare(SerieBAFItemModel pack1, SerieBAFItemModel pack2) {
                        // Collections.sort is stable, so pairs that compare as 0 keep the number
                        // order set by the first sort.
                        if ((pack1.getFigureType() == FigureType.FIGURE ||
                            pack1.getFigureType() == FigureType.PACK) &&
                            (pack2.getFigureType() == FigureType.FIGURE || pack2.getFigureType() == FigureType.PACK)) {
                            return 0;
                        }
                        return pack1.getFigureType().ordinal() - pack2.getFigureType().ordinal();
                    }
                });

                FigureType type;
                NewFigureModel figureModel;

                String title = "";
                Log.d(TAG, "size          : " + originalList.size());

                // Each entry is resolved to its full model through getAllFigures by figure id, and
                // that model's type decides which fragment is built.
                for (SerieBAFItemModel serieItem : originalList) {
                    Log.d(TAG, "serieItem: " + serieItem.getFigureId());
                    figureModel = FiguresHelper.getInstance().getAllFigures().get(serieItem.getFigureId());
                    Log.d(TAG, "type: " + serieItem.getFigureType().ordinal());
                    // A negative position builds pages only for BAF and BAF_ACCESSORY items and
                    // skips every other type.
                    if (figurePosition < 0) {
                        if (figureModel.getFigureType() == FigureType.BAF || figureModel.getFigureType() == FigureType.BAF_ACCESSORY) {
                            FragmentBase frag = FragmentFigureDetail.newInstance(figureModel, mSerieModel, imageTransitionName, isPending);
                            isFigureTitle = true;
                            title = getResources().getString(R.string.figure_detail_title);
                            headers.add(title);
                            listPacks.add(figureModel);
                            fragments.add(frag);
                        }
                        continue;
                    }

                    type = figureModel.getFigureType();
                    FragmentBase frag;

                    // Figures and BAF items get a figure detail page; every other type gets a pack
                    // detail page.
                    if (figureModel.getFigureType() == FigureType.FIGURE || figureModel.getFigureType() == FigureType.BAF) {
                        frag = FragmentFigureDetail.newInstance(figureModel, mSerieModel, imageTransitionName, isPending);
                        isFigureTitle = true;
                        title = getResources().getString(R.string.figure_detail_title);
                    } else {
                        // Each page gets the same transition name, and pack pages are built with
                        // index 0.
                        frag = FragmentPackDetail.newInstance(figureModel, mSerieModel, 0, imageTransitionName);

                        isFigureTitle = false;
                        title = getResources().getString(R.string.pack_detail_title);
                    }
                    // All three lists grow together here, which keeps their indices aligned.
                    headers.add(title);
                    listPacks.add(figureModel);
                    fragments.add(frag);
                }
            }
        }
    }

    public void setmOnCropImageListener(OnCropImageListener mOnCropImageListener) {
        this.mOnCropImageListener = mOnCropImageListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than success or a crop error are ignored, and nothing is delivered while
        // no listener is set.
        if (resultCode == RESULT_OK) {
            if (mOnCropImageListener != null) {
                switch (requestCode) {

                    case REQUEST_CODE_CAPTURE:
                        if (data != null) {
                            // The capture result gives a file path, which is turned into a file
                            // Uri; the language is returned by the capture screen instead of being
                            // fixed by the request code.
                            String imagePath = data.getStringExtra(FigureActivity2.CAPTURED_IMAGE_PATH);
                            String language = data.getStringExtra(FigureActivity2.EXTRA_LANGUAGE_TO_CAPTURE);
                            Uri resultUri = Uri.fromFile(new File(imagePath));
                            mOnCropImageListener.onImageCropped(resultUri, language);
                        }

                        break;
                    case REQUEST_CODE_CROP_IMAGE_EN:
                        // UCrop.getOutput reads the cropped image's Uri from the result intent;
                        // each request code fixes the language string sent with it.
                        mOnCropImageListener.onImageCropped(UCrop.getOutput(data), Language.EN.toString());
                        break;
                    case REQUEST_CODE_CROP_IMAGE_ES:
                        mOnCropImageListener.onImageCropped(UCrop.getOutput(data), Language.ES.name().toString());
                        break;
                    case REQUEST_CODE_CROP_IMAGE_PT:
                        mOnCropImageListener.onImageCropped(UCrop.getOutput(data), Language.PT.toString());
                        break;
                    case REQUEST_CODE_CROP_IMAGE_FR:
                        mOnCropImageListener.onImageCropped(UCrop.getOutput(data), Language.FR.toString());
                        break;
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    @Override
    public UserModel getMyUser() {
        // The user is loaded lazily from the users map by the current uid and then cached; if the
        // map has no entry, the field stays null and the lookup is repeated on the next call.
        if (currentUser == null) {
            currentUser = FirebaseCore.getInstance().getAllUsersMap().get(CoreApp.getInstance().getUid());
            return currentUser;
        }
        return currentUser;
    }


}
