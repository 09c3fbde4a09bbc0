/*
 * Keeps an in-memory copy of the signed-in user's wishlist from Firebase Realtime Database in two
 * maps: series keyed by serie id, each holding its figure models, and a flat index from figure key
 * to model used for membership checks. loadMyWishList reads the user's wishlist node once and
 * fills both maps. It then attaches a child listener that keeps the maps in step with later adds,
 * changes and removals, and it notifies the registered loader, login-step and list listeners.
 * Figure models are looked up in FiguresHelper's all-figures map, so that map must be filled
 * before loading. The instance is a lazily created singleton, and clearInstance detaches the child
 * listener and drops the instance.
 */
package com.pelrelix.monoscollector.core.firebase;

import android.util.Log;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.interfaces.ListListener;
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class WishListHelper {

    public static final String TAG = WishListHelper.class.getName();

    /**
     * Created on the first getInstance call and set back to null by clearInstance, so the next
     * getInstance starts with empty maps.
     */
    private static WishListHelper instance;

    /**
     * Serie key to its figures. A serie is stored only with a non-empty list. A list can hold null
     * entries for figure keys that FiguresHelper does not know.
     */
    private Map<String, ArrayList<NewFigureModel>> wishList;
    /**
     * Figure key to model, used by isFigureInMyWishList. The loader and onChildAdded may store a
     * null model here, and the key still counts as present.
     */
    private Map<String, NewFigureModel> figuresInMyWishList;
    private ChildEventListener childEventListenerMyWishlist;
    /**
     * Set only after the one-time load succeeds. It stays null until then, so clearInstance has
     * nothing to detach.
     */
    private DatabaseReference userWishListDBRef;

    private SerieLoaderListener serieLoaderListener;
    private FirebaseCore.StepLoginListener stepLoginListener;
    private ListListener wishlistListener;
    private ListListener lastFiguresListener;

    public static WishListHelper getInstance() {
        if (instance == null) {
            instance = new WishListHelper();
        }
        return instance;
    }

    public static void clearInstance() {
        // Detach only when the initial load got far enough to attach the child listener. Otherwise
        // removeEventListener would have no reference to call on.
        if (instance != null && instance.userWishListDBRef != null) {
            instance.userWishListDBRef.removeEventListener(instance.childEventListenerMyWishlist);
        }
        instance = null;
    }

    public WishListHelper() {
        wishList = new HashMap<>();
        figuresInMyWishList = new HashMap<>();
        childEventListenerMyWishlist = initChildEventListenerMyCollection();
    }

    public void loadMyWishList() {
        // Requires CoreApp's firebaseUser to be non-null, since getUid is called on it directly.
        final DatabaseReference userCollectionDBRef = FirebaseCore.getInstance().getUsersWishListDBRef(CoreApp.getInstance().firebaseUser.getUid());
        userCollectionDBRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                NewFigureModel model;
                // Each child is one serie keyed by serie id, and its own children's keys are
                // figure ids.
                for(DataSnapshot ds : dataSnapshot.getChildren()){
                    String serieId = ds.getKey();
                    ArrayList<NewFigureModel> series = new ArrayList<>();
                    for(DataSnapshot figures : ds.getChildren()) {
                        String currentFigure = figures.getKey();
                        if(currentFigure != null) {
                            // Returns null for a figure id missing from FiguresHelper's map. The
                            // null is still added to the serie list and to the index.
                            model = FiguresHelper.getInstance().getAllFigures().get(currentFigure);
                            series.add(model);

                            addFigureToWishlist(currentFigure, model);
                        }
                    }
                    // A serie with no figure children gives an empty list, which
                    // addSerieToWishlist skips.
                    addSerieToWishlist(serieId, series);
                }
                // The child listener attached next also receives onChildAdded for every existing
                // serie. That rebuilds the same entries, and put simply overwrites them.
                userCollectionDBRef.removeEventListener(this);
                userCollectionDBRef.addChildEventListener(childEventListenerMyWishlist);
                userWishListDBRef = userCollectionDBRef;

                FiguresHelper.getInstance().getRates();

                if (stepLoginListener != null) {
                    stepLoginListener.setStep(CoreApp.getInstance().getApplicationContext().getResources().getString(R.string.load_status_load_wishlist));
                }

                if(serieLoaderListener != null) {
                    serieLoaderListener.onLoadAllFiguresSuccessful();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d(TAG, databaseError.getMessage());
                // A failed read still reports success to the loader listener, so the loading flow
                // continues with whatever the maps hold, usually nothing.
                if(serieLoaderListener != null) {
                    serieLoaderListener.onLoadAllFiguresSuccessful();
                }
            }
        });
    }

    public Map<String, ArrayList<NewFigureModel>> getWishList() {
        return this.wishList;
    }

    public void setSerieLoaderListener(SerieLoaderListener serieLoaderListener) {
        this.serieLoaderListener = serieLoaderListener;
    }

    public void setStepLoginListener(FirebaseCore.StepLoginListener stepLoginListener) {
        this.stepLoginListener = stepLoginListener;
    }

    public void setWishlistListener(ListListener wishlistListener) {
        this.wishlistListener = wishlistListener;
    }

    public void setLastFiguresListener(ListListener lastFiguresListener) {
        this.lastFiguresListener = lastFiguresListener;
    }

    //************************************* EVENTS *************************************\\

    private ChildEventListener initChildEventListenerMyCollection() {
        // One listener object serves the instance's whole life, so clearInstance can remove
        // exactly what loadMyWishList attached.
        return new ChildEventListener() {
            @Override
            public void onChildAdded(final DataSnapshot dataSnapshot, String previousChildKey) {
                NewFigureModel newFigureModel;
                // A fresh list is built from the snapshot, so a serie added again replaces its old
                // list rather than growing it.
                ArrayList<NewFigureModel> series = new ArrayList<>();
                for(DataSnapshot ds : dataSnapshot.getChildren()){
                    String currentFigure = ds.getKey();
                    if(currentFigure != null) {
                        newFigureModel = FiguresHelper.getInstance().getAllFigures().get(currentFigure);
                        series.add(newFigureModel);

                        addFigureToWishlist(currentFigure, newFigureModel);
                    }
                }
                addSerieToWishlist(dataSnapshot.getKey(), series);

                if(serieLoaderListener != null) {
                    serieLoaderListener.onMyCollectionChange();
                }

                if (wishlistListener != null) {
                    // The serie key is passed to both list listeners, which pick up the models
                    // through the getters.
                    wishlistListener.addSerie(dataSnapshot.getKey());
                }

                if (lastFiguresListener != null) {
                    lastFiguresListener.addSerie(dataSnapshot.getKey());
                }
            }


            @Override
            public void onChildChanged(final DataSnapshot dataSnapshot, String previousChildKey) {
                NewFigureModel newFigureModel;
                ArrayList<NewFigureModel> series = new ArrayList<>();
                // The whole index is cleared and rebuilt from all series, because a changed serie
                // may have lost figures. For example, if serie A held f1 and f2 and now holds only
                // f1, rebuilding only from A would leave f2 in the index.
                figuresInMyWishList.clear();
                for(DataSnapshot ds : dataSnapshot.getChildren()){
                    String currentFigure = ds.getKey();
                    if(currentFigure != null) {
                        newFigureModel = FiguresHelper.getInstance().getAllFigures().get(currentFigure);
                        series.add(newFigureModel);
                    }
                }
                addSerieToWishlist(dataSnapshot.getKey(), series);

                // Rebuild the figure index from every serie in the wishlist
                for(Map.Entry<String, ArrayList<NewFigureModel>> entry : wishList.entrySet()) {
                    for (NewFigureModel model : entry.getValue()) {
                        if (model != null) {
                            addFigureToWishlist(model.getId(), model);
                        }
                    }
                }

                if (serieLoaderListener != null) {
                    serieLoaderListener.onMyCollectionChange();
                }

                if (wishlistListener != null) {
                    wishlistListener.addSerie(dataSnapshot.getKey());
                }

                if (lastFiguresListener != null) {
                    lastFiguresListener.addSerie(dataSnapshot.getKey());
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                // Only series that were stored, meaning non-empty ones, have figures to take out
                // of the index.
                if(wishList.get(key) != null) {
                    for(NewFigureModel figure : wishList.get(key)) {
                        if (figure != null) {
                            figuresInMyWishList.remove(figure.getId());
                        }
                    }
                }
                wishList.remove(key);

                if (wishlistListener != null) {
                    wishlistListener.removeSerie(dataSnapshot.getKey());
                }

                if (lastFiguresListener != null) {
                    lastFiguresListener.removeSerie(dataSnapshot.getKey());
                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

        };
    }

    //------------------------------------------------- OTHERS ---------------------------------------------------------------------------

    public ArrayList<SerieModel> getSeriesFromMyWishList(Map<String, ArrayList<NewFigureModel>> seriesWishList) {
        // Serie keys that SerieHelper's all-series map does not know are dropped from the result.
        ArrayList<SerieModel> series = new ArrayList<>();
        SerieModel serie;
        for(Map.Entry<String, ArrayList<NewFigureModel>> entry : seriesWishList.entrySet()) {
            serie = SerieHelper.getInstance().getAllSeries().get(entry.getKey());
            if(serie != null) {
                series.add(serie);
            }
        }
        Collections.sort(series, new Comparator<SerieModel>() {
            @Override
            public int compare(SerieModel serie1, SerieModel serie2) {
                // Sorts by release in ascending order. For example, releases 2010 and 2012 give
                // 2010 - 2012 = -2, so 2010 comes first.
                return serie1.getRelease() - serie2.getRelease();
            }
        });

        return series;
    }

    public Map<String, NewFigureModel> getFiguresInMyWishList() {
        return this.figuresInMyWishList;
    }

    private void addSerieToWishlist(String serieKey, ArrayList<NewFigureModel> series) {
        // Null or empty lists are never stored, so wishList never maps a key to an empty list.
        if(series != null && !series.isEmpty()) {
            wishList.put(serieKey, series);
        }
    }

    private void addFigureToWishlist(String figureKey, NewFigureModel figureModel) {
        // A figure key that is already present is overwritten with the newer model.
        figuresInMyWishList.put(figureKey, figureModel);
    }

    public boolean isFigureInMyWishList(String key) {
        // Uses containsKey, so a figure indexed with a null model still returns true.
        return figuresInMyWishList.containsKey(key);
    }
}
