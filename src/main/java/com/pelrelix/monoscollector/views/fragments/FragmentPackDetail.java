/*
 * Shows one pack's detail screen. The header shows the pack image, name, content count, price, UPC
 * and exclusive info. Below it is a list of the pack's figures, read from the FiguresHelper
 * per-serie map under the pack id. listType chooses what the list holds: catalogue entries (0),
 * the figures the user has in hand (1), or an unattached catalogue adapter (2). Collection
 * membership is rebuilt from CollectionHelper's cached map each time it is read. Swipe callbacks
 * write changes through CollectionHelper or straight to the Firebase wishlist node. The loading
 * dialog is closed either in those write listeners or in onTaskCompleted.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.CatalogueFigureAdapter;
import com.pelrelix.monoscollector.adapters.CollectionFigureAdapter;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.enums.Event;
import com.pelrelix.monoscollector.enums.ParamKey;
import com.pelrelix.monoscollector.gallery.GalleryActivity;
import com.pelrelix.monoscollector.interfaces.FigureListener;
import com.pelrelix.monoscollector.interfaces.RecyclerViewClickItem;
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener;
import com.pelrelix.monoscollector.models.AccessoryCatalaogue;
import com.pelrelix.monoscollector.models.BAFModel;
import com.pelrelix.monoscollector.models.BoxSetModel;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.PackModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.ui.SwipeableButton;
import com.pelrelix.monoscollector.utils.StringUtils;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.views.EditPriceDialog;
import com.pelrelix.monoscollector.views.EditPurchaseModeDialog;
import com.pelrelix.monoscollector.views.NewBAFDialog;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.pelrelix.monoscollector.views.activities.FigureActivity;
import com.pelrelix.monoscollector.views.activities.FigureActivity2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Acts as the callback target for the figure adapters, the BAF dialog, FiguresHelper tasks and
 * CollectionHelper updates, so most of its public methods are called from those components and not
 * from the screen itself.
 */
public class FragmentPackDetail extends FragmentBase implements SerieLoaderListener, FigureListener, RecyclerViewClickItem, NewBAFDialog.BAFDialogListener, FiguresHelper.TaskListener, CollectionFigureAdapter.FigureInCollectionListener {

    public static final String TAG = "FragmentPackDetail";

    /**
     * Holds only the most recently shown dialog; each new dialog replaces the reference to the
     * previous one.
     */
    private Dialog newCustomDialog;
    private View view;
    /**
     * Its id is the Firebase child key for wishlist writes and the serie id passed to every
     * CollectionHelper call.
     */
    private SerieModel mSerieModel;
    /**
     * Passed to CatalogueFigureAdapter when the adapter is created; later loads clear and refill
     * this same list before notifying the adapter.
     */
    private ArrayList<SerieBAFItemModel> mListFigures = new ArrayList<>();
    private ArrayList<NewFigureModel> mListFiguresInMyWishlist = new ArrayList<NewFigureModel>();
    /**
     * Holds only in-hand collection entries, sorted by number; for listType 1 a "header" entry is
     * placed at index 0 before it reaches the adapter.
     */
    private ArrayList<FigureInCollectionModel> mListFiguresInMyCollection = new ArrayList<>();
    private CatalogueFigureAdapter catalogueFigureAdapter;
    private CollectionFigureAdapter collectionFigureAdapter;
    private RecyclerView recyclerViewFigures;
    private LinearLayout linearLayoutEmptyList;
    /**
     * Chooses the branch in onLoadFiguresSuccessful: 0 fills the catalogue list, 1 shows the
     * collection list, 2 only builds a catalogue adapter with no list.
     */
    private int listType;
    private NewFigureModel mNewFigureModel;
    /**
     * Maps a pack id to the figure entries that belong to that pack.
     */
    private Map<String, ArrayList<SerieBAFItemModel>> figuresMapV2;
    private String mImageTransitionName;
    SwipeableButton swipeableButtonAddAllContent;
    /**
     * Records the direction of the last swipe on the add-all button; generateFiguresQueue copies
     * it into each entry's in-hand flag.
     */
    private boolean fromSwipe =false;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * -1 means no figure has been opened yet; otherwise it is the adapter position to scroll back
     * to when the list is refreshed, and it survives recreation through the saved state.
     */
    private int currentPositionEditting = -1;

    public FragmentPackDetail() {
    }

    /**
     * Sets no pack model, so mNewFigureModel stays null unless restored from saved state; the
     * models live in fields, and the empty arguments bundle carries nothing.
     */
    public static FragmentPackDetail newInstance(BoxSetModel boxSetModel, SerieModel serieModel, int listType, String imageTransitionName) {
        FragmentPackDetail f = new FragmentPackDetail();
        f.setArguments(new Bundle());
        f.setmSerieModel(serieModel);
        f.setmImageTransitionName(imageTransitionName);
        f.setListType(listType);
        return f;
    }

    /**
     * Models are kept in fields, not in the arguments bundle, so after the system recreates the
     * fragment they come back only through onSaveInstanceState and onCreate.
     */
    public static FragmentPackDetail newInstance(NewFigureModel packModel, SerieModel serieModel, int listType, String imageTransitionName) {
        FragmentPackDetail f = new FragmentPackDetail();
        f.setArguments(new Bundle());
        f.setmSerieModel(serieModel);
        f.setNewFigureModel(packModel);
        f.setmImageTransitionName(imageTransitionName);
        f.setListType(listType);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            mSerieModel = (SerieModel) savedInstanceState.getSerializable("serieModel");
            mNewFigureModel = (NewFigureModel) savedInstanceState.getSerializable("packModel");
            currentPositionEditting = savedInstanceState.getInt("currentPosition");
            listType = savedInstanceState.getInt("listType");
        }
        // Sets the screen title and tags crash reports with the pack id only when a pack model is
        // present.
        if (mNewFigureModel != null) {
            TITLE = getResources().getString(R.string.pack_detail_title);
            FirebaseCrashlytics.getInstance().setCustomKey(ParamKey.PACK_ID.toString(), mNewFigureModel.getId());
            Log.d(TAG, "Pack id: " + mNewFigureModel.getId());
        } else {
            Log.d(TAG, "pack is null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        mListFigures = null;
        mListFiguresInMyCollection = null;
        mListFiguresInMyWishlist = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("serieModel", mSerieModel);
        outState.putSerializable("packModel", mNewFigureModel);
        outState.putInt("currentPosition", currentPositionEditting);
        outState.putInt("listType", listType);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        Log.d(TAG, Locale.getDefault().getLanguage());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        if (UserUtils.getInstance().getUser().getProfile().equalsIgnoreCase("Administrator")) {
            inflater.inflate(R.menu.menu_serie_admin, menu);
        } else {
            inflater.inflate(R.menu.menu_serie_user, menu);
        }
        Log.d(TAG, "onCreateOptionsMenu");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_edit:
                FragmentEditBoxSet fragment = FragmentEditBoxSet.newInstance(mNewFigureModel, mSerieModel);
                if (mActivity instanceof FigureActivity2) {
                    ((FigureActivity2) mActivity).setFragment(false, fragment, FragmentEditFigure.TAG);
                } else {
                    mActivity.setFragment(true, fragment, FragmentEditFigure.TAG);
                }
                return true;
            case R.id.menu_help:
                showTutorial();
                break;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pack_detail, container, false);
        recyclerViewFigures = view.findViewById(R.id.rcv_figures);

        linearLayoutEmptyList = view.findViewById(R.id.linl_empty_list);
        linearLayoutEmptyList.setVisibility(View.GONE);

        Button btnAddFigure = view.findViewById(R.id.btn_add_figures);
        btnAddFigure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts to FigureActivity2 when that is the host. The button is visible only for
                // the Administrator profile.
                FragmentAddFigures fragment = FragmentAddFigures.newInstance(mNewFigureModel);
                if (mActivity instanceof FigureActivity2) {
                    ((FigureActivity2) mActivity).setFragment(true, fragment, TAG);
                } else {
                    mActivity.setFragment(true, fragment, TAG);
                }
            }
        });

        if (UserUtils.getInstance().getUser().getProfile().equalsIgnoreCase("Administrator")) {
            btnAddFigure.setVisibility(View.VISIBLE);
        } else {
            btnAddFigure.setVisibility(View.GONE);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // The spinner is stopped right after setInitInfo returns, because that path reads data
        // already cached in the helpers rather than waiting for a network call.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setInitInfo();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The tutorial preference defaults to true, so the tutorial shows until something stores
        // false under that key.
        if (UserUtils.getInstance().get("showTutorialFragmentSerieDetail", true)) {
            showTutorial();
        }

        setInitInfo();
        getFiguresInMyCollection();
        setHeaderInfo();
        return view;
    }

    /**
     * Converts the screen's pixel size to dp by dividing by density; for example, 1080 px wide at
     * density 2.625 gives about 411 dp. The results are only logged.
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
     * Sends a pull-to-refresh through the same path as the loader callback, so both rebuild the
     * list the same way.
     */
    private void setInitInfo() {
        onLoadFiguresSuccessful();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");
    }

    public void setNewFigureModel(NewFigureModel mPackModel) {
        this.mNewFigureModel = mPackModel;
    }

    public void setmSerieModel(SerieModel mSerieModel) {
        this.mSerieModel = mSerieModel;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setmImageTransitionName(String mImageTransitionName) {
        this.mImageTransitionName = mImageTransitionName;
    }

    public int getListType() {
        return listType;
    }


    /**
     * Looks the entry's figure id up in the helper's map of all figures; the result is null when
     * the figure is not there.
     */
    private NewFigureModel getFigureFromBAF(SerieBAFItemModel serieBAFItemModel) {
        return FiguresHelper.getInstance().getAllFigures().get(serieBAFItemModel.getFigureId());
    }

    /**
     * Builds the queue in mListFigures order. Entries missing either the BAF pieces list or the
     * accessories list are left out. When the figure is not found, the entry is wrapped through
     * the constructor that takes false. Every queued entry's in-hand flag equals fromSwipe, so
     * swiping on marks all of them in hand and swiping off marks none.
     */
    private Queue<FigureInCollectionModel> generateFiguresQueue() {
        Queue<FigureInCollectionModel> queue = new LinkedList<FigureInCollectionModel>();
        FigureInCollectionModel figureInCollection;
        NewFigureModel newFigure;
        for (SerieBAFItemModel serieBAFItemModel : mListFigures) {
            if (serieBAFItemModel.getBafPiecesList() != null && serieBAFItemModel.getBafAccessoriesList() != null) {
                newFigure = getFigureFromBAF(serieBAFItemModel);
                if (newFigure != null) {
                    figureInCollection = new FigureInCollectionModel(newFigure, serieBAFItemModel);
                } else {
                    figureInCollection = new FigureInCollectionModel(serieBAFItemModel, false);
                }
                figureInCollection.setFigureInHand(fromSwipe);
                queue.add(figureInCollection);
            }
        }
        return queue;
    }

    /**
     * Shows the "no info" text when data is null or empty. The length test uses data rather than
     * tmp: a value longer than 7 characters, such as one 9 characters long, switches the field to
     * the medium text size dimension.
     */
    private void setDataInTextView(FieldView fieldView, String data) {

        String tmp = data != null && !data.isEmpty() ? data : mContext.getResources().getString(R.string.default_figure_no_info);
        fieldView.setSingleTitle(tmp);
        float textSiz = mResources.getDimension(R.dimen.text_size_MediumText);
        if (data.length() > 7) {
            fieldView.setTextViewSingleTitleSize(textSiz);
        }
    }

    /**
     * Picks the price stored under the app's current currency key. A missing or non-positive price
     * shows "no info", and when the price map is null or empty the field is left as it is.
     */
    private void configPrice(FieldView fieldView) {
        if (mNewFigureModel.getPricesByCurrency() != null && !mNewFigureModel.getPricesByCurrency().isEmpty()) {
            String currency = CoreApp.getInstance().getCurrency().toString();
            Double price = mNewFigureModel.getPricesByCurrency().get(currency);
            if (price != null && price > 0) {
                String tmp = StringUtils.fixPriceFormatWithCurrency(price);
                setDataInTextView(fieldView, tmp);
            } else {
                setDataInTextView(fieldView, mContext.getResources().getString(R.string.default_figure_no_info));
            }
        }

    }

    /**
     * Needs mNewFigureModel and the in-hand list to be ready. The add-all button starts checked
     * when the in-hand count reaches the pack's content; for example, content 5 with 5 in hand
     * gives checked, and 4 gives unchecked.
     */
    private void setHeaderInfo() {
        ImageView imageViewPackImage = (ImageView) view.findViewById(R.id.imgv_pack_image);
        FieldView fieldViewDate = view.findViewById(R.id.fldv_date);
        FieldView fieldViewContent = view.findViewById(R.id.fldv_content);
        FieldView fieldViewPrice = view.findViewById(R.id.fldv_price);
        FieldView fieldViewUPC = view.findViewById(R.id.fldv_upc);
        FieldView fieldViewExclusive = view.findViewById(R.id.fldv_exclusive);
        swipeableButtonAddAllContent = view.findViewById(R.id.swpb_all_content);
        imageViewPackImage.setTransitionName(mImageTransitionName);
        fieldViewDate.setSingleTitle(mNewFigureModel.getPrincipalName());
        fieldViewContent.setSingleTitle(String.format(Locale.getDefault(), "%d", mNewFigureModel.getContent()));
        configPrice(fieldViewPrice);
        fieldViewUPC.setSingleTitle(mNewFigureModel.getUpc());
        if (mNewFigureModel.getExclusive()) {
            fieldViewExclusive.setVisibility(View.VISIBLE);
            fieldViewExclusive.setSingleTitle(mNewFigureModel.getExclusiveInfo());
        } else {
            fieldViewExclusive.setVisibility(View.GONE);
        }
        boolean isMaxContentReach = mListFiguresInMyCollection.size() < mNewFigureModel.getContent() ? false: true;
        swipeableButtonAddAllContent.setChecked(isMaxContentReach);
        // fromSwipe is set before the queue is built because generateFiguresQueue reads it; this
        // fragment is passed as the listener so onTaskCompleted runs when the update ends.
        swipeableButtonAddAllContent.setOnSwipedOnListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Log.d(TAG, "OnSwipedOn");
                fromSwipe = true;
                CollectionHelper.getInstance().updateBAFPiecesListInCollection(generateFiguresQueue(), mSerieModel.getId(), FragmentPackDetail.this);
                return null;
            }
        });

        swipeableButtonAddAllContent.setOnSwipedOffListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                fromSwipe = false;
                CollectionHelper.getInstance().updateBAFPiecesListInCollection(generateFiguresQueue(), mSerieModel.getId(), FragmentPackDetail.this);
                return null;
            }
        });

        // The postponed shared-element transition is started on the host; any host that is not
        // FigureActivity is cast to FigureActivity2.
        if (mActivity instanceof FigureActivity) {
            ((FigureActivity) mActivity).scheduleStartPostponedTransition(imageViewPackImage);
        } else {
            ((FigureActivity2) mActivity).scheduleStartPostponedTransition(imageViewPackImage);
        }

        // A null photo URL leaves the empty string for Glide. A URL that contains both the bucket
        // name and the storage prefix is used unchanged. Any other URL goes through
        // BaseActivity.builBucketdUrl.
        String url = "";
        if (mNewFigureModel.getUrlPhoto() != null) {
            if (mNewFigureModel.getUrlPhoto().contains(mContext.getString(R.string.google_storage_bucket))) {
                if (mNewFigureModel.getUrlPhoto().contains(mContext.getString(R.string.firebase_storage_start))) {
                    url = new String(mNewFigureModel.getUrlPhoto());
                } else {
                    url = new String(BaseActivity.builBucketdUrl(mNewFigureModel.getUrlPhoto(), mContext));
                }
            } else {
                url = new String(BaseActivity.builBucketdUrl(mNewFigureModel.getUrlPhoto(), mContext));
            }
        }
        Log.d(TAG, "header url: " + url);
        Glide.with(mContext).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageViewPackImage);
        imageViewPackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initGalleryActivity();
            }
        });
    }

    /**
     * Passes the pack itself under the "figureModel" key together with the serie.
     */
    private void initGalleryActivity() {
        Intent intent = new Intent(mActivity, GalleryActivity.class);
        intent.putExtra("figureModel", mNewFigureModel);
        intent.putExtra("serieModel", mSerieModel);
        startActivity(intent);
    }

    @Override
    public void onLoadFiguresSuccessful() {
        try {
            getFiguresInMyWishlist();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Error " + e.getMessage());
        }
        // In case 0 the adapter is built once; later calls reuse it, notify it and scroll back to
        // the last opened position. The layout manager is replaced on every call.
        switch (listType) {
            case 0:
                figuresMapV2 = FiguresHelper.getInstance().getFiguresBySerieMapV2();
                if (figuresMapV2.get(mNewFigureModel.getId()) != null && !figuresMapV2.get(mNewFigureModel.getId()).isEmpty()) {
                    mListFigures.clear();
                    if (figuresMapV2.get(mNewFigureModel.getId()) != null) {
                        mListFigures.addAll(figuresMapV2.get(mNewFigureModel.getId()));
                    }
                    recyclerViewFigures.setVisibility(View.VISIBLE);
                    linearLayoutEmptyList.setVisibility(View.GONE);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    recyclerViewFigures.setLayoutManager(linearLayoutManager);

                    if (catalogueFigureAdapter == null) {
                        catalogueFigureAdapter = new CatalogueFigureAdapter(mContext, mListFigures, this, this, listType, mNewFigureModel);
                        recyclerViewFigures.setAdapter(catalogueFigureAdapter);
                    } else {
                        catalogueFigureAdapter.notifyDataSetChanged();
                        if (currentPositionEditting >-1) {
                            recyclerViewFigures.smoothScrollToPosition(currentPositionEditting);
                        }
                    }
                } else {
                    recyclerViewFigures.setVisibility(View.GONE);
                    linearLayoutEmptyList.setVisibility(View.VISIBLE);
                }
                break;
            // Builds an adapter with a null list and never attaches it to the RecyclerView, so
            // nothing is shown for this type.
            case 2:
                catalogueFigureAdapter = new CatalogueFigureAdapter(mContext, null, this, this, listType, mNewFigureModel);
                break;
            // The "header" entry is added at index 0 before the adapter sees the list, so adapter
            // position 0 is the header row.
            case 1:
                getFiguresInMyCollection();
                mListFiguresInMyCollection.add(0, new FigureInCollectionModel("header"));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                recyclerViewFigures.setLayoutManager(linearLayoutManager);
                if (collectionFigureAdapter == null) {
                    collectionFigureAdapter = new CollectionFigureAdapter(mContext, mListFiguresInMyCollection, this, this, this, null);
                    recyclerViewFigures.setAdapter(collectionFigureAdapter);
                } else {
                    collectionFigureAdapter.notifyDataSetChanged();
                    if (currentPositionEditting >-1) {
                        recyclerViewFigures.smoothScrollToPosition(currentPositionEditting);
                    }
                }
                break;
        }
    }

    @Override
    public void onMyCollectionChange() {
        Log.d(TAG, "onMyCollectionChange");

        getFiguresInMyCollection();
        boolean isMaxContentReach = mListFiguresInMyCollection.size() < mNewFigureModel.getContent() ? false: true;
        swipeableButtonAddAllContent.setChecked(isMaxContentReach);

        if (catalogueFigureAdapter != null) {
            catalogueFigureAdapter.notifyDataSetChanged();
        }
        if (collectionFigureAdapter != null) {
            if (mListFiguresInMyCollection != null && !mListFiguresInMyCollection.isEmpty()) {
                mListFiguresInMyCollection.add(0, new FigureInCollectionModel("header"));
                collectionFigureAdapter.setmListFigures(mListFiguresInMyCollection);
                collectionFigureAdapter.notifyDataSetChanged();
            } else {
                coreApp.getMyCollection().getCollection().remove(mNewFigureModel.getId());
                mActivity.onBackPressed();
            }
        }
    }

    /**
     * Finds each pack figure in CollectionHelper's cached map by figure id and keeps only entries
     * flagged in hand. The result is sorted by number in ascending order; for example, numbers 3,
     * 1, 2 end up as 1, 2, 3.
     */
    public void getFiguresInMyCollection() {
        mListFiguresInMyCollection.clear();
        FigureInCollectionModel _temFigureInCollection;
        Log.d(TAG, "mListFigures size: " + mListFigures.size());
        for (SerieBAFItemModel figureInList : mListFigures) {
            Log.d(TAG, "figureId: " + figureInList.getFigureId());
            _temFigureInCollection = CollectionHelper.getInstance().getFiguresInMyCollection().get(figureInList.getFigureId());
            if (_temFigureInCollection != null) {
                if (_temFigureInCollection.isFigureInHand()) {
                    mListFiguresInMyCollection.add(_temFigureInCollection);
                }
            }
        }
        Log.d(TAG, "size: " + mListFiguresInMyCollection.size());
        Collections.sort(mListFiguresInMyCollection, new Comparator<FigureInCollectionModel>() {
            @Override
            public int compare(FigureInCollectionModel u1, FigureInCollectionModel u2) {
                return u1.getNumber() - u2.getNumber();
            }
        });
    }

    /**
     * Copies the pack's wishlist entries into a new list, so adding the header does not change the
     * app's wishlist map. When the pack has no entry, the previous list is kept and the header is
     * added to it.
     */
    private void getFiguresInMyWishlist() {
        if (coreApp.getMyWishList().getWishList() != null && coreApp.getMyWishList().getWishList().get(mNewFigureModel.getId()) != null) {
            mListFiguresInMyWishlist = new ArrayList<>(coreApp.getMyWishList().getWishList().get(mNewFigureModel.getId()));
        }
        if (mListFiguresInMyWishlist != null) {
            mListFiguresInMyWishlist.add(0, new NewFigureModel("header"));
        }
    }

    /**
     * Writes the figure id as both key and value under the user's wishlist, then the serie id,
     * then the figure id.
     */
    @Override
    public void onSwipeAddToList(String figureId, int position) {
        // The loading dialog is dismissed in both the success and the failure listener.
        mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title), mResources.getString(R.string.dialog_wait_text));
        FirebaseCore.getInstance().getUsersWishListDBRef(userId)
                .child(mSerieModel.getId())
                .child(figureId)
                .setValue(figureId)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Reads the pack's entry back from the app's wishlist map, then refreshes
                        // the catalogue adapter.
                        mListFiguresInMyWishlist = coreApp.getMyWishList().getWishList().get(mNewFigureModel.getId());
                        catalogueFigureAdapter.notifyDataSetChanged();
                        mActivity.dismissLoadingDialog();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, "Wishlist add failed", e);
                        mActivity.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onSwipeAddToCollection(NewFigureModel newFigureModel, SerieBAFItemModel serieBAFItemModel) {
        mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title), mResources.getString(R.string.dialog_wait_text));
        FigureInCollectionModel figureInCollectionModel = new FigureInCollectionModel(newFigureModel, serieBAFItemModel);
        CollectionHelper.getInstance().addNewFigureInMyCollection(mSerieModel.getId(), figureInCollectionModel);
    }

    @Override
    public void onSwipeDeleteFromCollection(String figureId, int position) {
        mActivity.showLoadingDialog("Borrando", mResources.getString(R.string.dialog_wait_text));
        CollectionHelper.getInstance().deleteFigureFromCollection(false, "" , mSerieModel.getId(), figureId, this);
    }

    @Override
    public void onSwipeDeleteFromWishList(String figureId, int position) {
        mActivity.showLoadingDialog("Borrando", mResources.getString(R.string.dialog_wait_text));
        FirebaseCore.getInstance().getUsersWishListDBRef(userId)
                .child(mSerieModel.getId())
                .child(figureId)
                .removeValue()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        mListFiguresInMyWishlist = coreApp.getMyWishList().getWishList().get(mNewFigureModel.getId());
                        if (mListFiguresInMyWishlist == null || mListFiguresInMyWishlist.isEmpty()) {
                            coreApp.getMyWishList().getWishList().remove(mNewFigureModel.getId());
                        }
                        catalogueFigureAdapter.notifyDataSetChanged();
                        mActivity.dismissLoadingDialog();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, "Wishlist delete failed", e);
                        mActivity.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onSwipeAddBAFPiecesListToCollection(ArrayList<FigureInCollectionModel> figuresList) {
        mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title), mResources.getString(R.string.dialog_wait_text));
        CollectionHelper.getInstance().updateBAFPiecesListInCollection(figuresList, mSerieModel.getId(), this);
    }

    /*Click Listeners*/

    @Override
    public void OnClick(SerieModel serieModel) {

    }

    @Override
    public void OnClickFigure(NewFigureModel figureModel, int position, ImageView imageView, String transitionName) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                mActivity, imageView, transitionName);
        Intent intent = new Intent(mActivity, FigureActivity2.class);
        intent.putExtra("figureModel", figureModel);
        intent.putExtra("serieModel", mSerieModel);
        intent.putExtra("packModel", mNewFigureModel);
        intent.putExtra("figurePosition", position);
        intent.putExtra("detailType", 1);
        intent.putExtra(mResources.getString(R.string.figure_image), transitionName);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        currentPositionEditting = position;
        startActivity(intent);
    }

    @Override
    public void OnClickFigure(PackModel packModel, int position, ImageView imageView, String transitionName) {

    }

    @Override
    public void OnClickFigureInMyCollection(NewFigureModel figureModel, FigureInCollectionModel figureInCollection, int position) {
        Intent intent = new Intent(mActivity, FigureActivity2.class);
        intent.putExtra("figureModel", figureModel);
        intent.putExtra("figureInCollectionModel", figureInCollection);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        currentPositionEditting = position;
        startActivity(intent);
    }

    @Override
    public void OnClickEditNumber(NewFigureModel figureModel, int position) {

    }

    @Override
    public void OnClickEditBAF(NewFigureModel figureModel, int position) {
        SerieBAFItemModel serieBAFItemModel = new SerieBAFItemModel(figureModel);

        if (serieBAFItemModel.getBafPiecesList().isEmpty()) {
            Log.d(TAG, "Lista vacia");
            uploadNewBAFPiece(serieBAFItemModel, figureModel);
        } else {
            FiguresHelper.getInstance().upgradeSerieFigures(mNewFigureModel.getId(), serieBAFItemModel);
        }
    }

    @Override
    public void OnClickSplitBAF(String data, NewFigureModel figureModel) {

        ArrayList<String> names = new ArrayList<String>();
        String before = "";

        if (data.contains(" and ")) {
            before = " and ";

            for (String name : data.split(before)) {
                names.add(name);
            }

            for (String name : names) {
                newCustomDialog = NewBAFDialog.newInstance(mContext, mActivity,
                        "",
                        name,
                        name,
                        this,
                        figureModel);
                newCustomDialog.setCancelable(false);
                newCustomDialog.show();
                Log.d(TAG, name);
            }
        }
        else if (data.contains(" y ")) {
            before = " y ";

            for (String name : data.split(before)) {
                names.add(name);
            }

            for (String name : names) {
                newCustomDialog = NewBAFDialog.newInstance(mContext, mActivity,
                        "",
                        name,
                        name,
                        this,
                        figureModel);
                newCustomDialog.setCancelable(false);
                newCustomDialog.show();
                Log.d(TAG, name);
            }
        }
    }

    @Override
    public void onAcceptButton(NewFigureModel figureModel, String newName, final BAFModel bafModel) {

    }

    @Override
    public void onDeleteBAFPieceOrAccessory(String bafId, String pieceId, String type) {

    }

    @Override
    public void onLoadAllFiguresSuccessful() {

    }

    @Override
    public void onLoadSuccessful() {

    }

    /**
     * push() creates the key on the client, so the model's id is set before the write. Only after
     * the write succeeds is the id stored as a one-item pieces map, key and value both the id, and
     * the entry saved under the pack id.
     */
    private void uploadNewBAFPiece(final SerieBAFItemModel serieBAFItemModel, NewFigureModel figureModel) {
        final BAFModel bafModel = new BAFModel();
        final DatabaseReference databaseReference = FirebaseCore.getInstance().getBAFPiecesDBRef().push();
        bafModel.setId(databaseReference.getKey());
        databaseReference.setValue(bafModel).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Map<String, String> bafPieces = new HashMap<>();
                bafPieces.put(bafModel.getId(), bafModel.getId());
                serieBAFItemModel.setBafPiecesList(bafPieces);
                FiguresHelper.getInstance().upgradeSerieFigures(mNewFigureModel.getId(), serieBAFItemModel);
            }
        });
    }

    /**
     * Sets every catalogue key to true in the output map; keys already in that map stay, and the
     * caller's map is changed in place.
     */
    public void setAccessories(Map<String, AccessoryCatalaogue> accessoryCatalaogueMap, Map<String, Boolean> outBafAccesories) {

        for (Map.Entry<String, AccessoryCatalaogue> entry : accessoryCatalaogueMap.entrySet()) {
            outBafAccesories.put(entry.getKey(), true);
        }
    }

    /**
     * Reloads the catalogue entries like case 0, puts a header entry at index 0 and gives the list
     * to the adapter; catalogueFigureAdapter must already exist.
     */
    private void refreshList() {
        figuresMapV2 = FiguresHelper.getInstance().getFiguresBySerieMapV2();
        mListFigures.clear();
        if (figuresMapV2.get(mNewFigureModel.getId()) != null) {
            mListFigures.addAll(figuresMapV2.get(mNewFigureModel.getId()));
        }
        mListFigures.add(0, new SerieBAFItemModel("header"));
        catalogueFigureAdapter.setmListFigures(mListFigures);
        catalogueFigureAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskCompleted() {
        mActivity.dismissLoadingDialog();
    }

    @Override
    public void onSwipeAddBAFPiecesListToCollection(Queue<FigureInCollectionModel> figuresQueue, Event event) {

    }

    @Override
    public void onSwipeAddFiguresListToCollection(Queue<FigureInCollectionModel> figuresQueue) {

    }
    @Override
    public void onClickEditPurchasePrice(String purchasePrince, String figureId) {
        newCustomDialog = EditPriceDialog.newInstance(mContext, 
                mActivity,
                mContext.getResources().getString(R.string.edit_price_dialog_title),
                purchasePrince,
                mSerieModel.getId(),
                figureId,
                configOnAcceptPurchasePrice());
        newCustomDialog.setCancelable(false);
        newCustomDialog.show();
    }

    @Override
    public void onClickEditPurchaseMode(String purchaseMode, String figureId) {
        newCustomDialog = EditPurchaseModeDialog.newInstance(mContext,
                mActivity,
                mContext.getResources().getString(R.string.edit_price_dialog_title),
                purchaseMode,
                figureId,
                configOnAcceptPurchaseMode());
        newCustomDialog.setCancelable(false);
        newCustomDialog.show();
    }

    /**
     * Float.valueOf throws NumberFormatException when newPrice is not a valid float, so the text
     * from the dialog must parse as a number.
     */
    private EditPriceDialog.BAFDialogListener configOnAcceptPurchasePrice () {
        return new EditPriceDialog.BAFDialogListener() {
            @Override
            public void onAcceptButton(String newPrice, String figureId) {
                String path =mNewFigureModel.getId() + "/" + figureId;
                CollectionHelper.getInstance().updatePurchasePrice(path, Float.valueOf(newPrice));
            }
        };
    }

    /**
     * The path is the pack id and the figure id joined by "/", the same form the price update
     * uses.
     */
    private EditPurchaseModeDialog.PurchaseModeDialogListener configOnAcceptPurchaseMode() {
        return new EditPurchaseModeDialog.PurchaseModeDialogListener() {
            @Override
            public void onAcceptButton(String newMode, String figureId) {
                String path = mNewFigureModel.getId() + "/" + figureId;
                CollectionHelper.getInstance().updatePurchaseMode(path, newMode);
            }
        };
    }
}
