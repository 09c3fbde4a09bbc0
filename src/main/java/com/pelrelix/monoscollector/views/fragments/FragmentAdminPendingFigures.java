/*
 * Shows pending figure submissions to an admin as a three-column grid, where each one can be added
 * to or removed from the user's wish list or collection, or opened in a detail screen. When the
 * view is created, figures are read once from the pending-figures database node into a local map
 * and into FiguresHelper's shared map, then listed, sorted and counted into figure and box-set
 * totals. Grid clicks go to the listener built in initWishListAdapterClickListener. It writes
 * under the user's wish-list or collection node, keyed by series id and then figure id, and
 * mirrors the result into the WishListHelper or CollectionHelper maps before refreshing the grid.
 * The series lookups it needs read maps that FiguresHelper and SerieHelper already hold.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.PackGridtemAdapter;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.core.firebase.WishListHelper;
import com.pelrelix.monoscollector.enums.FigureType;
import com.pelrelix.monoscollector.interfaces.DrawableClickListener;
import com.pelrelix.monoscollector.interfaces.ListListener;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.views.activities.FigureActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The fragment is its own DrawableClickListener and ListListener; onClick, addSerie and
 * removeSerie below are those callbacks, and the two series callbacks do nothing here.
 */
public class FragmentAdminPendingFigures extends FragmentBase implements DrawableClickListener, ListListener {
    public final static String TAG = "FragmentAdminPendingFigures";

    /**
     * Pending figures keyed by their database child key. It is created in onCreateView just before
     * loadAllFigures runs, so loadAllFigures must not be called before the view exists.
     */
    private Map<String, NewFigureModel> figuresMap;
    private RecyclerView recyclerViewFigures;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Sorted list that backs the grid adapter; it is replaced on each load and is also the only
     * source for the figure and box-set counts.
     */
    private ArrayList<NewFigureModel> mListFigures;
    private View view;

    private PackGridtemAdapter figureItemAdapter;
    private PackGridtemAdapter.WishListAdapterClickListener mWishListAdapterClickListener;

    private TextView textViewFigures;
    private TextView textViewBoxSet;

    public FragmentAdminPendingFigures() {
        // Requires empty public constructor
    }

    public static FragmentAdminPendingFigures newInstance() {
        FragmentAdminPendingFigures fragment = new FragmentAdminPendingFigures();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        // To use and manage the Options Menu we must tell the system that our Fragment needs it.
        setHasOptionsMenu( true );
    }

    /**
     * Reads the pending figures once, because the listener removes itself in its first callback,
     * so later database changes do not reload the grid. It relies on figuresMap and
     * recyclerViewFigures, which onCreateView sets before calling it.
     */
    public void loadAllFigures() {
        final DatabaseReference databaseReference = FirebaseCore.getInstance().getPendingFiguresDBRef();
        // Load pending figures from firebase
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot child: dataSnapshot.getChildren()) {
                    NewFigureModel modelFromDB = child.getValue(NewFigureModel.class);
                    // Each child is also stored in FiguresHelper's shared map, because the
                    // collection handler looks figures up there and would not otherwise find
                    // pending ones.
                    figuresMap.put(child.getKey(), modelFromDB);
                    FiguresHelper.getInstance().getAllFigures().put(child.getKey(), modelFromDB);
                }

                // Removing listener
                databaseReference.removeEventListener(this);

                // Init AdapterListener
                mWishListAdapterClickListener = initWishListAdapterClickListener();

                // Get figures from FiguresHelper
                mListFigures = FiguresHelper.getInstance().getListObjectFromMap(figuresMap);

                // Models with an item come first, ordered by item; models without one follow,
                // ordered by id.
                Collections.sort(mListFigures, new Comparator<NewFigureModel>() {
                    @Override
                    public int compare(NewFigureModel model1, NewFigureModel model2) {
                        // When both models have an item, compareTo on the items decides. When only
                        // model1 has one, -1 keeps it ahead, and when only model2 has one, 1 moves
                        // model1 behind. With no items on either side, the ids decide.
                        if (model1.getItem()!=null && model2.getItem()!=null) {
                            return model1.getItem().compareTo(model2.getItem());
                        } else if (model1.getItem()!=null || model2.getItem()!=null) {
                            return model1.getItem()!=null ? -1 : 1;
                        } else {
                            return model1.getId().compareTo(model2.getId());
                        }
                    }
                });
                // The adapter takes the listener created a few lines above, so
                // initWishListAdapterClickListener has to run first.
                figureItemAdapter = new PackGridtemAdapter(mContext, mListFigures, mWishListAdapterClickListener, 1);
                mLayoutManager = new GridLayoutManager(mContext, 3);

                // Counts are taken after sorting and before the adapter is attached, and they
                // reflect only this load.
                getFiguresAndBoxSet();

                recyclerViewFigures.setLayoutManager(mLayoutManager);
                recyclerViewFigures.setAdapter(figureItemAdapter);
                recyclerViewFigures.setHasFixedSize(true);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On cancel the grid and counts stay as they were; the listener is dropped so it
                // cannot fire later.
                Log.e(TAG, "loadAllFigures: " + databaseError.getMessage());
                databaseReference.removeEventListener(this);
            }
        });
    }

    /**
     * Splits mListFigures by type. Only FigureType.PACK counts as a box set, and every other type
     * counts as a figure. Example: 5 figures and 2 packs set the labels to "5" and "2", each
     * followed by its localised text.
     */
    private void getFiguresAndBoxSet() {
        int figuresCount = 0;
        int packCount = 0;

        for (NewFigureModel item : mListFigures) {
            if (item.getFigureType() == FigureType.PACK) {
                packCount++;
            } else {
                figuresCount++;
            }
        }

        // findViewById returns null when the layout lacks an id, so each label is set only if it
        // was found.
        if (textViewFigures != null) {
            textViewFigures.setText(String.format(Locale.getDefault(),"%d %s", figuresCount, mResources.getString(R.string.figure_default_text)));
        }
        if (textViewBoxSet != null) {
            textViewBoxSet.setText(String.format(Locale.getDefault(),"%d %s", packCount, mResources.getString(R.string.boxset_default_text)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "onResume");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = layoutInflater.inflate(R.layout.fragment_pending_figures, container, false);

        textViewFigures = view.findViewById(R.id.txtv_figures);
        textViewBoxSet = view.findViewById(R.id.txtv_boxset);

        recyclerViewFigures = view.findViewById(R.id.rcv_figures);

        figuresMap = new HashMap<>();

        loadAllFigures();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater ) {
        super.onCreateOptionsMenu( menu, inflater );
        // Clearing first leaves only the menu_help item, dropping items added earlier by the host
        // activity or other fragments.
        menu.clear();
        inflater.inflate(R.menu.menu_help, menu);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // Returns true only for the help item; any other id returns false and is not passed to
        // super.
        boolean handled = false;
        final int id = item.getItemId();

        // Handle item selection
        switch (id) {
            case R.id.menu_help : {
                showTutorial();

                handled = true;
                break;
            }
            default: break;
        }
        return handled;
    }

    @Override public String getTAG() { return TAG; }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void addSerie(String serieId) {

    }

    @Override
    public void removeSerie(String serieId) {

    }

    @Override
    public void onClick(DrawablePosition target) {
        // LEFT and RIGHT both open the same loading dialog, and nothing in this method dismisses
        // it.
        switch (target) {
            case LEFT: {
                mActivity.showLoadingDialog("Test", "Test");

                break;
            }
            case RIGHT: {
                mActivity.showLoadingDialog("Test", "Test");
                break;
            }
            default: break;
        }
    }

    /**
     * Each icon handler shows a loading dialog, builds the child path from FiguresHelper's
     * figure-to-series map as series id and then figure id, toggles that entry, and dismisses the
     * dialog in its completion callback.
     */
    private PackGridtemAdapter.WishListAdapterClickListener initWishListAdapterClickListener() {
        return new PackGridtemAdapter.WishListAdapterClickListener() {
            @Override
            public void OnClickWishLitIcon(final String figureId) {
                mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title),
                                            mResources.getString(R.string.dialog_wait_text));

                FirebaseCore firebaseCore = FirebaseCore.getInstance();
                DatabaseReference wishlistDBRef = firebaseCore.getUsersWishListDBRef(userId);
                DatabaseReference databaseReference = wishlistDBRef.child(FiguresHelper.getInstance().getMapFiguresSeries().get(figureId)).child(figureId);

                // Membership is decided by the local WishListHelper map, not by the database. A
                // figure found there is removed; otherwise it is written with its own id as the
                // value.
                if (WishListHelper.getInstance().getFiguresInMyWishList().containsKey(figureId)) {
                    databaseReference.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // onComplete fires on success and on failure alike, so the figure
                            // leaves the local map in both cases.
                            WishListHelper.getInstance().getFiguresInMyWishList().remove(figureId);
                            figureItemAdapter.notifyDataSetChanged();
                            mActivity.dismissLoadingDialog();
                        }
                    });
                } else {
                    databaseReference.setValue(figureId).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            figureItemAdapter.notifyDataSetChanged();
                            mActivity.dismissLoadingDialog();
                        }
                    });
                }
            }

            @Override
            public void OnClickCollectionIcon(final String figureId) {
                mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title),
                                            mResources.getString(R.string.dialog_wait_text));
                FirebaseCore firebaseCore = FirebaseCore.getInstance();
                DatabaseReference collectionDBRef = firebaseCore.getUsersCollectionDBRef(userId);
                DatabaseReference databaseReference = collectionDBRef.child(FiguresHelper.getInstance().getMapFiguresSeries().get(figureId)).child(figureId);

                // A figure counts as collected only if its CollectionHelper entry exists and is
                // marked in hand. An entry that is not in hand takes the add branch and is
                // overwritten with a new FigureInCollectionModel.
                if (isFigureInMyCollection(figureId)) {
                    databaseReference.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            CollectionHelper.getInstance().getFiguresInMyCollection().remove(figureId);
                            figureItemAdapter.notifyDataSetChanged();
                            mActivity.dismissLoadingDialog();
                        }
                    });
                } else {
                    // The collection entry is built from the figure's SerieBAFItemModel. If the
                    // series list does not contain the figure, nothing is written and only the
                    // dialog is closed.
                    SerieBAFItemModel serieBAFItemModel = getSerieBAFItem(figureId);
                    if (serieBAFItemModel!=null) {
                        NewFigureModel newFigure = FiguresHelper.getInstance().getAllFigures().get(figureId);
                        final FigureInCollectionModel figureInCollection = new FigureInCollectionModel(newFigure, serieBAFItemModel);

                        databaseReference.setValue(figureInCollection).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // The local map changes only on success here, while the removal
                                // branch changes it on completion.
                                CollectionHelper.getInstance().getFiguresInMyCollection().put(figureId, figureInCollection);
                                figureItemAdapter.notifyDataSetChanged();
                                mActivity.dismissLoadingDialog();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                mActivity.dismissLoadingDialog();
                            }
                        });
                    } else {
                        mActivity.dismissLoadingDialog();
                    }
                }
            }

            @Override
            public void OnClickFigure(Object object) {
                Intent intent= new Intent(mActivity, FigureActivity.class);
                // The adapter passes its item as Object, and it is a NewFigureModel because
                // mListFigures backs the adapter. FIGURE models travel as figureModel, and every
                // other type travels as boxSetModel.
                NewFigureModel newFigureModel = (NewFigureModel) object;

                if (newFigureModel.getFigureType() == FigureType.FIGURE) {
                    intent.putExtra("figureModel", newFigureModel);
                } else {
                    intent.putExtra("boxSetModel", newFigureModel);
                }

                // The series extra starts as an empty SerieModel, so it still carries a model when
                // the lookup throws; the catch only logs the message.
                SerieModel serieModel = new SerieModel();
                try {
                    serieModel = getSerieModel(newFigureModel.getId());
                } catch (Exception e) {
                    Log.d(TAG, String.valueOf(e.getMessage()));
                }

                intent.putExtra("isPending", true);
                intent.putExtra("serieModel", serieModel);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        };
    }

    /**
     * Looks up the figure's series id and then the series in SerieHelper. If no series is found,
     * the id is treated as a pack's figure id, and the lookup repeats with the id of the figure
     * stored under it, so an item inside a pack resolves to the pack's series. When no figure is
     * stored under that id, calling getId on the missing entry throws, and OnClickFigure catches
     * it.
     */
    private SerieModel getSerieModel(String figureId) {
        SerieModel serieModel = null;
        String serieId = FiguresHelper.getInstance().getMapFiguresSeries().get(figureId);

        if (serieId!=null && !serieId.isEmpty()) {
            serieModel = SerieHelper.getInstance().getAllSeries().get(serieId);
        }

        // Check if is a Pack
        if (serieModel == null) {
            serieModel = getSerieModel(FiguresHelper.getInstance().getAllFigures().get(serieId).getId());
        }

        return serieModel;
    }

    /**
     * Uses the figure's series id to fetch that series' list from getFiguresBySerieMapV2, then
     * scans the list for a matching figure id. Returns null when the series has no list or the
     * figure is not in it.
     */
    private SerieBAFItemModel getSerieBAFItem(String figureId) {
        if (FiguresHelper.getInstance().getFiguresBySerieMapV2().containsKey(FiguresHelper.getInstance().getMapFiguresSeries().get(figureId))) {
            for (SerieBAFItemModel item : FiguresHelper.getInstance().getFiguresBySerieMapV2().get(FiguresHelper.getInstance().getMapFiguresSeries().get(figureId))) {
                if (item.getFigureId().equals(figureId)) {
                    return item;
                }
            }
        }

        return null;
    }

    private boolean isFigureInMyCollection(String figureIdParam) {
        if (CollectionHelper.getInstance().getFiguresInMyCollection().containsKey(figureIdParam)) {
            return CollectionHelper.getInstance().getFiguresInMyCollection().get(figureIdParam).isFigureInHand();
        }

        return false;
    }
}
