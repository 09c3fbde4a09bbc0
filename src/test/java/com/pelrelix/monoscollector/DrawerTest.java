package com.pelrelix.monoscollector;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Base of the tests of the jobs behind Home's drawer: a signed-in user on Home taps a drawer item.
 */
public abstract class DrawerTest extends AppTest {

    /** Home with the given data, then the drawer item tapped; returns the fragment it opened. */
    protected Fragment fromDrawer(String dataFile, int itemId, String tag) throws Exception {
        home(dataFile);
        return fromDrawer(itemId, tag);
    }

    /** The user opens the drawer and taps the item; returns the fragment it opened. */
    protected Fragment fromDrawer(int itemId, String tag) {
        drawer(itemId);
        return shown(tag);
    }

    /** The fragment under the tag on the top activity, with its view. */
    protected Fragment shown(String tag) {
        Fragment f = ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not shown", f);
        assertNotNull(f.getView());
        return f;
    }

    protected <T extends View> T view(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    /** A small PNG file on the device. */
    protected File image(String name) throws Exception {
        File f = tmp.newFile(name);
        try (InputStream in = getClass().getResourceAsStream("/data/profile-logo.png")) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f;
    }
}
