/*
 * Keeps an in-memory copy of a user's figure collection from the Firebase Realtime Database and
 * writes changes back to it. loadMyCollection reads the whole collection once and fills three
 * things: the serie-to-figures map, the figure-id map and the running total. It then hands off to
 * WishListHelper and attaches a child listener that keeps those three in step with later server
 * changes and notifies the registered list listeners. The write methods only change the database,
 * and local state follows when the child listener sees the change; addNewFigureInMyCollection is
 * the exception, since it also updates the figure map itself. Several batch updates chain writes
 * one after another through success callbacks and report completion through
 * FiguresHelper.TaskListener.
 */
package com.pelrelix.monoscollector.core.firebase;

import android.util.Log;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.CatalogueFigureAdapter;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.enums.KeysEnum;
import com.pelrelix.monoscollector.interfaces.FigureInMyCollectionListener;
import com.pelrelix.monoscollector.interfaces.ListListener;
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener;
import com.pelrelix.monoscollector.models.AccessoryCatalaogue;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.fragments.FragmentPackDetail;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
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
import java.util.Objects;
import java.util.Queue;

/**
 * Lazily created singleton: every caller shares the same maps and listeners until clearInstance
 * drops the instance.
 */
public class CollectionHelper {

    /**
     * Created on the first getInstance call and reset to null by clearInstance.
     */
    private static CollectionHelper instance;

    /**
     * Forwarded to WishListHelper so progress steps keep arriving once the collection part of the
     * load is done.
     */
    private FirebaseCore.StepLoginListener stepLoginListener;

    /**
     * Receives addSerie or removeSerie with the serie or pack id from each child event.
     */
    private ListListener collectionListener;
    /**
     * Always receives null from the child listener instead of a serie id, as a plain signal that
     * the collection changed.
     */
    private ListListener wishlistListener;
    private ListListener lastFiguresListener;
    /**
     * Built once in the constructor, so the same object is attached after the initial load and
     * detached again in clearInstance.
     */
    private ChildEventListener childEventListenerMyCollection;
    /**
     * Called with onMyCollectionChange after each child event and after a successful
     * addNewFigureInMyCollection; it is also passed on to WishListHelper before the wish list
     * loads.
     */
    private SerieLoaderListener serieLoaderListener;
    /**
     * Stays null until the initial single read succeeds; clearInstance relies on it to know
     * whether a child listener has to be removed.
     */
    private DatabaseReference myCollectionDBRef;

    /**
     * Keyed by the top-level ids under the user's collection node, which can be serie ids or pack
     * ids, each mapped to every figure stored beneath it.
     */
    private Map<String, ArrayList<FigureInCollectionModel>> collection = new HashMap<>();
    /**
     * Figure id to model. The initial load keeps only figures that FiguresHelper knows and that
     * are not multi packs; onChildChanged and onChildRemoved rebuild it from every list in
     * collection with no such filter.
     */
    private Map<String, FigureInCollectionModel> figuresInMyCollection = new HashMap<>();

    /**
     * Top-level ids that the initial load found in FiguresHelper's figure map; onChildAdded moves
     * the content of any of these into their parent serie.
     */
    private ArrayList<String> packsId = new ArrayList<>();

    /**
     * Set through addingCompleteBAF and read through ismAddingCompleteBAF; nothing else in this
     * class reads it.
     */
    private boolean mAddingCompleteBAF = false;

    /**
     * Sum of all list sizes in collection, so figures stored under pack nodes are counted as well.
     */
    private int totalFiguresInCollection = 0;

    //-------------------------------------------------------------------
    //------               CONSTRUCTORS                         --------
    //------------------------------------------------------------------

    private CollectionHelper() {
        childEventListenerMyCollection = initChildEventListenerMyCollection();
    }

    /**
     * Plain null check with no locking; the Firebase callbacks that read and write this state run
     * on the Android main thread.
     */
    public static CollectionHelper getInstance() {
        if (instance == null) {
            instance = new CollectionHelper();
        }
        return instance;
    }

    /**
     * The next getInstance builds a fresh helper with empty maps and no listeners. The child
     * listener attached by the old instance is detached first.
     */
    public static void clearInstance() {
        // Without a stored reference the child listener was never attached, so there is nothing to
        // remove.
        if (instance != null && instance.myCollectionDBRef != null) {
            instance.myCollectionDBRef.removeEventListener(instance.childEventListenerMyCollection);
        }
        instance = null;
    }

    public void setCollectionListener(ListListener collectionListener) {
        this.collectionListener = collectionListener;
    }

    public void setWishlistListener(ListListener wishlistListener) {
        this.wishlistListener = wishlistListener;
    }

    public void setLastFiguresListener(ListListener lastFiguresListener) {
        this.lastFiguresListener = lastFiguresListener;
    }

    void setStepLoginListener(FirebaseCore.StepLoginListener stepLoginListener) {
        this.stepLoginListener = stepLoginListener;
    }

    /**
     * Package-private, so only classes in this package can start the load. The steps run in this
     * order: one full read, fill the maps, start the wish list load, then attach the child
     * listener.
     */
    void loadMyCollection() {
        DatabaseReference collectionDBRef;

        // In dev mode the default user's collection is read instead of the signed-in user's, but
        // every write method below uses the signed-in user's uid.
        if (FirebaseCore.getInstance().isDevMode()) {
            collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(FirebaseCore.getInstance().getDefaultUserId());
        } else {
            collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(CoreApp.getInstance().firebaseUser.getUid());
        }

        // A single read returns the full snapshot: each child is a serie or pack id, and each
        // grandchild is one figure.
        collectionDBRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot serieDataSnapShot : dataSnapshot.getChildren()) {
                    String serieId = serieDataSnapShot.getKey();

                    // A top-level key that is also a figure id in FiguresHelper marks a pack
                    // stored as its own node; it is recorded so onChildAdded can move its content
                    // later.
                    if (FiguresHelper.getInstance().getAllFigures().get(serieId) != null) {
                        Log.d("TRACK_COLLEC", "Serie: " + serieId + " is Pack");
                        // The catalogue entry is cast to NewFigureModel only to log the pack's
                        // name.
                        Log.d("TRACK_COLLEC", "Serie: " + ((NewFigureModel) FiguresHelper.getInstance().getAllFigures().get(serieId)).getPrincipalName());
                        packsId.add(serieId);
                    } else {
                        Log.d("TRACK_COLLEC", "Serie: " + serieId);
                    }

                    ArrayList<FigureInCollectionModel> figuresInCollectionList = new ArrayList<>();

                    for (DataSnapshot figureDataSnapShot : serieDataSnapShot.getChildren()) {
                        String figureId = figureDataSnapShot.getKey();
                        Log.d(FragmentPackDetail.TAG, "\t" + figureId);

                        // The figure map skips ids FiguresHelper does not know and multi packs,
                        // while the per-serie list keeps every child. Example: a serie holding a
                        // known figure, an unknown id and a multi pack adds three entries to the
                        // list but only one to figuresInMyCollection.
                        if (FiguresHelper.getInstance().getAllFigures().get(figureId) != null &&
                                !FiguresHelper.getInstance().packIsMulti(figureId)) {
                            figuresInMyCollection.put(figureId, figureDataSnapShot.getValue(FigureInCollectionModel.class));
                        }
                        figuresInCollectionList.add(figureDataSnapShot.getValue(FigureInCollectionModel.class));
                    }
                    // This total is counted during the initial load. The child listener recounts
                    // it from the collection map, so it follows later additions or removals.
                    totalFiguresInCollection += figuresInCollectionList.size();
                    collection.put(serieId, figuresInCollectionList);
                }

                // Runs before the child listener is attached; the cancelled branch below calls it
                // too, so the wish list load starts either way.
                loadMyWishList();

                //Elimina el event de single, y añade el de childs
                collectionDBRef.removeEventListener(this);
                // Saved only on this success path, so after a cancelled read clearInstance has
                // nothing to detach.
                myCollectionDBRef = collectionDBRef;
                // Firebase calls onChildAdded once for every child that already exists, so each
                // serie loaded above is rebuilt again by the child listener, and any recorded pack
                // is moved right after attaching.
                collectionDBRef.addChildEventListener(childEventListenerMyCollection);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d("TRACK_COLLEC", databaseError.getMessage());
                // On failure the load still moves on to the wish list, leaving the maps empty and
                // no child listener attached.
                loadMyWishList();
            }
        });
    }

    private void loadMyWishList() {
        // The step text comes from the app resources; without a login listener no progress is
        // shown, but the load still runs.
        if (stepLoginListener != null) {
            stepLoginListener.setStep(CoreApp.getInstance().getApplicationContext()
                    .getResources().getString(R.string.load_status_load_wishlist));
        }

        // The listeners are handed over before loadMyWishList so WishListHelper can report its own
        // steps and changes through the same objects.
        WishListHelper.getInstance().setSerieLoaderListener(serieLoaderListener);
        WishListHelper.getInstance().setStepLoginListener(stepLoginListener);
        WishListHelper.getInstance().loadMyWishList();
    }

    //-------------------------------------------------------------------
    //------               GETTERS   & SETTERS                  --------
    //-------------------------------------------------------------------

    public Map<String, ArrayList<FigureInCollectionModel>> getCollection() {
        // Returns the live map that the child listener keeps replacing entries in; it is not
        // copied.
        return collection;
    }

    /**
     * Iterates a list built by Utils.cloneListFigureInCollectionModel from the cached serie list,
     * not the cached list itself.
     */
    public ArrayList<FigureInCollectionModel> getFilteredCollection(String serieId) {
        ArrayList<FigureInCollectionModel> figures = new ArrayList<>();
        for (FigureInCollectionModel model : Utils.cloneListFigureInCollectionModel(collection.get(serieId))) {
            // A figure is kept when it is in hand, or when it is not in hand but holds at least
            // one BAF piece or BAF accessory. Example: not in hand with one BAF piece is kept; not
            // in hand with both lists null or empty is dropped.
            if (model.isFigureInHand()) {
                figures.add(model);
            } else if ((model.getBafPiecesList() != null && !model.getBafPiecesList().isEmpty())
                    || ((model.getBafAccessoriesList() != null && !model.getBafAccessoriesList().isEmpty()))) {
                figures.add(model);
            }
        }
        return figures;
    }

    /**
     * Stricter than getFilteredCollection: figures held only for their BAF pieces or accessories
     * are left out.
     */
    public ArrayList<FigureInCollectionModel> getFilteredCollectionOnlyInHand(String serieId) {
        ArrayList<FigureInCollectionModel> figures = new ArrayList<>();
        for (FigureInCollectionModel model : Utils.cloneListFigureInCollectionModel(collection.get(serieId))) {
            if (model.isFigureInHand()) {
                figures.add(model);
            }
        }
        return figures;
    }

    public void setSerieLoaderListener(SerieLoaderListener serieLoaderListener) {
        this.serieLoaderListener = serieLoaderListener;
    }

    /**
     * Rebuilt from scratch after every child event, so the total can't drift from the map.
     * Example: lists of sizes 3, 0 and 2 give 5.
     */
    private void recountTotalFiguresInCollection() {
        int total = 0;
        for (ArrayList<FigureInCollectionModel> figures : collection.values()) {
            total += figures.size();
        }
        totalFiguresInCollection = total;
    }

    /**
     * Called from onChildAdded for top-level ids recorded in packsId. It does nothing when the
     * pack has no parent serie or no figures.
     */
    private void movePackContentToSerie(final String packId, ArrayList<FigureInCollectionModel> figuresInPackList) {
        SerieModel serie = FiguresHelper.getInstance().getSerieParent(packId);

        if (serie != null && figuresInPackList != null && !figuresInPackList.isEmpty()) {
            for (final FigureInCollectionModel figure : figuresInPackList) {
                // Entries without an id are skipped, since the id is the key of the copied node.
                if (figure != null && figure.getId() != null){
                    Log.d("TRACK_PACK", figure.getId());
                    final DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                            CoreApp.getInstance().firebaseUser.getUid());
                    // Each figure is copied under the pack's parent serie. When each write
                    // succeeds, the whole pack node is removed, which in turn fires
                    // onChildRemoved for the pack id.
                    collectionDBRef.child(serie.getId()).child(figure
                            .getId()).setValue(figure).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            //Antes de borrar el pack hay que mover todo su contenido a la serie prinicpal del pack
                            if (task.isSuccessful()) {
                                // Runs once for each figure whose copy succeeds, so a pack with
                                // three figures requests the same removal up to three times; the
                                // pack node stays only if no copy succeeds.
                                collectionDBRef.child(packId).removeValue();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The three non-empty callbacks each replace or drop the affected entry of collection, recount
     * the total, and then notify serieLoaderListener, collectionListener, wishlistListener and
     * lastFiguresListener, each only when set.
     */
    private ChildEventListener initChildEventListenerMyCollection() {
        ChildEventListener childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                Log.d("CollectionL", "onChildAdded");

                ArrayList<FigureInCollectionModel> figuresInCollectionList = new ArrayList<>();

                // Null keys are skipped. Every other figure goes into both the new list and
                // figuresInMyCollection, without the FiguresHelper filter used by the initial
                // load.
                for (DataSnapshot figureDataSnapShot : dataSnapshot.getChildren()) {
                    if (figureDataSnapShot.getKey() != null) {
                        figuresInCollectionList.add(figureDataSnapShot.getValue(FigureInCollectionModel.class));
                        figuresInMyCollection.put(figureDataSnapShot.getKey(), figureDataSnapShot.getValue(FigureInCollectionModel.class));
                    }
                }

                // The pack's content is still stored in collection below. Its entry leaves only
                // when the removal issued by movePackContentToSerie fires onChildRemoved.
                if (packsId.contains(dataSnapshot.getKey())) {
                    movePackContentToSerie(dataSnapshot.getKey(), figuresInCollectionList);
                }

                // Replaces any list already held for this key, such as the one built by the
                // initial load.
                collection.put(dataSnapshot.getKey(), figuresInCollectionList);
                recountTotalFiguresInCollection();

                if (serieLoaderListener != null) {
                    serieLoaderListener.onMyCollectionChange();
                }

                if (collectionListener != null) {
                    collectionListener.addSerie(dataSnapshot.getKey());
                }

                if (wishlistListener != null) {
                    wishlistListener.addSerie(null);
                }

                if (lastFiguresListener != null) {
                    lastFiguresListener.addSerie(dataSnapshot.getKey());
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshotSerie, String previousChildName) {
                Log.d("TRACK_COLLEC", "onChildChanged " + dataSnapshotSerie.getKey());
                String serieId = dataSnapshotSerie.getKey();
                ArrayList<FigureInCollectionModel> serieListFigures = new ArrayList<>();
                // The figure map is cleared and rebuilt from every list in collection, not just
                // the changed serie, so figures removed from this serie disappear from it too.
                figuresInMyCollection.clear();

                for (DataSnapshot dSFigureAndCount : dataSnapshotSerie.getChildren()) {
                    FigureInCollectionModel figureAndCount = dSFigureAndCount.getValue(FigureInCollectionModel.class);
                    serieListFigures.add(dSFigureAndCount.getValue(FigureInCollectionModel.class));
                    Log.d("CollectionL", figureAndCount.toString());
                }

                collection.put(serieId, serieListFigures);
                recountTotalFiguresInCollection();

                for (Map.Entry<String, ArrayList<FigureInCollectionModel>> entry : collection.entrySet()) {
                    for (FigureInCollectionModel figure : entry.getValue()) {
                        // Keyed by figure id only, so a figure stored under two series or packs
                        // keeps one entry: whichever is met last in HashMap iteration order.
                        figuresInMyCollection.put(figure.getId(), figure);
                    }
                }

                Log.d("TRACK_COLLEC", "figuresInMyCollection " + figuresInMyCollection.size());

                if (serieLoaderListener != null) {
                    serieLoaderListener.onMyCollectionChange();
                }

                if (collectionListener != null) {
                    collectionListener.addSerie(dataSnapshotSerie.getKey());
                }

                if (wishlistListener != null) {
                    wishlistListener.addSerie(null);
                }

                if (lastFiguresListener != null) {
                    lastFiguresListener.addSerie(dataSnapshotSerie.getKey());
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Log.d("CollectionL", "onChildRemoved");

                // Both a serie removal and the pack removal issued by movePackContentToSerie
                // arrive here.
                String removeKey = dataSnapshot.getKey();
                figuresInMyCollection.clear();
                collection.remove(removeKey);
                recountTotalFiguresInCollection();

                // Rebuilt from the remaining lists, so figures of the removed node drop out unless
                // another node holds the same id.
                for (Map.Entry<String, ArrayList<FigureInCollectionModel>> entry : collection.entrySet()) {
                    for (FigureInCollectionModel figure : entry.getValue()) {
                        figuresInMyCollection.put(figure.getId(), figure);
                    }
                }

                if (collectionListener != null) {
                    collectionListener.removeSerie(dataSnapshot.getKey());
                }

                if (serieLoaderListener != null) {
                    serieLoaderListener.onMyCollectionChange();
                }

                if (wishlistListener != null) {
                    wishlistListener.removeSerie(null);
                }

                if (lastFiguresListener != null) {
                    lastFiguresListener.removeSerie(dataSnapshot.getKey());
                }

            }

            // Left empty: the maps hold no child order, and a cancelled listener is not reported
            // to anyone.
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        return childEventListener;
    }

    //-------------------------------------------------------------------
    //------               UPDATE, DELETE FIGURES IN COLLECTION --------
    //-------------------------------------------------------------------

    public void updateBAFPiecesListInCollection(final Queue<FigureInCollectionModel> figuresQueue, final String serieId,
                                                final FiguresHelper.TaskListener taskListener) {
        Log.d("CollectionL", "updateBAFPiecesListInCollection");

        final DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid()).child(serieId);

        // A null or empty queue completes at once, and taskListener is still called when set.
        if (figuresQueue == null || figuresQueue.isEmpty()) {
            if (taskListener != null) {
                taskListener.onTaskCompleted();
            }
            return;
        }

        // Takes the head of the queue, so the caller's queue is drained as the writes proceed.
        final FigureInCollectionModel figureModel = figuresQueue.remove();

        Log.d(CatalogueFigureAdapter.TAG, "id: " + figureModel.toString());

        // Replaces the whole figure node, unlike the ArrayList overload, which writes single
        // fields.
        collectionDBRef.child(figureModel.getId()).setValue(figureModel)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("CollectionL", "updateBAFPiecesListInCollection onSuccess");
                        // The next write starts only after this one succeeds, so writes are
                        // strictly sequential. Example: a queue of three figures gives three
                        // writes and one onTaskCompleted. Only a success listener is added, so a
                        // failed write stops the chain and taskListener is not called.
                        if (figuresQueue != null && !figuresQueue.isEmpty()) {
                            updateBAFPiecesListInCollection(figuresQueue, serieId, taskListener);
                        } else if (taskListener != null) {
                            Log.d("CollectionL", "taskListener onTaskCompleted");
                            taskListener.onTaskCompleted();
                        }
                    }
                });


    }

    /**
     * Overwrites the whole figure node under the given serie or pack id, with no completion
     * callback.
     */
    public void updatePackInCollection(String serieId, String figureId, FigureInCollectionModel figureModel) {
        final DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid()).child(serieId).child(figureId);
        collectionDBRef.setValue(figureModel);
    }

    /**
     * The list must not be empty, since its first element is read before any check. Each figure is
     * written field by field: id, bafPiecesList, bafAccessoriesList, number and figureInHand. Each
     * write waits for the previous one to succeed, so other fields under the node, such as
     * purchasePrice or accessories, are kept.
     */
    public void updateBAFPiecesListInCollection(final ArrayList<FigureInCollectionModel> figuresList, final String serieId,
                                                final FiguresHelper.TaskListener taskListener) {

        final DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid()).child(serieId);

        final String id = figuresList.get(0).getId();

        collectionDBRef.child(id).child("id").setValue(id)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        collectionDBRef.child(id).child("bafPiecesList").setValue(
                                figuresList.get(0).getBafPiecesList())
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        collectionDBRef.child(id).child("bafAccessoriesList").setValue(
                                                figuresList.get(0).getBafAccessoriesList())
                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void aVoid) {
                                                        collectionDBRef
                                                                .child(id)
                                                                .child("number")
                                                                .setValue(
                                                                        figuresList.get(0)
                                                                                .getNumber())
                                                                .addOnSuccessListener(
                                                                        new OnSuccessListener<Void>() {
                                                                            @Override
                                                                            public void onSuccess(
                                                                                    Void aVoid) {
                                                                                collectionDBRef
                                                                                        .child(id)
                                                                                        .child("figureInHand")
                                                                                        .setValue(
                                                                                                figuresList
                                                                                                        .get(0)
                                                                                                        .isFigureInHand())
                                                                                        .addOnSuccessListener(
                                                                                                new OnSuccessListener<Void>() {
                                                                                                    @Override
                                                                                                    public void onSuccess(
                                                                                                            Void aVoid) {
                                                                                                        // The written figure is removed from the caller's
                                                                                                        // list and the method recurses on the rest;
                                                                                                        // taskListener fires once, after the last figure. A
                                                                                                        // failed write stops the chain without calling it.
                                                                                                        figuresList.remove(0);
                                                                                                        if (figuresList.isEmpty()) {
                                                                                                            if (taskListener != null) {
                                                                                                                taskListener
                                                                                                                        .onTaskCompleted();
                                                                                                            }
                                                                                                        } else {
                                                                                                            updateBAFPiecesListInCollection(
                                                                                                                    figuresList,
                                                                                                                    serieId,
                                                                                                                    taskListener);
                                                                                                        }
                                                                                                    }
                                                                                                });
                                                                            }
                                                                        });
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    /**
     * packId is used as a child key under the figure node, and only that child is removed.
     */
    public void deleteBAFPiecesListInCollection(String serieId, String figureId, String packId) {
        DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid());
        collectionDBRef.child(serieId).child(figureId).child(packId).removeValue();
    }

    /**
     * Marks the same kind of child as false instead of removing it; the success callback does
     * nothing.
     */
    public void deleteFigureFromMyCollection(String serieId, String figureId, String packId) {
        DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid());

        collectionDBRef.child(serieId).child(figureId).child(packId).setValue(false)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }
                });
    }

    public void deleteCompletePackOrSerieFromMyCollection(final String seriePackId, final FiguresHelper.TaskListener taskListener) {
        DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid());
        // When the child listener watches this same user path, removing the top-level node fires
        // onChildRemoved, which drops it from the local maps before or after taskListener runs.
        collectionDBRef.child(seriePackId).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (taskListener != null) taskListener.onTaskCompleted();
            }
        });
    }

    /**
     * Reads the whole user collection once, only to learn which of serieId and packId exist as
     * top-level nodes. The flag at path is then set to false under each one that exists, so both
     * can be written. Example: serieId present and packId absent gives one write under the serie.
     */
    public void deleteFigureFromMyCollection(final String serieId, final String figureId, final String path,
                                             final String packId) {
        Log.d(FragmentPackDetail.TAG, "serieId: " + serieId);
        Log.d(FragmentPackDetail.TAG, "figureId: " + figureId);
        Log.d(FragmentPackDetail.TAG, "path: " + path);
        Log.d(FragmentPackDetail.TAG, "packId: " + packId);
        final DatabaseReference collectionDBRef;
        collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(CoreApp.getInstance().firebaseUser.getUid());

        collectionDBRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // A null or empty serieId skips the serie write; figureId and path are used as
                // given.
                if (serieId != null && !serieId.isEmpty() && dataSnapshot.hasChild(serieId)) {

                    collectionDBRef.child(serieId).child(figureId).child(path).setValue(false);
                }
                if (packId != null && !packId.isEmpty() && dataSnapshot.hasChild(packId)) {
                    collectionDBRef.child(packId).child(figureId).child(path).setValue(false)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    Log.d(FragmentPackDetail.TAG, "updateSuccess");
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.d(FragmentPackDetail.TAG, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Same field-by-field chain as the BAF list overload, but it writes id, purchasePrice, number,
     * figureInHand and accessories, leaving the BAF lists under each node as they are. The list
     * must be non-empty, and it is emptied as figures are written.
     */
    public void updateFiguresListInCollection(final ArrayList<FigureInCollectionModel> figuresList, final String serieId,
                                              final FiguresHelper.TaskListener taskListener) {

        final DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid()).child(serieId);

        final String id = figuresList.get(0).getId();

        collectionDBRef.child(id).child("id").setValue(id)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        collectionDBRef.child(id).child("purchasePrice").setValue(
                                figuresList.get(0).getPurchasePrice())
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {

                                        collectionDBRef
                                                .child(id)
                                                .child("number")
                                                .setValue(
                                                        figuresList.get(0)
                                                                .getNumber())
                                                .addOnSuccessListener(
                                                        new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(
                                                                    Void aVoid) {
                                                                collectionDBRef
                                                                        .child(id)
                                                                        .child("figureInHand")
                                                                        .setValue(
                                                                                figuresList
                                                                                        .get(0)
                                                                                        .isFigureInHand())
                                                                        .addOnSuccessListener(
                                                                                new OnSuccessListener<Void>() {
                                                                                    @Override
                                                                                    public void onSuccess(
                                                                                            Void aVoid) {
                                                                                        collectionDBRef
                                                                                                .child(id)
                                                                                                .child("accessories")
                                                                                                .setValue(figuresList.get(0).getAccessories())
                                                                                                .addOnSuccessListener(
                                                                                                        new OnSuccessListener<Void>() {
                                                                                                            @Override
                                                                                                            public void onSuccess(
                                                                                                                    Void aVoid) {
                                                                                                                // Recurses until the list is empty, then calls
                                                                                                                // taskListener once; a failed write ends the chain
                                                                                                                // without calling it.
                                                                                                                figuresList.remove(0);
                                                                                                                if (figuresList.isEmpty()) {
                                                                                                                    if (taskListener != null) {
                                                                                                                        taskListener
                                                                                                                                .onTaskCompleted();
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    updateFiguresListInCollection(
                                                                                                                            figuresList,
                                                                                                                            serieId,
                                                                                                                            taskListener);
                                                                                                                }


                                                                                                            }
                                                                                                        });


                                                                                    }
                                                                                });
                                                            }
                                                        });
                                    }
                                });
                    }
                });
    }

    /**
     * isSerieCollection picks whether the figure is removed from under serieId or under packId;
     * the other id is not used.
     */
    public void deleteFigureFromCollection(boolean isSerieCollection, String serieId, String packId, String figureId,
                                           final FiguresHelper.TaskListener taskListener) {
        DatabaseReference collectionDBRef;
        if (isSerieCollection) {
            collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                    CoreApp.getInstance().firebaseUser.getUid()).child(serieId);
        } else {
            collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                    CoreApp.getInstance().firebaseUser.getUid()).child(packId);
        }

        // In Firebase a node left with no children no longer exists, so removing the last figure
        // of a serie or pack fires onChildRemoved for it; otherwise the child listener sees
        // onChildChanged.
        collectionDBRef.child(figureId).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (taskListener != null) {
                    taskListener.onTaskCompleted();
                }
            }
        });
    }

    /**
     * The key is resolved directly below the user's collection root, with no serie segment added
     * here, and the float replaces whatever is stored there.
     */
    public void updatePurchasePrice(String figureId, float purchasePrice) {
        DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid());
        collectionDBRef.child(figureId).setValue(purchasePrice);
    }

    /**
     * Same as the float overload but takes any value Firebase can store; a null value deletes the
     * node.
     */
    public void updatePurchasePrice(String figureId, Object purchasePrice) {
        DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid());
        collectionDBRef.child(figureId).setValue(purchasePrice);
    }

    /**
     * Keys of the map are paths relative to the collection root; updateChildren writes them
     * together and leaves unlisted children untouched.
     */
    public void updateCollectionFigure(Map<String, Object> figure) {
        DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid());
        collectionDBRef.updateChildren(figure);
    }

    /**
     * Like updatePurchasePrice, the key is resolved straight below the collection root and its
     * value is replaced.
     */
    public void updatePurchaseMode(String figureId, String purchaseMode) {
        DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid());
        collectionDBRef.child(figureId).setValue(purchaseMode);
    }

    //-------------------------------------------------------------------
    //------               GET SERIES FROM MY COLLECTION      -----------
    //-------------------------------------------------------------------
    public ArrayList<SerieModel> getSeriesFromMyCollectionNew(Map<String, ArrayList<FigureInCollectionModel>> collectionFigures) {
        // Only the keys of the given map are used: the filter reads this helper's own collection,
        // and ids missing from SerieHelper, such as pack ids, are dropped.
        ArrayList<SerieModel> mSerieList = new ArrayList<>();
        for (Map.Entry<String, ArrayList<FigureInCollectionModel>> entryCollection : collectionFigures.entrySet()) {
            SerieModel serie = SerieHelper.getInstance().getAllSeries().get(entryCollection.getKey());
            if (serie != null && !getFilteredCollection(serie.getId()).isEmpty()) {
                mSerieList.add(serie);
            }
        }
        // Sorted ascending by release. Example: releases 5 and 2 give 5 - 2 = 3, so the serie with
        // release 2 comes first.
        Collections.sort(mSerieList, new Comparator<SerieModel>() {
            @Override
            public int compare(SerieModel o1, SerieModel o2) {
                return o1.getRelease() - o2.getRelease();
            }
        });
        return mSerieList;
    }

    public void addNewFigureInMyCollection(String serieId, final FigureInCollectionModel newFigure) {

        DatabaseReference userCollectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid());

        // Writing under a serie id that has no node yet fires onChildAdded; under an existing one
        // it fires onChildChanged.
        userCollectionDBRef.child(serieId).child(newFigure.getId()).setValue(newFigure)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // figuresInMyCollection gets the new figure here only when a
                        // serieLoaderListener is registered, right before that listener is
                        // notified.
                        if (serieLoaderListener != null) {
                            figuresInMyCollection.put(newFigure.getId(), newFigure);
                            serieLoaderListener.onMyCollectionChange();
                        }
                    }
                });
    }

    /**
     * Reflects the last recount by the child listener, or the initial load's sum before any child
     * event has arrived.
     */
    public int getTotalFiguresInCollection() {
        return totalFiguresInCollection;
    }

    public Map<String, FigureInCollectionModel> getFiguresInMyCollection() {
        // Returns the live map, so callers see later rebuilds, and changes they make reach this
        // helper.
        return figuresInMyCollection;
    }

    /**
     * Builds a new map on each call with only the figures in hand; the model objects are the same
     * ones held in figuresInMyCollection.
     */
    public Map<String, FigureInCollectionModel> getOnlyInHandFiguresInMyCollection() {
        Map<String, FigureInCollectionModel> onlyInHandFiguresInMyCollection = new HashMap<>();
        for (Map.Entry<String, FigureInCollectionModel> entry : figuresInMyCollection.entrySet()) {
            if (entry.getValue().isFigureInHand()) {
                onlyInHandFiguresInMyCollection.put(entry.getKey(), entry.getValue());
            }
        }
        return onlyInHandFiguresInMyCollection;
    }

    public void deleteAccessoryFromMyCollection(String serieId, String figureId, String accessoryId,
                                                final FigureInMyCollectionListener listener) {
        DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid());

        // Removes one accessory under the figure's accessories key; the listener is told only when
        // the removal succeeds.
        collectionDBRef.child(serieId).child(figureId).child(KeysEnum.accessories.toString()).child(accessoryId).removeValue()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (listener != null) listener.onMyFigureModify();
                    }
                });
    }

    public void addAccessoryToMyCollection(String serieId, String figureId, String accessoryId, AccessoryCatalaogue accessory,
                                           final FigureInMyCollectionListener listener) {
        DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(
                CoreApp.getInstance().firebaseUser.getUid());

        // Writes the accessory under the same accessories key, replacing any accessory stored with
        // that id; the listener runs only on success.
        collectionDBRef.child(serieId).child(figureId).child(KeysEnum.accessories.toString()).child(accessoryId).setValue(accessory)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (listener != null) listener.onMyFigureModify();
                    }
                });
    }

    public FigureInCollectionModel getFigureFromMyCollection(String serieId, String figureId){
        // Linear search of the cached list. Returns null when the serie is not loaded or holds no
        // figure with that id.
        if (collection.containsKey(serieId)  ){
            for (FigureInCollectionModel figure : Objects.requireNonNull(collection.get(serieId))){
                if (figure.getId().equals(figureId)){
                    return figure;
                }
            }
        }
        return null;
    }

        /**
         * Reports only the in-memory flag set by addingCompleteBAF; it is never written to the
         * database.
         */
        public boolean ismAddingCompleteBAF () {
            return mAddingCompleteBAF;
        }

        public void addingCompleteBAF ( boolean enable){
            mAddingCompleteBAF = enable;
        }


    }
