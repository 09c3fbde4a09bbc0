package com.pelrelix.monoscollector;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.ViewTarget;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.core.firebase.WishListHelper;
import com.pelrelix.monoscollector.models.CountryConfig;
import com.pelrelix.monoscollector.utils.UserUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import standin.LocalAccount;

/**
 * Base of the app's tests: each starts with a fresh app (the singletons the app keeps between
 * screens are dropped), an empty database stand-in unless the test gives it a file, and nobody
 * signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /** The stand-in sign-in account; its Firebase uid is {@link #UID}. */
    public static final String ACCOUNT = "ana@example.com|Ana";
    public static final String UID = "oTeJam3sDb2yq6QoZPC7Sf1hopRH";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected final AppHost host = new AppHost();
    protected File dbFile;
    private final Locale locale = Locale.getDefault();

    @Before
    public void freshApp() throws Exception {
        FirebaseCore.clearInstance();
        SerieHelper.clearInstance();
        FiguresHelper.clearInstance();
        CollectionHelper.clearInstance();
        WishListHelper.clearInstance();
        UserUtils.getInstance().setUser(null);
        System.setProperty("signin.account", ACCOUNT);
        data(null);
    }

    @After
    public void signOut() throws Exception {
        FirebaseAuth.getInstance().signOut();
        System.clearProperty("firebase.database.file");
        // Glide refuses CoreApp's ViewTarget.setTagId once a request has used the tag, and the next
        // test's CoreApp.onCreate calls it again in the same JVM.
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        // CoreApp sets the JVM's default locale to the configured language.
        Locale.setDefault(locale);
        // The storage stand-in keeps one folder a run: the files a test stored go with it.
        File root = ReflectionHelpers.getField(FirebaseStorage.getInstance(), "root");
        try (Stream<Path> files = Files.walk(root.toPath())) {
            files.sorted(Comparator.reverseOrder()).filter(f -> !f.equals(root.toPath()))
                    .map(Path::toFile).forEach(File::delete);
        }
    }

    /** Gives the database stand-in a copy of a JSON file of src/test/resources/data (null: none). */
    protected File data(String name) throws Exception {
        dbFile = new File(tmp.getRoot(), "db.json");
        Files.deleteIfExists(dbFile.toPath());
        if (name != null) {
            try (InputStream in = getClass().getResourceAsStream("/data/" + name)) {
                Files.copy(in, dbFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        System.setProperty("firebase.database.file", dbFile.getPath());
        FirebaseDatabase.resetForTests();
        return dbFile;
    }

    /** What the configuration screen keeps once a language, country and currency are accepted. */
    protected void configured(String currency) {
        CountryConfig config = new CountryConfig("United States", "en", "English", "en-US", "eng", "US", currency);
        UserUtils.getInstance().save("countryConfig", new Gson().toJson(config));
        CoreApp.getInstance().setCountryConfig(config);
    }

    /** The state a finished Google sign-in leaves: the stand-in account signed in to Firebase. */
    protected void signedIn() {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                LocalAccount.parse(ACCOUNT).toToken(GoogleAuthProvider.PROVIDER_ID), null));
        AppHost.settle();
    }

    /**
     * A configured, signed-in user (users/UID in the file) starting the app: the load chain runs
     * and Home opens. Returns the screen the app stops on.
     */
    protected android.app.Activity home(String dataFile) throws Exception {
        data(dataFile);
        configured("USD");
        signedIn();
        return host.launch();
    }

    // ---- what the user sees

    /** The latest-added fragment of this class on the top activity, child fragments included; null if none. */
    protected <T extends Fragment> T fragment(Class<T> cls) {
        return fragment(((FragmentActivity) host.top()).getSupportFragmentManager().getFragments(), cls);
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> cls) {
        T found = null;
        for (Fragment f : fragments) {
            found = cls.isInstance(f) ? cls.cast(f) : found;
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), cls) : null;
            found = inner != null ? inner : found;
        }
        return found;
    }

    /** The view of {@link #fragment}; fails if no such fragment shows one. */
    protected View view(Class<? extends Fragment> cls) {
        Fragment f = fragment(cls);
        assertNotNull(cls.getSimpleName() + " is not shown", f);
        assertNotNull(cls.getSimpleName() + " has no view", f.getView());
        return f.getView();
    }

    /** The fragment the user looks at: the top of the back stack, else the shown pager page (if any). */
    protected static Fragment topFragment(Activity a) {
        FragmentManager fm = ((FragmentActivity) a).getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            return fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
        }
        ViewPager pager = a.findViewById(R.id.viewpager);
        return pager == null ? null : ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }
}
