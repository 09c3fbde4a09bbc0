/*
 * Runs sign-in and the startup data load as one shared instance over Firebase Auth, Realtime
 * Database and Storage. A change of uid seen by the auth state listener starts a chain of
 * single-value reads, each started from the previous callback: users, then administrators,
 * navigation, stores and the two catalogue numbers, and finally SerieHelper. The results land in
 * shared fields (the user, navigation and store maps and the version numbers) that the getters
 * hand to screens. Screens take part through the listener fields, which must be set before the
 * step that uses them runs. The other methods are one-shot user and partner writes, image uploads
 * and node references.
 */
package com.pelrelix.monoscollector.core;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.enums.KeysEnum;
import com.pelrelix.monoscollector.interfaces.LoginListener;
import com.pelrelix.monoscollector.interfaces.NewLoginListener;
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener;
import com.pelrelix.monoscollector.interfaces.UploadImageListener;
import com.pelrelix.monoscollector.models.SocialModel;
import com.pelrelix.monoscollector.models.StoreModel;
import com.pelrelix.monoscollector.models.UserModel;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's data core. Hands out the database references of the KeysEnum nodes, follows the
 * Firebase sign-in state and, once a user is signed in, finds the user's record under users/<uid>
 * (or lets the login screen register one), reads the administrators, navigation, stores and
 * catalogue version nodes and starts the catalogue load chain in SerieHelper. Signing out reaches
 * the LoginListener's logoutComplete.
 */
public class FirebaseCore {

    private static final String TAG = "FirebaseCore";
    /**
     * Profile value given to any uid listed under administrators, both for existing records in
     * memory and for new records written by registerUser.
     */
    private static final String ADMINISTRATOR = "Administrator";

    /**
     * Created and cleared only inside the synchronized getInstance and clearInstance.
     */
    private static FirebaseCore instance;

    /**
     * getInstance adds the auth state listener to this object and clearInstance removes it from
     * the same one, so the field must not be swapped in between.
     */
    public FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    /**
     * Numbers from catalogue_version and catalogue_version_unreleased. SerieHelper loads the
     * special and unreleased series only while this build (222) is at least these; 0 until read.
     */
    public long catalogueVersion = 0;
    public long catalogueVersionUnreleased = 0;

    /**
     * The default database; ref builds every node reference from it.
     */
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Final and built in the constructor, so clearInstance removes exactly the listener
     * getInstance added.
     */
    private final FirebaseAuth.AuthStateListener authStateListener;
    /**
     * Uid of the user whose data was last loaded; null while signed out. Keeps a repeated sign-in
     * notice for the same user from starting the load again.
     */
    private String currentUid;
    /**
     * Username picked in the registration dialog, written into the new record by
     * loadAdministrator.
     */
    private String pendingUsername;

    /**
     * Set by the screens and checked for null before use. A missing one skips that callback,
     * except in onSignedIn, where a missing NewLoginListener signs an unknown user out.
     */
    private LoginListener loginListener;
    private NewLoginListener newLoginListener;
    private SerieLoaderListener serieLoaderListener;
    private StepLoginListener stepLoginListener;

    /**
     * Filled by the load chain and returned by the getters as these same objects, so anyone
     * holding a map sees a later refill.
     */
    private final Map<String, UserModel> allUsersMap = new HashMap<>();
    private final Map<String, Boolean> navigationMenuMap = new HashMap<>();
    private final Map<String, StoreModel> storesMap = new HashMap<>();

    /**
     * Dev mode loads the collection of defaultUserId instead of the signed-in user's one. Off.
     */
    private final boolean devMode = false;
    private final String defaultUserId = "";

    private FirebaseCore() {
        // Example: the first notice for uid A sets currentUid to A and loads. A repeat notice for
        // A does nothing. A switch to uid B loads again. A sign-out resets currentUid and calls
        // logoutComplete.
        authStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth auth) {
                FirebaseUser user = auth.getCurrentUser();
                if (user != null) {
                    if (!user.getUid().equals(currentUid)) {
                        currentUid = user.getUid();
                        onSignedIn(user);
                    }
                } else if (currentUid != null) {
                    // Reset before logoutComplete, so a later sign-in, even by the same uid, loads
                    // again.
                    currentUid = null;
                    if (loginListener != null) loginListener.logoutComplete();
                }
            }
        };
    }

    /**
     * The auth state listener is added once the instance is stored, so code it runs can already
     * reach getInstance.
     */
    public static synchronized FirebaseCore getInstance() {
        if (instance == null) {
            instance = new FirebaseCore();
            instance.firebaseAuth.addAuthStateListener(instance.authStateListener);
        }
        return instance;
    }

    /**
     * Detaches the auth state listener, so a dropped instance no longer reacts to sign-in or
     * sign-out. The next getInstance starts a fresh one.
     */
    public static synchronized void clearInstance() {
        if (instance != null) {
            instance.firebaseAuth.removeAuthStateListener(instance.authStateListener);
            instance = null;
        }
    }

    //-------------------------------------------------------------------
    //------               SIGN-IN                              --------
    //-------------------------------------------------------------------

    /**
     * The result arrives through the auth state listener.
     */
    public void signInWithCredentials(AuthCredential credential) {
        // A failed sign-in is only logged, so no listener hears of it.
        firebaseAuth.signInWithCredential(credential).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "signInWithCredential: " + e.getMessage());
            }
        });
    }

    /**
     * Without a country config (and with a step listener to ask), the user is asked to configure
     * the app and nothing is loaded. Otherwise every user record is read; a user without one is
     * handed to the NewLoginListener to pick a username, or signed out when none is set.
     */
    private void onSignedIn(final FirebaseUser user) {
        // Stored before the country check, so CoreApp has the user even when the load stops for
        // configuration.
        CoreApp.getInstance().setFirebaseUser(user);
        // Both conditions are needed: without a StepLoginListener, the load goes on even when the
        // country check is true.
        if (CoreApp.getInstance().checkCountryConfig() && stepLoginListener != null) {
            stepLoginListener.setItem(getString(R.string.requires_country_config));
            return;
        }
        setStep(R.string.load_status_search_user);
        // The whole users node is read, not just this uid, because allUsersMap also serves
        // getAllUsersMap and the registration check in loadAdministrator.
        getUsersDBRef().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Cleared first so records deleted since an earlier sign-in do not linger.
                // Children that read as a null UserModel are skipped.
                allUsersMap.clear();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    UserModel userModel = data.getValue(UserModel.class);
                    if (userModel != null) allUsersMap.put(data.getKey(), userModel);
                }
                UserModel userModel = allUsersMap.get(user.getUid());
                if (userModel != null) {
                    // Only the last connection child is written, which leaves the rest of the
                    // stored record untouched. The in-memory copy gets the same timestamp.
                    userModel.setLastConnection(System.currentTimeMillis());
                    getUsersDBRef().child(user.getUid()).child(UserModel.LAST_CONNECTION).setValue(userModel.getLastConnection());
                    loadAdministrator();
                } else if (newLoginListener != null) {
                    // Passes the email, or "" when the account has none. The chain waits here:
                    // registerUser runs only if loadAdministrator is called again, which nothing
                    // on this path does.
                    newLoginListener.userNotFound(user.getEmail() != null ? user.getEmail() : "");
                } else {
                    // With no screen to register on, the unknown user is signed out. The auth
                    // listener then clears currentUid and reports logoutComplete.
                    firebaseAuth.signOut();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
            }
        });
    }

    /**
     * Answers usernameIsAviable(username) when no user has it as alias, else
     * usernameIsNotAviable(email of the signed-in user).
     */
    public void searchUsername(final String username) {
        // Saved before the query answers, so registerUser takes the last name asked for, whether
        // taken or not. Call loadAdministrator only after usernameIsAviable.
        pendingUsername = username;
        // An equality query on the alias child, where any match counts as taken. Example: alias
        // "neo" with one matching record gives a children count of 1 and usernameIsNotAviable.
        getUsersDBRef().orderByChild(UserModel.ALIAS).equalTo(username).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A listener cleared while the query ran gets no answer.
                if (newLoginListener == null) return;
                if (dataSnapshot.getChildrenCount() > 0) {
                    FirebaseUser user = firebaseAuth.getCurrentUser();
                    newLoginListener.usernameIsNotAviable(user != null && user.getEmail() != null ? user.getEmail() : "");
                } else {
                    newLoginListener.usernameIsAviable(username);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
            }
        });
    }

    /**
     * A uid listed under administrators gets the profile "Administrator". A user without a record
     * is registered here with the username from searchUsername. Then the load goes on.
     */
    public void loadAdministrator() {
        // Without a signed-in user there is nothing to load or register.
        final FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user == null) return;
        getAdministratorsDBRef().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Admin status is only the presence of a child keyed by the uid; its value is not
                // read.
                boolean isAdmin = dataSnapshot.hasChild(user.getUid());
                UserModel userModel = allUsersMap.get(user.getUid());
                // No record in allUsersMap means a new user, so the record is created before the
                // chain goes on.
                if (userModel == null) {
                    registerUser(user, isAdmin);
                } else {
                    if (isAdmin) {
                        userModel.setProfile(ADMINISTRATOR);
                    } else if (userModel.getProfile() == null) {
                        userModel.setProfile("");
                    }
                    onUserReady(userModel);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
            }
        });
    }

    private void registerUser(FirebaseUser user, boolean isAdmin) {
        final UserModel userModel = new UserModel(user.getUid(), user.getEmail());
        userModel.setAlias(pendingUsername);
        userModel.setFullName(user.getDisplayName());
        // Accounts without a photo get "" rather than null.
        userModel.setPhotoUrl(user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : "");
        // Copies getCreatedAt, so a new record starts with both times equal.
        userModel.setLastConnection(userModel.getCreatedAt());
        userModel.setProfile(isAdmin ? ADMINISTRATOR : "");
        // Written whole at users/<uid>. Only a successful write adds the record to allUsersMap and
        // continues the chain, so a failed write stops the load after logging.
        getUsersDBRef().child(user.getUid()).setValue(userModel).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (!task.isSuccessful()) {
                    Log.e(TAG, "registerUser: " + (task.getException() != null ? task.getException().getMessage() : ""));
                    return;
                }
                allUsersMap.put(userModel.getId(), userModel);
                onUserReady(userModel);
            }
        });
    }

    private void onUserReady(UserModel userModel) {
        // Published to CoreApp and UserUtils before the remaining reads, so every later step can
        // see the current user.
        CoreApp.getInstance().setUserModel(userModel);
        UserUtils.getInstance().setUser(userModel);
        loadNavigation();
    }

    private void loadNavigation() {
        // Navigation, stores and catalogue numbers are read one after another. Each step goes on
        // even when cancelled, so a failed read only leaves that data as it was.
        getNavigationDBRef().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Cleared only on success. On a cancelled read the map keeps what an earlier load
                // put there, or stays empty on a fresh instance.
                navigationMenuMap.clear();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    Boolean visible = data.getValue(Boolean.class);
                    if (visible != null) navigationMenuMap.put(data.getKey(), visible);
                }
                loadStores();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
                loadStores();
            }
        });
    }

    private void loadStores() {
        getStoreDBRef().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Keyed by the child key, which getStoreInfo uses. getStoreInfoFromId matches the
                // id field instead.
                storesMap.clear();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    StoreModel storeModel = data.getValue(StoreModel.class);
                    if (storeModel != null) storesMap.put(data.getKey(), storeModel);
                }
                loadCatalogueVersions();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
                loadCatalogueVersions();
            }
        });
    }

    private void loadCatalogueVersions() {
        ref(KeysEnum.catalogue_version).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A missing node reads as null and becomes 0. Example: catalogue_version 230 with
                // the unreleased node absent gives 230 and 0.
                Long version = dataSnapshot.getValue(Long.class);
                catalogueVersion = version != null ? version : 0;
                // Nested so that both numbers are set before startLoadChain runs.
                ref(KeysEnum.catalogue_version_unreleased).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        Long version = dataSnapshot.getValue(Long.class);
                        catalogueVersionUnreleased = version != null ? version : 0;
                        startLoadChain();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Log.e(TAG, databaseError.getMessage());
                        startLoadChain();
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // If this read is cancelled, the unreleased number is not read and keeps its
                // previous value, which is 0 on a fresh instance.
                Log.e(TAG, databaseError.getMessage());
                startLoadChain();
            }
        });
    }

    /**
     * Series, then figures, collection and wishlist; WishListHelper ends the chain with
     * onLoadAllFiguresSuccessful on the listener FiguresHelper passes along.
     */
    private void startLoadChain() {
        // The step listener is copied to SerieHelper only here, so setting it later does not reach
        // SerieHelper. The serie listener is also forwarded by setSerieLoaderListener itself.
        SerieHelper.getInstance().setStepLoginListener(stepLoginListener);
        FiguresHelper.getInstance().setSerieLoaderListener(serieLoaderListener);
        SerieHelper.getInstance().loadAllSeries(true);
    }

    //-------------------------------------------------------------------
    //------               USERS                                --------
    //-------------------------------------------------------------------

    /**
     * Every record under users, keyed by uid, as read at sign-in and kept up by updateUser.
     */
    public Map<String, UserModel> getAllUsersMap() {
        return allUsersMap;
    }

    /**
     * Reads users/<userId> directly rather than allUsersMap, so it sees the stored record. Nothing
     * is called back when the record is missing or the read is cancelled.
     */
    public void searchUser(String userId, final SearchUserListener searchUserListener) {
        getUsersDBRef().child(userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                UserModel userModel = dataSnapshot.getValue(UserModel.class);
                if (userModel != null && searchUserListener != null) searchUserListener.onGetUser(userModel);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
            }
        });
    }

    /**
     * Writes the whole record to users/<id>. On success the local copies follow and the listener
     * is called.
     */
    public void updateUser(final UserModel userModel, final SingleResponseListener singleResponseListener) {
        // setValue overwrites the whole node, so the model must carry every field that should
        // stay.
        getUsersDBRef().child(userModel.getId()).setValue(userModel).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The given object itself goes into the map. CoreApp and UserUtils are updated too
                // only when it is the signed-in user. A failed write changes nothing locally and
                // calls no listener.
                allUsersMap.put(userModel.getId(), userModel);
                if (userModel.getId().equals(currentUid)) {
                    CoreApp.getInstance().setUserModel(userModel);
                    UserUtils.getInstance().setUser(userModel);
                }
                if (singleResponseListener != null) singleResponseListener.onComplete();
            }
        });
    }

    /**
     * Uploads the picture to Storage users/<userId>/photo.jpg (pictureType 0) or cover.jpg (1) and
     * gives its download URL to the listener; the caller stores it in the user record.
     */
    public void uploadUserImage(String userId, final int pictureType, String localPath, final UploadImageListener uploadImageListener) {
        // pictureType 0 gives photo.jpg and any other value, such as 1 or 2, gives cover.jpg. Each
        // upload of a type overwrites the same path.
        final StorageReference imageRef = FirebaseStorage.getInstance().getReference()
                .child("users/" + userId + "/" + (pictureType == 0 ? "photo" : "cover") + ".jpg");
        imageRef.putFile(Uri.fromFile(new File(localPath))).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // The URL is fetched only after a successful upload. pictureType is passed back so
                // the listener can tell photo from cover.
                imageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        if (uploadImageListener != null) uploadImageListener.OnLoadComplete(uri.toString(), pictureType);
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "uploadUserImage: " + e.getMessage());
            }
        });
    }

    public boolean isDevMode() {
        return devMode;
    }

    public String getDefaultUserId() {
        return defaultUserId;
    }

    //-------------------------------------------------------------------
    //------               APP CONFIGURATION                    --------
    //-------------------------------------------------------------------

    /**
     * Reads app_version {version, url}; a missing value gives 0 and "".
     */
    public void getMinAppVersion(final OnAppVersionListener onAppVersionListener) {
        // The listener is called without a null check, so callers must pass one. A cancelled read
        // is only logged and the listener is not called.
        ref(KeysEnum.app_version).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Long version = dataSnapshot.child(KeysEnum.version.toString()).getValue(Long.class);
                String url = dataSnapshot.child(KeysEnum.url.toString()).getValue(String.class);
                onAppVersionListener.onGetAppVersion(version != null ? version.intValue() : 0, url != null ? url : "");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
            }
        });
    }

    /**
     * Drawer item id name to visible, as read from navigation at sign-in.
     */
    public Map<String, Boolean> getNavigationMenuMap() {
        return navigationMenuMap;
    }

    //-------------------------------------------------------------------
    //------               STORES AND SOCIAL                    --------
    //-------------------------------------------------------------------

    /**
     * Stores keyed by their database key, as read at sign-in.
     */
    public Map<String, StoreModel> getStoresMap() {
        return storesMap;
    }

    public StoreModel getStoreInfo(String storeKey) {
        // Looked up by database key. Returns null when no store has that key, or on a fresh
        // instance whose stores read was cancelled.
        return storesMap.get(storeKey);
    }

    /**
     * The store whose id field matches, or null.
     */
    public StoreModel getStoreInfoFromId(String storeId) {
        // A linear scan where the first match wins; null when none matches.
        for (StoreModel storeModel : storesMap.values()) {
            if (storeModel.getId().equals(storeId)) return storeModel;
        }
        return null;
    }

    /**
     * Pushes the partner to social_partnership with its key as socialPartnerId (an edited partner
     * keeps its key and is written over). A logo is first uploaded to Storage
     * social_partnership/<key>.png and stored as its object path (the part of the download URL
     * after "<bucket>/o/"); without one the logo path is "", as the partner list builds a URL of
     * it. The partner is written even when the upload fails.
     */
    public void addNewPartner(final SocialModel socialModel, String logoLocalPath, final FiguresHelper.TaskListener taskListener) {
        // An existing partner id reuses its node, while a null id lets push create a new unique
        // key.
        final DatabaseReference partnerRef = socialModel.getSocialPartnerId() != null
                ? getSocialPartnership().child(socialModel.getSocialPartnerId()) : getSocialPartnership().push();
        // The id is set to the node key so the written record carries its own key. For an edit
        // this is the same value as before.
        socialModel.setSocialPartnerId(partnerRef.getKey());
        if (socialModel.getLogoUrl() == null) socialModel.setLogoUrl("");
        // With no new logo the partner is written at once and any existing logoUrl is kept, so an
        // edit without a new picture keeps the old logo.
        if (logoLocalPath == null || logoLocalPath.isEmpty()) {
            writePartner(partnerRef, socialModel, taskListener);
            return;
        }
        final StorageReference logoRef = FirebaseStorage.getInstance().getReference()
                .child(KeysEnum.social_partnership.toString() + "/" + partnerRef.getKey() + ".png");
        // The file name reuses the database key, so a new logo for the same partner replaces the
        // old file.
        logoRef.putFile(Uri.fromFile(new File(logoLocalPath))).addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                if (!task.isSuccessful()) {
                    writePartner(partnerRef, socialModel, taskListener);
                    return;
                }
                logoRef.getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> uriTask) {
                        if (uriTask.isSuccessful()) {
                            String url = uriTask.getResult().toString();
                            // Example: for a URL ".../b/B/o/P?Q", the bucket B gives the marker
                            // "B/o/" and the stored value "P?Q". If the marker is absent, the
                            // whole URL is kept.
                            String marker = logoRef.getBucket() + "/o/";
                            int index = url.indexOf(marker);
                            socialModel.setLogoUrl(index >= 0 ? url.substring(index + marker.length()) : url);
                        }
                        writePartner(partnerRef, socialModel, taskListener);
                    }
                });
            }
        });
    }

    private void writePartner(DatabaseReference partnerRef, SocialModel socialModel, final FiguresHelper.TaskListener taskListener) {
        // Called whether or not the write succeeded, and no outcome is passed.
        partnerRef.setValue(socialModel).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (taskListener != null) taskListener.onTaskCompleted();
            }
        });
    }

    public void deletePartner(SocialModel socialModel, final FiguresHelper.TaskListener taskListener) {
        // No id means the partner was never stored, so nothing is removed. The listener is still
        // called so the caller's flow goes on.
        if (socialModel.getSocialPartnerId() == null) {
            if (taskListener != null) taskListener.onTaskCompleted();
            return;
        }
        getSocialPartnership().child(socialModel.getSocialPartnerId()).removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (taskListener != null) taskListener.onTaskCompleted();
            }
        });
    }

    //-------------------------------------------------------------------
    //------               DATABASE REFERENCES                  --------
    //-------------------------------------------------------------------

    private DatabaseReference ref(KeysEnum node) {
        // Each call returns a fresh reference named by the node's toString, so nothing is cached.
        return database.getReference(node.toString());
    }

    private DatabaseReference getUsersDBRef() {
        return ref(KeysEnum.users);
    }

    private DatabaseReference getAdministratorsDBRef() {
        return ref(KeysEnum.administrators);
    }

    private DatabaseReference getNavigationDBRef() {
        return ref(KeysEnum.navigation);
    }

    public DatabaseReference getFiguresBRef() {
        return ref(KeysEnum.figures);
    }

    public DatabaseReference getPendingFiguresDBRef() {
        return ref(KeysEnum.pending_figures);
    }

    public DatabaseReference getUnreleasedFiguresBRef() {
        return ref(KeysEnum.unreleased_figures);
    }

    public DatabaseReference getSeriesDBRef() {
        return ref(KeysEnum.series);
    }

    public DatabaseReference getPendingSeriesDBRef() {
        return ref(KeysEnum.pending_series);
    }

    public DatabaseReference getSpecialSeriesDBRef() {
        return ref(KeysEnum.special_series);
    }

    public DatabaseReference getUnreleasedSeriesDBRef() {
        return ref(KeysEnum.unreleased_series);
    }

    public DatabaseReference getFiguresSeriesDBRef() {
        return ref(KeysEnum.series_figures);
    }

    public DatabaseReference getFiguresPacksDBRef() {
        return ref(KeysEnum.packs_figures);
    }

    public DatabaseReference getUsersCollectionDBRef(String userId) {
        // Per-user node users_collections/<userId>; the wishlist getter below has the same shape.
        return ref(KeysEnum.users_collections).child(userId);
    }

    public DatabaseReference getUsersWishListDBRef(String userId) {
        return ref(KeysEnum.users_wishlists).child(userId);
    }

    public DatabaseReference getAllAccessoriesDBRef() {
        return ref(KeysEnum.all_accessories);
    }

    public DatabaseReference getTagsDBRefs() {
        return ref(KeysEnum.tags);
    }

    public DatabaseReference getTagsByFigureDBRef() {
        return ref(KeysEnum.figures_tags);
    }

    /**
     * One figure's tags, figures_tags/<figureId>; the overload above gives the whole node.
     */
    public DatabaseReference getTagsByFigureDBRef(String figureId) {
        return ref(KeysEnum.figures_tags).child(figureId);
    }

    public DatabaseReference getBAFPiecesDBRef() {
        return ref(KeysEnum.baf_pieces);
    }

    public DatabaseReference getBAFAccessoriesDBRef() {
        return ref(KeysEnum.baf_accessories);
    }

    public DatabaseReference getRateDBRef() {
        return ref(KeysEnum.rate);
    }

    public DatabaseReference getRateDBRef(String figureId) {
        return ref(KeysEnum.rate).child(figureId);
    }

    /**
     * One user's rating of one figure, rate/<figureId>/<userId>; the shorter overloads give a
     * figure's ratings or the whole node.
     */
    public DatabaseReference getRateDBRef(String figureId, String userId) {
        return ref(KeysEnum.rate).child(figureId).child(userId);
    }

    public DatabaseReference getGalleryDBRef() {
        return ref(KeysEnum.gallery);
    }

    public DatabaseReference getGalleryByFigure(String figureId) {
        return ref(KeysEnum.gallery).child(figureId);
    }

    public DatabaseReference getStoreDBRef() {
        return ref(KeysEnum.stores);
    }

    /**
     * social: facebook_page_name, facebook_id, facebook_url.
     */
    public DatabaseReference getSocialInfo() {
        return ref(KeysEnum.social);
    }

    public DatabaseReference getSocialPartnership() {
        return ref(KeysEnum.social_partnership);
    }

    //-------------------------------------------------------------------
    //------               LISTENERS                            --------
    //-------------------------------------------------------------------

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }

    public void clearLoginListener() {
        // Once cleared, sign-out no longer calls logoutComplete.
        this.loginListener = null;
    }

    public void setNewLoginListener(NewLoginListener newLoginListener) {
        this.newLoginListener = newLoginListener;
    }

    /**
     * Also handed to FiguresHelper, which passes it down the load chain.
     */
    public void setSerieLoaderListener(SerieLoaderListener serieLoaderListener) {
        this.serieLoaderListener = serieLoaderListener;
        // Forwarded at once, so FiguresHelper gets it even after the load chain has started.
        FiguresHelper.getInstance().setSerieLoaderListener(serieLoaderListener);
    }

    public SerieLoaderListener getSerieLoaderListener() {
        return serieLoaderListener;
    }

    public void removeSerieLoaderListener() {
        this.serieLoaderListener = null;
        // Cleared here and in FiguresHelper, so a later startLoadChain also passes null on.
        FiguresHelper.getInstance().setSerieLoaderListener(null);
    }

    public void setStepLoginListener(StepLoginListener stepLoginListener) {
        // Only stored here; SerieHelper receives it at startLoadChain.
        this.stepLoginListener = stepLoginListener;
    }

    private void setStep(int stringRes) {
        // Does nothing without a StepLoginListener.
        if (stepLoginListener != null) stepLoginListener.setStep(getString(stringRes));
    }

    private String getString(int stringRes) {
        // Resolved through the application context, so it needs no activity.
        return CoreApp.getInstance().getApplicationContext().getResources().getString(stringRes);
    }

    /**
     * Progress of the sign-in load: setStep gets the load_status_* texts, setItem other notices
     * such as R.string.requires_country_config.
     */
    public interface StepLoginListener {
        void setStep(String step);

        void setItem(String itemValue);
    }

    public interface OnAppVersionListener {
        void onGetAppVersion(int appVersion, String url);
    }

    /**
     * Called by updateUser only after a successful write.
     */
    public interface SingleResponseListener {
        void onComplete();
    }

    /**
     * Called by searchUser only when the record exists.
     */
    public interface SearchUserListener {
        void onGetUser(UserModel user);
    }
}
