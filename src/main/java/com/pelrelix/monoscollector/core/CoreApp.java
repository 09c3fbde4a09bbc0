/*
 * Application subclass that sets up Firebase, Crashlytics, screenshot blocking, locale, currency,
 * the Album picker and remote config when the process starts, then serves as a static access point
 * for app-wide state. onCreate takes the language and locale from a stored country config, falling
 * back to the device locale. It applies that locale as the JVM default and to the app resources
 * before the Album library reads it. Later setters let screens change language, locale, currency
 * and country config, and the language and currency choices are persisted through UserUtils. The
 * static instance stays null until onCreate runs.
 */
package com.pelrelix.monoscollector.core;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.common.firebase.RemoteConfingManager;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.WishListHelper;
import com.pelrelix.monoscollector.login.LoginVM;
import com.pelrelix.monoscollector.models.CountryConfig;
import com.pelrelix.monoscollector.models.UserModel;
import com.pelrelix.monoscollector.models.enums.CustomCurrency;
import com.pelrelix.monoscollector.models.enums.Language;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.utils.others.MediaLoader;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.Currency;
import java.util.Locale;

public class CoreApp extends Application {
    public static final String TAG = CoreApp.class.getSimpleName();
    public static final String TAG_ANALYTICS = "FirebaseAnalytics";
    private WishListHelper myWishList = WishListHelper.getInstance();
    public FirebaseUser firebaseUser;
    private FiguresHelper allFigures;
    private UserModel user;
    private CountryConfig mCountryConfig;
    private Locale  mLocale;
    private static CoreApp instance;
    private Language mLanguage;
    private CustomCurrency mCustomCurrency;
    private Currency mCurrency;
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig mFirebaseRemoteConfig = null;
    public long dataBasecurrentVersion = -1;
    public long dataBaseOnlineVersion = -1;

    public Locale getLocale() {
        return mLocale;
    }

    /**
     * Matches the locale's language code against each Language constant's toString, ignoring case;
     * a locale with language "en" matches a constant printing as "en" or "EN".
     */
    public boolean checkInLanguage(Locale mLocale) {
        for (Language enumLanguage : Language.values()) {
            if (mLocale.getLanguage().equalsIgnoreCase(enumLanguage.toString())) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first, so getInstance returns this application to any code that runs during the
        // rest of onCreate.
        instance = this;

        // Makes Glide keep its request under this id, which leaves the view's default tag free.
        ViewTarget.setTagId(R.id.glide_tag);


        // Firebase must be initialized before the Crashlytics and Analytics instances are fetched
        // below.
        FirebaseApp.initializeApp(getApplicationContext());

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Registered here so it covers every activity created afterwards.
        setupActivityListener();

        String language = getDefaultLanguage();
        Gson gson = new Gson();
        try {
            // The value stored under "countryConfig" is parsed as JSON, with the upper-cased
            // device language passed as the default. Any failure in reading or parsing, a null
            // field, or a language name with no matching constant sends control to the catch
            // block.
            mCountryConfig = gson.fromJson(UserUtils.getInstance().get("countryConfig", language), CountryConfig.class);
            Log.d(LoginVM.TAG, "mLanguage: " + mCountryConfig.getLanguage());
            mLanguage = Language.valueOf(mCountryConfig.getLanguage().toUpperCase());
            mLocale = Locale.forLanguageTag(mCountryConfig.getLanguageTag());
            Log.d(LoginVM.TAG, "mLanguage: " + mLanguage);
            Log.d(LoginVM.TAG, "mLocale: " + mLocale.toString());
        } catch (Exception e) {
            // Falls back to the device locale. The language becomes the matching constant when
            // checkInLanguage finds one, otherwise EN; for example, a device language with no
            // constant yields EN while mLocale keeps the device locale.
            mLocale = Locale.getDefault();
            Log.d(LoginVM.TAG, "language: " + mLocale.getLanguage());
            mLanguage = checkInLanguage(mLocale) ? Language.valueOf(mLocale.getLanguage().toUpperCase()) : Language.EN;
            Log.d(LoginVM.TAG, "Error: " + e.getMessage());
        }

        // Must come before Album initialization, which reads Locale.getDefault.
        Locale.setDefault(mLocale);

        // Currency.getInstance needs a locale whose country has a currency; a language-only locale
        // makes it throw IllegalArgumentException.
        setCurrency(mLocale);

        // A fresh Configuration carrying only the locale, unlike the setLocale methods, which copy
        // the current one.
        Configuration config = new Configuration();
        config.setLocale(mLocale);
        getApplicationContext().getResources().updateConfiguration(
                config,
                getApplicationContext().getResources().getDisplayMetrics()
        );

        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .setLocale(Locale.getDefault())
                .build());

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        RemoteConfingManager.newInstance();

        // sendEvent relies on this field, so it can only be called once onCreate has run.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getApplicationContext());

    }

    public void setCurrency(Locale mLocale) {
        this.mCurrency = Currency.getInstance(mLocale);
    }

    /**
     * Upper-cased language of the current default locale, e.g. "ES" for es_ES.
     */
    public String getDefaultLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage().toUpperCase();
    }

    public Currency getDefaultCurrency() {
        return mCurrency;
    }


    public void setLocale(){

        // Built from the language alone, so the locale has no country; mLocale and the currency
        // stay unchanged.
        Locale locale = new Locale(mLanguage.toString());

        Configuration config = new Configuration(getApplicationContext().getResources().getConfiguration());
        Locale.setDefault(locale);
        config.setLocale(locale);
        getApplicationContext().getResources().updateConfiguration(config, getApplicationContext().getResources().getDisplayMetrics());
    }

    public void setLocale(Locale mLocale) {
        Log.d(LoginVM.TAG, TAG + "_setLocale: " + mLocale.toString());
        this.mLocale = mLocale;
        // Copying the current configuration keeps its other fields while only the locale is
        // replaced.
        Configuration config = new Configuration(getApplicationContext().getResources().getConfiguration());
        Locale.setDefault(mLocale);
        config.setLocale(mLocale);
        getApplicationContext().getResources().updateConfiguration(config, getApplicationContext().getResources().getDisplayMetrics());
    }


    public void sendEvent(String event, Bundle params){
        mFirebaseAnalytics.logEvent(event, params);
    }

    public static synchronized CoreApp getInstance(){return instance;}

    public CollectionHelper getMyCollection() {
        return CollectionHelper.getInstance();
    }

    public WishListHelper getMyWishList() {
        return WishListHelper.getInstance();
    }

    public void setFirebaseUser(FirebaseUser firebaseUser){
        Log.i(TAG, "setFirebaseUser");
        this.firebaseUser = firebaseUser;
    }


    public void setUserModel(UserModel user) {
        this.user = user;
    }

    public UserModel getUserModel() {
        return user;
    }

    public String getUid(){
        // Empty string when no user has been set.
        return firebaseUser != null ? firebaseUser.getUid() : "";
    }

    /**
     * Order of precedence: the user-chosen currency, then the currency name from the country
     * config mapped to CustomCurrency, else null. An unknown name makes valueOf throw, which is
     * caught and also returns null.
     */
    public CustomCurrency getCurrency() {
        try {
            if (mCustomCurrency != null) {
                return mCustomCurrency;
            } else if (mCountryConfig != null) {
                return CustomCurrency.valueOf(mCountryConfig.getCurrency());
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.d(TAG, "Error: " + e.getMessage());
            return null;
        }
    }

    public Language getLanguage() {
        return mLanguage;
    }

    /**
     * Persisted under "language", then applied through setLocale(), which builds a country-less
     * locale.
     */
    public void setLanguage(Language mLanguage) {
        this.mLanguage = mLanguage;
        Log.d(TAG, "mLanguage: " + this.mLanguage.toString());
        UserUtils.getInstance().save("language", this.mLanguage);
        setLocale();
    }

    /**
     * The argument must be non-null because it is logged through toString before being saved under
     * "currency". getDefaultCurrency is not affected.
     */
    public void setCurrency(CustomCurrency mCurrency) {
        this.mCustomCurrency = mCurrency;
        Log.d(TAG, "mCurrency: " + this.mCustomCurrency.toString());
        UserUtils.getInstance().save("currency", this.mCustomCurrency);
    }

    /**
     * An empty stored string and unparseable JSON both give a new default CountryConfig.
     */
    private void getCountryConfigLocal() {
        String countryConfig = UserUtils.getInstance().get("countryConfig", "");
        if (countryConfig.isEmpty()) {
            this.mCountryConfig = new CountryConfig();
        } else {
            try {
                this.mCountryConfig = new Gson().fromJson(countryConfig, CountryConfig.class);
            } catch (Exception e) {
                this.mCountryConfig = new CountryConfig();
            }
        }
    }

    /**
     * Loads from storage only when no config is held yet.
     */
    public CountryConfig getCountryConfig() {
        if (mCountryConfig == null) {
            getCountryConfigLocal();
        }
        return mCountryConfig;
    }

    /**
     * True when no country config is held.
     */
    public boolean checkCountryConfig() {
        return mCountryConfig == null;
    }

    public void setCountryConfig(CountryConfig mCountryConfig) {
        this.mCountryConfig = mCountryConfig;
    }

    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return mFirebaseRemoteConfig;
    }

    public void setFirebaseRemoteConfig(FirebaseRemoteConfig mFirebaseRemoteConfig) {
        this.mFirebaseRemoteConfig = mFirebaseRemoteConfig;
    }

    private void setupActivityListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                // FLAG_SECURE on every activity window blocks screenshots and screen recording of
                // the app's content.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }
}
