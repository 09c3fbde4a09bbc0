package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Checkable;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.ViewTarget;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.core.firebase.WishListHelper;
import com.pelrelix.monoscollector.models.CountryConfig;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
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
        dropSingletons();
        UserUtils.getInstance().setUser(null);
        System.setProperty("signin.account", ACCOUNT);
        data(null);
    }

    @After
    public void signOut() throws Exception {
        FirebaseAuth.getInstance().signOut();
        System.clearProperty("firebase.database.file");
        System.clearProperty("firebase.remoteconfig.file");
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

    /** Drops the singletons the app keeps between screens, as a new process of the app starts without them. */
    protected static void dropSingletons() {
        FirebaseCore.clearInstance();
        SerieHelper.clearInstance();
        FiguresHelper.clearInstance();
        CollectionHelper.clearInstance();
        WishListHelper.clearInstance();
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
    protected Activity home(String dataFile) throws Exception {
        data(dataFile);
        configured("USD");
        signedIn();
        return host.launch();
    }

    // ---- what the user does

    /**
     * Taps a view, then lets the app run; returns the activity on top. The view must take the tap:
     * a click listener runs, or a checkable view toggles.
     */
    protected Activity tap(View v) {
        assertNotNull("nothing to tap", v);
        boolean checked = v instanceof Checkable && ((Checkable) v).isChecked();
        boolean handled = v.performClick();
        assertTrue("the tap was not taken", handled || v instanceof Checkable && ((Checkable) v).isChecked() != checked);
        return host.follow();
    }

    /** Taps the shown text under root: the tap lands on the nearest view around it that listens to taps. */
    protected Activity tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no \"" + text + "\" in\n" + AppHost.texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return tap(v);
    }

    /** Taps a tab of the top activity's tab bar. */
    protected Activity select(int tab) {
        return tap(((TabLayout) host.top().findViewById(R.id.tabs)).getTabAt(tab).view);
    }

    /** Taps an item of the top activity's options menu (in its toolbar), as built now; it must be shown. */
    protected Activity menu(int id) {
        host.top().invalidateOptionsMenu();
        AppHost.settle();
        MenuItem item = menuItem(id);
        assertNotNull("no menu item", item);
        assertTrue(item.isVisible());
        ((Toolbar) host.top().findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(id, 0);
        return host.follow();
    }

    /** The user opens the drawer of the top activity and taps the item; it must be shown. */
    protected Activity drawer(int itemId) {
        ((DrawerLayout) host.top().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        AppHost.settle();
        NavigationView nav = host.top().findViewById(R.id.navview);
        MenuItem item = nav.getMenu().findItem(itemId);
        assertTrue(item.isVisible());
        return tap(nav, item.getTitle().toString());
    }

    /** Types into a field of the window on top (the last shown one with the id). */
    protected void type(int id, String text) {
        ((TextView) last(host.screen(), id)).setText(text);
    }

    /**
     * Opens a drop-down field of the top activity by its end icon and taps the entry that starts
     * with the text (a country: its name); the field then shows the text.
     */
    protected void pick(int field, String text) {
        AutoCompleteTextView view = host.top().findViewById(field);
        tap(((View) view.getParent().getParent()).findViewById(com.google.android.material.R.id.text_input_end_icon));
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(view, "mPopup")).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if ((item instanceof CountryConfig ? ((CountryConfig) item).getCountry() : item.toString()).startsWith(text)) {
                list.setSelection(i);   // scrolled into view, as the user does
                AppHost.settle();
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
                host.follow();
                assertEquals(text, view.getText().toString());
                return;
            }
        }
        throw new AssertionError(text + " is not offered");
    }

    /** The user picks this image in the Album picker on top (the picker's own completion); returns the top activity. */
    protected Activity pickImage(File image) {
        assertEquals(AlbumActivity.class, host.top().getClass());
        AlbumFile file = new AlbumFile();
        file.setPath(image.getPath());
        ((AlbumActivity) host.top()).onThumbnailCallback(new ArrayList<>(Collections.singletonList(file)));
        return host.follow();
    }

    /** The back key. */
    protected Activity back() {
        host.top().onBackPressed();
        return host.follow();
    }

    // ---- what the user sees

    /** The item of the top activity's options menu (in its toolbar), or null. */
    protected MenuItem menuItem(int id) {
        return ((Toolbar) host.top().findViewById(R.id.main_toolbar)).getMenu().findItem(id);
    }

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

    /** The text of the view with the id under in (a TextView). */
    protected static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The first shown TextView under root with exactly this text, or null. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = withText(((ViewGroup) root).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The list item (a RecyclerView's child) showing this text; scrolls the list down to it as the user does. */
    protected static View row(View root, String text) {
        View v = withText(root, text);
        RecyclerView list = list(root);
        for (int i = 0; v == null && list != null && i < 20 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            AppHost.settle();
            v = withText(root, text);
        }
        assertNotNull("no \"" + text + "\" in\n" + AppHost.texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The outermost list under root, or null. */
    protected static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The last shown view with the id under v, in drawing order, or null. */
    protected static View last(View v, int id) {
        View found = v.getId() == id && v.isShown() ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View in = last(((ViewGroup) v).getChildAt(i), id);
            found = in != null ? in : found;
        }
        return found;
    }

    // ---- what the app wrote, what it reads

    /** A JPEG picture of this size written to the file, as a photo on the device. */
    protected static File picture(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The node at a slash-separated path of the database file, as the app last wrote it; null if none. */
    protected JsonElement db(String path) throws Exception {
        JsonElement node = JsonParser.parseString(new String(Files.readAllBytes(dbFile.toPath()), StandardCharsets.UTF_8));
        for (String key : path.split("/")) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }

    /** The download URL of a storage object, as the app gets it; null if there is none. */
    protected static String url(String path) {
        Task<Uri> url = FirebaseStorage.getInstance().getReference().child(path).getDownloadUrl();
        AppHost.settle();
        return url.isSuccessful() ? url.getResult().toString() : null;
    }

    /** The file the storage stand-in keeps at an object path, found through its download URL; null if none. */
    protected static File stored(String path) {
        String url = url(path);
        return url == null ? null : new File(URI.create(url));
    }
}
