/*
 * Shows one series either as its catalogue of figures or as the figures the user owns in that
 * series, and reacts to taps and swipes on either list. The series comes in through newInstance
 * and is restored from saved state, and each resume rebuilds the list through setInitInfo and
 * onLoadFiguresSuccessful. Swipes write to the database or to the wishlist, or they hand queues of
 * pieces to the collection helper, which calls back onTaskCompleted or onMyCollectionChange. When
 * no currency is configured, several actions first open a settings screen and then finish in the
 * activity result callback, matched by an integer code put in the intent.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.CatalogueFigureAdapter;
import com.pelrelix.monoscollector.adapters.CollectionFigureAdapter;
import com.pelrelix.monoscollector.common.DialogType;
import com.pelrelix.monoscollector.configuration.ui.ConfigurationSettingsActivity;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.enums.Event;
import com.pelrelix.monoscollector.enums.FigureType;
import com.pelrelix.monoscollector.enums.KeysEnum;
import com.pelrelix.monoscollector.enums.ParamKey;
import com.pelrelix.monoscollector.enums.ParamValue;
import com.pelrelix.monoscollector.holders.FigureHeaderViewHolder;
import com.pelrelix.monoscollector.interfaces.FigureListener;
import com.pelrelix.monoscollector.interfaces.RecyclerViewClickItem;
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener;
import com.pelrelix.monoscollector.models.BAFModel;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.PackModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.enums.LogoStyle;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.EditPriceDialog;
import com.pelrelix.monoscollector.views.EditPurchaseModeDialog;
import com.pelrelix.monoscollector.views.NewBAFDialog;
import com.pelrelix.monoscollector.views.NewCustomAlertDialog;
import com.pelrelix.monoscollector.views.activities.EditSerieActivity;
import com.pelrelix.monoscollector.views.activities.FigureActivity;
import com.pelrelix.monoscollector.views.activities.FigureActivity2;
import com.pelrelix.monoscollector.views.activities.HomeActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

/**
 * Acts as the listener for both figure adapters, for the BAF split dialog and for the figures and
 * collection helpers. The helpers get this instance in onResume, and collection deletes and piece
 * updates pass it as their completion callback.
 */
public class FragmentSerieDetail extends FragmentBase implements SerieLoaderListener, FigureListener, RecyclerViewClickItem,
        NewBAFDialog.BAFDialogListener, FiguresHelper.TaskListener, CollectionFigureAdapter.FigureInCollectionListener {

    /**
     * Also sent as the fragment name in the view event and passed as the back-stack tag when the
     * add-figures fragment is opened.
     */
    public static final String TAG = "FragmentSerieDetail";
    /**
     * Log tag used only while tracing queued BAF pieces and their prices.
     */
    public static final String TAG_ADD_FIGURES = "TAG_ADD_FIGURES";

    /**
     * Copy of the helper's map from series id to its catalogue items, taken fresh on each
     * catalogue load and cleared in onDestroy.
     */
    private Map<String, ArrayList<SerieBAFItemModel>> figuresInSerie;

    /**
     * Catalogue rows handed by reference to the catalogue adapter, so onLoadFiguresSuccessful
     * clears and refills this same instance in place rather than replacing it.
     */
    private ArrayList<SerieBAFItemModel> mListFigures = new ArrayList<>();
    /**
     * Owned-figure rows for the collection list; getFiguresInMyCollection replaces the instance on
     * every rebuild, so the adapter must be handed the new list each time.
     */
    private ArrayList<FigureInCollectionModel> mListFiguresInMyCollection = new ArrayList<>();

    private RecyclerView recyclerViewFigures;
    private LinearLayout linearLayoutEmptyList;
    /**
     * Holds only the most recently shown price, purchase-mode or BAF dialog; the cancel handler of
     * the BAF price dialog dismisses through it.
     */
    private Dialog newCustomDialog;
    private SerieModel serieModel;

    private CatalogueFigureAdapter catalogueFigureAdapter;
    private CollectionFigureAdapter collectionFigureAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Adapter position of the last opened figure, used to scroll back after a reload; -1 means
     * none, and it survives recreation through saved state.
     */
    private int currentPositionEditting = -1;
    private View rootView;
    /**
     * Filled only when BAF pieces must wait for currency configuration, and read back when the
     * settings screen returns its result.
     */
    private Queue<FigureInCollectionModel> pendingBAFPiecesList;
    private Event pendingBAFEvent;

    /**
     * 0 selects the catalogue list and 1 the owned-figures list; onLoadFiguresSuccessful handles
     * no other value and then shows no list.
     */
    private int listType;

    /**
     * Only an empty arguments bundle is set, so the series lives in a field; after recreation it
     * comes back from onSaveInstanceState rather than from arguments, while listType is not saved
     * there.
     */
    public static FragmentSerieDetail newInstance(SerieModel serieModel, int listType) {
        FragmentSerieDetail fragmentSerieDetail = new FragmentSerieDetail();
        fragmentSerieDetail.setArguments(new Bundle());
        fragmentSerieDetail.setSerieModel(serieModel);
        fragmentSerieDetail.setListType(listType);
        return fragmentSerieDetail;
    }

    /**
     * Drops the views, dialog, map and adapters after the base teardown. A later
     * getFiguresInMyCollection still works because it builds a new list instead of using the
     * nulled one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        newCustomDialog = null;
        rootView = null;
        if (figuresInSerie != null) {
            figuresInSerie.clear();
            figuresInSerie = null;
        }
        mListFiguresInMyCollection = null;
        catalogueFigureAdapter = null;
        collectionFigureAdapter = null;
    }

    /**
     * Restores the editing position and series before the title is taken from the series, then
     * reports a fragment-view event through the host activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setHasOptionsMenu(true);
        // On a fresh start the series set by newInstance is kept; on recreation the saved copy
        // replaces it.
        if (savedInstanceState != null) {
            currentPositionEditting = savedInstanceState.getInt("currentPositionEditting");
            serieModel = (SerieModel) savedInstanceState.getSerializable("serieModel");
        }
        if (serieModel != null) {
            TITLE = serieModel.getNameSerie();
            Log.d(TAG, serieModel.getId());
        }
        // The analytics bundle carries only the fragment tag under the fragment-name key.
        Bundle bundle = new Bundle();
        bundle.putString(ParamKey.FRAGMENT_NAME.toString(), TAG);
        mActivity.sendEvent(Event.VIEW_FRAGMENT, bundle);
    }

    /**
     * Repeats the restore from onCreate, so the fields hold the saved values again once the host
     * activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            currentPositionEditting = savedInstanceState.getInt("currentPositionEditting");
            serieModel = (SerieModel) savedInstanceState.getSerializable("serieModel");
        }
    }

    /**
     * Every resume reloads the list, so changes made in the figure screens show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        Log.d(TAG, Locale.getDefault().getLanguage());
        // Registers this instance as the series-loading listener on both helpers, so their
        // callbacks reach the fragment that is currently visible.
        FiguresHelper.getInstance().setSerieLoaderListener(this);
        CollectionHelper.getInstance().setSerieLoaderListener(this);
        CollectionHelper.getInstance().setSerieLoaderListener(this);
        setInitInfo();
    }

    /**
     * Recolours the toolbar only for the five logo styles in the condition; any other style leaves
     * the toolbar as it was.
     */
    private void newConfigToolbars(Menu menu) {
        boolean newConfigToolbar = serieModel.getThemeLogoModel() != null &&
                (serieModel.getThemeLogoModel().getStyle() == LogoStyle.POST_TOY_BIZ_1 ||
                        serieModel.getThemeLogoModel().getStyle() == LogoStyle.POST_TOY_BIZ_2 ||
                        serieModel.getThemeLogoModel().getStyle() == LogoStyle.BAF_RETURN_OF_ML ||
                        serieModel.getThemeLogoModel().getStyle() == LogoStyle.LEGENDS_SERIES ||
                        serieModel.getThemeLogoModel().getStyle() == LogoStyle.VINTAGE);
        // Both colours start at -1, and styles that set only one keep -1 for the other.
        // BAF_RETURN_OF_ML, for example, sets only the background, so textColor reaches
        // configColorsToolbar as -1.
        if (newConfigToolbar) {
            int bgToolbarColor = -1;
            int textColor = -1;
            switch (serieModel.getThemeLogoModel().getStyle()) {
                case POST_TOY_BIZ_1:
                case POST_TOY_BIZ_2:
                    bgToolbarColor = serieModel.getThemeLogoModel().getLineBgColor2();
                    textColor = serieModel.getThemeLogoModel().getSerieTextColor1();
                    break;
                case BAF_RETURN_OF_ML:
                    bgToolbarColor = serieModel.getThemeLogoModel().getLineBgColor2();
                    break;
                case VINTAGE:
                    bgToolbarColor = serieModel.getThemeLogoModel().getLineBgColor1();
                    textColor = serieModel.getThemeLogoModel().getSerieTextColor1();
                    break;
                case LEGENDS_SERIES:
                    textColor = serieModel.getThemeLogoModel().getLineTextColor1();
                    bgToolbarColor = serieModel.getThemeLogoModel().getLineBgColor1();
                    break;
            }
            // Casting to HomeActivity requires the fragment to be hosted there, since the title
            // view and drawer arrow come from that class.
            Utils.configColorsToolbar(mActivity.getToolbar(),
                    ((HomeActivity) mActivity).getTextViewToolbarTitle(), bgToolbarColor, textColor,
                    ((HomeActivity) mActivity).getDrawerArrow(), menu, mActivity);
        }
    }

    /**
     * Picks the admin or user menu from the profile name, then styles the toolbar from the series
     * theme. A logo theme takes precedence over the older theme field, and with neither the
     * toolbar is left untouched.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first keeps items inherited from the activity or an earlier inflation from
        // doubling up.
        menu.clear();
        // The profile comparison ignores case, so "administrator" also gets the admin menu.
        if (UserUtils.getInstance().getUser().getProfile().equalsIgnoreCase("Administrator"))
            inflater.inflate(R.menu.menu_serie_admin, menu);
        else
            inflater.inflate(R.menu.menu_serie_user, menu);
        Log.d(TAG, "onCreateOptionsMenu");
        if (mListFigures != null)
            Log.d(TAG, "figuras: " + mListFigures.size());
        else
            Log.d(TAG, "figuras: null");

        if (serieModel.getThemeLogoModel() != null) {
            newConfigToolbars(menu);
        } else if (serieModel.getTheme() != null)
            Utils.configThemeToolbar(mActivity.getToolbar(),
                    ((HomeActivity) mActivity).getTextViewToolbarTitle(), mContext, serieModel,
                    ((HomeActivity) mActivity).getDrawerArrow(), menu, mActivity);
    }

    /**
     * Inflates the list, empty-state panel and admin add button, and wires pull-to-refresh. The
     * density switch and getMetrics only log. The tutorial runs while the user flag is true, and
     * an unset flag counts as true.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_serie_detail, container, false);
        recyclerViewFigures = rootView.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures);
        linearLayoutEmptyList = rootView.findViewById(R.id.linl_empty_list);

        // The empty-state panel starts hidden; onLoadFiguresSuccessful decides later which of list
        // or panel to show.
        linearLayoutEmptyList.setVisibility(View.GONE);
        Button buttonAddFigures = rootView.findViewById(R.id.btn_add_figures);
        // Opens the add-figures screen for this series and replaces this fragment, recorded under
        // this fragment's tag.
        buttonAddFigures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentAddFigures fragment = FragmentAddFigures.newInstance(serieModel);
                mActivity.setFragment(false, fragment, TAG);
            }
        });
        // Only administrators see the add-figures button; every other profile has it removed from
        // layout.
        if (UserUtils.getInstance().getUser().getProfile().equalsIgnoreCase("Administrator")) {
            buttonAddFigures.setVisibility(View.VISIBLE);
        } else
            buttonAddFigures.setVisibility(View.GONE);

        swipeRefreshLayout = rootView.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.swipeRefreshLayout);
        // A refresh re-runs the whole load synchronously, so the spinner is stopped as soon as
        // setInitInfo returns.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setInitInfo();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        Log.i(TAG, "Metrics: " + getResources().getDisplayMetrics().densityDpi);
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
            case DisplayMetrics.DENSITY_XHIGH:
                Log.i(TAG, "Metrics: DENSITY_HIGH");
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                Log.i(TAG, "Metrics: DENSITY_MEDIUM");
                break;
            case DisplayMetrics.DENSITY_LOW:
                Log.i(TAG, "Metrics: DENSITY_LOW");
                break;
            default:
                break;
        }
        getMetrics();
        if (UserUtils.getInstance().get("showTutorialFragmentSerieDetail", true))
            showTutorial();
        return rootView;
    }

    /**
     * Logs the screen size in dp, computed as pixels divided by density; for example 1080 px wide
     * at density 2.625 gives about 411 dp.
     */
    private void getMetrics() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = getResources().getDisplayMetrics().density;
        float dpHeight = outMetrics.heightPixels / density;
        float dpWidth = outMetrics.widthPixels / density;
        Log.i(TAG, "Metrics  : " + density);
        Log.i(TAG, "Metrics W: " + dpWidth);
        Log.i(TAG, "Metrics H: " + dpHeight);
    }

    /**
     * Shows a loading dialog and then builds the list at once; onLoadFiguresSuccessful dismisses
     * that dialog first thing. For BAF-type series with a stored photo URL it also refreshes the
     * stored URL in the background.
     */
    private void setInitInfo() {
        if (serieModel.getUrlPhoto() != null && !serieModel.getUrlPhoto().isEmpty()) {
            Log.d(TAG, serieModel.getUrlPhoto());
        }
        mActivity.showLoadingDialog("Cargando...", "Cargando lista");
        // The nested if has no braces, so the photo lookup runs only when the type equals "BAF"
        // and the URL is non-empty; a null type throws here.
        if (serieModel.getType().equals("BAF"))
            if (serieModel.getUrlPhoto() != null && !serieModel.getUrlPhoto().isEmpty()) {
                StorageReference storageReference = null;
                // getReferenceFromUrl throws for strings it cannot parse as storage URLs; the
                // exception is logged and the download lookup is skipped.
                try {
                    storageReference = FirebaseStorage.getInstance().getReferenceFromUrl(serieModel.getUrlPhoto());
                } catch (Exception e) {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                }
                if (storageReference != null) {
                    // Resolves a current download URL and writes it to the series record at
                    // "<serieId>/urlPhoto"; the load below does not wait for it.
                    storageReference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            SerieHelper.getInstance().updateSerieChild(serieModel.getId() + "/" + KeysEnum.urlPhoto.toString(), uri.toString());
                        }
                    });
                }
            }
        // Called directly whatever the series type, so every series reaches the list-building
        // step.
        onLoadFiguresSuccessful();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");
    }

    public void setSerieModel(SerieModel serieModel) {
        this.serieModel = serieModel;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Read by callers; inside this class listType is used directly.
     */
    public int getListType() {
        return listType;
    }

    /**
     * Builds the list for the current listType from caches already in memory, reusing an existing
     * adapter when one is present and scrolling back to the last opened row if one was recorded.
     */
    @Override
    public void onLoadFiguresSuccessful() {
        mActivity.dismissLoadingDialog();
        Log.d(TAG, "onLoadFiguresSuccessful");
        // Rebuilds the owned list for both list types; the catalogue adapter may also read
        // collection state, and onMyCollectionChange follows the same order.
        getFiguresInMyCollection();
        LinearLayoutManager layoutManager;
        switch (listType) {
            // Owned-figures mode: a placeholder row with id "header" goes in front, so for three
            // owned figures the adapter receives four rows and the figures sit at positions 1 to
            // 3.
            case 1:
                //Agregar FigureModel para el header
                mListFiguresInMyCollection.add(0, new FigureInCollectionModel("header"));
                layoutManager = new LinearLayoutManager(mContext);
                recyclerViewFigures.setLayoutManager(layoutManager);
                // The first load creates the adapter; later loads hand it the freshly built list,
                // because getFiguresInMyCollection replaced the instance.
                if (collectionFigureAdapter == null) {
                    collectionFigureAdapter = new CollectionFigureAdapter(mContext, mListFiguresInMyCollection, this, this, this, serieModel);
                    recyclerViewFigures.setAdapter(collectionFigureAdapter);
                } else {
                    collectionFigureAdapter.setmListFigures(mListFiguresInMyCollection);
                    collectionFigureAdapter.notifyDataSetChanged();
                    if (currentPositionEditting > -1) {
                        recyclerViewFigures.smoothScrollToPosition(currentPositionEditting);
                    }
                }
                break;
            // Catalogue mode: the series' items are read from a copy of the helper's map, so later
            // changes to the helper's map do not touch this list.
            case 0:
                figuresInSerie = new HashMap<>(FiguresHelper.getInstance().getFiguresBySerieMapV2());
                SerieBAFItemModel figureBAFMode = null;
                // The BAF model returned here is not kept; the BAF row is instead found while
                // walking the items below.
                FiguresHelper.getInstance().getFigureBAFFromSerie(serieModel.getId());
                // A missing or empty entry for this series shows the empty-state panel instead of
                // the list.
                if (figuresInSerie.get(serieModel.getId()) != null && !figuresInSerie.get(serieModel.getId()).isEmpty()) {
                    mListFigures.clear();
                    if (figuresInSerie.get(serieModel.getId()) != null)
                        for (SerieBAFItemModel model : figuresInSerie.get(serieModel.getId())) {
                            Log.d(FigureActivity2.TAG, TAG + "| figure: "
                                    + FiguresHelper.getInstance().getAllFigures().get(model.getFigureId()).getPrincipalName());
                            // Looks each item up in the full figure map by its figure id, so an
                            // item whose figure is missing from that map throws here. FIGURE and
                            // PACK rows keep their order, while a BAF row goes to the front.
                            switch (FiguresHelper.getInstance().getAllFigures().get(model.getFigureId()).getFigureType()) {
                                case FIGURE:
                                case PACK:
                                    mListFigures.add(model);
                                    break;
                                // Each BAF row is inserted at index 0 and becomes the adapter's
                                // BAF figure, so with two BAF rows the later one ends up first and
                                // is the one passed on.
                                case BAF:
                                    mListFigures.add(0, model);
                                    figureBAFMode = model;
                                    break;
                            }
                        }
                    // A BAF-type series without a BAF row still gets a placeholder "header" row at
                    // the top, which OnClickFigure for packs later offsets.
                    if (figureBAFMode == null && serieModel.getType().equals("BAF")) {
                        mListFigures.add(0, new SerieBAFItemModel("header"));
                    }
                    recyclerViewFigures.setVisibility(View.VISIBLE);
                    linearLayoutEmptyList.setVisibility(View.GONE);
                    layoutManager = new LinearLayoutManager(mContext);
                    recyclerViewFigures.setLayoutManager(layoutManager);
                    // The existing adapter already holds mListFigures by reference, so notifying
                    // it is enough after the in-place refill.
                    if (catalogueFigureAdapter == null) {
                        catalogueFigureAdapter = new CatalogueFigureAdapter(mContext, mListFigures, this, this, listType, serieModel);
                        catalogueFigureAdapter.setFigureBAF(figureBAFMode);
                        recyclerViewFigures.setAdapter(catalogueFigureAdapter);
                    } else {
                        catalogueFigureAdapter.notifyDataSetChanged();
                        if (currentPositionEditting > -1) {
                            recyclerViewFigures.smoothScrollToPosition(currentPositionEditting);
                        }
                    }
                } else {
                    recyclerViewFigures.setVisibility(View.GONE);
                    linearLayoutEmptyList.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Called by the collection helper after a change. Rebuilds the owned list, refreshes whichever
     * adapter exists, and dismisses the loading dialog unless a complete-BAF update is still
     * running.
     */
    @Override
    public void onMyCollectionChange() {
        getFiguresInMyCollection();
        if (catalogueFigureAdapter != null) {
            catalogueFigureAdapter.notifyDataSetChanged();
        }
        if (collectionFigureAdapter != null) {
            // The emptiness check runs before the header is added, so it tests for real owned rows
            // only.
            if (mListFiguresInMyCollection != null && !mListFiguresInMyCollection.isEmpty()) {
                mListFiguresInMyCollection.add(0, new FigureInCollectionModel("header"));
                collectionFigureAdapter.setmListFigures(mListFiguresInMyCollection);
                collectionFigureAdapter.notifyDataSetChanged();
            } else {
                // With nothing left in this series, the series entry is dropped from the cached
                // collection and the screen is popped. The dialog is dismissed first, because the
                // return skips the check at the end.
                coreApp.getMyCollection().getCollection().remove(serieModel.getId());
                if (!CollectionHelper.getInstance().ismAddingCompleteBAF())
                    mActivity.dismissLoadingDialog();
                mActivity.onBackPressed();
                return;
            }
        }
        if (!CollectionHelper.getInstance().ismAddingCompleteBAF())
            mActivity.dismissLoadingDialog();
    }

    /**
     * Copies the filtered collection for the series, sorts it, then expands packs into their
     * pieces. Figures the catalogue does not know are dropped, and figures not in hand are kept
     * only when they are packs.
     */
    private void getFiguresInMyCollection() {
        ArrayList<FigureInCollectionModel> copyListFiguresInMyCollection = new ArrayList<>();
        mListFiguresInMyCollection = new ArrayList<>();
        // No cached collection, or no entry for this series, leaves the new list empty.
        if (coreApp.getMyCollection().getCollection() != null &&
                coreApp.getMyCollection().getCollection().get(serieModel.getId()) != null) {
            // Works on a clone so that renumbering pack pieces below does not alter the helper's
            // cached models.
            copyListFiguresInMyCollection = Utils.cloneListFigureInCollectionModel(
                    CollectionHelper.getInstance().getFilteredCollection(serieModel.getId()));
            // First orders by number; the subtraction is fine for the small figure numbers used
            // here.
            Collections.sort(copyListFiguresInMyCollection, new Comparator<FigureInCollectionModel>() {
                @Override
                public int compare(FigureInCollectionModel f1, FigureInCollectionModel f2) {
                    return f1.getNumber() - f2.getNumber();
                }
            });
            // Collections.sort is stable, so this second sort groups by type name in descending
            // order and keeps number order within each type. PACK sorts before FIGURE, then BAF,
            // and unknown figures, given "", come last.
            Collections.sort(copyListFiguresInMyCollection, new Comparator<FigureInCollectionModel>() {
                @Override
                public int compare(FigureInCollectionModel f1, FigureInCollectionModel f2) {
                    NewFigureModel firstFigure = FiguresHelper.getInstance().getAllFigures().get(f1.getId());
                    NewFigureModel secondFigure = FiguresHelper.getInstance().getAllFigures().get(f2.getId());
                    String firstType = firstFigure != null ? firstFigure.getFigureType().toString() : "";
                    String secondType = secondFigure != null ? secondFigure.getFigureType().toString() : "";
                    return secondType.compareTo(firstType);
                }
            });
            // Walks the sorted copy and fills the displayed list in that order.
            for (int i = 0; i < copyListFiguresInMyCollection.size(); i++) {
                String item = copyListFiguresInMyCollection.get(i).getId();
                NewFigureModel figureModel = FiguresHelper.getInstance().getAllFigures().get(item);
                // A figure missing from the catalogue map is skipped entirely.
                if (figureModel != null)
                    if (figureModel.getFigureType() == FigureType.PACK) {
                        // A pack is never listed itself: its owned pieces, stored in the
                        // collection under the pack's id, are listed instead, and a pack with no
                        // stored pieces adds nothing.
                        if (coreApp.getMyCollection().getCollection().get(item) != null &&
                                !coreApp.getMyCollection().getCollection().get(item).isEmpty()) {
                            ArrayList<FigureInCollectionModel> packPieces = Utils.cloneListFigureInCollectionModel(
                                    CollectionHelper.getInstance().getFilteredCollection(item));
                            // Each piece takes the pack's catalogue number, so for example all
                            // pieces of pack 7 show as number 7 next to each other.
                            for (FigureInCollectionModel packPiece : packPieces)
                                packPiece.setNumber(figureModel.getNumber());
                            mListFiguresInMyCollection.addAll(packPieces);
                        }
                    } else
                        if (copyListFiguresInMyCollection.get(i).isFigureInHand()) {
                            // Non-pack figures appear only when marked in hand.
                            mListFiguresInMyCollection.add(copyListFiguresInMyCollection.get(i));
                        }
            }
        }
    }

    /**
     * Stores the figure id under wishlist/<serieId>/<figureId> for the current user. Both outcomes
     * dismiss the loading dialog, and only success refreshes the catalogue rows.
     */
    @Override
    public void onSwipeAddToList(String figureId, int position) {
        mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title),
                mResources.getString(R.string.dialog_wait_text));
        FirebaseCore.getInstance().getUsersWishListDBRef(userId)
                .child(serieModel.getId())
                .child(figureId)
                .setValue(figureId)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        catalogueFigureAdapter.notifyDataSetChanged();
                        mActivity.dismissLoadingDialog();
                    }
                }).addOnFailureListener(e -> {
                    Log.e(TAG, "Wishlist add failed", e);
                    mActivity.dismissLoadingDialog();
                });
    }

    /**
     * Without a configured currency, the figure and series item travel to the settings screen and
     * the add finishes in the result callback under code 2041. Otherwise the figure is added
     * directly and the event is logged. The loading dialog is not dismissed here.
     */
    @Override
    public void onSwipeAddToCollection(NewFigureModel figureModel, SerieBAFItemModel serieBAFItemModel) {
        mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title),
                mResources.getString(R.string.dialog_wait_text));
        if (CoreApp.getInstance().getCurrency() == null) {
            Intent intent = new Intent(mActivity, ConfigurationSettingsActivity.class);
            intent.putExtra("figureModel", figureModel);
            intent.putExtra("serieBAFModel", serieBAFItemModel);
            intent.putExtra("serieModel", serieModel);
            intent.putExtra("pendingResult", true);
            intent.putExtra("actionAfterConfig", 2041);
            showCustomDialog(intent);
        } else {
            // Builds the owned record from the catalogue figure and its series item, then lets the
            // collection helper store it under this series.
            FigureInCollectionModel figureInCollectionModel = new FigureInCollectionModel(figureModel, serieBAFItemModel);
            CollectionHelper.getInstance().addNewFigureInMyCollection(serieModel.getId(), figureInCollectionModel);
            Bundle bundle = new Bundle();
            bundle.putString(ParamKey.FIGURE_ID.toString(), serieBAFItemModel.getFigureId());
            mActivity.sendEvent(Event.ADD_COMPLETE_FIGURE_COLLECTION, bundle);
        }
    }

    /**
     * Deletes with this fragment as the completion listener, so onTaskCompleted closes the loading
     * dialog. The analytics section follows listType, and any non-zero value counts as the
     * collection.
     */
    @Override
    public void onSwipeDeleteFromCollection(String figureId, int position) {
        mActivity.showLoadingDialog("Borrando", mResources.getString(R.string.dialog_wait_text));
        CollectionHelper.getInstance().deleteFigureFromCollection(false, "", serieModel.getId(), figureId, this);
        Bundle bundle = new Bundle();
        bundle.putString(ParamKey.FIGURE_ID.toString(), figureId);
        if (listType == 0)
            bundle.putString(ParamKey.SECTION_ROOT.toString(), ParamValue.CATALOGUE.toString());
        else
            bundle.putString(ParamKey.SECTION_ROOT.toString(), ParamValue.MY_COLLECTION.toString());
        mActivity.sendEvent(Event.DELETE_FIGURE_COLLECTION, bundle);
    }

    /**
     * Removes wishlist/<serieId>/<figureId>; on success the cached wishlist entry for the series
     * is dropped when it is missing or empty, so no empty series remains.
     */
    @Override
    public void onSwipeDeleteFromWishList(String figureId, int position) {
        mActivity.showLoadingDialog("Borrando", mResources.getString(R.string.dialog_wait_text));
        FirebaseCore.getInstance().getUsersWishListDBRef(userId)
                .child(serieModel.getId())
                .child(figureId)
                .removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ArrayList<NewFigureModel> myWishList = coreApp.getMyWishList().getWishList().get(serieModel.getId());
                if (myWishList == null || myWishList.isEmpty())
                    coreApp.getMyWishList().getWishList().remove(serieModel.getId());
                catalogueFigureAdapter.notifyDataSetChanged();
                mActivity.dismissLoadingDialog();
            }
        }).addOnFailureListener(e -> {
            Log.e(TAG, "Wishlist delete failed", e);
            mActivity.dismissLoadingDialog();
        });
    }

    /**
     * Passes the whole purchase list straight to the helper with no currency check and no
     * analytics, unlike the queue overload below.
     */
    @Override
    public void onSwipeAddBAFPiecesListToCollection(ArrayList<FigureInCollectionModel> listPurchase) {
        mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title),
                mResources.getString(R.string.dialog_wait_text));
        CollectionHelper.getInstance().updateBAFPiecesListInCollection(listPurchase, serieModel.getId(), this);
    }

    /**
     * Entry point for adding BAF pieces from a queue. A series without a BAF figure only shows a
     * warning. The ADD_BAF_FIGURE_COLLECTION event first asks for a price, and other events need a
     * configured currency before updateBAFPieces runs.
     */
    @Override
    public void onSwipeAddBAFPiecesListToCollection(Queue<FigureInCollectionModel> bafPiecesList, Event event) {
        Log.i(TAG_ADD_FIGURES, "Size: " + bafPiecesList.size());
        NewFigureModel figureModel = FiguresHelper.getInstance().getFigureBAFFromSerie(serieModel.getId());
        if (figureModel == null) {
            showAlertDialog();
            return;
        }
        if (event == Event.ADD_BAF_FIGURE_COLLECTION) {
            // The price dialog starts at "0.0"; on accept the price is registered for the BAF
            // figure and attached to the head of the queue only before the pieces are stored.
            newCustomDialog = EditPriceDialog.newInstance(mContext, mActivity,
                    mResources.getString(R.string.add_baf_price_dialog_title),
                    figureModel.getId(), serieModel.getId(),
                    "0.0", new EditPriceDialog.BAFDialogListener() {
                        @Override
                        public void onAcceptButton(String price, String path) {
                            // peek returns null on an empty queue, so this requires at least one
                            // queued piece.
                            bafPiecesList.peek().setPurchasePriceByCurrency(
                                    FiguresHelper.getInstance().addNewPurchasePrice(figureModel.getId(), Double.valueOf(price)));
                            for (FigureInCollectionModel model : bafPiecesList) {
                                Log.d(TAG_ADD_FIGURES, model.getId());
                            }
                            updateBAFPieces(bafPiecesList, event);
                        }
                    }
            );
            ((EditPriceDialog) newCustomDialog).setOnClickCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On cancel the row at adapter position 0 is checked for the header view type
                    // and, if it is the header holder, its BAF swipe is reset so the row no longer
                    // shows as swiped.
                    RecyclerView.ViewHolder viewHolder = recyclerViewFigures.findViewHolderForAdapterPosition(0);
                    // -2 is the header view type
                    if (viewHolder.getItemViewType() == -2
                            && viewHolder instanceof FigureHeaderViewHolder) {
                        ((FigureHeaderViewHolder) viewHolder).swipeOffBAF();
                    }
                    newCustomDialog.dismiss();
                }
            });
            // Not cancelable, so the user must choose accept or cancel.
            newCustomDialog.setCancelable(false);
            newCustomDialog.show();
        } else {
            // The code 2031 sends the result callback to updateBAFPieces with the values stored in
            // the pending fields below.
            if (CoreApp.getInstance().getCurrency() == null) {
                Intent intent = new Intent(mActivity, ConfigurationSettingsActivity.class);
                intent.putExtra("serieModel", serieModel);
                intent.putExtra("pendingResult", true);
                intent.putExtra("actionAfterConfig", 2031);
                // The settings result carries neither the pieces nor the event, so both wait here.
                pendingBAFPiecesList = bafPiecesList;
                pendingBAFEvent = event;
                showCustomDialog(intent);
            } else {
                updateBAFPieces(bafPiecesList, event);
            }
        }
    }

    /**
     * Warning with no cancel button, shown when a series has no BAF figure to add.
     */
    private void showAlertDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("title",
                getResourceString(R.string.sorry_title));
        bundle.putString("message",
                getResourceString(R.string.add_baf_figure_not_avialable));
        bundle.putInt("icon", R.drawable.ic_warning);
        bundle.putInt("iconColor", R.color.warning_main);
        bundle.putSerializable("dialogType", DialogType.WARNING);
        bundle.putBoolean("show_cancel_button", false);

        NewCustomAlertDialog dialog = NewCustomAlertDialog.Companion.newInstance(bundle);
        // The callback's cancel handler dismisses this same dialog; its accept handler does
        // nothing, and the parcel methods write nothing.
        bundle.putParcelable("callback", new NewCustomAlertDialog.AlertDialogListener() {
            @Override
            public void onCancelClick(NewCustomAlertDialog alertDialog) {
                dialog.dismiss();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }

            @Override
            public void onAcceptClick() {

            }
        });
        dialog.setCancelable(false);
        dialog.show(mActivity.getSupportFragmentManager(), NewCustomAlertDialog.Companion.getTAG());
    }

    /**
     * Shows the loading dialog, logs the event, raises the helper's complete-BAF flag so
     * collection-change callbacks keep the dialog open, and then stores the queue. onTaskCompleted
     * lowers the flag.
     */
    public void updateBAFPieces(Queue<FigureInCollectionModel> bafPiecesList, Event event) {
        mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title),
                mResources.getString(R.string.dialog_wait_text));
        Bundle bundle = new Bundle();
        bundle.putString(ParamKey.SERIE_ID.toString(), serieModel.getId());
        // A figure id is logged only for a single piece; for an empty queue element() throws
        // NoSuchElementException.
        if (bafPiecesList.size() <= 1)
            bundle.putString(ParamKey.FIGURE_ID.toString(), bafPiecesList.element().getId());
        mActivity.sendEvent(event, bundle);
        CollectionHelper.getInstance().addingCompleteBAF(true);
        CollectionHelper.getInstance().updateBAFPiecesListInCollection(bafPiecesList, serieModel.getId(), this);
    }

    /**
     * Logs ADD_ONLY_FIGURE_COLLECTION with the figure id for one item and
     * ADD_ALL_FIGURES_COLLECTION for more, then stores them through the same helper call used for
     * BAF pieces, without raising the complete-BAF flag.
     */
    @Override
    public void onSwipeAddFiguresListToCollection(Queue<FigureInCollectionModel> listPurchase) {
        mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title),
                mResources.getString(R.string.dialog_wait_text));
        Bundle bundle = new Bundle();
        bundle.putString(ParamKey.SERIE_ID.toString(), serieModel.getId());
        // element() throws on an empty queue, so callers must pass at least one item.
        if (listPurchase.size() <= 1) {
            bundle.putString(ParamKey.FIGURE_ID.toString(), listPurchase.element().getId());
            mActivity.sendEvent(Event.ADD_ONLY_FIGURE_COLLECTION, bundle);
        } else
            mActivity.sendEvent(Event.ADD_ALL_FIGURES_COLLECTION, bundle);
        CollectionHelper.getInstance().updateBAFPiecesListInCollection(listPurchase, serieModel.getId(), this);
    }

    /**
     * The collection name decides which event is logged: the bafPiecesList key, compared
     * case-insensitively, logs a piece deletion and any other name logs an accessory deletion.
     */
    @Override
    public void onDeleteBAFPieceOrAccessory(String serieId, String figureId, String collectionName) {
        CollectionHelper.getInstance().deleteBAFPiecesListInCollection(serieId, figureId, collectionName);
        Bundle bundle = new Bundle();
        bundle.putString(ParamKey.FIGURE_ID.toString(), figureId);
        if (collectionName.equalsIgnoreCase(KeysEnum.bafPiecesList.toString()))
            mActivity.sendEvent(Event.DELETE_BAF_PIECE_COLLECTION, bundle);
        else
            mActivity.sendEvent(Event.DELETE_BAF_ACCESSORY_COLLECTION, bundle);
    }

    /**
     * Opens the series editor with the series, its type and the current catalogue rows; listType
     * is always sent as 0.
     */
    public void editSerie() {
        Intent intent = new Intent(mActivity, EditSerieActivity.class);
        intent.putExtra("serieModel", serieModel);
        intent.putExtra("listType", 0);
        intent.putExtra("mListFigures", mListFigures);
        intent.putExtra("serieType", serieModel.getType());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Opens the figure detail directly when a currency is set; otherwise it asks for configuration
     * first and resumes under code 9547 with the figure and its position.
     */
    @Override
    public void OnClickFigure(NewFigureModel figureModel, int position, ImageView imageView, String transitionName) {
        Log.d(FigureActivity2.TAG, "OnClickFigure| position: " + position);
        if (CoreApp.getInstance().getCurrency() == null) {
            Intent intent = new Intent(mActivity, ConfigurationSettingsActivity.class);
            intent.putExtra("figureModel", figureModel);
            intent.putExtra("serieModel", serieModel);
            intent.putExtra("figurePosition", position);
            intent.putExtra("pendingResult", true);
            intent.putExtra("actionAfterConfig", 9547);
            showCustomDialog(intent);
        } else {
            launchFigureActivity(figureModel, position, transitionName);
        }
    }

    /**
     * Explains that configuration is required. Accept launches the given settings intent through
     * the result launcher, and cancel also closes the loading dialog left open by the caller.
     */
    private void showCustomDialog(Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString("title",
                getResourceString(R.string.needs_action));
        bundle.putString("message",
                getResourceString(R.string.require_configuration_message));
        bundle.putInt("icon", R.drawable.ic_country);
        bundle.putInt("iconColor", R.color.zekrom_primary);
        bundle.putSerializable("dialogType", DialogType.ALERT);

        bundle.putParcelable("callback",
                new NewCustomAlertDialog.AlertDialogListener() {
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void onAcceptClick() {
                        activityResultLauncher.launch(intent);
                    }

                    @Override
                    public void onCancelClick(NewCustomAlertDialog dialog) {
                        mActivity.dismissLoadingDialog();
                        dialog.dismiss();
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                });
        NewCustomAlertDialog dialog = NewCustomAlertDialog.Companion.newInstance(bundle);
        dialog.setCancelable(false);
        dialog.show(getParentFragmentManager(), NewCustomAlertDialog.Companion.getTAG());
    }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is started. Only RESULT_OK results act, and the action code
     * echoed back by the settings screen picks the follow-up.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // Each follow-up reads the extras it needs from the returned intent, so
                        // the settings screen must echo them back; code 2031 instead reads the
                        // pending fields.
                        int actionAfterConfig = data.getIntExtra("actionAfterConfig", -1);
                        NewFigureModel figureModel = (NewFigureModel) data.getSerializableExtra("figureModel");
                        SerieBAFItemModel serieBAFModel = (SerieBAFItemModel) data.getSerializableExtra("serieBAFModel");
                        int figurePosition = data.getIntExtra("figurePosition", -1);
                        // After configuration the transition name is a fixed string, because the
                        // original image view is no longer at hand.
                        if (actionAfterConfig == 9547) {
                            launchFigureActivity(figureModel, figurePosition, "transitionName");
                        }
                        if (actionAfterConfig == 2041) {
                            FigureInCollectionModel figureInCollectionModel = new FigureInCollectionModel(figureModel, serieBAFModel);
                            CollectionHelper.getInstance().addNewFigureInMyCollection(serieModel.getId(), figureInCollectionModel);
                            Bundle bundle = new Bundle();
                            bundle.putString(ParamKey.FIGURE_ID.toString(), serieBAFModel.getFigureId());
                            mActivity.sendEvent(Event.ADD_COMPLETE_FIGURE_COLLECTION, bundle);
                        }
                        if (actionAfterConfig == 2031) {
                            updateBAFPieces(pendingBAFPiecesList, pendingBAFEvent);
                        }
                    }
                }
            });

    /**
     * Records the position for the scroll-back on the next load, logs a view-figure event and
     * opens the detail screen with detailType 0.
     */
    void launchFigureActivity(NewFigureModel figureModel, int figurePosition, String transitionName) {
        Intent intent = new Intent(mActivity, FigureActivity2.class);
        intent.putExtra("figureModel", figureModel);
        intent.putExtra("serieModel", serieModel);
        intent.putExtra("figurePosition", figurePosition);
        intent.putExtra("detailType", 0);
        intent.putExtra(mResources.getString(R.string.figure_image), transitionName);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        currentPositionEditting = figurePosition;

        Bundle bundle = new Bundle();
        bundle.putString(ParamKey.SERIE_ID.toString(), serieModel.getId());
        bundle.putString(ParamKey.SERIE_NAME.toString(), serieModel.getNameSerie());
        bundle.putString(ParamKey.FIGURE_ID.toString(), figureModel.getId());
        bundle.putString(ParamKey.FIGURE_NAME.toString(), figureModel.getCharacterName());
        mActivity.sendEvent(Event.VIEW_FIGURE, bundle);

        startActivity(intent);
    }

    /**
     * Opens a pack with a shared-element transition from the tapped image.
     */
    @Override
    public void OnClickFigure(PackModel packModel, int position, ImageView imageView, String transitionName) {
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, imageView, transitionName);

        Intent intent = new Intent(mActivity, FigureActivity2.class);
        intent.putExtra("serieModel", serieModel);
        intent.putExtra("packModel", packModel);
        // Removes the header row from the position sent on; with a header at index 0, tapping row
        // 3 passes figurePosition 2, while currentPositionEditting keeps 3 for scrolling.
        intent.putExtra("figurePosition", mListFigures.get(0).getFigureId().equals("header")
                ? position - 1 : position);
        intent.putExtra(mResources.getString(R.string.figure_image), transitionName);
        intent.putExtra("detailType", 0);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        currentPositionEditting = position;
        Bundle bundle = new Bundle();
        bundle.putString(ParamKey.SERIE_ID.toString(), serieModel.getId());
        bundle.putString(ParamKey.SERIE_NAME.toString(), serieModel.getNameSerie());
        bundle.putString(ParamKey.PACK_ID.toString(), packModel.getId());
        bundle.putString(ParamKey.PACK_NAME.toString(), packModel.getPrincipalName());
        mActivity.sendEvent(Event.VIEW_PACK, bundle);

        startActivity(intent, options.toBundle());
    }

    /**
     * Opens the owned-figure screen. The figure-to-series map gives the id of the pack the figure
     * belongs to, and a null or empty id sends a null pack model.
     */
    @Override
    public void OnClickFigureInMyCollection(NewFigureModel figureModel, FigureInCollectionModel figureInCollectionModel, int position) {
        Intent intent = new Intent(mActivity, FigureActivity.class);
        intent.putExtra("figureModel", figureModel);
        intent.putExtra("figureInCollectionModel", figureInCollectionModel);
        intent.putExtra("serieModel", serieModel);
        String packId = FiguresHelper.getInstance().getMapFiguresSeries().get(figureInCollectionModel.getId());
        intent.putExtra("packModel", (packId != null && !packId.isEmpty())
                ? (NewFigureModel) FiguresHelper.getInstance().getAllFigures().get(packId) : null);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        currentPositionEditting = position;

        Bundle bundle = new Bundle();
        bundle.putString(ParamKey.SERIE_ID.toString(), serieModel.getId());
        bundle.putString(ParamKey.SERIE_NAME.toString(), serieModel.getNameSerie());
        bundle.putString(ParamKey.FIGURE_ID.toString(), figureModel.getId());
        bundle.putString(ParamKey.FIGURE_NAME.toString(), figureModel.getCharacterName());
        mActivity.sendEvent(Event.VIEW_FIGURE_COLLECTION, bundle);

        startActivity(intent);
    }

    /**
     * An item without BAF pieces first gets a new piece record created and linked, then saved; an
     * item that has pieces is saved at once.
     */
    @Override
    public void OnClickEditBAF(NewFigureModel figureModel, int position) {
        SerieBAFItemModel bafItemModel = new SerieBAFItemModel(figureModel);
        if (bafItemModel.getBafPiecesList().isEmpty()) {
            Log.d(TAG, "Lista vacia");
            uploadNewBAFPiece(bafItemModel, figureModel);
        } else
            FiguresHelper.getInstance().upgradeSerieFigures(serieModel.getId(), bafItemModel);
    }

    /**
     * Opens one BAF dialog per name, splitting on " and " first and otherwise on " y "; "Wolverine
     * and Cyclops" opens two dialogs. A string with neither separator opens none, and
     * newCustomDialog keeps only the last dialog.
     */
    @Override
    public void OnClickSplitBAF(String names, NewFigureModel figureModel) {
        if (names.contains(" and ")) {
            String split[] = names.split(" and ");
            for (String name : split) {
                newCustomDialog = NewBAFDialog.newInstance(mContext, mActivity, "", name,
                        name, this, figureModel);
                newCustomDialog.setCancelable(false);
                newCustomDialog.show();
                Log.d(TAG, name);
            }
        } else if (names.contains(" y ")) {
            String split[] = names.split(" y ");
            for (String name : split) {
                newCustomDialog = NewBAFDialog.newInstance(mContext, mActivity, "", name,
                        name, this, figureModel);
                newCustomDialog.setCancelable(false);
                newCustomDialog.show();
                Log.d(TAG, name);
            }
        }
    }

    /**
     * Creates an empty piece record under a generated key, then, only after that write succeeds,
     * links the key to the item and saves the item under this series. On failure nothing is
     * linked.
     */
    private void uploadNewBAFPiece(final SerieBAFItemModel serieBAFItemModel, final NewFigureModel figureModel) {
        final BAFModel bafModel = new BAFModel();
        DatabaseReference databaseReference = FirebaseCore.getInstance().getBAFPiecesDBRef().push();//con esto nos generamos un codigo que ser la clave unica en la tabla
        bafModel.setId(databaseReference.getKey());
        databaseReference.setValue(bafModel).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The piece list maps the key to itself, so the new piece id serves as both key
                // and value.
                Map<String, String> listBAFPieces = new HashMap<>();
                listBAFPieces.put(bafModel.getId(), bafModel.getId());
                serieBAFItemModel.setBafPiecesList(listBAFPieces);
                FiguresHelper.getInstance().upgradeSerieFigures(serieModel.getId(), serieBAFItemModel);
            }
        });
    }

    /**
     * Required by the listener interfaces; tapping to edit a number does nothing here.
     */
    @Override
    public void OnClickEditNumber(NewFigureModel figureModel, int position) {

    }

    /**
     * Acceptance in the BAF dialog opened by OnClickSplitBAF has no effect here.
     */
    @Override
    public void onAcceptButton(NewFigureModel oldFigureModel, String newFigureName, BAFModel bafModel) {

    }

    /**
     * Completion callback for collection deletes and piece updates: closes the loading dialog and
     * lowers the complete-BAF flag raised in updateBAFPieces.
     */
    @Override
    public void onTaskCompleted() {
        mActivity.dismissLoadingDialog();
        CollectionHelper.getInstance().addingCompleteBAF(false);
    }

    /**
     * Opens a price editor seeded with the current price; on accept the new value is stored under
     * the current currency.
     */
    @Override
    public void onClickEditPurchasePrice(String idFigure, String price) {
        newCustomDialog = EditPriceDialog.newInstance(
                mContext,
                mActivity,
                mContext.getResources().getString(R.string.edit_price_dialog_title),
                idFigure,
                serieModel.getId(),
                price,
                configOnAcceptPurchasePrice()
        );
        newCustomDialog.setCancelable(false);
        newCustomDialog.show();
    }

    /**
     * Opens a mode editor seeded with the current mode; on accept the mode is stored under
     * "<serieId>/<idFigure>".
     */
    @Override
    public void onClickEditPurchaseMode(String currentMode, String idFigure) {
        newCustomDialog = EditPurchaseModeDialog.newInstance(
                mContext,
                mActivity,
                mContext.getResources().getString(R.string.edit_mode_dialog_title),
                currentMode,
                idFigure,
                configOnAcceptPurchaseMode()
        );
        newCustomDialog.setCancelable(false);
        newCustomDialog.show();
    }

    /**
     * The price is stored under the currency's string form as key; Double.valueOf throws
     * NumberFormatException if the text is not a number.
     */
    private EditPriceDialog.BAFDialogListener configOnAcceptPurchasePrice() {
        return new EditPriceDialog.BAFDialogListener() {
            @Override
            public void onAcceptButton(String stringPrice, String idPurchasePrice) {
                Log.d(TAG, "path: " + idPurchasePrice);
                Map<String, Double> purchaseMap = new HashMap<>();
                purchaseMap.put(CoreApp.getInstance().getCurrency().toString(), Double.valueOf(stringPrice));
                CollectionHelper.getInstance().updatePurchasePrice(idPurchasePrice, purchaseMap);
            }
        };
    }

    /**
     * True when the id is a key of the full figure map.
     */
    private boolean serieIsPack(String idFigure) {
        return FiguresHelper.getInstance().getAllFigures().get(idFigure) != null;
    }

    private EditPurchaseModeDialog.PurchaseModeDialogListener configOnAcceptPurchaseMode() {
        return new EditPurchaseModeDialog.PurchaseModeDialogListener() {
            @Override
            public void onAcceptButton(String newMode, String idFigure) {
                CollectionHelper.getInstance().updatePurchaseMode(serieModel.getId() + "/" + idFigure, newMode);
            }
        };
    }

    /**
     * Saves the editing position and the serializable series; onCreate and onActivityCreated read
     * both back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPositionEditting", currentPositionEditting);
        outState.putSerializable("serieModel", serieModel);
    }

    /**
     * The remaining callbacks are required by the implemented interfaces and take no action here.
     */
    @Override
    public void onLoadAllFiguresSuccessful() {

    }

    @Override
    public void onLoadSuccessful() {

    }

    @Override
    public void OnClick(SerieModel serieModel) {

    }
}
