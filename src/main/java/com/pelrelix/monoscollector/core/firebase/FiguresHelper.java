/*
 * Loads the figure catalogue from Firebase Realtime Database into in-memory maps on one shared
 * instance. It also writes figure, serie, pack, tag, accessory and gallery changes back to the
 * database and to Firebase Storage. Loading is a chain of asynchronous callbacks started by
 * loadAllFigures, which reads figures, then accessories, tags, BAF pieces, BAF accessories, the
 * newest figures, serie membership and pack membership, and finally hands off to
 * CollectionHelper.loadMyCollection; each stage starts the next from both its success and its
 * cancel callback. With requireUpdate false, figures, accessories and BAF maps come from files
 * read through Utils.readFromFile, while tags, newest figures, series and packs are still read
 * from the database. After a one-shot read, figures, BAF pieces, BAF accessories and series each
 * get a ChildEventListener that keeps the maps in step with later changes. Getters hand out the
 * live map objects, and several write methods reassign the shared figuresDBRef field.
 */
package com.pelrelix.monoscollector.core.firebase;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.database.models.TagModel;
import com.pelrelix.monoscollector.enums.FigureType;
import com.pelrelix.monoscollector.enums.KeysEnum;
import com.pelrelix.monoscollector.gallery.OnDeleteImageListener;
import com.pelrelix.monoscollector.gallery.models.GalleryPhoto;
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener;
import com.pelrelix.monoscollector.models.AccessoryBase;
import com.pelrelix.monoscollector.models.AccessoryCatalaogue;
import com.pelrelix.monoscollector.models.BAFModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.PackModel;
import com.pelrelix.monoscollector.models.RateModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a lazy singleton: orderFiguresBySerieV2 and getSerieParent reach the maps through
 * getInstance rather than this, so loading must run on the instance getInstance returns, or serie
 * lookups read another object's empty maps.
 */
public class FiguresHelper {

    /**
     * FIREBASE
     **/
    private DatabaseReference figuresDBRef, figuresBySerieDBRef, figuresBySerieDBRefV2, figuresByPacksDBRef, allAccessoriesDBRef,
            allBAFPiecesDBRef, allBAFAccessoriesDBef;
    /**
     * Only forwarded to CollectionHelper once serie membership is read; inside this class it just
     * decides whether one debug line is logged.
     */
    private SerieLoaderListener serieLoaderListener;
    /**
     * Receives a progress label string at each loading stage and is passed on to CollectionHelper
     * before the collection loads; null disables progress reporting.
     */
    private FirebaseCore.StepLoginListener stepLoginListener;

    /**
     * Number of newest non-pack figures kept in lastFigures; getLastFigures widens its query by
     * the pack count so that dropping packs can still leave this many.
     */
    public static final int LAST_FIGURES_RANGE = 120;
    /**
     * Held in a field so the inner callback that consumes the query result can detach itself from
     * the same query object.
     */
    private Query lastFiguresDBQuery;

    private static final String TAG = "FiguresHelper";

    private static FiguresHelper instance;

    /**
     * TOTALS
     **/
    private int totalFigures = 0;
    /**
     * Starts at -1 rather than 0, so after the remote load counts three packs getTotalPacks
     * returns 2. The file-based branch of loadAllFigures counts nothing, leaving totalFigures,
     * totalBAFs and totalBAFAccessories at 0 and totalPacks at -1.
     */
    private int totalPacks = -1;
    private int totalBAFs = 0;
    private int totalBAFAccessories = 0;

    /**
     * MAPS
     **/
    private Map<String, TagModel> mapAllTags = new HashMap<>();
    /**
     * Figure id to model, filled by the remote or file load and by loadAllUnreleasedFigures, then
     * refreshed by the figures child listener when a figure changes.
     */
    private Map<String, NewFigureModel> allFigures = new HashMap<>();
    /**
     * On the remote path this first receives every loaded figure; orderFiguresBySerieV2 and
     * orderFiguresByPack then remove each figure they find in a serie or pack, so what remains
     * belongs to neither.
     */
    private Map<String, NewFigureModel> figuresWithoutSerie = new HashMap<>();
    /**
     * A LinkedHashMap so that iteration follows the order getLastFigures inserts in, which is
     * ascending key order of the newest figures.
     */
    private Map<String, NewFigureModel> lastFigures = new LinkedHashMap<>();

    /**
     * ACCESORIES MAPS
     **/
    private Map<String, String> allFiguresAccesories = new HashMap<>();
    /**
     * Keyed by snapshot key, while allAccessoriesEn and allAccessoriesEs are keyed by the model's
     * own id; the two keys differ only when a stored id differs from its node key.
     */
    private Map<String, AccessoryBase> allAccessories = new HashMap<>();

    /**
     * BAFPIECES MAPS
     **/
    private Map<String, BAFModel> allBAFPiecesMap = new HashMap<>();
    /**
     * Both BAF maps are keyed by snapshot key; the matching En and Es maps hold the lowercased
     * name and skip entries whose name is null, so they can hold fewer keys than these maps.
     */
    private Map<String, BAFModel> allBAFAccessoriesMap = new HashMap<>();

    /**
     * BAF MAPS LOCALE
     **/
    private Map<String, String> allBAFPiecesEn = new HashMap<>();
    private Map<String, String> allBAFAccessoriesEn = new HashMap<>();

    private Map<String, String> allBAFPiecesEs = new HashMap<>();
    private Map<String, String> allBAFAccessoriesEs = new HashMap<>();

    /**
     * ACCESORIES ITEM
     **/
    private Map<String, String> allAccessoriesEn = new HashMap<>();
    private Map<String, String> allAccessoriesEs = new HashMap<>();

    /**
     * TAGS MAPS
     **/
    private Map<String, String> mapTagEn;
    /**
     * Together with mapTagEn these hold tag id to lowercased tag name per language, and
     * fillTagsMaps is the one place that fills all of them at once.
     */
    private Map<String, String> mapTagEs;
    private Map<String, String> mapTagFr;
    private Map<String, String> mapTagPt;

    /**
     * FIGURES BY SERIE MAPS
     **/
    private Map<String, ArrayList<SerieBAFItemModel>> figuresBySerieMapV2 = new HashMap<>();
    private Map<String, ArrayList<NewFigureModel>> figuresByPack = new HashMap<>();
    /**
     * Figure id to the id of the serie or pack node the figure was listed under. Pack membership
     * is written after serie membership, so a figure listed in both ends up mapped to the pack;
     * getSerieParent follows these links upward.
     */
    private Map<String, String> mapFiguresSeries = new HashMap<>();

    /**
     * RATES
     **/
    final Map<String, ArrayList<String>> rateRelationshipFiguresUsers = new HashMap<>();
    /**
     * Figure key to the average rating computed by getRates; rateRelationshipFiguresUsers above
     * holds, per figure key, the user keys that rated it.
     */
    final Map<String, Float> ratesByFigures = new HashMap<>();
    /**
     * User key to a map of figure key to that user's RateModel, built by getRates from the same
     * snapshot.
     */
    final Map<String, Map<String, RateModel>> rateByUsers = new HashMap<>();

    /**
     * FIREBASE LISTENER
     **/
    private ChildEventListener childEventListenerAllFigures, childEventListenerAllAccessories;
    private ChildEventListener childEventListenerFiguresSeries;
    private ChildEventListener childEventListenerAllBAFPieces, childEventListenerAllBAFAccessories;

    int counter = 1;

    /**
     * Creates the listener objects once so that the same instances are attached when each load
     * finishes; the tag maps are recreated here as well.
     */
    public FiguresHelper() {
        mapAllTags = new HashMap<>();
        mapTagEn = new HashMap<>();
        mapTagEs = new HashMap<>();
        mapTagFr = new HashMap<>();
        mapTagPt = new HashMap<>();
        childEventListenerAllFigures = initChildEventListenerAllFigures();
        childEventListenerFiguresSeries = initChildEventListenerfiguresSeries();
        childEventListenerAllBAFAccessories = initChildEventListenerAllBAFAccessories();
        childEventListenerAllBAFPieces = initChildEventListenerAllBAFPieces();
    }

    /**
     * Created on first call and reused until clearInstance is called; the loading chain and
     * getSerieParent both depend on this one instance.
     */
    public static FiguresHelper getInstance() {
        if (instance == null) {
            instance = new FiguresHelper();
        }
        return instance;
    }

    /**
     * The next getInstance builds a fresh instance with empty maps; nothing here detaches
     * listeners that the old instance attached to the database.
     */
    public static void clearInstance() {
        instance = null;
    }

    public void setStepLoginListener(FirebaseCore.StepLoginListener stepLoginListener) {
        this.stepLoginListener = stepLoginListener;
    }

    /**
     * Reads the unreleased figures node once and merges it into allFigures and
     * figuresWithoutSerie. loadAllFigures starts it right after the main chain moves on, so its
     * data may arrive before or after later stages, and no stage waits for it.
     */
    private void loadAllUnreleasedFigures() {
        final DatabaseReference unreleasedFiguresDBRef = FirebaseCore.getInstance().getUnreleasedFiguresBRef();
        unreleasedFiguresDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (final DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    NewFigureModel newFigureModel = snapshot.getValue(NewFigureModel.class);
                    if (newFigureModel != null) {
                        // Only entries whose stored id is null or empty are added, taking the node
                        // key as id; entries that already carry an id are skipped here.
                        if (newFigureModel.getId() == null || newFigureModel.getId().isEmpty()) {
                            if (snapshot.getKey() != null) {
                                newFigureModel.setId(snapshot.getKey());
                                allFigures.put(snapshot.getKey(), newFigureModel);
                                figuresWithoutSerie.put(snapshot.getKey(), newFigureModel);
                            }
                        }
                    }
                }
                // Removing the listener inside its first callback turns addValueEventListener into
                // a single read.
                unreleasedFiguresDBRef.removeEventListener(this);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * With requireUpdate true the figures node is read from the database; with false allFigures
     * and figuresWithoutSerie are rebuilt from cached JSON files. Either branch calls
     * loadAllAccessories with the same flag, which carries it down the whole chain.
     */
    public void loadAllFigures(final boolean requireUpdate) {
        if (requireUpdate) {
            figuresDBRef = FirebaseCore.getInstance().getFiguresBRef();
            figuresDBRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (final DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        NewFigureModel newFigureModel = snapshot.getValue(NewFigureModel.class);

                        // Every figure that is not a pack counts toward totalFigures, so a BAF
                        // raises both totalFigures and totalBAFs. Example: one PACK, two BAF and
                        // one plain figure give totalPacks -1+1 = 0, totalFigures 3 and totalBAFs
                        // 2.
                        boolean isPack = newFigureModel.getFigureType() == FigureType.PACK;
                        if (isPack) {
                            totalPacks++;
                        } else {
                            totalFigures++;
                        }
                        if (newFigureModel.getFigureType() == FigureType.BAF) {
                            totalBAFs++;
                        }

                        if (newFigureModel.getFigureType() == FigureType.BAF_ACCESSORY) {
                            totalBAFAccessories++;
                        }

                        if (newFigureModel != null) {
                            if (snapshot.getKey() != null) {
                                if (newFigureModel.getId() == null || newFigureModel.getId().isEmpty()) {
                                    newFigureModel.setId(snapshot.getKey());
                                }
                                // The id is set to the node key in every case, so the model id
                                // always matches its key in allFigures and figuresWithoutSerie.
                                newFigureModel.setId(snapshot.getKey());
                                allFigures.put(snapshot.getKey(), newFigureModel);
                                figuresWithoutSerie.put(snapshot.getKey(), newFigureModel);
                            }
                        }
                    }
                    // The full read is done once, then the child listener takes over. That
                    // listener ignores onChildAdded, so the replay of every existing child that
                    // attaching it triggers leaves the maps unchanged.
                    figuresDBRef.removeEventListener(this);
                    figuresDBRef.addChildEventListener(childEventListenerAllFigures);
                    if (stepLoginListener != null) {
                        stepLoginListener.setStep(CoreApp.getInstance().getApplicationContext().getResources().getString(R.string.load_status_load_accessories));
                    }
                    // Moves the chain on to accessories, then starts the side read of unreleased
                    // figures; the two proceed independently.
                    loadAllAccessories(requireUpdate);
                    loadAllUnreleasedFigures();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // On a cancelled read the chain still continues with whatever the maps hold,
                    // so login loading always reaches the later stages.
                    Log.e(TAG, databaseError.getMessage());
                    loadAllAccessories(requireUpdate);
                    loadAllUnreleasedFigures();
                }
            });
        } else {
            new TypeToken<HashMap<String, Object>>() {
            }.getType();
            Gson gson = new Gson();
            // AllFigures reader
            String jsonFiguresMap = Utils.readFromFile(KeysEnum.allFigures.toString(), CoreApp.getInstance().getApplicationContext());
            allFigures.clear();
            try {

                // The cached file is one JSON object of figure id to figure object. Each object
                // value is turned back into a string and parsed by Gson; non-object values are
                // skipped. On a JSONException the entries parsed before the error stay and the
                // chain still continues.
                JSONObject properties = new JSONObject(jsonFiguresMap);
                Iterator<String> myIter = properties.keys(); // get all the property names
                while (myIter.hasNext()) {
                    String currProperty = myIter.next();
                    Log.d(TAG, "key ->" + currProperty);
                    if (properties.get(currProperty) instanceof JSONObject) {
                        NewFigureModel newFigureModel = gson.fromJson(((JSONObject) properties.get(currProperty)).toString(), NewFigureModel.class);
                        allFigures.put(currProperty, newFigureModel);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, String.valueOf(e.getMessage()));
            }

            // Same parsing for the cached list of figures without a serie; it is read from its own
            // file, not derived from allFigures.
            String jsonFiguresWithoutSerieMap = Utils.readFromFile(KeysEnum.figuresWithoutSerie.toString(),
                    CoreApp.getInstance().getApplicationContext());
            figuresWithoutSerie.clear();
            try {
                JSONObject properties = new JSONObject(jsonFiguresWithoutSerieMap);
                Iterator<String> myIter = properties.keys(); // get all the property names
                while (myIter.hasNext()) {
                    String currProperty = myIter.next();
                    Log.d(TAG, "key ->" + currProperty);
                    if (properties.get(currProperty) instanceof JSONObject) {
                        NewFigureModel newFigureModel = gson.fromJson(((JSONObject) properties.get(currProperty)).toString(), NewFigureModel.class);
                        figuresWithoutSerie.put(currProperty, newFigureModel);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, String.valueOf(e.getMessage()));
            }
            // This branch neither counts totals nor reads unreleased figures before moving on to
            // accessories.
            loadAllAccessories(requireUpdate);
        }
    }

    private Map<String, AccessoryCatalaogue> accessorieStringToAccessorieMap(Map<String, String> mapAccesorieStringList) {
        Map<String, AccessoryCatalaogue> mapAccessorie = new HashMap<>();

        for (Map.Entry<String, String> entry : mapAccesorieStringList.entrySet()) {
            AccessoryCatalaogue accessoryCatalaogue = new AccessoryCatalaogue();
            accessoryCatalaogue.setId(entry.getKey());

        }

        return mapAccessorie;
    }

    /**
     * Same read as the remote branch of loadAllBAFPieces(boolean), but it deletes no cached files
     * and continues with the no-argument loadAllBAFAccessories; it is reached from the no-argument
     * loadAllAccessories.
     */
    private void loadAllBAFPieces() {
        allBAFPiecesDBRef = FirebaseCore.getInstance().getBAFPiecesDBRef();
        allBAFPiecesDBRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    BAFModel bafModel;
                    if (snapshot.getValue() != null) {
                        bafModel = snapshot.getValue(BAFModel.class);
                        // Names are stored lowercased, so any comparison against these values
                        // needs lowercase input.
                        allBAFPiecesMap.put(snapshot.getKey(), bafModel);
                        if (bafModel.getBafNameEn() != null) {
                            allBAFPiecesEn.put(snapshot.getKey(), bafModel.getBafNameEn().toLowerCase());
                        }
                        if (bafModel.getBafNameEs() != null) {
                            allBAFPiecesEs.put(snapshot.getKey(), bafModel.getBafNameEs().toLowerCase());
                        }
                    }
                }
                allBAFPiecesDBRef.removeEventListener(this);
                // Attaching the child listener replays each existing child through onChildAdded,
                // which rewrites every entry once with the same values.
                allBAFPiecesDBRef.addChildEventListener(childEventListenerAllBAFPieces);
                loadAllBAFAccessories();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
                loadAllBAFAccessories();
            }
        });
    }

    /**
     * requireUpdates true reads BAF pieces from the database and then deletes their cached files;
     * false restores the three maps from those files. Both branches continue with
     * loadAllBAFAccessories carrying the same flag.
     */
    private void loadAllBAFPieces(final boolean requireUpdates) {
        if (requireUpdates) {
            allBAFPiecesDBRef = FirebaseCore.getInstance().getBAFPiecesDBRef();
            allBAFPiecesDBRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        BAFModel bafModel;
                        if (snapshot.getValue() != null) {
                            bafModel = snapshot.getValue(BAFModel.class);
                            allBAFPiecesMap.put(snapshot.getKey(), bafModel);
                            if (bafModel.getBafNameEn() != null) {
                                allBAFPiecesEn.put(snapshot.getKey(), bafModel.getBafNameEn().toLowerCase());
                            }
                            if (bafModel.getBafNameEs() != null) {
                                allBAFPiecesEs.put(snapshot.getKey(), bafModel.getBafNameEs().toLowerCase());
                            }
                        }
                    }
                    allBAFPiecesDBRef.removeEventListener(this);
                    allBAFPiecesDBRef.addChildEventListener(childEventListenerAllBAFPieces);
                    // The boolean returned by Utils.deleteFile is only logged; the cached files
                    // are removed only after the fresh data is in memory.
                    Log.d(TAG, KeysEnum.allBAFPiecesMap.toString() + " exist: " + Utils.deleteFile(KeysEnum.allBAFPiecesMap.toString(),
                            CoreApp.getInstance().getApplicationContext()));
                    Log.d(TAG, KeysEnum.allBAFPiecesEn.toString() + " exist: " + Utils.deleteFile(KeysEnum.allBAFPiecesEn.toString(),
                            CoreApp.getInstance().getApplicationContext()));
                    Log.d(TAG, KeysEnum.allBAFPiecesEs.toString() + " exist: " + Utils.deleteFile(KeysEnum.allBAFPiecesEs.toString(),
                            CoreApp.getInstance().getApplicationContext()));
                    loadAllBAFAccessories(requireUpdates);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    Log.e(TAG, databaseError.getMessage());
                    loadAllBAFAccessories(requireUpdates);
                }
            });
        } else {
            String jsonAllBAFMap = Utils.readFromFile(KeysEnum.allBAFPiecesMap.toString(),
                    CoreApp.getInstance().getApplicationContext());
            String jsonAllBAFEs = Utils.readFromFile(KeysEnum.allBAFPiecesEs.toString(),
                    CoreApp.getInstance().getApplicationContext());
            String jsonAllBAFEn = Utils.readFromFile(KeysEnum.allBAFPiecesEn.toString(),
                    CoreApp.getInstance().getApplicationContext());
            Gson gson = new Gson();
            // clear() empties the old map objects, which any caller holding them from a getter
            // then sees empty; the fields are then pointed at new maps built by Gson, which those
            // callers do not see.
            allBAFPiecesMap.clear();
            allBAFPiecesEs.clear();
            allBAFPiecesEn.clear();
            allBAFPiecesMap = gson.fromJson(jsonAllBAFMap, new TypeToken<Map<String, BAFModel>>() {
            }.getType());
            allBAFPiecesEs = gson.fromJson(jsonAllBAFEs, new TypeToken<Map<String, String>>() {
            }.getType());
            allBAFPiecesEn = gson.fromJson(jsonAllBAFEn, new TypeToken<Map<String, String>>() {
            }.getType());
            loadAllBAFAccessories(requireUpdates);
        }
    }

    /**
     * Public no-argument variant: reads BAF accessories once, attaches the child listener, deletes
     * no cached files, reports no progress label and continues with getLastFigures even when
     * cancelled.
     */
    public void loadAllBAFAccessories() {
        allBAFAccessoriesDBef = FirebaseCore.getInstance().getBAFAccessoriesDBRef();
        allBAFAccessoriesDBef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    BAFModel bafModel;
                    if (snapshot.getValue() != null) {
                        bafModel = snapshot.getValue(BAFModel.class);
                        allBAFAccessoriesMap.put(snapshot.getKey(), bafModel);
                        if (bafModel.getBafNameEn() != null) {
                            allBAFAccessoriesEn.put(snapshot.getKey(), bafModel.getBafNameEn().toLowerCase());
                        }
                        if (bafModel.getBafNameEs() != null) {
                            allBAFAccessoriesEs.put(snapshot.getKey(), bafModel.getBafNameEs().toLowerCase());
                        }
                    }
                }
                allBAFAccessoriesDBef.removeEventListener(this);
                allBAFAccessoriesDBef.addChildEventListener(childEventListenerAllBAFAccessories);
                getLastFigures();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
                getLastFigures();
            }
        });
    }


    /**
     * requireUpdates true reads BAF accessories from the database and deletes their cached files;
     * false restores the three maps from those files. Both branches end in getLastFigures.
     */
    public void loadAllBAFAccessories(final boolean requireUpdates) {
        if (requireUpdates) {
            allBAFAccessoriesDBef = FirebaseCore.getInstance().getBAFAccessoriesDBRef();
            allBAFAccessoriesDBef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        BAFModel bafModel;
                        if (snapshot.getValue() != null) {
                            bafModel = snapshot.getValue(BAFModel.class);
                            allBAFAccessoriesMap.put(snapshot.getKey(), bafModel);
                            if (bafModel.getBafNameEn() != null) {
                                allBAFAccessoriesEn.put(snapshot.getKey(), bafModel.getBafNameEn().toLowerCase());
                            }
                            if (bafModel.getBafNameEs() != null) {
                                allBAFAccessoriesEs.put(snapshot.getKey(), bafModel.getBafNameEs().toLowerCase());
                            }
                        }
                    }
                    allBAFAccessoriesDBef.removeEventListener(this);
                    allBAFAccessoriesDBef.addChildEventListener(childEventListenerAllBAFAccessories);
                    Log.d(TAG, KeysEnum.allBAFAccessoriesMap.toString() + " exist: " + Utils.deleteFile(KeysEnum.allBAFAccessoriesMap.toString(),
                            CoreApp.getInstance().getApplicationContext()));
                    Log.d(TAG, KeysEnum.allBAFAccessoriesEn.toString() + " exist: " + Utils.deleteFile(KeysEnum.allBAFAccessoriesEn.toString(),
                            CoreApp.getInstance().getApplicationContext()));
                    Log.d(TAG, KeysEnum.allBAFAccessoriesEs.toString() + " exist: " + Utils.deleteFile(KeysEnum.allBAFAccessoriesEs.toString(),
                            CoreApp.getInstance().getApplicationContext()));
                    // Progress label for the next stage, sent after the files are deleted and
                    // before the newest figures are fetched.
                    if (stepLoginListener != null) {
                        stepLoginListener.setStep(CoreApp.getInstance().getApplicationContext().getResources().getString(
                                R.string.load_status_load_last_figures));
                    }
                    getLastFigures();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    Log.e(TAG, databaseError.getMessage());
                    getLastFigures();
                }
            });
        } else {
            String jsonAllBAFAccessoryMap = Utils.readFromFile(KeysEnum.allBAFAccessoriesMap.toString(), CoreApp.getInstance().getApplicationContext());
            String jsonAllBAFAccessoryEn = Utils.readFromFile(KeysEnum.allBAFAccessoriesEn.toString(), CoreApp.getInstance().getApplicationContext());
            String jsonAllBAFAccessoryEs = Utils.readFromFile(KeysEnum.allBAFAccessoriesEs.toString(), CoreApp.getInstance().getApplicationContext());
            Gson gson = new Gson();
            // Same clear-then-replace pattern as the BAF piece maps: holders of the old maps see
            // them emptied, not refilled.
            allBAFAccessoriesMap.clear();
            allBAFAccessoriesEn.clear();
            allBAFAccessoriesEs.clear();
            allBAFAccessoriesMap = gson.fromJson(jsonAllBAFAccessoryMap, new TypeToken<Map<String, BAFModel>>() {
            }.getType());
            allBAFAccessoriesEn = gson.fromJson(jsonAllBAFAccessoryEn, new TypeToken<Map<String, String>>() {
            }.getType());
            allBAFAccessoriesEs = gson.fromJson(jsonAllBAFAccessoryEs, new TypeToken<Map<String, String>>() {
            }.getType());
            getLastFigures();
        }
    }

    /**
     * Public no-argument variant: reads all accessories from the database, deletes no cached
     * files, attaches no child listener and continues with the no-argument loadAllBAFPieces, so
     * tags are not loaded on this route.
     */
    public void loadAllAccessories() {
        allAccessoriesDBRef = FirebaseCore.getInstance().getAllAccessoriesDBRef();
        allAccessoriesDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    if (snapshot.getValue() != null) {
                        Log.d(TAG, snapshot.getValue().getClass().getSimpleName());
                    }
                    AccessoryBase accessoryBase = snapshot.getValue(AccessoryBase.class);
                    // A missing id is filled from the node key, and only entries with a non-empty
                    // id are kept; both name getters must be non-null because they are lowercased.
                    if (accessoryBase.getId() == null) {
                        accessoryBase.setId(snapshot.getKey());
                    }
                    if (accessoryBase.getId() != null && !accessoryBase.getId().isEmpty()) {
                        allAccessories.put(snapshot.getKey(), accessoryBase);
                        allAccessoriesEn.put(accessoryBase.getId(), accessoryBase.getAccessoryNameEn().toLowerCase());
                        allAccessoriesEs.put(accessoryBase.getId(), accessoryBase.getAccessoryNameEs().toLowerCase());
                    }
                }
                allAccessoriesDBRef.removeEventListener(this);
                Log.d(TAG, "all Accessories size: " + allAccessories.size());
                Log.d(TAG, "all AccessoriesEn size: " + allAccessoriesEn.size());
                Log.d(TAG, "all AccessoriesEs size: " + allAccessoriesEs.size());
                loadAllBAFPieces();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
                loadAllBAFPieces();
            }
        });
    }

    /**
     * Keeps mapAllTags and the four lowercase language maps in step, all keyed by the same tag id;
     * used both by loadAllTags and after createNewTag writes a tag.
     */
    private void fillTagsMaps(String tagdId, TagModel tagModel) {
        mapAllTags.put(tagdId, tagModel);
        mapTagEn.put(tagdId, tagModel.getNameEn().toLowerCase());
        mapTagEs.put(tagdId, tagModel.getNameEs().toLowerCase());
        mapTagPt.put(tagdId, tagModel.getNamePt().toLowerCase());
        mapTagFr.put(tagdId, tagModel.getNameFr().toLowerCase());
    }

    /**
     * Tags always come from the database whatever the flag says; the flag is only passed on to
     * loadAllBAFPieces. It is a single read with no child listener, so tags added elsewhere reach
     * the maps only through createNewTag on this instance.
     */
    private void loadAllTags(final boolean requireUpdate) {
        DatabaseReference tagsDBRefs = FirebaseCore.getInstance().getTagsDBRefs();
        tagsDBRefs.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    if (dataSnapshot.getKey() != null && dataSnapshot.getValue() != null) {
                        TagModel tagModel = snapshot.getValue(TagModel.class);
                        fillTagsMaps(snapshot.getKey(), tagModel);
                    }
                }
                if (stepLoginListener != null) {
                    stepLoginListener.setStep(CoreApp.getInstance().getApplicationContext().getResources().getString(
                            R.string.load_status_load_baf_pieces));
                }
                loadAllBAFPieces(requireUpdate);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
                loadAllBAFPieces(requireUpdate);
            }
        });
    }

    /**
     * Selects children of the tags-by-figure node whose child named idTag holds the value idTag,
     * which is the shape setTagInFigure writes (tag id stored under the figure with itself as
     * value). Matching figures are only logged.
     */
    private void loadFiguresByTag(String idTag) {
        DatabaseReference tagsByFigureDBRef = FirebaseCore.getInstance().getTagsByFigureDBRef();
        tagsByFigureDBRef.orderByChild(idTag).equalTo(idTag).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    if (snapshot.getValue() != null) {
                        String idFigure = snapshot.getKey();
                        NewFigureModel figure = allFigures.get(idFigure);
                        if (figure != null) {
                            Log.d(TAG, "Figure: " + figure.getCharacterName());
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * requireUpdate true reads all accessories from the database and deletes their cached files;
     * false restores the three accessory maps from those files. Both branches continue with
     * loadAllTags.
     */
    private void loadAllAccessories(final boolean requireUpdate) {
        if (requireUpdate) {
            allAccessoriesDBRef = FirebaseCore.getInstance().getAllAccessoriesDBRef();
            allAccessoriesDBRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        // Each child is parsed as an AccessoryBase; an id is taken from the node
                        // key when missing, and only entries with a non-empty id reach the three
                        // maps.
                        AccessoryBase accessoryBase = snapshot.getValue(AccessoryBase.class);
                        if (accessoryBase.getId() == null) {
                            accessoryBase.setId(snapshot.getKey());
                        }
                        if (accessoryBase.getId() != null && !accessoryBase.getId().isEmpty()) {
                            allAccessories.put(snapshot.getKey(), accessoryBase);
                            allAccessoriesEn.put(accessoryBase.getId(), accessoryBase.getAccessoryNameEn().toLowerCase());
                            allAccessoriesEs.put(accessoryBase.getId(), accessoryBase.getAccessoryNameEs().toLowerCase());
                        }
                    }
                    // Only the logged deletion results show whether the cached accessory files
                    // existed; the files are removed after the fresh data is in memory.
                    Log.d(TAG, KeysEnum.allAccessories.toString() + " exist: " + Utils.deleteFile(KeysEnum.allAccessories.toString(),
                            CoreApp.getInstance().getApplicationContext()));
                    Log.d(TAG, KeysEnum.allAccessoriesEn.toString() + " exist: " + Utils.deleteFile(KeysEnum.allAccessoriesEn.toString(),
                            CoreApp.getInstance().getApplicationContext()));
                    Log.d(TAG, KeysEnum.allAccessoriesEs.toString() + " exist: " + Utils.deleteFile(KeysEnum.allAccessoriesEs.toString(),
                            CoreApp.getInstance().getApplicationContext()));

                    // The value listener is detached after one read and no child listener is
                    // attached, so later accessory changes do not reach these maps.
                    allAccessoriesDBRef.removeEventListener(this);
                    if (stepLoginListener != null) {
                        stepLoginListener.setStep(CoreApp.getInstance().getApplicationContext().getResources().getString(
                                R.string.load_status_load_tags));
                    }
                    loadAllTags(requireUpdate);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    Log.e(TAG, databaseError.getMessage());
                    loadAllTags(requireUpdate);
                }
            });
        } else {
            String jsonAllAccesories = Utils.readFromFile(KeysEnum.allAccessories.toString(), CoreApp.getInstance().getApplicationContext());
            String jsonAllAccesoriesEs = Utils.readFromFile(KeysEnum.allAccessoriesEs.toString(), CoreApp.getInstance().getApplicationContext());
            String jsonAllAccesoriesEn = Utils.readFromFile(KeysEnum.allAccessoriesEn.toString(), CoreApp.getInstance().getApplicationContext());
            Gson gson = new Gson();
            // Same clear-then-replace pattern as the BAF maps, so callers holding the old
            // accessory maps see them emptied.
            allAccessories.clear();
            allAccessoriesEs.clear();
            allAccessoriesEn.clear();
            allAccessories = gson.fromJson(jsonAllAccesories, new TypeToken<Map<String, AccessoryBase>>() {
            }.getType());
            allAccessoriesEs = gson.fromJson(jsonAllAccesoriesEs, new TypeToken<Map<String, String>>() {
            }.getType());
            allAccessoriesEn = gson.fromJson(jsonAllAccesoriesEn, new TypeToken<Map<String, String>>() {
            }.getType());
            loadAllTags(requireUpdate);
        }
    }

    /**
     * Fills lastFigures with the newest figures that are not packs. Example with the range of 120:
     * if the pack count query returns 4, the second query fetches the last 124 figures by key; if
     * 3 of those are packs, 121 remain, and the oldest one is dropped to keep 120.
     */
    private void getLastFigures() {
        long limit = LAST_FIGURES_RANGE;
        // limitToLast applies to the children whose figureType equals PACK, so this counts at most
        // 120 packs, and that count widens the second query.
        FirebaseCore.getInstance().getFiguresBRef().limitToLast((int) limit).orderByChild("figureType").equalTo("PACK").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.d(TAG, "packs: " + dataSnapshot.getChildrenCount());
                long packs = dataSnapshot.getChildrenCount();
                Log.d(TAG, "packs: " + dataSnapshot.getChildrenCount());
                // Ordering by key and taking the last 120 plus packs entries fetches the newest
                // figures with enough extra room for the packs filtered out below.
                lastFiguresDBQuery = FirebaseCore.getInstance().getFiguresBRef().orderByKey()
                        .limitToLast((int) (LAST_FIGURES_RANGE + packs));

                lastFiguresDBQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        Log.d(TAG, "figures: " + dataSnapshot.getChildrenCount());
                        ArrayList<DataSnapshot> list = new ArrayList<>();
                        ArrayList<DataSnapshot> lastFigures;
                        for (DataSnapshot objSnapshot : dataSnapshot.getChildren()) {
                            boolean isPack = false;
                            // Entries with no key or value are dropped; an entry with no
                            // figureType child counts as a non-pack and is kept.
                            if (objSnapshot != null && objSnapshot.getKey() != null && objSnapshot.getValue() != null) {
                                if (objSnapshot.child("figureType").getValue() != null) {
                                    isPack = objSnapshot.child("figureType").getValue().equals(
                                            "PACK");
                                }

                                if (!isPack) {
                                    list.add(objSnapshot);
                                }
                            }
                        }

                        // Reversing puts the newest first so that subList(0, 120) keeps the newest
                        // ones; the second reverse restores ascending key order before insertion.
                        Collections.reverse(list);

                        if (list.size() >= LAST_FIGURES_RANGE) {
                            lastFigures = new ArrayList<>(list.subList(0, LAST_FIGURES_RANGE));
                        } else {
                            lastFigures = new ArrayList<>(list);
                        }

                        Collections.reverse(lastFigures);
                        for (DataSnapshot objSnapshot : lastFigures) {
                            // lastFigures is not cleared first, so calling this again adds to the
                            // entries from an earlier call.
                            FiguresHelper.this.lastFigures.put(objSnapshot.getKey(), objSnapshot.getValue(NewFigureModel.class));
                        }
                        lastFiguresDBQuery.removeEventListener(this);
                        // Serie ordering runs next whether the query succeeded or was cancelled.
                        orderFiguresBySerieV2();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Log.e(TAG, databaseError.getMessage());
                        orderFiguresBySerieV2();
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
                orderFiguresBySerieV2();
            }
        });
    }

    /**
     * Both added and changed events rebuild one serie's list from its children and replace it in
     * figuresBySerieMapV2. mapFiguresSeries and figuresWithoutSerie are not touched, so they keep
     * reflecting the initial load; removals and moves are ignored.
     */
    private ChildEventListener initChildEventListenerfiguresSeries() {
        return new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                ArrayList<SerieBAFItemModel> figuresList = new ArrayList<>();
                String idSerie = dataSnapshot.getKey();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    SerieBAFItemModel newFigure = snapshot.getValue(SerieBAFItemModel.class);
                    figuresList.add(newFigure);
                }
                figuresBySerieMapV2.put(idSerie, figuresList);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                ArrayList<SerieBAFItemModel> figuresList = new ArrayList<>();
                String idSerie = dataSnapshot.getKey();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    SerieBAFItemModel newFigure = snapshot.getValue(SerieBAFItemModel.class);
                    figuresList.add(newFigure);
                }
                figuresBySerieMapV2.put(idSerie, figuresList);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
    }

    /**
     * Applies the same parsing as the one-shot read to each added or changed BAF accessory.
     * Removals and moves are ignored, so a deleted entry stays in the maps until the next full
     * load.
     */
    private ChildEventListener initChildEventListenerAllBAFAccessories() {
        return new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                BAFModel bafModel;
                if (dataSnapshot.getValue() != null) {
                    bafModel = dataSnapshot.getValue(BAFModel.class);
                    allBAFAccessoriesMap.put(dataSnapshot.getKey(), bafModel);
                    if (bafModel.getBafNameEn() != null) {
                        allBAFAccessoriesEn.put(dataSnapshot.getKey(), bafModel.getBafNameEn().toLowerCase());
                    }
                    if (bafModel.getBafNameEs() != null) {
                        allBAFAccessoriesEs.put(dataSnapshot.getKey(), bafModel.getBafNameEs().toLowerCase());
                    }
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                BAFModel bafModel;
                if (dataSnapshot.getValue() != null) {
                    bafModel = dataSnapshot.getValue(BAFModel.class);
                    allBAFAccessoriesMap.put(dataSnapshot.getKey(), bafModel);
                    if (bafModel.getBafNameEn() != null) {
                        allBAFAccessoriesEn.put(dataSnapshot.getKey(), bafModel.getBafNameEn().toLowerCase());
                    }
                    if (bafModel.getBafNameEs() != null) {
                        allBAFAccessoriesEs.put(dataSnapshot.getKey(), bafModel.getBafNameEs().toLowerCase());
                    }
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
    }

    /**
     * Keeps the BAF piece maps updated the same way; a deleted piece stays in the maps until the
     * next full load.
     */
    private ChildEventListener initChildEventListenerAllBAFPieces() {
        return new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                BAFModel bafModel;
                if (dataSnapshot.getValue() != null) {
                    bafModel = dataSnapshot.getValue(BAFModel.class);
                    allBAFPiecesMap.put(dataSnapshot.getKey(), bafModel);
                    if (bafModel.getBafNameEn() != null) {
                        allBAFPiecesEn.put(dataSnapshot.getKey(), bafModel.getBafNameEn().toLowerCase());
                    }
                    if (bafModel.getBafNameEs() != null) {
                        allBAFPiecesEs.put(dataSnapshot.getKey(), bafModel.getBafNameEs().toLowerCase());
                    }
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                BAFModel bafModel;
                if (dataSnapshot.getValue() != null) {
                    bafModel = dataSnapshot.getValue(BAFModel.class);
                    allBAFPiecesMap.put(dataSnapshot.getKey(), bafModel);
                    if (bafModel.getBafNameEn() != null) {
                        allBAFPiecesEn.put(dataSnapshot.getKey(), bafModel.getBafNameEn().toLowerCase());
                    }
                    if (bafModel.getBafNameEs() != null) {
                        allBAFPiecesEs.put(dataSnapshot.getKey(), bafModel.getBafNameEs().toLowerCase());
                    }
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
    }

    /**
     * Reads serie membership once, fills figuresBySerieMapV2 and mapFiguresSeries, removes listed
     * figures from figuresWithoutSerie and assigns figures to years through SerieHelper, then
     * attaches the series child listener and continues with packs.
     */
    private void orderFiguresBySerieV2() {
        Log.d(TAG, "orderFiguresBySerie");
        figuresBySerieDBRefV2 = FirebaseCore.getInstance().getFiguresSeriesDBRef();
        figuresBySerieDBRefV2.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<SerieBAFItemModel> listFiguresSerie;
                for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {
                    listFiguresSerie = new ArrayList<>();
                    // Each child of the series node is one serie keyed by its id, and each of its
                    // children is one figure entry in that serie.
                    String s = childDataSnapshot.getKey();
                    for (DataSnapshot snapshot : childDataSnapshot.getChildren()) {
                        SerieBAFItemModel serieBAFItemModel = snapshot.getValue(SerieBAFItemModel.class);
                        if (serieBAFItemModel != null) {
                            String figureId = serieBAFItemModel.getFigureId();
                            listFiguresSerie.add(serieBAFItemModel);
                            figuresWithoutSerie.remove(figureId);
                            // The mapping must be stored before the year call, because
                            // getSerieParent starts its lookup in mapFiguresSeries and would
                            // otherwise find no serie for this figure.
                            mapFiguresSeries.put(figureId, s);
                            // Packs and figures not present in allFigures are not placed in a year
                            // here; pack members are placed later, in orderFiguresByPack.
                            if (allFigures.containsKey(figureId) && !packIsMulti(figureId)) {
                                SerieHelper.getInstance().addFigureToYear(FiguresHelper.getInstance().getSerieParent(figureId), figureId);
                            }
                        }
                    }
                    // One list per serie id, replacing any earlier list; the same map later also
                    // receives pack lists keyed by pack id.
                    figuresBySerieMapV2.put(s, listFiguresSerie);
                }
                figuresBySerieDBRefV2.removeEventListener(this);
                figuresBySerieDBRefV2.addChildEventListener(childEventListenerFiguresSeries);
                // The serie loader listener is passed to CollectionHelper before pack ordering
                // starts.
                CollectionHelper.getInstance().setSerieLoaderListener(serieLoaderListener);
                orderFiguresByPack();
                if (serieLoaderListener != null) {
                    Log.d(TAG, "onLoadAllFiguresSuccessful");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
                orderFiguresByPack();
            }
        });
    }

    /**
     * Reads pack membership once. Each pack's member list is stored in figuresBySerieMapV2 under
     * the pack id, and each member is mapped to that pack in mapFiguresSeries, removed from
     * figuresWithoutSerie and placed in the year of the pack's serie. Loading then hands off to
     * CollectionHelper.
     */
    private void orderFiguresByPack() {
        figuresByPacksDBRef = FirebaseCore.getInstance().getFiguresPacksDBRef();
        figuresByPacksDBRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<SerieBAFItemModel> listFiguresPacks;
                for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {
                    listFiguresPacks = new ArrayList<>();
                    String s = childDataSnapshot.getKey();
                    for (DataSnapshot snapshot : childDataSnapshot.getChildren()) {
                        SerieBAFItemModel serieBAFItemModel = snapshot.getValue(SerieBAFItemModel.class);
                        if (serieBAFItemModel != null) {
                            listFiguresPacks.add(serieBAFItemModel);
                            figuresWithoutSerie.remove(serieBAFItemModel.getFigureId());
                            // Overwrites any serie mapping made in the previous stage, so a figure
                            // that is listed in both a serie and a pack ends up mapped to the
                            // pack.
                            mapFiguresSeries.put(serieBAFItemModel.getFigureId(), s);
                            // getSerieParent is called with the pack id, which looks up the serie
                            // that lists the pack; every member therefore goes into the pack's
                            // serie year, with no allFigures or type check as in the serie stage.
                            SerieHelper.getInstance().addFigureToYear(FiguresHelper.getInstance().getSerieParent(s),
                                    serieBAFItemModel.getFigureId());
                        }
                    }
                    figuresBySerieMapV2.put(s, listFiguresPacks);
                }
                if (stepLoginListener != null) {
                    stepLoginListener.setStep(CoreApp.getInstance().getApplicationContext().getResources().getString(
                            R.string.load_status_load_collection));
                }
                CollectionHelper.getInstance().setStepLoginListener(stepLoginListener);
                // Final loading stage: CollectionHelper receives the progress listener and loads
                // the user's collection, after a cancelled read too.
                CollectionHelper.getInstance().loadMyCollection();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
                CollectionHelper.getInstance().setStepLoginListener(stepLoginListener);
                CollectionHelper.getInstance().loadMyCollection();
            }
        });
    }

    /**
     * True only when the figure is in allFigures and its type is PACK; unknown ids give false.
     */
    public boolean packIsMulti(String fId) {
        return allFigures.get(fId) != null && allFigures.get(fId).getFigureType() == FigureType.PACK;
    }

    public Map<String, ArrayList<SerieBAFItemModel>> getFiguresBySerieMapV2() {
        return figuresBySerieMapV2;
    }

    /**
     * Returns the first entry, in list order, whose figure is a BAF or BAF_ACCESSORY, or null when
     * the list is missing, empty or has none. Every figure id in the list must exist in
     * allFigures.
     */
    public NewFigureModel getFigureBAFFromSerie(String idSerie) {
        ArrayList<SerieBAFItemModel> list = figuresBySerieMapV2.get(idSerie);
        if (list != null && !list.isEmpty()) {
            for (SerieBAFItemModel serieBAFItemModel : list) {
                if (allFigures.get(serieBAFItemModel.getFigureId()).getFigureType() == FigureType.BAF ||
                        allFigures.get(serieBAFItemModel.getFigureId()).getFigureType() == FigureType.BAF_ACCESSORY) {
                    return allFigures.get(serieBAFItemModel.getFigureId());
                }
            }
        }
        return null;
    }

    /**
     * Counts list entries, including ones whose figure is not in allFigures; idSerie must be a key
     * in figuresBySerieMapV2.
     */
    public int getFiguresBySerie(String idSerie) {
        return figuresBySerieMapV2.get(idSerie).size();
    }

    public Map<String, NewFigureModel> getAllFigures() {
        return allFigures;
    }

    public void setSerieLoaderListener(SerieLoaderListener serieLoaderListener) {
        this.serieLoaderListener = serieLoaderListener;
    }

    private ChildEventListener initChildEventListenerAllFigures() {
        return new ChildEventListener() {
            // Left empty, so the replay of existing children right after attaching changes
            // nothing, and newly added figure nodes do not enter allFigures through this listener.
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                if (dataSnapshot.getValue() != null) {
                    NewFigureModel newFigureModel = dataSnapshot.getValue(NewFigureModel.class);
                    if (newFigureModel != null) {
                        if (newFigureModel.getId() == null || newFigureModel.getId().isEmpty()) {
                            // Fall back to the snapshot key as figure id
                            newFigureModel.setId(dataSnapshot.getKey());
                        }
                        // Log.d throws on a null message, so a figure with no name or photo URL
                        // would otherwise stop the map update below; the catch keeps the update
                        // running.
                        try {
                            Log.d(TAG, newFigureModel.getPrincipalName());
                            Log.d(TAG, newFigureModel.getUrlPhoto());
                        } catch (Exception e) {
                            Log.d(TAG, "Error: " + e.getMessage());
                        }
                        // A figure already listed in figuresWithoutSerie gets the same entry
                        // there; one that belongs to a serie or pack is not added to it.
                        if (newFigureModel.getId() != null && !newFigureModel.getId().isEmpty()) {
                            //This update the map or add an new figure
                            allFigures.put(dataSnapshot.getKey(), newFigureModel);
                            Log.d(TAG, "Update map");
                            if (figuresWithoutSerie.containsKey(dataSnapshot.getKey())) {
                                figuresWithoutSerie.put(dataSnapshot.getKey(), newFigureModel);
                            }
                        }
                    }
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
    }

    private ChildEventListener initChildEventListenerAllAccessories() {
        return new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                if (dataSnapshot.getValue() != null) {
                    Log.d(TAG, dataSnapshot.getValue().getClass().getSimpleName());
                    AccessoryBase accessoryBase = dataSnapshot.getValue(AccessoryBase.class);
                    allAccessories.put(dataSnapshot.getKey(), accessoryBase);
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                if (dataSnapshot.getValue() != null) {
                    Log.d(TAG, dataSnapshot.getValue().getClass().getSimpleName());
                    AccessoryBase accessoryBase = dataSnapshot.getValue(AccessoryBase.class);
                    allAccessories.put(dataSnapshot.getKey(), accessoryBase);
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
    }

    /**
     * Returns the live map, so any change a caller makes to it affects this instance.
     */
    public Map<String, NewFigureModel> getFiguresWithoutSerie() {
        return figuresWithoutSerie;
    }

    /**
     * ALTERNATIVE
     **/

    public ArrayList<NewFigureModel> getListFiguresFromMapAlt(Map<String, NewFigureModel> mapFiguresId) {
        // Both helpers copy the map's values into a new list in the map's iteration order; for
        // lastFigures that is ascending key order.
        ArrayList<NewFigureModel> list = new ArrayList<>();
        for (Map.Entry<String, NewFigureModel> entry : mapFiguresId.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    public ArrayList<NewFigureModel> getListObjectFromMap(Map<String, NewFigureModel> map) {
        ArrayList<NewFigureModel> list = new ArrayList<>();
        for (Map.Entry<String, NewFigureModel> entry : map.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * Copies pack values into a new list in the map's iteration order; an empty map gives an empty
     * list.
     */
    public ArrayList<PackModel> getListPackFromMap(Map<String, PackModel> mapFiguresId) {
        ArrayList<PackModel> list = new ArrayList<>();
        for (Map.Entry<String, PackModel> entry : mapFiguresId.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * Replaces the whole entry for this figure inside the serie, including any BAF lists it had.
     */
    public void upgradeSerieFigures(String serieId, SerieBAFItemModel serieBAFItemModel) {
        FirebaseCore.getInstance().getFiguresSeriesDBRef().child(serieId).child(serieBAFItemModel.getFigureId())
                .setValue(serieBAFItemModel);
    }

    public void uploadNewBAFPiece(BAFModel bafModel, String serieId, String figureId, String path, String type) {
        DatabaseReference bafPiecesDBRef = FirebaseCore.getInstance().getBAFPiecesDBRef();
        // push() creates the key on the device, so the id can be put on the model before the write
        // and the stored record carries its own key.
        bafPiecesDBRef = bafPiecesDBRef.push();
        bafModel.setId(bafPiecesDBRef.getKey());
        final String newBAFId = bafPiecesDBRef.getKey();
        bafPiecesDBRef.setValue(bafModel).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The piece is linked to the serie figure only after the write succeeds and only
                // with a non-empty serie id; a failed write triggers nothing.
                if (serieId != null && !serieId.isEmpty()) {
                    addBAFToFigureInSerie(serieId, figureId, path, newBAFId);
                }
            }
        });
    }

    /**
     * Same flow as uploadNewBAFPiece but under the BAF accessories node; linking uses
     * addBAFToFigureInSerie with whichever path the caller names.
     */
    public void uploadNewBAFAccessorie(BAFModel bafModel, String serieId, String figureId, String path, String type) {
        DatabaseReference bafPiecesDBRef = FirebaseCore.getInstance().getBAFAccessoriesDBRef();
        bafPiecesDBRef = bafPiecesDBRef.push();
        bafModel.setId(bafPiecesDBRef.getKey());
        final String newBAFId = bafPiecesDBRef.getKey();
        bafPiecesDBRef.setValue(bafModel).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (serieId != null && !serieId.isEmpty()) {
                    addBAFToFigureInSerie(serieId, figureId, path, newBAFId);
                }
            }
        });
    }

    /**
     * The number is written both to the serie entry and to the figure node so that the two stay
     * equal.
     */
    public void addNewNumberToFigureInSerie(String serieId, String figureId, int number) {
        FirebaseCore.getInstance().getFiguresSeriesDBRef().child(serieId).child(figureId).child(KeysEnum.number.toString()).setValue(number);
        FirebaseCore.getInstance().getFiguresBRef().child(figureId).child(KeysEnum.number.toString()).setValue(number);
    }

    /**
     * The BAF id is used as both key and value, so adding the same id twice leaves a single entry.
     */
    public void addBAFToFigureInSerie(String serieId, String figureId, String path, String bafId) {
        FirebaseCore.getInstance().getFiguresSeriesDBRef().child(serieId).child(figureId).child(path).child(bafId).setValue(bafId);
    }

    /**
     * Removes the whole child list at the given path, not one BAF entry.
     */
    public void removeBAFFromFigureInSerie(String serieId, String figureId, String path) {
        FirebaseCore.getInstance().getFiguresSeriesDBRef().child(serieId).child(figureId).child(path).removeValue();
    }

    public void addAccessorieToFigure(String figureId, AccessoryCatalaogue accessoryCatalaogue) {
        // Stored under the figure's accessories node keyed by the catalogue id, so writing the
        // same id again overwrites the earlier entry.
        FirebaseCore.getInstance().getFiguresBRef().child(figureId).child(KeysEnum.accessories.toString()).child(accessoryCatalaogue.getId()).setValue(accessoryCatalaogue);
    }

    /**
     * isOnPending chooses the pending figures node over the live figures node; the write itself
     * matches the two-argument version.
     */
    public void addAccessorieToFigure(String figureId, AccessoryCatalaogue accessoryCatalaogue, boolean isOnPending) {
        DatabaseReference databaseReference;
        if (isOnPending) {
            databaseReference = FirebaseCore.getInstance().getPendingFiguresDBRef();
        } else {
            databaseReference = FirebaseCore.getInstance().getFiguresBRef();
        }

        databaseReference.child(figureId).child(KeysEnum.accessories.toString()).child(accessoryCatalaogue.getId()).setValue(accessoryCatalaogue);
    }

    /**
     * The catalogue entry is written first; only after it succeeds, and only with a non-empty
     * figure id, does the catalogue object take the new accessory id and get attached to the
     * figure.
     */
    public void uploadNewAccessorie(AccessoryBase accessoryBase, String figureId, AccessoryCatalaogue accessoryCatalaogue) {
        DatabaseReference allAccessoriesDBRef = FirebaseCore.getInstance().getAllAccessoriesDBRef();
        allAccessoriesDBRef = allAccessoriesDBRef.push();
        accessoryBase.setId(allAccessoriesDBRef.getKey());
        allAccessoriesDBRef.setValue(accessoryBase).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (figureId != null && !figureId.isEmpty()) {
                    accessoryCatalaogue.setId(accessoryBase.getId());
                    addAccessorieToFigure(figureId, accessoryCatalaogue);
                }
            }
        });
    }

    /**
     * Same flow as the version above, with isOnPending passed through to choose pending or live
     * figures for the link.
     */
    public void uploadNewAccessorie(AccessoryBase accessoryBase, String figureId, AccessoryCatalaogue accessoryCatalaogue, boolean isOnPending) {
        DatabaseReference allAccessoriesDBRef = FirebaseCore.getInstance().getAllAccessoriesDBRef();
        allAccessoriesDBRef = allAccessoriesDBRef.push();
        accessoryBase.setId(allAccessoriesDBRef.getKey());
        allAccessoriesDBRef.setValue(accessoryBase).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (figureId != null && !figureId.isEmpty()) {
                    accessoryCatalaogue.setId(accessoryBase.getId());
                    addAccessorieToFigure(figureId, accessoryCatalaogue, isOnPending);
                }
            }
        });
    }

    /**
     * Replaces the whole figure node with the model and leaves figuresDBRef pointing at the chosen
     * node for later calls.
     */
    public void updateFigure(NewFigureModel figureModel, boolean isOnPending) {
        if (isOnPending) {
            figuresDBRef = FirebaseCore.getInstance().getPendingFiguresDBRef();
        } else {
            figuresDBRef = FirebaseCore.getInstance().getFiguresBRef();
        }
        figuresDBRef.child(figureModel.getId()).setValue(figureModel);
    }

    /**
     * Deletes the node and writes the model again only after the delete succeeds, so the node is
     * briefly absent. The figures child listener ignores added and removed children, so allFigures
     * is not refreshed by this.
     */
    public void upgradeFigure(final NewFigureModel newFigureModel){
        figuresDBRef = FirebaseCore.getInstance().getFiguresBRef();
        figuresDBRef.child(newFigureModel.getId()).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                figuresDBRef.child(newFigureModel.getId()).setValue(newFigureModel);
            }
        });
    }

    /**
     * Behaves the same as updateFigure: the whole node under the model id is replaced in the
     * pending or live figures node.
     */
    public void updateBoxSet(NewFigureModel newFigureModel, boolean isOnPending) {
        if (isOnPending) {
            figuresDBRef = FirebaseCore.getInstance().getPendingFiguresDBRef();
        } else {
            figuresDBRef = FirebaseCore.getInstance().getFiguresBRef();
        }
        figuresDBRef.child(newFigureModel.getId()).setValue(newFigureModel);
    }

    /**
     * Removes only the variantDetail and exclusiveDetail children of the figure node, leaving the
     * rest in place.
     */
    public void deleteUnnecesary(String idBafSet) {
        DatabaseReference child = FirebaseCore.getInstance().getFiguresBRef().child(idBafSet);
        child.child("variantDetail").removeValue();
        child.child("exclusiveDetail").removeValue();
    }

    /**
     * Reads the figure's entry in the serie once. If it is absent the whole model is written; if
     * present, only the named child list is updated.
     */
    public void upgradeSerieFiguresByChild(final String serieId, final SerieBAFItemModel serieBAFItemModel, final String childName) {
        final DatabaseReference figuresBySerieDBRefV2Child = FirebaseCore.getInstance().getFiguresSeriesDBRef().child(serieId).child(serieBAFItemModel.getFigureId());
        figuresBySerieDBRefV2Child.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    // The child name is compared ignoring case, and the original spelling is still
                    // used as the database path.
                    if (childName.equalsIgnoreCase("bafPiecesList")) {
                        for (final Map.Entry<String, String> item : serieBAFItemModel.getBafPiecesList().entrySet()) {
                            // If the piece already exists the whole list is replaced, otherwise only this piece is added
                            figuresBySerieDBRefV2Child.child(childName).child(item.getValue()).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.getValue() != null) {
                                        figuresBySerieDBRefV2Child.child(childName).setValue(serieBAFItemModel.getBafPiecesList());
                                    } else {
                                        figuresBySerieDBRefV2Child.child(childName).child(item.getValue()).setValue(item.getValue());
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                        }
                    } else {
                        // Any child name other than bafPiecesList gets the model's BAF accessories
                        // list written under that name.
                        figuresBySerieDBRefV2Child.child(childName).setValue(serieBAFItemModel.getBafAccessoriesList());
                    }
                    Log.d(TAG, "Existe!");
                } else {
                    figuresBySerieDBRefV2Child.setValue(serieBAFItemModel);
                    Log.d(TAG, "NO Existe!");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // Runs right after the read is started, before either callback.
        Log.d(TAG, "test");
    }

    /**
     * updateChildren runs at the figures root, so each key in mapIdsFigure is a path relative to
     * that node, such as a figure id followed by a child name, and all listed paths are written
     * together.
     */
    public void updateFiguresChildren(Map<String, Object> mapIdsFigure, String figureId) {
        figuresDBRef = FirebaseCore.getInstance().getFiguresBRef();
        figuresDBRef.updateChildren(mapIdsFigure).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });

    }

    /**
     * Writes the list entries to the serie one after another, each write starting when the
     * previous completes. The list must not be empty, and it is consumed: each step removes the
     * head item from the caller's list. Example: three items give three writes, then
     * onTaskCompleted, leaving the list empty.
     */
    public void newUpdateListSerieFigures(final ArrayList<SerieBAFItemModel> list, final String serieId, final TaskListener taskListener) {
        figuresBySerieDBRef = FirebaseCore.getInstance().getFiguresSeriesDBRef();
        figuresBySerieDBRef.child(serieId).child(list.get(0).getFigureId()).setValue(list.get(0))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // onComplete runs on failure as well, so a failed write is skipped and the
                        // sequence continues.
                        list.remove(0);
                        if (list.isEmpty()) {
                            if (taskListener != null) {
                                taskListener.onTaskCompleted();
                            }
                        } else {
                            newUpdateListSerieFigures(list, serieId, taskListener);
                        }
                    }
                });
    }

    /**
     * The tag id comes from push() before the write; after a successful write the tag goes
     * straight into the local tag maps, so lookups find it without a reload.
     */
    public void createNewTag(final TagModel tagModel, final TaskListener taskListener) {
        DatabaseReference tagsDBRefs = FirebaseCore.getInstance().getTagsDBRefs();
        tagsDBRefs = tagsDBRefs.push();
        tagModel.setIdTag(tagsDBRefs.getKey());
        tagsDBRefs.setValue(tagModel).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                fillTagsMaps(tagModel.getIdTag(), tagModel);
                if (taskListener != null) {
                    taskListener.onTaskCompleted();
                }

            }
        });
    }

    /**
     * Stores the tag id under the figure with itself as value, the shape loadFiguresByTag queries
     * for; the listener is notified only on success.
     */
    public void setTagInFigure(String figureId, TagModel tagModel, final TaskListener taskListener) {
        FirebaseCore.getInstance().getTagsByFigureDBRef(figureId).child(tagModel.getIdTag()).setValue(tagModel.getIdTag()).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (taskListener != null) {
                    taskListener.onTaskCompleted();
                }
            }
        });
    }

    /**
     * Same sequential, list-consuming write as newUpdateListSerieFigures, under the packs node
     * keyed by the given id.
     */
    public void newUpdateListPackFigures(final ArrayList<SerieBAFItemModel> list, final String serieId, final TaskListener taskListener) {
        FirebaseCore.getInstance().getFiguresPacksDBRef().child(serieId).child(list.get(0).getFigureId()).setValue(list.get(0))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        list.remove(0);
                        if (list.isEmpty()) {
                            if (taskListener != null) {
                                taskListener.onTaskCompleted();
                            }
                        } else {
                            newUpdateListPackFigures(list, serieId, taskListener);
                        }
                    }
                });
    }

    /**
     * Callback used by the sequential list writes and the tag writes to report that all work
     * finished.
     */
    public interface TaskListener {
        void onTaskCompleted();
    }

    /**
     * END ALTERNATIVE
     **/

    public void splitAccesories() {
        // For each entry in allFiguresAccesories, a comma-separated value is split and each part
        // pushed as its own child under the figure's accessories node; a value without a comma is
        // pushed whole. Example: "a,b" produces two pushed children.
        figuresDBRef = FirebaseCore.getInstance().getFiguresBRef();
        for (Map.Entry<String, String> entry : allFiguresAccesories.entrySet()) {
            if (entry.getValue().contains(",")) {
                String[] array = entry.getValue().split(",");
                for (String s : array) {
                    figuresDBRef.child(entry.getKey()).child("accessories").push().setValue(s);
                }
            } else {
                figuresDBRef.child(entry.getKey()).child("accessories").push().setValue(entry.getValue());
            }
        }
    }

    public Map<String, String> getAllFiguresAccesories() {
        return allFiguresAccesories;
    }

    public Map<String, AccessoryBase> getAllAccessories() {
        return allAccessories;
    }

    public Map<String, String> getAllAccessoriesEn() {
        return allAccessoriesEn;
    }

    public Map<String, String> getAllAccessoriesEs() {
        return allAccessoriesEs;
    }

    public Map<String, BAFModel> getAllBAFPiecesMap() {
        return allBAFPiecesMap;
    }

    public Map<String, String> getAllBAFPiecesEn() {
        return allBAFPiecesEn;
    }

    public Map<String, String> getAllBAFPiecesEs() {
        return allBAFPiecesEs;
    }

    public Map<String, BAFModel> getAllBAFAccessoriesMap() {
        return allBAFAccessoriesMap;
    }

    public Map<String, String> getAllBAFAccessoriesEn() {
        return allBAFAccessoriesEn;
    }

    public Map<String, String> getAllBAFAccessoriesEs() {
        return allBAFAccessoriesEs;
    }

    public Map<String, TagModel> getMapAllTags() {
        return mapAllTags;
    }

    public Map<String, String> getMapTagEn() {
        return mapTagEn;
    }

    public Map<String, String> getMapTagEs() {
        return mapTagEs;
    }

    public Map<String, String> getMapTagPt() {
        return mapTagPt;
    }

    public Map<String, String> getMapTagFr() {
        return mapTagFr;
    }

    public Map<String, NewFigureModel> getLastFiguresMap() {
        return lastFigures;
    }

    public Map<String, String> getMapFiguresSeries() {
        return mapFiguresSeries;
    }

    /**
     * Walks mapFiguresSeries upward until it reaches a known serie. Example: figure F listed in
     * pack P and P listed in serie S give F to P and P to S; P is not a serie but is a figure, so
     * the call repeats for P and returns S. It returns null when the chain stops at an id that is
     * neither a serie nor a figure.
     */
    public SerieModel getSerieParent(String figureId) {
        String idSerie = FiguresHelper.getInstance().getMapFiguresSeries().get(figureId);
        SerieModel serieModel = null;
        if (idSerie != null && !idSerie.isEmpty()) {
            Log.d(TAG, idSerie);
            serieModel = SerieHelper.getInstance().getAllSeries().get(idSerie);
        }
        if (serieModel == null) {
            NewFigureModel figure = allFigures.get(idSerie);
            if (figure != null) {
                return getSerieParent(figure.getId());
            } else {
                return null;
            }

        } else {
            return serieModel;
        }
    }

    /**
     * Returns the figure's index among the serie entries whose figures are in allFigures, ordered
     * by figure type and then by number. Example: entries of one type numbered 3, 1 and 2 sort to
     * 1, 2, 3, so the figure numbered 2 gets index 1.
     */
    public int getFigurePosition(String idSerie, String idFigure) {
        ArrayList<SerieBAFItemModel> list = new ArrayList<>();
        ArrayList<SerieBAFItemModel> figuresFromSerie = getFiguresBySerieMapV2().get(idSerie);
        for (SerieBAFItemModel serieBAFItemModel : figuresFromSerie) {
            if (allFigures.containsKey(serieBAFItemModel.getFigureId())) {
                list.add(serieBAFItemModel);
            }
        }

        Collections.sort(list, new Comparator<SerieBAFItemModel>() {
            @Override
            public int compare(SerieBAFItemModel o1, SerieBAFItemModel o2) {
                return o1.getNumber() - o2.getNumber();
            }
        });

        // Collections.sort is stable, so after sorting by type the earlier order by number remains
        // within each type.
        Collections.sort(list, new Comparator<SerieBAFItemModel>() {
            @Override
            public int compare(SerieBAFItemModel o1, SerieBAFItemModel o2) {
                return o1.getFigureType().ordinal() - o2.getFigureType().ordinal();
            }
        });

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFigureId().equals(idFigure)) {
                return i;
            }
        }

        // A figure not found in the list also gives 0, the same as the first position.
        return 0;
    }

    /**
     * Returns the id of the container the figure is mapped to when that container is itself a
     * figure whose type is not PACK; otherwise returns an empty string, never null.
     */
    public String getPackParentId(String figureId) {
        if (mapFiguresSeries.get(figureId) != null) {
            String idSerie = mapFiguresSeries.get(figureId);
            if (allFigures.get(idSerie) != null) {
                if (allFigures.get(idSerie).getFigureType() != FigureType.PACK) {
                    return allFigures.get(idSerie).getId();
                }
            }
        }
        return "";
    }

    public int getTotalFigures() {
        return totalFigures;
    }

    public int getTotalBAFs() {
        return totalBAFs;
    }

    public int getTotalBAFAccessories() {
        return totalBAFAccessories;
    }

    public int getTotalPacks() {
        return totalPacks;
    }

    /**
     * Reads all ratings once: each child is a figure key whose children are user ratings. For each
     * figure it sums totalRate, stores the average in ratesByFigures and fills both per-user and
     * per-figure lookups.
     */
    public void getRates() {
        FirebaseCore.getInstance().getRateDBRef().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.d(TAG, "size: " + dataSnapshot.getChildrenCount());
                for (DataSnapshot childShapshoot : dataSnapshot.getChildren()) {
                    if (childShapshoot.getKey() != null) {
                        int childrens = 0;
                        float totalRates = 0;
                        // The user list for a figure is replaced with an empty one on every call,
                        // so repeated calls do not double the user keys.
                        rateRelationshipFiguresUsers.put(childShapshoot.getKey(), new ArrayList<String>());
                        for (DataSnapshot objShapshoot : childShapshoot.getChildren()) {
                            RateModel rateModel = objShapshoot.getValue(RateModel.class);
                            if (rateModel != null) {
                                totalRates += rateModel.getTotalRate();
                            }
                            // Builds the inverse view: each user key gets a map from figure key to
                            // that user's rating.
                            if (!rateByUsers.containsKey(objShapshoot.getKey())) {
                                rateByUsers.put(objShapshoot.getKey(), new HashMap<String, RateModel>());
                                rateByUsers.get(objShapshoot.getKey()).put(childShapshoot.getKey(), objShapshoot.getValue(RateModel.class));
                            } else {
                                rateByUsers.get(objShapshoot.getKey()).put(childShapshoot.getKey(), objShapshoot.getValue(RateModel.class));
                            }
                            if (rateRelationshipFiguresUsers.get(childShapshoot.getKey()) != null) {
                                rateRelationshipFiguresUsers.get(childShapshoot.getKey()).add(objShapshoot.getKey());
                            }
                            childrens++;
                        }
                        // The count includes ratings that parsed to null, which add nothing to the
                        // sum; a figure with no children gives 0 divided by 0, which in float is
                        // NaN.
                        float finalRate = totalRates / childrens;
                        ratesByFigures.put(childShapshoot.getKey(), finalRate);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Reads the figure's gallery once and passes every photo, in node order, to the listener; an
     * empty gallery gives an empty list, and a cancelled read calls nothing.
     */
    public void getGallery(String idFigure, final PictureManagerHelperListener pictureManagerHelper) {
        DatabaseReference galleryByFigure = FirebaseCore.getInstance().getGalleryByFigure(idFigure);
        final ArrayList<GalleryPhoto> galleryPhotosList = new ArrayList<>();
        galleryByFigure.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot objShapshoot : dataSnapshot.getChildren()) {
                    GalleryPhoto galleryPhoto = objShapshoot.getValue(GalleryPhoto.class);
                    galleryPhotosList.add(galleryPhoto);
                }
                if (pictureManagerHelper != null) {
                    pictureManagerHelper.onCompleteGetAllPictures(galleryPhotosList);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Resolves the upload location to its download URL and reports the part after the bucket name
     * and "/o/" together with the database key chosen at upload.
     */
    private void getNewToken(final String newToken, final String mainReferenceDatabase,
                             final PictureManagerHelperListener pictureManagerHelper) {
        final StorageReference newReference = FirebaseStorage.getInstance().getReferenceFromUrl(newToken);
        newReference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                // The start index is just past the first occurrence of the bucket name followed by
                // "/o/", so the reported string holds the encoded object path and everything after
                // it in the URL.
                int startIndex = uri.toString().indexOf(newReference.getBucket() + "/o/") + (newReference.getBucket() + "/o/").length();
                String strToSearch = uri.toString().substring(startIndex);
                if (pictureManagerHelper != null) {
                    pictureManagerHelper.onCompleteUploadInStorage(strToSearch, mainReferenceDatabase);
                }
            }
        });
    }

    /**
     * Writes the photo record under the figure at the given key; passing the key reported by
     * onCompleteUploadInStorage makes it match the stored file gallery/figureId/key.jpg. The
     * listener must be non-null because it is called without a check.
     */
    public void newGalleryPicture(String keyPushGallery, String figureId, GalleryPhoto galleryPhoto,
                                  final PictureManagerHelperListener pictureManagerHelper) {
        FirebaseCore.getInstance().getGalleryDBRef().child(figureId).child(keyPushGallery).setValue(galleryPhoto)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        pictureManagerHelper.onCompleteUpdateReference();
                    }
                });
    }

    /**
     * Deletes gallery/figureId/id.jpg, the path uploadPictureToStorage writes, so id is the same
     * key used for the database record.
     */
    public void deletePictureFromStorage(String figureId, String id, final OnDeleteImageListener onDeleteImageListener) {
        StorageReference deleteReference = FirebaseStorage.getInstance().getReference().child("gallery/" + figureId + "/" + id + ".jpg");
        deleteReference.delete().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (onDeleteImageListener != null) {
                    onDeleteImageListener.onDeleteFromStorageComplete();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (onDeleteImageListener != null) {
                    onDeleteImageListener.onDeleteFromStorageError(e);
                }
            }
        });
    }

    /**
     * addOnCompleteListener fires whether or not the removal succeeded, so a failed removal
     * reaches both onDeleteFromDatabaseComplete and onDeleteFromDatabaseError.
     */
    public void deleteImageFromDatabase(String figureId, String id, final OnDeleteImageListener onDeleteImageListener) {
        FirebaseCore.getInstance().getGalleryDBRef().child(figureId).child(id).removeValue().addOnCompleteListener(
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (onDeleteImageListener != null) {
                            onDeleteImageListener.onDeleteFromDatabaseComplete();
                        }
                    }
                }).addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (onDeleteImageListener != null) {
                            onDeleteImageListener.onDeleteFromDatabaseError(e);
                        }
                    }
                });
    }

    /**
     * Uploads a local image file as gallery/figureId/key.jpg, where key is a fresh push key under
     * the figure's gallery node. On success getNewToken reports the stored reference and that key
     * to the caller, who can then write the record through newGalleryPicture.
     */
    public void uploadPictureToStorage(String encodedImage, String figureId, final PictureManagerHelperListener pictureManagerHelper) {
        // push().getKey() creates the key on the device without writing anything to the database.
        final String referenceDB = FirebaseCore.getInstance().getGalleryDBRef().child(figureId).push().getKey();
        File imgFile = new File(encodedImage);
        // The buffer is sized from the file length; if reading fails the exception is only printed
        // and the buffer is uploaded as it stands.
        byte[] data = new byte[(int) imgFile.length()];
        try (FileInputStream inputStream = new FileInputStream(imgFile)) {
            inputStream.read(data);
        } catch (IOException e) {
            e.printStackTrace();
        }

        String serverPath = FirebaseStorage.getInstance().getReference().toString();
        StorageReference storageReference = FirebaseStorage.getInstance().getReferenceFromUrl(serverPath)
                .child("gallery/" + figureId + "/" + referenceDB + ".jpg");

        final String squealStringReference = storageReference.getPath();

        storageReference.putBytes(data).addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                // A failed upload goes back to the caller; only a finished one gets its URL.
                if (!task.isSuccessful()) {
                    if (pictureManagerHelper != null) {
                        pictureManagerHelper.onUploadInStorageError(task.getException());
                    }
                    return;
                }
                // The storage root string and the object path are joined into the location that
                // getNewToken resolves into a download URL.
                final String newSquealStringReference = serverPath + squealStringReference;
                getNewToken(newSquealStringReference, referenceDB, pictureManagerHelper);
            }
        });
    }

    /**
     * Only logs each figure key with its average; ratesByFigures is filled by getRates, so calling
     * this earlier logs nothing.
     */
    public void getRatesByFigures() {
        for (Map.Entry<String, Float> entry : ratesByFigures.entrySet()) {
            Log.d(TAG, "figureId: " + entry.getKey() + " - " + entry.getValue());
        }
    }

    public Map<String, Map<String, RateModel>> getRateByUsers() {
        return rateByUsers;
    }

    /**
     * With a price, the figure's existing price map receives the current currency mapped to that
     * price and is returned; with null, a new map holding only the current currency mapped to null
     * is returned. The figure must be in allFigures and have a non-null price map when a price is
     * given.
     */
    public Map<String, Double> addNewPurchasePrice(String figureId, Double price) {
        NewFigureModel newFigureModel = getAllFigures().get(figureId);
        Map<String, Double> mapPrices = newFigureModel.getPricesByCurrency();
        if (price == null) {
            mapPrices = new HashMap<>();
        }
        mapPrices.put(CoreApp.getInstance().getCurrency().toString(), price);
        return mapPrices;
    }

    /**
     * Callbacks for the gallery flow: upload finished with its storage reference and database key,
     * record written, all photos fetched, and upload failed.
     */
    public interface PictureManagerHelperListener {

        void onCompleteUploadInStorage(String reference, String referenceDB);

        void onCompleteUpdateReference();

        void onCompleteGetAllPictures(ArrayList<GalleryPhoto> galleryPhotosList);

        /**
         * Default no-op, so implementers that ignore upload failures need not override it.
         */
        default void onUploadInStorageError(Exception e) { }

    }

    /**
     * Rebuilds the storage root from its own string form and returns the gallery folder reference
     * for the figure.
     */
    public StorageReference getGalleryReference(String idFigure) {
        String serverPath = FirebaseStorage.getInstance().getReference().toString();
        return FirebaseStorage.getInstance().getReferenceFromUrl(serverPath).child("gallery/" + idFigure);
    }

    /**
     * Same root rebuild as getGalleryReference, pointing at the figures folder for the given id.
     */
    public StorageReference getFigureReference(String idFigure) {
        String serverPath = FirebaseStorage.getInstance().getReference().toString();
        return FirebaseStorage.getInstance().getReferenceFromUrl(serverPath).child("figures/" + idFigure);
    }

    public void editFigure() {

    }

}
