/*
 * Shows a three-column grid of one year's figures and lets the user toggle each figure in their
 * wish list or collection, or open its detail screen. newInstance stores the year and the figure
 * ids in the arguments. onCreate turns each id into a NewFigureModel from FiguresHelper and
 * reverses the list, and onCreateView then hands that same list object to the adapter and the
 * preload provider, so onCreate must run first. Wish list and collection taps write or delete the
 * user's Firebase node under serie id and then figure id, update the local helper map after a
 * successful removal, and then redraw the grid and close the loading dialog. The ListListener
 * callbacks swap the list for the figures in FiguresHelper's last-figures map.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.adapters.FigureGridtemAdapter;
import com.pelrelix.monoscollector.adapters.FiguresByYearAdapter;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.WishListHelper;
import com.pelrelix.monoscollector.interfaces.DrawableClickListener;
import com.pelrelix.monoscollector.interfaces.ListListener;
import com.pelrelix.monoscollector.mlmo.prod.R;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.FigureModelTesting;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorEditText;
import com.pelrelix.monoscollector.utils.recyclerview.PreloadFigureProvider;
import com.pelrelix.monoscollector.views.activities.FigureActivity;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;

public class FragmentGridFigures extends FragmentBase implements DrawableClickListener, ListListener {

    public static final String TAG = "FragmentGridFigures";
    Bitmap bitmapQRUser;
    ImageView imageViewQRUser;
    ImageView myImage;
    Bitmap myBitmap;
    String codeInfo = "";
    private View view;
    private RecyclerView recyclerViewFigures;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<FigureModelTesting> series = new ArrayList<>();
    private CollectorEditText autoCompleteTextViewTest;
    private TextView textViewTitle;
    private TextView textViewSubTitle;
    private Menu menu;
    /**
     * The same list object is shared by the adapter and the preload provider until addSerie or
     * removeSerie assigns a new one.
     */
    private ArrayList<NewFigureModel> figuresList = new ArrayList<>();
    private FigureGridtemAdapter figureItemAdapter;
    private LinearLayout linearLayoutMain;
    private FigureGridtemAdapter.WishListAdapterClickListener mWishListAdapterClickListener;
    ListPreloader.PreloadSizeProvider preloadSizeProvider;
    ListPreloader.PreloadModelProvider preloadModelProvider;
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xFFFFFFFF;
    private int color;
    /**
     * Set only by setFiguresInYear, which newInstance calls. onCreate takes the year and the ids
     * from the arguments instead.
     */
    private FiguresByYearAdapter.FiguresInYear mFiguresInYear;
    private int mYear;
    private ArrayList<String> mFiguresId;

    /**
     * The year and its figure ids go into the arguments too, so onCreate reads them again on a
     * fragment the system recreates.
     */
    public static FragmentGridFigures newInstance(final FiguresByYearAdapter.FiguresInYear figuresInYear) {
        FragmentGridFigures fragmentSeriesList = new FragmentGridFigures();
        Bundle bundle = new Bundle();
        bundle.putInt("year", figuresInYear.getYear());
        bundle.putStringArrayList("figuresId", figuresInYear.getListFiguresId());
        fragmentSeriesList.setArguments(bundle);
        fragmentSeriesList.setFiguresInYear(figuresInYear);

        return fragmentSeriesList;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Log.i(TAG, "onCreate");
        setHasOptionsMenu(true);
        // getArguments() is non-null only when the fragment was built through newInstance or
        // recreated from that bundle.
        mYear = getArguments().getInt("year");
        mFiguresId = getArguments().getStringArrayList("figuresId");

        figuresList = new ArrayList<>();

        // Each id is looked up in getAllFigures(), and whatever the lookup returns is added,
        // including a null for an id the map lacks. Order follows the id list.
        for (String figureId : mFiguresId) {
            NewFigureModel figureModel = FiguresHelper.getInstance().getAllFigures().get(figureId);
            figuresList.add(figureModel);
        }

        // Reversal flips the id order: ids [a, b, c] are shown as c, b, a.
        Collections.reverse(figuresList);
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_figures_by_year, container, false);

        linearLayoutMain = (LinearLayout) view.findViewById(R.id.container_main);

        recyclerViewFigures = (RecyclerView) view.findViewById(R.id.rcv_figures);
        textViewTitle = (TextView) view.findViewById(R.id.txtv_all_figures);
        textViewSubTitle = (TextView) view.findViewById(R.id.txtv_subtitle);
        myImage = (ImageView) view.findViewById(R.id.imgv_barcode);
        imageViewQRUser = (ImageView) view.findViewById(R.id.imgv_QR_user);
        // Glide preloading is told to assume 200 by 200 pixel targets, and the model provider
        // works over figuresList.
        preloadSizeProvider = new FixedPreloadSizeProvider<>(200, 200);
        preloadModelProvider = new PreloadFigureProvider(figuresList, mContext);
        mWishListAdapterClickListener = initWishListAdapterClickListener();
        figureItemAdapter = new FigureGridtemAdapter(mContext, figuresList, mWishListAdapterClickListener, 1);
        // Three columns per row. setHasFixedSize tells RecyclerView that adapter changes don't
        // alter its own size.
        mLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerViewFigures.setLayoutManager(mLayoutManager);
        recyclerViewFigures.setAdapter(figureItemAdapter);
        recyclerViewFigures.setHasFixedSize(true);

        // The title shows how many ids the arguments carried; for example, 12 ids show "12". The
        // subtitle is the stats_figures_in string followed by the year.
        textViewTitle.setText(String.format(Locale.getDefault(),"%d",  mFiguresId.size()));
        textViewSubTitle.setText(String.format(Locale.getDefault(),"%s %d",  mResources.getString(R.string.stats_figures_in), mYear));

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items other menu owners added, so only menu_help's items appear.
        menu.clear();
        inflater.inflate(R.menu.menu_help, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.menu_help) {
            showTutorial();
        }
        // Returning false leaves the event unconsumed, so other handlers still receive it, even
        // after the tutorial is shown.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(DrawablePosition target) {
        switch (target) {
            case LEFT:
                mActivity.showLoadingDialog("Test", "Test");
                break;
            case RIGHT:
                mActivity.showLoadingDialog("Test", "Test");
                break;
            default:
                break;
        }
    }



    /** LISTENERS **/

    private FigureGridtemAdapter.WishListAdapterClickListener initWishListAdapterClickListener() {
        // A new listener is built on each onCreateView call and passed to the adapter there.
        return new FigureGridtemAdapter.WishListAdapterClickListener() {

            // Whether the figure is already in WishListHelper's local map decides between removing
            // the node and adding it.
            @Override public void OnClickWishLitIcon(String figureId) {
                mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title), mResources.getString(R.string.dialog_wait_text));
                SerieModel serieModel = FiguresHelper.getInstance().getSerieParent(figureId);
                // The node path needs the serie id, so a figure with no parent serie writes
                // nothing and only closes the dialog.
                if (serieModel == null) {
                    mActivity.dismissLoadingDialog();
                    return;
                }
                String serieId = serieModel.getId();
                // The path is the user's wish list node, then serie id, then figure id. userId
                // comes from FragmentBase.
                DatabaseReference wishListDBRef = FirebaseCore.getInstance().getUsersWishListDBRef(userId).child(serieId).child(figureId);

                if (WishListHelper.getInstance().getFiguresInMyWishList().containsKey(figureId)) {
                    wishListDBRef.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override public void onComplete(@NonNull Task<Void> task) {
                            // onComplete runs on both success and failure, so the local entry is
                            // removed only when the task succeeded.
                            if (task.isSuccessful()) {
                                WishListHelper.getInstance().getFiguresInMyWishList().remove(figureId);
                            }

                            figureItemAdapter.notifyDataSetChanged();
                            mActivity.dismissLoadingDialog();
                        }
                    });

                } else {
                    // Adding stores the figure id as the node's value. This branch leaves the
                    // local map as is and redraws the grid whatever the outcome.
                    wishListDBRef.setValue(figureId).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override public void onComplete(@NonNull Task<Void> task) {
                            figureItemAdapter.notifyDataSetChanged();
                            mActivity.dismissLoadingDialog();
                        }
                    });
                }
            }

            @Override public void OnClickCollectionIcon(String figureId) {
                mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title), mResources.getString(R.string.dialog_wait_text));
                // The serie id here comes from FiguresHelper's figure-to-serie map, not from
                // getSerieParent.
                String serieId = FiguresHelper.getInstance().getMapFiguresSeries().get(figureId);
                DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(userId).child(serieId).child(figureId);

                // isFigureInMyCollection is true only for an entry that is in hand. An entry that
                // exists but is not in hand goes to the add branch, and its node is overwritten
                // with a new FigureInCollectionModel.
                if(isFigureInMyCollection(figureId)) {
                    collectionDBRef.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                CollectionHelper.getInstance().getFiguresInMyCollection().remove(figureId);
                            }
                            figureItemAdapter.notifyDataSetChanged();
                            mActivity.dismissLoadingDialog();
                        }
                    });

                } else {
                    // The figure's item must be found in its serie's list. Otherwise nothing is
                    // written and the dialog closes at once.
                    SerieBAFItemModel serieBAFItemModel = getSerieBAFItem(figureId);
                    if(serieBAFItemModel != null) {
                        NewFigureModel newFigureModel = FiguresHelper.getInstance().getAllFigures().get(figureId);
                        FigureInCollectionModel figureInCollectionModel = new FigureInCollectionModel(newFigureModel, serieBAFItemModel);

                        // The dialog closes once the write completes, whether it succeeded or not.
                        collectionDBRef.setValue(figureInCollectionModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override public void onComplete(@NonNull Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    Log.w(TAG, "Collection write failed", task.getException());
                                }
                                figureItemAdapter.notifyDataSetChanged();
                                mActivity.dismissLoadingDialog();
                            }
                        });
                    } else {
                        mActivity.dismissLoadingDialog();
                    }

                }
            }

            @Override public void OnClickFigure(NewFigureModel figureModel) {
                // The figure model and its parent serie go to FigureActivity as extras. The serie
                // extra is put even when getSerieParent returns null, and only the log line is
                // skipped in that case.
                Intent detailIntent = new Intent(mActivity, FigureActivity.class);
                detailIntent.putExtra("figureModel", figureModel);
                SerieModel serieModel = FiguresHelper.getInstance().getSerieParent(figureModel.getId());
                
                if(serieModel != null) Log.d(TAG, "serieModel: " + serieModel.toString());
                
                detailIntent.putExtra("serieModel", serieModel);
                detailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(detailIntent);
            }
        };
    }

    /**
     * Scans the serie's item list in order and returns the first item whose figure id matches. It
     * returns null when the serie has no entry in getFiguresBySerieMapV2 or when no item matches.
     */
    private SerieBAFItemModel getSerieBAFItem(String figureId) {
        String serieId = FiguresHelper.getInstance().getMapFiguresSeries().get(figureId);
        if(FiguresHelper.getInstance().getFiguresBySerieMapV2().containsKey(serieId)) {
            ArrayList<SerieBAFItemModel> listSeries = FiguresHelper.getInstance().getFiguresBySerieMapV2().get(serieId);

            for (SerieBAFItemModel serieBAFItemModel : listSeries) {
                if (serieBAFItemModel.getFigureId().equals(figureId)) {
                    return serieBAFItemModel;
                }
            }
        }
        return null;
    }

    private boolean isFigureInMyCollection(String figureId) {
        // A figure absent from the local collection map counts as not in the collection. A present
        // one counts only when its isFigureInHand() is true.
        if(CollectionHelper.getInstance().getFiguresInMyCollection().containsKey(figureId)) {
            return CollectionHelper.getInstance().getFiguresInMyCollection().get(figureId).isFigureInHand();
        }

        return false;
    }

    @Override
    public void addSerie(String serieId) {
        Log.d(TAG, "addSerie");
        java.util.Map<String, NewFigureModel> lastFiguresInCollection = FiguresHelper.getInstance().getLastFiguresMap();
         figuresList = FiguresHelper.getInstance().getListFiguresFromMapAlt(lastFiguresInCollection);

        Collections.reverse(figuresList);

        figureItemAdapter.setmListFigures(figuresList);
        figureItemAdapter.notifyDataSetChanged();
        mActivity.dismissLoadingDialog();
    }

    @Override
    public void removeSerie(String serieId) {
        Log.d(TAG, "removeSerie");
        java.util.Map<String, NewFigureModel> lastFiguresInCollection = FiguresHelper.getInstance().getLastFiguresMap();
        figuresList = FiguresHelper.getInstance().getListFiguresFromMapAlt(lastFiguresInCollection);

        Collections.reverse(figuresList);

        figureItemAdapter.setmListFigures(figuresList);
        figureItemAdapter.notifyDataSetChanged();
        mActivity.dismissLoadingDialog();
    }

    /**
     * Called by newInstance right after the arguments are set.
     */
    public void setFiguresInYear(FiguresByYearAdapter.FiguresInYear figuresInYear) {
        this.mFiguresInYear = figuresInYear;
    }
}
