/*
 * Tests where SplashActivity leads and the sign-in flows that follow it. Without a stored country
 * config the app opens the configuration screen, a configured signed-out user reaches the login
 * screen, and a signed-in user with a record runs the load chain to Home unless a newer minimum
 * version asks for an update. The sign-in tests cover a new Google user choosing a free username,
 * Facebook sign-in, a returning user whose lastConnection is stamped, and cancelling the username,
 * which signs out. The error-path tests expect a user with no stored config, or with no record, to
 * be signed out and sent to the configuration screen. Test data is seeded through data() and
 * configured(), and host.launch() returns the screen the start lands on.
 */
package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrelix.monoscollector.configuration.ui.ConfigurationSettingsActivity;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.login.NewFragmentLogin;
import com.pelrelix.monoscollector.models.CountryConfig;
import com.pelrelix.monoscollector.models.enums.Language;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.views.activities.HomeActivity;
import com.pelrelix.monoscollector.views.activities.LoginActivity;
import com.pelrelix.monoscollector.views.activities.SplashActivity;
import com.pelrelix.monoscollector.views.fragments.CatalogueFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's start (SplashActivity) and where it leads: configuration, sign-in, update, Home. */
public class StartTest extends AppTest {

    @Test
    public void freshInstallOpensTheConfigurationScreen() {
        assertEquals(ConfigurationSettingsActivity.class, host.launch().getClass());
    }

    @Test
    @Config(qualifiers = "+it-rIT")
    public void freshInstallOnADeviceInAnotherLanguageStartsInEnglish() {
        assertEquals(ConfigurationSettingsActivity.class, host.launch().getClass());
        assertEquals(Language.EN, CoreApp.getInstance().getLanguage());
    }

    @Test
    public void pickingLanguageCountryAndCurrencyOpensLoginAndIsKept() {
        Activity config = host.launch();
        pick(R.id.autoCompleteLanguage, "EN");
        pick(R.id.autoCompleteCountry, "United States");
        pick(R.id.autoCompleteCurrency, "USD");
        Activity login = tap(config.findViewById(R.id.btn_accept));
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(((LoginActivity) login).getSupportFragmentManager().getFragments().get(0) instanceof NewFragmentLogin);
        // The config is kept as JSON under "countryConfig"; the "" default would make fromJson
        // return null and fail on the next line.
        CountryConfig kept = new Gson().fromJson(UserUtils.getInstance().get("countryConfig", ""), CountryConfig.class);
        assertEquals("US", kept.getCountryCode());
        assertEquals("USD", kept.getCurrency());
        // "EN" as picked is stored lowercased as "en".
        assertEquals("en", kept.getLanguage());
        // CoreApp is checked as well, so the in-memory config matches the stored one.
        assertEquals("USD", CoreApp.getInstance().getCountryConfig().getCurrency());
    }

    @Test
    public void newGoogleUserChoosesAFreeUsernameAndReachesHome() throws Exception {
        // A one-slot array lets the anonymous lifecycle callback store the splash for reading
        // later.
        Activity[] splash = new Activity[1];
        keepSplash(splash);
        Activity login = loginScreen("start-login.json");
        tap(login.findViewById(R.id.btn_google_login));

        // An empty username sets the invalid_username error and keeps the dialog open.
        chooseUsername("");
        assertEquals(login.getString(R.string.invalid_username),
                ((TextInputLayout) host.screen().findViewById(R.id.txtil_user_name)).getError().toString());
        // collector1 is already taken in start-login.json, so the not-available message is shown
        // instead of Home.
        chooseUsername("collector1");
        assertTrue(AppHost.texts(host.screen()).contains(login.getString(R.string.select_username_is_not_aviable)));
        tap(host.screen().findViewById(R.id.btn_accept));   // try again
        Activity home = chooseUsername("anacollector");

        JsonObject user = db("users/" + UID).getAsJsonObject();
        assertEquals("anacollector", user.get("alias").getAsString());
        // The email comes from the signed-in Google account.
        assertEquals("ana@example.com", user.get("email").getAsString());
        assertEquals(HomeActivity.class, home.getClass());
        // the login screen shows a plain loading dialog; the chain's steps go to the step
        // listener still registered, the splash that opened the login screen
        assertEquals(login.getString(R.string.load_status_load_wishlist), shownStep(splash[0]));
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Home opens on pager page 1, whose visible fragment is the catalogue.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((HomeActivity) home).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CatalogueFragment && f.isVisible()));
    }

    @Test
    public void facebookSignsInThroughItsCallbackAndAsksForAUsername() throws Exception {
        Activity login = loginScreen("start-login.json");
        tap(login.findViewById(R.id.btn_facebook_login));

        // The first provider entry shows the sign-in went through Facebook, before the username
        // dialog is checked.
        assertEquals("facebook.com", FirebaseAuth.getInstance().getCurrentUser().getProviderData().get(0).getProviderId());
        assertNotNull(host.screen().findViewById(R.id.txtil_user_name));
    }

    @Test
    public void signedInUserGoesThroughTheLoadChainToHome() throws Exception {
        Activity[] splash = new Activity[1];
        keepSplash(splash);
        // app_version 222 in home.json: the minimum equal to this build is no update
        assertEquals(HomeActivity.class, home("home.json").getClass());
        // The last load step shown on the splash is the wishlist step.
        assertEquals(splash[0].getString(R.string.load_status_load_wishlist), shownStep(splash[0]));
    }

    @Test
    public void signedInUserWithoutAPhotoGoesToHome() throws Exception {
        data("home.json");
        // The photo is removed before launch, so this checks the start does not stop on a missing
        // photoUrl.
        FirebaseDatabase.getInstance().getReference("users/" + UID + "/photoUrl").removeValue();
        configured("USD");
        signedIn();
        assertEquals(HomeActivity.class, host.launch().getClass());
    }

    @Test
    public void aNewerMinimumVersionAsksForTheUpdateInTheBrowser() throws Exception {
        data("home.json");
        Map<String, Object> version = new HashMap<>();
        // 223 is above home.json's app_version 222, so the update is required.
        version.put("version", 223);
        version.put("url", "example.com/app");
        FirebaseDatabase.getInstance().getReference("app_version").setValue(version);
        configured("USD");
        signedIn();
        Activity splash = host.launch();

        // The start stays on the splash, showing the update dialog instead of moving on.
        assertEquals(SplashActivity.class, splash.getClass());
        opensTheUpdate(splash);
    }

    @Test
    public void aNewerRemoteConfigVersionAsksForTheUpdateOnTheLoginScreen() throws Exception {
        File server = tmp.newFile("remote-config.json");
        Files.write(server.toPath(), "{\"version_update\": 223, \"app_url\": \"example.com/app\"}".getBytes(StandardCharsets.UTF_8));
        // The system property points the remote config at this file; its version_update 223
        // triggers the update prompt on the login screen.
        System.setProperty("firebase.remoteconfig.file", server.getPath());
        opensTheUpdate(loginScreen("start-login.json"));
    }

    @Test
    public void signedInWithoutCountryConfigMustConfigureAgain() throws Exception {
        data("home.json");
        signedIn();
        Activity splash = host.launch();
        // configured() is not called, so the signed-in user has no country config and the
        // require_configuration message is shown.
        assertTrue(AppHost.texts(host.screen()).contains(splash.getString(R.string.require_configuration_message)));

        assertEquals(ConfigurationSettingsActivity.class, tap(host.screen().findViewById(R.id.btn_accept)).getClass());
        // Accepting also signs the user out, so the next start begins from configuration.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void drawerLogoutSignsOutToLogin() throws Exception {
        home("home.json");
        drawer(R.id.menu_logout);

        assertEquals(LoginActivity.class, host.follow().getClass());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    // ---- rules and error paths of the start

    @Test
    public void returningUserSignsInWithoutUsernameAndTheConnectionIsStamped() throws Exception {
        Activity login = loginScreen("home.json");

        assertEquals(HomeActivity.class, tap(login.findViewById(R.id.btn_google_login)).getClass());
        // lastConnection is stamped in epoch milliseconds at sign-in, so it is well above
        // 1700000000000.
        assertTrue(db("users/" + UID).getAsJsonObject().get("lastConnection").getAsLong() > 1700000000000L);
    }

    @Test
    public void anAdministratorWithoutProfileGetsTheAdminDrawer() throws Exception {
        data("home.json");
        // The user is marked as administrator and has no profile node, which is the case under
        // test.
        FirebaseDatabase.getInstance().getReference("administrators/" + UID).setValue(true);
        FirebaseDatabase.getInstance().getReference("users/" + UID + "/profile").removeValue();
        configured("USD");
        signedIn();
        Activity home = host.launch();

        MenuItem admin = ((NavigationView) home.findViewById(R.id.navview)).getMenu().findItem(R.id.admin);
        assertNotNull(admin);   // only nav_menu_home_admin has it
        assertTrue(admin.isVisible());
    }

    @Test
    public void cancellingTheUsernameSignsOutAndSigningInAsksAgain() throws Exception {
        Activity login = loginScreen("start-login.json");
        tap(login.findViewById(R.id.btn_google_login));

        // Cancel returns to the same login activity and signs out; signing in again shows the
        // username dialog once more.
        assertEquals(login, tap(host.screen().findViewById(R.id.btn_cancel)));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        tap(login.findViewById(R.id.btn_google_login));
        assertNotNull(host.screen().findViewById(R.id.txtil_user_name));
    }

    @Test
    public void aSignedInUserWithoutRecordIsNotLeftOnTheSplash() throws Exception {
        // start-login.json is the fixture the new-user tests start from, so the signed-in user has
        // no users record there.
        data("start-login.json");
        configured("USD");
        signedIn();

        assertEquals(ConfigurationSettingsActivity.class, host.launch().getClass());
        // Such a user is signed out and sent to configuration instead of being left on the splash.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /** A configured user, signed out, on the login screen with the permissions Dexter asks for. */
    private Activity loginScreen(String dataFile) throws Exception {
        data(dataFile);
        configured("USD");
        Application app = RuntimeEnvironment.getApplication();
        // The camera and storage permissions are granted up front, so the launch reaches the login
        // screen with nothing left to ask for.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity login = host.launch();
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /** The "needs update" dialog is shown over the screen; its button opens http://example.com/app in the browser. */
    private void opensTheUpdate(Activity under) {
        assertTrue(AppHost.texts(host.screen()).contains(under.getString(R.string.needs_update)));
        tap(host.screen().findViewById(R.id.btn_accept));
        // Exactly one intent is handed out, the ACTION_VIEW for the update link.
        assertEquals(1, host.outside.size());
        assertEquals(Intent.ACTION_VIEW, host.outside.get(0).getAction());
        assertEquals("http://example.com/app", host.outside.get(0).getDataString());
    }

    /** Types a username into the showing username dialog and accepts it. */
    private Activity chooseUsername(String name) {
        type(R.id.txtet_user_name, name);
        return tap(host.screen().findViewById(R.id.btn_accept));
    }

    /**
     * The TextSwitcher's current view holds the last step text it was given.
     */
    private static String shownStep(Activity splash) {
        TextSwitcher steps = splash.findViewById(R.id.textSwitcher);
        return ((TextView) steps.getCurrentView()).getText().toString();
    }

    /** Keeps the splash screen the app starts, to read what it showed after it has gone. */
    private static void keepSplash(Activity[] into) {
        // The callback stays registered on the application, so a later splash would overwrite the
        // slot; only onActivityCreated does anything.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity a, Bundle b) {
                if (a instanceof SplashActivity) {
                    into[0] = a;
                }
            }

            // The interface requires every callback; these stay empty.
            @Override public void onActivityStarted(@NonNull Activity a) { }
            @Override public void onActivityResumed(@NonNull Activity a) { }
            @Override public void onActivityPaused(@NonNull Activity a) { }
            @Override public void onActivityStopped(@NonNull Activity a) { }
            @Override public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle b) { }
            @Override public void onActivityDestroyed(@NonNull Activity a) { }
        });
    }
}
