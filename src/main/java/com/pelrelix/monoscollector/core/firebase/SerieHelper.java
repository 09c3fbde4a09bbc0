/*
 * Keeps the app's in-memory catalogue of series, loaded from the Realtime Database or from a
 * cached JSON file, and writes new or edited series to Firebase together with their logo and BAF
 * images. Loading is a chain of one-shot reads: the main series node, then, depending on catalogue
 * version numbers, the special and unreleased series, and last FiguresHelper's figure load. Each
 * step moves on even when its read is cancelled. After the main read, a child listener keeps
 * allSeries in step with later remote changes, and the release years it has seen fill
 * figuresByYear, into which addFigureToYear puts figure ids. Create calls push a new key, store
 * the model, then chain the logo upload, the BAF upload and the NewSerieListener callback, while
 * the remaining methods count, sort and group series for display.
 */
package com.pelrelix.monoscollector.core.firebase;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.enums.KeysEnum;
import com.pelrelix.monoscollector.interfaces.NewSerieListener;
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener;
import com.pelrelix.monoscollector.models.GroupedSerie;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.utils.Comparatos;
import com.pelrelix.monoscollector.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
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
import java.util.Map;
import java.util.TreeMap;

/**
 * Used through getInstance as one shared object. Its maps are returned by reference, so callers
 * holding them see later updates in place.
 */
public class SerieHelper {
	
	public final static String TAG = "SerieHelper";
	
	/**
	 * Receives progress text when loading reaches the figures step, and is handed on to
	 * FiguresHelper there.
	 */
	private FirebaseCore.StepLoginListener stepLoginListener;
	/**
	 * Main series node, set by loadAllSeries(true) or lazily by the create and copy calls;
	 * updateSerieChild and updateSerie rely on it being set.
	 */
	private DatabaseReference seriesDBRef;
	private DatabaseReference pendingSeriesDBRef;
	/**
	 * Created once in the constructor, so every attach and detach call refers to the same object.
	 */
	private ChildEventListener childEventListenerAllFigures;
	private ChildEventListener childEventListenerMyCollection;
	/**
	 * Series keyed by database key; the load steps do not store entries whose id is empty.
	 */
	private Map<String,SerieModel> allSeries;
	private SerieLoaderListener serieLoaderListener;
	/**
	 * Told when a create call's upload chain ends, including after failed steps.
	 */
	private NewSerieListener newSerieListener;
	
	/**
	 * Maps a release year to a map used as a set of figure ids, where each key equals its value. A
	 * year exists only after addNewYear, so ids for other years are dropped.
	 */
	private Map<Integer, Map<String,String>> figuresByYear;
	
	private static  SerieHelper instance;
    
    /**
     * Builds the shared object on the first call; after clearInstance the next call builds a fresh
     * one.
     */
    public static SerieHelper getInstance(){
        if(instance==null){
            instance = new SerieHelper();
        }
        
        return instance;
    }
    
    public static void clearInstance(){
        // The child listener keeps writing into the old allSeries until it is removed, so it is
        // detached before the instance is dropped.
        if(instance!=null&&instance.seriesDBRef!=null)instance.seriesDBRef.removeEventListener(instance.childEventListenerAllFigures);
        instance = null;
    }
	
	
	public SerieHelper(){
		this.allSeries = new HashMap<>();
		this.figuresByYear = new HashMap<>();
		childEventListenerAllFigures = initChildEventListenerAllFigures();
	}
	
	public void setStepLoginListener(FirebaseCore.StepLoginListener stepLoginListener){
		this.stepLoginListener = stepLoginListener;
	}
	
	/**
	 * One-shot read of the special series node: the listener removes itself after the first
	 * snapshot. c is passed unchanged down the chain to FiguresHelper.
	 */
	private void loadSpecialSeries(boolean c){
		DatabaseReference seriesDBRef = FirebaseCore.getInstance().getSpecialSeriesDBRef();
		seriesDBRef.addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
				
				for (DataSnapshot data : dataSnapshot.getChildren()) {
					SerieModel serieModel = data.getValue(SerieModel.class);
					// A child whose id is empty is skipped. The database key, not the id, becomes
					// the map key.
					if(!serieModel.getId().isEmpty()) {
						allSeries.put(data.getKey(), serieModel);
					}
				}
				seriesDBRef.removeEventListener(this);
				
				loadUnreleasedSeriesOrFigures(c);
			}
			
			@Override
			public void onCancelled(@NonNull DatabaseError databaseError) {
				Log.e(TAG, databaseError.getMessage());
				// A cancelled read still continues the chain, so figures are loaded anyway.
				loadUnreleasedSeriesOrFigures(c);
			}
		});
	}
	
	// The series chain goes on to the special series when the catalogue version allows, else to the figures.
	private void loadSpecialSeriesOrFigures(boolean c){
		if(222>=FirebaseCore.getInstance().catalogueVersion){
			loadSpecialSeries(c);
		}else{
			loadFigures(c);
		}
	}
	
	// After the special series, the unreleased ones when the catalogue version allows, else the figures.
	private void loadUnreleasedSeriesOrFigures(boolean c){
		if(222>=FirebaseCore.getInstance().catalogueVersionUnreleased){
			loadUnreleasedSeries(c);
		}else{
			loadFigures(c);
		}
	}
	
	/**
	 * Last step of the series chain. The step listener is handed to FiguresHelper before its load
	 * starts.
	 */
	private void loadFigures(boolean c){
		if(stepLoginListener!=null)stepLoginListener.setStep(CoreApp.getInstance().getApplicationContext().getResources().getString(R.string.load_status_load_figures));
		FiguresHelper.getInstance().setStepLoginListener(stepLoginListener);
		FiguresHelper.getInstance().loadAllFigures(c);
	}
	
	/**
	 * Same one-shot pattern as the special series read, applied to the unreleased node.
	 */
	private void loadUnreleasedSeries(boolean c){
		DatabaseReference seriesDBRef = FirebaseCore.getInstance().getUnreleasedSeriesDBRef();
		seriesDBRef.addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
				
				for (DataSnapshot data : dataSnapshot.getChildren()) {
					SerieModel serieModel = data.getValue(SerieModel.class);
					if (serieModel != null) {
						// Series read from this node are flagged as not released in memory,
						// whatever value is stored.
						serieModel.setReleased(false);
						if(!serieModel.getId().isEmpty()) {
							allSeries.put(data.getKey(), serieModel);
						}
					}
				}
				seriesDBRef.removeEventListener(this);
				loadFigures(c);
			}
			
			@Override
			public void onCancelled(@NonNull DatabaseError databaseError) {
				Log.e(TAG, databaseError.getMessage());
				loadFigures(c);
			}
		});
	}
	
	// Release values above 9999 carry a month suffix; keep only the year.
	private Integer getOnlyYear(int y){
		if(y>9999){
			// Integer division drops the last two digits, so 202311 gives 2023, while 2023 stays
			// 2023.
			return y /100;
		}else{
			return y;
		}
	}
	
	/**
	 * Adds an empty set for a year only when none exists, so figure ids already collected are
	 * kept. The local map shadows the field, which is why the put goes through this.
	 */
	private void addNewYear(int y){
		if(!figuresByYear.containsKey(y)){
			Map<String,String> figuresByYear = new HashMap<>();
			this.figuresByYear.put(y, figuresByYear);
		}
	}
	
	/**
	 * Does nothing when the year was never registered through addNewYear.
	 */
	private void addFigureToYear(Integer y, String f){
		Map<String, String> fy = figuresByYear.get(y);
		if(fy!=null)fy.put(f,f);
	}

	/**
	 * Null models are ignored. The release value is cut to a year first, so a release of 202305
	 * files the figure under 2023.
	 */
	public void addFigureToYear(SerieModel serieModel, String f){
		if(serieModel!=null)addFigureToYear(getOnlyYear(serieModel.getRelease()), f);
	}
	
	/**
	 * Returns null for a year that was never registered.
	 */
	public Map<String,String> getFiguresByYear(Integer y){return figuresByYear.get(y);}
	
	/**
	 * Returns the live map, so changes made by either side are shared.
	 */
	public Map<Integer,Map<String,String>> getAllFiguresByYear(){return figuresByYear;}
	
	/**
	 * Returns a fresh TreeMap sorted by ascending year; the inner sets are the same objects as in
	 * figuresByYear.
	 */
	public Map<Integer,Map<String,String>> getAllFiguresByYearOrder(){ return new TreeMap<>(figuresByYear);}
	
	/**
	 * With c true, loads from the database and runs the whole chain. With c false, rebuilds
	 * allSeries from the cached file and goes straight to FiguresHelper, with no years registered,
	 * no child listener and no progress text.
	 */
	public void loadAllSeries(boolean c){
		if(c){
			seriesDBRef = FirebaseCore.getInstance().getSeriesDBRef();
			seriesDBRef.addValueEventListener(new ValueEventListener() {
				@Override
				public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
					
					for (DataSnapshot data : dataSnapshot.getChildren()) {
						SerieModel serieModel = data.getValue(SerieModel.class);
						if (serieModel != null) {
							// Registers the year of every series, including those later skipped
							// for an empty id, using the same cut as getOnlyYear.
							if(serieModel.getRelease()>9999){
								addNewYear(serieModel.getRelease() /100);
							}else{
								addNewYear(serieModel.getRelease());
							}
							if(!serieModel.getId().isEmpty()) {
								allSeries.put(data.getKey(), serieModel);
							}
						}
					}
					// Drops the one-shot value listener, then detaches before attaching so that a
					// repeated load does not leave two child listeners. On attach, onChildAdded
					// fires once for each existing child, which puts the same series again.
					seriesDBRef.removeEventListener(this);
					seriesDBRef.removeEventListener(childEventListenerAllFigures);
					seriesDBRef.addChildEventListener(childEventListenerAllFigures);
					// Once fresh data has arrived, the cached series file is deleted and the
					// result of Utils.deleteFile is logged.
					Log.d(TAG, KeysEnum.series.toString() + " exist: " + Utils.deleteFile(KeysEnum.series.toString(), CoreApp.getInstance().getApplicationContext()));
					
					loadSpecialSeriesOrFigures(c);
				}
				
				@Override
				public void onCancelled(@NonNull DatabaseError databaseError) {
					Log.e(TAG, databaseError.getMessage());
					loadSpecialSeriesOrFigures(c);
				
				}
			});
		}else{
			// Offline path: reads the series JSON stored under the same key name that the online
			// path deletes.
			String json = Utils.readFromFile(KeysEnum.series.toString(), CoreApp.getInstance().getApplicationContext());
			Gson gson = new Gson();
			// clear empties the previous map object, so a reference taken earlier from
			// getAllSeries ends up empty. The Gson result then becomes the new map.
			allSeries.clear();
			allSeries = gson.fromJson(json, new TypeToken<Map<String,SerieModel>>() {}.getType());
			FiguresHelper.getInstance().loadAllFigures(c);
		}
	}
	
	public Map<String,SerieModel> getAllSeries(){return this.allSeries;}
	
	/**
	 * Counts series by kind: 0 counts type BAF, 1 Regular, 2 Special, 3 the exclusive flag rather
	 * than the type, and any other value all series whose type is not Exclusive. Example: 10
	 * series with 2 of type Exclusive give 8 for type 5.
	 */
	public int getSeries(int type){
		int sizeBAF = 0;
		switch (type){
			case 0:
				for(Map.Entry<String,SerieModel> s: allSeries.entrySet()){
					if(s.getValue().getType().equals("BAF")){
						sizeBAF++;
					}
				}
			return sizeBAF;
				
			case 1:
				for(Map.Entry<String,SerieModel> s: allSeries.entrySet()){
					if(s.getValue().getType().equals("Regular")){
						sizeBAF++;
					}
				}
			return sizeBAF;
				
			case 2:
				for(Map.Entry<String,SerieModel> s: allSeries.entrySet()){
					if(s.getValue().getType().equals("Special")){
						sizeBAF++;
					}
				}
			return sizeBAF;
				
			case 3:
				for(Map.Entry<String,SerieModel> s: allSeries.entrySet()){
					if(s.getValue().isExclusive()){
						sizeBAF++;
					}
				}
			return sizeBAF;
				
			default:
				for(Map.Entry<String,SerieModel> s: allSeries.entrySet()){
					if(s.getValue().getType().equals("Exclusive")){
						sizeBAF++;
					}
				}
			return allSeries.size()-sizeBAF;
		}
	}
	
	public void setSerieLoaderListener(SerieLoaderListener serieLoaderListener){this.serieLoaderListener = serieLoaderListener;}
	
	public void setNewSerieListener(NewSerieListener newSerieListener){this.newSerieListener = newSerieListener;}
	
	/**
	 * Mirrors remote changes of the series node into allSeries. Added and changed children are put
	 * under their key and removed ones are taken out, while moves and cancellation are ignored.
	 */
	private ChildEventListener initChildEventListenerAllFigures(){
		return new ChildEventListener() {
			@Override
			public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
				SerieModel serieModel = dataSnapshot.getValue(SerieModel.class);
				if(serieModel!=null&&serieModel.getId()!=null&&!serieModel.getId().isEmpty()) allSeries.put(dataSnapshot.getKey(),serieModel);
			}
			
			@Override
			public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
				SerieModel serieModel = dataSnapshot.getValue(SerieModel.class);
				if(!serieModel.getId().isEmpty()) {
					allSeries.put(dataSnapshot.getKey(), serieModel);
				}
			}
			
			@Override
			public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
				allSeries.remove(dataSnapshot.getKey());
			}
			
			@Override
			public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) { }
			
			@Override
			public void onCancelled(@NonNull DatabaseError databaseError) { }
		};
	}
	
	private ChildEventListener initChildEventListenerMyCollection(){
		return new ChildEventListener() {
			@Override
			public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
			
			}
			
			@Override
			public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
			
			}
			
			@Override
			public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
			
			}
			
			@Override
			public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {
			
			}
			
			@Override
			public void onCancelled(@NonNull DatabaseError databaseError) {
			
			}
		};
	}
	
	/**
	 * Copies the values of allSeries into a new list sorted ascending by raw release. Four-digit
	 * and six-digit release values are compared as plain numbers, so 2024 sorts before 202101.
	 */
	public ArrayList<SerieModel> getSeriesFromMap(){
		ArrayList<SerieModel> series = new ArrayList<>();
		for(Map.Entry<String, SerieModel> s: allSeries.entrySet()){
			series.add(s.getValue());
		}
		
		Collections.sort(series, new Comparator<SerieModel>() {
			@Override
			public int compare(SerieModel o1, SerieModel o2) {
				return o1.getRelease()-o2.getRelease();
			}
		});
		return series;
	}
	
	/**
	 * Same as the version without arguments, but works on any given map.
	 */
	public ArrayList<SerieModel> getSeriesFromMap(Map<String,SerieModel> m){
		ArrayList<SerieModel> series = new ArrayList<>();
		for(Map.Entry<String, SerieModel> s: m.entrySet()){
			series.add(s.getValue());
		}
		
		Collections.sort(series, new Comparator<SerieModel>() {
			@Override
			public int compare(SerieModel o1, SerieModel o2) {
				return o1.getRelease()-o2.getRelease();
			}
		});
		return series;
	}


	/**
	 * push creates the key locally, and the id is set on the model before the write so the stored
	 * object carries its own key. The upload chain starts when the write completes, whether or not
	 * it succeeded.
	 */
	public void createNewSerie(final SerieModel newSerie, final String pictureLogoSelectedPath, final String pictureBAFSelectedPath) {
    	if(seriesDBRef==null){
		    seriesDBRef = FirebaseCore.getInstance().getSeriesDBRef();
	    }
		final DatabaseReference newSeriesDBRef = seriesDBRef.push();
		final String key = newSeriesDBRef.getKey();
		newSerie.setId(key);
		newSeriesDBRef.setValue(newSerie).addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task) {
				// The logo goes first (type 0) and chains the BAF itself. With no logo only the
				// BAF is uploaded (type 1), and with neither image the listener is told at once.
				if(pictureLogoSelectedPath != null && !pictureLogoSelectedPath.isEmpty()) {
					uploadBAFImages(newSerie.getId(), pictureLogoSelectedPath, pictureBAFSelectedPath, 0);
				}else if(pictureBAFSelectedPath != null && !pictureBAFSelectedPath.isEmpty()){
					uploadBAFImages(newSerie.getId(),pictureLogoSelectedPath, pictureBAFSelectedPath, 1);
				}else{
					if(newSerieListener!=null)newSerieListener.onCompleateCreateSerie();
				}
			}
		});
	}
	
	/**
	 * Writes a copy under a freshly pushed key, overwriting the id of the passed model.
	 * taskListener is called on completion, whether the write succeeded or failed.
	 */
	public void copySerie(SerieModel newSerie, final FiguresHelper.TaskListener taskListener) {
		if(seriesDBRef==null){
			seriesDBRef = FirebaseCore.getInstance().getSeriesDBRef();
		}
		final DatabaseReference newSeriesDBRef = seriesDBRef.push();
		final String key = newSeriesDBRef.getKey();
		newSerie.setId(key);
		newSeriesDBRef.setValue(newSerie).addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task) {
				if(taskListener!=null) taskListener.onTaskCompleted();
			}
		});
	}

	/**
	 * Works like createNewSerie but on the pending node. Status 1 makes the uploads write the
	 * image URLs to the pending entry.
	 */
	public void createPendingSerie(final SerieModel newSerie, final String pictureLogoSelectedPath, final String pictureBAFSelectedPath) {
		if(pendingSeriesDBRef==null){
			pendingSeriesDBRef = FirebaseCore.getInstance().getPendingSeriesDBRef();
		}
		final DatabaseReference newSeriesDBRef = pendingSeriesDBRef.push();
		final String key = newSeriesDBRef.getKey();
		newSerie.setId(key);
		newSeriesDBRef.setValue(newSerie).addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task) {
				if(pictureLogoSelectedPath != null && !pictureLogoSelectedPath.isEmpty()) {
					uploadBAFImages(newSerie.getId(), pictureLogoSelectedPath, pictureBAFSelectedPath, 0, 1);
				}else if(pictureBAFSelectedPath != null && !pictureBAFSelectedPath.isEmpty()){
					uploadBAFImages(newSerie.getId(),pictureLogoSelectedPath, pictureBAFSelectedPath, 1, 1);
				}else{
					if(newSerieListener!=null)newSerieListener.onCompleateCreateSerie();
				}
			}
		});
	}
	
	/**
	 * Works like createNewSerie on the unreleased node, and status 2 sends the URLs to that entry.
	 * The node reference is fetched anew on each call and is not kept.
	 */
	public void createUnreleasedSerie(final SerieModel newSerie, final String pictureLogoSelectedPath, final String pictureBAFSelectedPath) {
		DatabaseReference refSeriesUnrealiseDBRef = FirebaseCore.getInstance().getUnreleasedSeriesDBRef();
		
		final DatabaseReference newSeriesDBRef = refSeriesUnrealiseDBRef.push();
		final String key = newSeriesDBRef.getKey();
		newSerie.setId(key);
		newSeriesDBRef.setValue(newSerie).addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task) {
				if(pictureLogoSelectedPath != null && !pictureLogoSelectedPath.isEmpty()) {
					uploadBAFImages(newSerie.getId(), pictureLogoSelectedPath, pictureBAFSelectedPath, 0, 2);
				}else if(pictureBAFSelectedPath != null && !pictureBAFSelectedPath.isEmpty()){
					uploadBAFImages(newSerie.getId(),pictureLogoSelectedPath, pictureBAFSelectedPath, 1, 2);
				}else{
					if(newSerieListener!=null)newSerieListener.onCompleateCreateSerie();
				}
			}
		});
	}
	
	private void updateFiguresInSere() {

    }
    
	/**
	 * Overwrites the child at key with a plain string value. Nothing is written if seriesDBRef has
	 * not been set yet.
	 */
	public void updateSerieChild(final String key, String value) {

        if(seriesDBRef !=null) {
			seriesDBRef.child(key).setValue(value);
        }
		
	}
	
	/**
	 * Special series are always written to seriesDBRef. For other types, status 1 writes to the
	 * pending series and 2 to unreleased series. Any other status keeps seriesDBRef, which
	 * must already be set through loadAllSeries(true) or a create call. The listener is called
	 * only on success.
	 */
	public void updateSerie(final String key, final SerieModel serieModel, final OnUpdateSerieListener onUpdateSerieListener, int status) {
		
		
		DatabaseReference dbRef = seriesDBRef;
		
		if(!serieModel.getType().equals("Special")){
			switch (status){
				case 0:
					dbRef = seriesDBRef;
					break;
				case 1:
					dbRef = FirebaseCore.getInstance().getPendingSeriesDBRef();
					break;
				case 2:
					dbRef = FirebaseCore.getInstance().getUnreleasedSeriesDBRef();
					break;
			}
		}
		
		// setValue replaces the whole stored node at key with the serialized model. A failed write
		// has no callback, so the listener then never fires.
		dbRef.child(key).setValue(serieModel).addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				if(onUpdateSerieListener!=null)onUpdateSerieListener.onUpdateCompelete();
			}
		});
	}
	
	/**
	 * Keeps an upload chain going after a failed step. A failed logo step moves on to the BAF when
	 * a BAF path is given; a failed BAF step, or a logo step with no BAF, ends by telling the
	 * listener.
	 */
	private void continueUploadChain(String serieKey, String pictureLogoSelectedPath, String pictureBAFSelectedPath, int typeImage, int status){
		if(typeImage==0 && pictureBAFSelectedPath != null && !pictureBAFSelectedPath.isEmpty()){
			uploadBAFImages(serieKey, pictureLogoSelectedPath, pictureBAFSelectedPath, 1, status);
		}else{
			if(newSerieListener!=null)newSerieListener.onCompleateCreateSerie();
		}
	}
	
	/**
	 * Uploads one image and stores its download URL. typeImage 0 is the logo, which then chains
	 * the BAF with typeImage 1; any other value is the BAF, which ends the chain. This overload
	 * always writes the URLs to the main series node, whatever node the series was created in.
	 */
	public void uploadBAFImages(final String serieKey, String pictureLogoSelectedPath, final String pictureBAFSelectedPath, final int typeImage){
		
		File file;
		
		if(typeImage == 0){
			file =new File(pictureLogoSelectedPath);
		}else{
			file =new File(pictureBAFSelectedPath);
		}
		
		// The buffer is sized from the file length. A missing file gives length 0, then opening
		// the stream throws, and the catch below handles it.
		byte[] byteArray = new byte[(int) file.length()];
		
		try(FileInputStream fileInputStream = new FileInputStream(file)){
			fileInputStream.read(byteArray);
		}catch (IOException e){
			e.printStackTrace();
			// Status 0 keeps the chained BAF upload on the main series node, matching where this
			// overload writes.
			continueUploadChain(serieKey, pictureLogoSelectedPath, pictureBAFSelectedPath, typeImage, 0);
			return;
		}
		
		// Root reference of the default bucket as a URL string, used below to rebuild references
		// from paths.
		String s = FirebaseStorage.getInstance().getReference().toString();
		
		FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
		StorageReference pathRef = firebaseStorage.getReferenceFromUrl(s);
		StorageReference objetosref;
		// Object names come from the series key: seriesLogosPNG/<key>.png for the logo and
		// seriesBAF/<key>.jpg for the BAF. A new upload for the same key therefore replaces the
		// old object.
		if(typeImage==0){
			objetosref = pathRef.child("seriesLogosPNG/"+serieKey+".png");
		}else{
			objetosref = pathRef.child("seriesBAF/"+serieKey+".jpg");
		}
		Log.i(TAG, s);
		
		final String objetosrefstring = objetosref.getPath();
		UploadTask uploadTask = objetosref.putBytes(byteArray);
		
		// The failure listener only logs. The complete listener runs after success and failure
		// alike; if the object is missing, the URL lookup fails and continueOnUrlFailure keeps the
		// chain going.
		uploadTask.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception exception) {
				Log.i(TAG, String.valueOf(exception.getMessage()));
			}
		}).addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
			@Override
			public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
				// A failed URL lookup, for the logo or the BAF, goes on with the upload chain.
				final OnFailureListener continueOnUrlFailure = new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception e) {
						Log.e(TAG, "getDownloadUrl", e);
						continueUploadChain(serieKey, pictureLogoSelectedPath, pictureBAFSelectedPath, typeImage, 0);
					}
				};
				if(typeImage==0){
					// Rebuilds a reference to the uploaded object from the bucket URL plus the
					// object path, in order to fetch its download URL.
					StorageReference storageReference = FirebaseStorage.getInstance().getReferenceFromUrl(s+objetosrefstring);
					
					storageReference.getDownloadUrl().addOnFailureListener(continueOnUrlFailure).addOnSuccessListener(new OnSuccessListener<Uri>() {
						@Override
						public void onSuccess(Uri uri) {
							DatabaseReference urlPhotoRef = FirebaseCore.getInstance().getSeriesDBRef().child(serieKey).child("urlPhoto");
							
							// Keeps only what follows <bucket>/o/ in the download URL. For a URL
							// ending in /b/bkt/o/seriesLogosPNG%2Fk.png?alt=media&token=t, the
							// stored value is seriesLogosPNG%2Fk.png?alt=media&token=t.
							int indexOf = uri.toString().indexOf(storageReference.getBucket() + "/o/") + (storageReference.getBucket() + "/o/").length();
							
							String url = uri.toString().substring(indexOf);
							
							// The URL write is not awaited, so the next upload or the listener
							// runs at once.
							urlPhotoRef.setValue(url);
							Log.i(TAG, url);

							if(pictureBAFSelectedPath != null && !pictureBAFSelectedPath.isEmpty()){
								uploadBAFImages(serieKey, pictureLogoSelectedPath, pictureBAFSelectedPath, 1);
							}else{
								if(newSerieListener!=null)newSerieListener.onCompleateCreateSerie();
							}
						}
					});
				}else{
					StorageReference storageReference = FirebaseStorage.getInstance().getReferenceFromUrl(s+objetosrefstring);
					
					storageReference.getDownloadUrl().addOnFailureListener(continueOnUrlFailure).addOnSuccessListener(new OnSuccessListener<Uri>() {
						@Override
						public void onSuccess(Uri uri) {
							DatabaseReference urlPhotoRef = FirebaseCore.getInstance().getSeriesDBRef().child(serieKey).child("urlPhotoBAF");
							
							int indexOf = uri.toString().indexOf(storageReference.getBucket() + "/o/") + (storageReference.getBucket() + "/o/").length();
							
							String url = uri.toString().substring(indexOf);
							
							urlPhotoRef.setValue(url);
							Log.i(TAG, url);
							// The BAF is the last step of the chain, so the listener is told here.
							if(newSerieListener!=null)newSerieListener.onCompleateCreateSerie();
						}
					});
				}
			}
		});
	}
	
	/**
	 * Same as the four-argument upload, but status picks the node for the URL: 1 pending series,
	 * 2 unreleased, anything else series. status is passed on to the chained BAF upload.
	 */
	public void uploadBAFImages(final String serieKey, String pictureLogoSelectedPath, final String pictureBAFSelectedPath, final int typeImage, final int status){
		
		File file;
		
		if(typeImage == 0){
			file =new File(pictureLogoSelectedPath);
		}else{
			file =new File(pictureBAFSelectedPath);
		}
		
		byte[] byteArray = new byte[(int) file.length()];
		
		try(FileInputStream fileInputStream = new FileInputStream(file)){
			fileInputStream.read(byteArray);
		}catch (IOException e){
			e.printStackTrace();
			// The same status goes to the next step, so the BAF URL lands in the same node as the
			// logo URL.
			continueUploadChain(serieKey, pictureLogoSelectedPath, pictureBAFSelectedPath, typeImage, status);
			return;
		}
		
		String s = FirebaseStorage.getInstance().getReference().toString();
		
		FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
		StorageReference pathRef = firebaseStorage.getReferenceFromUrl(s);
		StorageReference objetosref;
		if(typeImage==0){
			objetosref = pathRef.child("seriesLogosPNG/"+serieKey+".png");
		}else{
			objetosref = pathRef.child("seriesBAF/"+serieKey+".jpg");
		}
		Log.i(TAG, s);
		
		final String objetosrefstring = objetosref.getPath();
		UploadTask uploadTask = objetosref.putBytes(byteArray);
		
		uploadTask.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception exception) {
				Log.i(TAG, String.valueOf(exception.getMessage()));
			}
		}).addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
			@Override
			public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
				// A failed URL lookup, for the logo or the BAF, goes on with the upload chain.
				final OnFailureListener continueOnUrlFailure = new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception e) {
						Log.e(TAG, "getDownloadUrl", e);
						continueUploadChain(serieKey, pictureLogoSelectedPath, pictureBAFSelectedPath, typeImage, status);
					}
				};
				if(typeImage==0){
					StorageReference storageReference = FirebaseStorage.getInstance().getReferenceFromUrl(s+objetosrefstring);
					
					storageReference.getDownloadUrl().addOnFailureListener(continueOnUrlFailure).addOnSuccessListener(new OnSuccessListener<Uri>() {
						@Override
						public void onSuccess(Uri uri) {
							DatabaseReference urlPhotoRef;
							
							// Status 0 and any unknown value both use the main series node.
							switch (status){
								case 0:
									urlPhotoRef = FirebaseCore.getInstance().getSeriesDBRef().child(serieKey).child("urlPhoto");
									break;
								case 1:
									urlPhotoRef = FirebaseCore.getInstance().getPendingSeriesDBRef().child(serieKey).child("urlPhoto");
									break;
								case 2:
									urlPhotoRef = FirebaseCore.getInstance().getUnreleasedSeriesDBRef().child(serieKey).child("urlPhoto");
									break;
								default:
									urlPhotoRef = FirebaseCore.getInstance().getSeriesDBRef().child(serieKey).child("urlPhoto");
									break;
							}
							
							int indexOf = uri.toString().indexOf(storageReference.getBucket() + "/o/") + (storageReference.getBucket() + "/o/").length();
							
							String url = uri.toString().substring(indexOf);
							
							urlPhotoRef.setValue(url);
							Log.i(TAG, url);

							// After the logo, the BAF follows only when a path is given; otherwise
							// the chain ends here.
							if(pictureBAFSelectedPath != null && !pictureBAFSelectedPath.isEmpty()){
								uploadBAFImages(serieKey, pictureLogoSelectedPath, pictureBAFSelectedPath, 1, status);
							}else{
								if(newSerieListener!=null)newSerieListener.onCompleateCreateSerie();
							}
						}
					});
				}else{
					StorageReference storageReference = FirebaseStorage.getInstance().getReferenceFromUrl(s+objetosrefstring);
					
					storageReference.getDownloadUrl().addOnFailureListener(continueOnUrlFailure).addOnSuccessListener(new OnSuccessListener<Uri>() {
						@Override
						public void onSuccess(Uri uri) {
							DatabaseReference urlPhotoRef;
							switch (status){
								case 0:
									urlPhotoRef = FirebaseCore.getInstance().getSeriesDBRef().child(serieKey).child("urlPhotoBAF");
									break;
								case 1:
									urlPhotoRef = FirebaseCore.getInstance().getPendingSeriesDBRef().child(serieKey).child("urlPhotoBAF");
									break;
								case 2:
									urlPhotoRef = FirebaseCore.getInstance().getUnreleasedSeriesDBRef().child(serieKey).child("urlPhotoBAF");
									break;
								default:
									urlPhotoRef = FirebaseCore.getInstance().getSeriesDBRef().child(serieKey).child("urlPhotoBAF");
									break;
							}
							
							int indexOf = uri.toString().indexOf(storageReference.getBucket() + "/o/") + (storageReference.getBucket() + "/o/").length();
							
							String url = uri.toString().substring(indexOf);
							
							urlPhotoRef.setValue(url);
							Log.i(TAG, url);
							if(newSerieListener!=null)newSerieListener.onCompleateCreateSerie();
						}
					});
				}
			}
		});
	}
	
	/**
	 * Sorts the given list in place by groupBy and order, then splits it into runs with an equal
	 * key: release year, first character of the name, or line. Only neighbouring series are
	 * merged, so the sort is what brings each key into one group. The list must not be empty. The
	 * return is the comparator for ordering the groups; an unknown groupBy leaves groupedSerie
	 * empty and returns the comparator passed in.
	 */
	public Comparator<GroupedSerie> generateGroupedList(ArrayList<SerieModel> allSeries, ArrayList<GroupedSerie> groupedSerie, final int order, int groupBy, Comparator<GroupedSerie> groupedSerieComparator) {

		groupedSerie.clear();
		
		switch (groupBy){
			case 0: //Release
				sortByOrder(allSeries, order, groupBy);
				
				// The group key is the year from Utils.getOnlyReleaseYear. A change of year closes
				// the current group and opens a new one that starts with that series.
				int yearComparation = Utils.getOnlyReleaseYear(allSeries.get(0).getRelease());
				ArrayList<SerieModel> serieModels = new ArrayList<>();
				
				for(SerieModel s : allSeries){
					if(Utils.getOnlyReleaseYear(s.getRelease())==yearComparation){
						serieModels.add(s);
					}else{
						groupedSerie.add(new GroupedSerie(String.valueOf(yearComparation), serieModels));
						serieModels = new ArrayList<>();
						serieModels.add(s);
						yearComparation = Utils.getOnlyReleaseYear(s.getRelease());
					}
				}
				
				groupedSerie.add(new GroupedSerie(String.valueOf(yearComparation), serieModels));
				groupedSerieComparator = Comparatos.getGroupedSerieComparatorAlphabetical(order==0);
				
				break;
			case 1: //Alphabetical
				sortByOrder(allSeries, order, groupBy);
				
				// Grouping by first character is case-sensitive: the names Apex, Atlas and beta
				// give group A with two series and group b with one.
				char charComparation = allSeries.get(0).getNameSerie().charAt(0);
				ArrayList<SerieModel> serieModels1 = new ArrayList<>();
				for(SerieModel s : allSeries){
					if(s.getNameSerie().charAt(0)==charComparation){
						serieModels1.add(s);
					}else{
						groupedSerie.add(new GroupedSerie(String.valueOf(charComparation), serieModels1));
						serieModels1 = new ArrayList<>();
						serieModels1.add(s);
						charComparation = s.getNameSerie().charAt(0);
					}
				}
				
				groupedSerie.add(new GroupedSerie(String.valueOf(charComparation), serieModels1));
				groupedSerieComparator = Comparatos.getGroupedSerieComparatorAlphabetical(order==0);
				
				break;
			case 2: //Line
				sortByOrder(allSeries, order, groupBy);
				
				String stringComparation = allSeries.get(0).getLine();
				ArrayList<SerieModel> serieModels2 = new ArrayList<>();
				for(SerieModel s : allSeries){
					if(s.getLine().equals(stringComparation)){
						serieModels2.add(s);
					}else{
						GroupedSerie g = new GroupedSerie(stringComparation, serieModels2);
						// Each line group takes its release from Utils.getMinValue over its
						// members, and these groups get the chronology comparator rather than the
						// alphabetical one.
						g.setRelease(Utils.getMinValue(serieModels2));
						groupedSerie.add(g);
						serieModels2 = new ArrayList<>();
						serieModels2.add(s);
						stringComparation = s.getLine();
					}
				}
				
				GroupedSerie g = new GroupedSerie(stringComparation, serieModels2);
				g.setRelease(Utils.getMinValue(serieModels2));
				groupedSerie.add(g);
				groupedSerieComparator = Comparatos.getGroupedSerieComparatorChronology(order==0);
				
				break;
		}
		
		return groupedSerieComparator;
	}
	
	/**
	 * Sorts in place: order 0 is ascending and any other value descending. sortBy 0 sorts by
	 * release, 1 by name and 2 by line, while any other value leaves the list as it is. Name and
	 * line use String.compareTo, so uppercase letters sort before lowercase ones.
	 */
	public void sortByOrder(ArrayList<SerieModel> arrayListSeries, final int order, int sortBy){
		switch (sortBy){
			case 0: //Release
			
				Collections.sort(arrayListSeries, new Comparator<SerieModel>() {
					@Override
					public int compare(SerieModel o1, SerieModel o2) {
						if(order == 0){
							return o1.getRelease() - o2.getRelease();
						}else{
							return o2.getRelease() - o1.getRelease();
						}
					}
				});
				
				break;
				
			case 1: //Alphabetical
			
				Collections.sort(arrayListSeries, new Comparator<SerieModel>() {
					@Override
					public int compare(SerieModel o1, SerieModel o2) {
						if(order == 0){
							return o1.getNameSerie().compareTo(o2.getNameSerie());
						}else{
							return o2.getNameSerie().compareTo(o1.getNameSerie());
						}
					}
				});
				
				break;
				
			case 2: //Line
			
				Collections.sort(arrayListSeries, new Comparator<SerieModel>() {
					@Override
					public int compare(SerieModel o1, SerieModel o2) {
						if(order == 0){
							return o1.getLine().compareTo(o2.getLine());
						}else{
							return o2.getLine().compareTo(o1.getLine());
						}
					}
				});
				
				break;

		}
	}
	
	/**
	 * Callback implemented by callers of updateSerie; onUpdateCompelete is its single
	 * notification.
	 */
	public interface OnUpdateSerieListener{
		void onUpdateCompelete();
	}
}
