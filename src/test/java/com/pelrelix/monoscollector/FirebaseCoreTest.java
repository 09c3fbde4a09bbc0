/*
 * Drives FirebaseCore's Google sign-in against a seeded database and records listener callbacks,
 * in order, in one Calls object. After each asynchronous call a test settles the host before
 * checking what was recorded, the stored user record, UserUtils and the navigation menu map. The
 * helper sets both listeners before the credential is sent, so that no callback is missed.
 */
package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.interfaces.LoginListener;
import com.pelrelix.monoscollector.interfaces.NewLoginListener;
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener;
import com.pelrelix.monoscollector.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import standin.LocalAccount;

/** FirebaseCore: sign-in, the user record, the nodes the jobs read, sign-out. */
public class FirebaseCoreTest extends AppTest {

    /** What FirebaseCore tells the listeners the login screen, Splash and Home set, in order. */
    static class Calls implements NewLoginListener, SerieLoaderListener, LoginListener {
        /**
         * Only the callbacks whose order the tests check are added here; the rest do nothing, so
         * the expected lists name just these.
         */
        final List<String> seen = new ArrayList<>();

        public void loginComplete() { seen.add("loginComplete"); }
        public void logoutComplete() { seen.add("logoutComplete"); }
        public void selectUsername(String username, int provider) { }
        public void usernameIsNotAviable(String email) { seen.add("usernameIsNotAviable " + email); }
        public void usernameIsAviable(String username) { seen.add("usernameIsAviable " + username); }
        public void userNotFound(String email) { seen.add("userNotFound " + email); }
        public void cancelSelectUsername() { }
        public void onMyCollectionChange() { }
        public void onLoadFiguresSuccessful() { }
        public void onLoadAllFiguresSuccessful() { seen.add("onLoadAllFiguresSuccessful"); }
        public void onLoadSuccessful() { }
    }

    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private final Calls calls = new Calls();

    /** The login screen's Google sign-in: the listeners it sets, then the account's credential. */
    private void signInWithGoogle(String account) {
        // The listeners must be set before signInWithCredentials, or the callbacks fired by the
        // sign-in go nowhere.
        FirebaseCore core = FirebaseCore.getInstance();
        core.setNewLoginListener(calls);
        core.setSerieLoaderListener(calls);
        // The account text is parsed into a local Google ID token, which stands in for the
        // credential from the Google sign-in screen.
        core.signInWithCredentials(GoogleAuthProvider.getCredential(
                LocalAccount.parse(account).toToken(GoogleAuthProvider.PROVIDER_ID), null));
        AppHost.settle();
    }

    @Test
    public void newUserPicksAFreeUsernameAndIsRegistered() throws Exception {
        data("infra-catalogue.json");
        configured("USD");
        signInWithGoogle("neo@example.com|Neo");
        // An email with no user record gives exactly one callback, carrying that email.
        assertEquals("[userNotFound neo@example.com]", calls.seen.toString());

        FirebaseCore.getInstance().searchUsername("ana");
        AppHost.settle();
        // "ana" is the alias of the seeded user, so it is taken; that callback carries the
        // signed-in email, not the searched name.
        assertEquals("usernameIsNotAviable neo@example.com", calls.seen.get(1));

        // The login screen answers a free name with loadAdministrator.
        FirebaseCore.getInstance().searchUsername("neo");
        AppHost.settle();
        assertEquals("usernameIsAviable neo", calls.seen.get(2));
        // For a new user, loadAdministrator writes the record and runs the load chain, whose last
        // step is the fourth entry.
        FirebaseCore.getInstance().loadAdministrator();
        AppHost.settle();
        assertEquals("onLoadAllFiguresSuccessful", calls.seen.get(3));

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        JsonObject saved = db("users/" + uid).getAsJsonObject();
        assertEquals("neo", saved.get("alias").getAsString());
        assertEquals("neo@example.com", saved.get("email").getAsString());
        // A user who is not in administrators gets an empty profile string.
        assertEquals("", saved.get("profile").getAsString());
        assertEquals("neo", UserUtils.getInstance().getUser().getAlias());
    }

    @Test
    public void knownAdministratorReachesTheEndOfTheLoadChain() throws Exception {
        data("infra-catalogue.json");
        configured("USD");
        // With the uid marked as administrator before sign-in, the known user skips the username
        // steps; only the end of the load chain is recorded.
        FirebaseDatabase.getInstance().getReference("administrators").child(UID).setValue(true);
        signInWithGoogle(ACCOUNT);

        assertEquals("[onLoadAllFiguresSuccessful]", calls.seen.toString());
        assertEquals("Administrator", UserUtils.getInstance().getUser().getProfile());
        assertEquals("ana", CoreApp.getInstance().getUserModel().getAlias());
        // The last connection must be a real millisecond timestamp, not zero.
        assertTrue(UserUtils.getInstance().getUser().getLastConnection() > 1700000000000L);
        assertEquals(Boolean.TRUE, FirebaseCore.getInstance().getNavigationMenuMap().get("menu_partner"));
        assertEquals(Boolean.FALSE, FirebaseCore.getInstance().getNavigationMenuMap().get("menu_general_stats"));
    }

    @Test
    public void minAppVersionIsReadAndMissingGivesZero() throws Exception {
        data("infra-catalogue.json");
        List<String> got = new ArrayList<>();
        FirebaseCore.getInstance().getMinAppVersion((version, url) -> got.add(version + " " + url));
        AppHost.settle();
        FirebaseDatabase.getInstance().getReference("app_version").removeValue();
        FirebaseCore.getInstance().getMinAppVersion((version, url) -> got.add(version + " " + url));
        AppHost.settle();
        // Once app_version is removed, the callback gets version 0 and an empty url, which leaves
        // the trailing space in "0 ".
        assertEquals("[222 https://example.com/app, 0 ]", got.toString());
    }
}
