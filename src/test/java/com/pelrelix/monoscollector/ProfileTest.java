/*
 * Tests the My profile screen reached from Home's drawer: name and phone edits, photo and cover
 * uploads, and changing the currency. Name and phone are edited through confirm(), which focuses a
 * field, types, taps the end check icon, advances the main looper 500 ms and returns the screen's
 * text. Edits are checked in the user's record under users/UID, and picked images are checked both
 * as files in storage and as %2F-encoded paths. The currency button leads to the configuration
 * screen, and Accept there returns to Home with the new currency shown.
 */
package com.pelrelix.monoscollector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.pelrelix.monoscollector.configuration.ui.ConfigurationSettingsActivity;
import com.pelrelix.monoscollector.views.activities.HomeActivity;
import com.pelrelix.monoscollector.views.fragments.FragmentProfile;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;

/** My profile, from Home's drawer. */
public class ProfileTest extends DrawerTest {

    /**
     * The user types in a field, then taps the field's check icon, shown while it has focus.
     * Returns what the screen shows right after.
     */
    private String confirm(Fragment f, int layoutId, String text) {
        TextInputLayout field = view(f, layoutId);
        // Focus comes first because the check icon is only shown while the field has focus; the
        // next assertion depends on it.
        field.getEditText().requestFocus();
        field.getEditText().setText(text);
        assertTrue(field.isEndIconVisible());
        // text_input_end_icon is the material library's id for the end icon view inside
        // TextInputLayout.
        field.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // Advancing the clock 500 ms runs anything the click posted with a delay inside that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The text is captured before host.follow(), since following can move to another screen.
        String shown = AppHost.texts(host.screen());
        host.follow();
        return shown;
    }

    @Test
    public void myProfileStoresNameAndPhoneUploadsAPhotoAndChangesTheCurrency() throws Exception {
        String user = "users/" + UID + "/";
        Fragment profile = fromDrawer("profile-home.json", R.id.menu_my_profile, FragmentProfile.TAG);
        String shown = AppHost.texts(profile.requireView());
        // The fixture's alias, "@", full name and phone lead the screen, and the currency shows
        // USD.
        assertTrue(shown, shown.startsWith("ana\n@\nAna\n555-0100\n") && shown.contains("\nUSD\n"));

        shown = confirm(profile, R.id.txtil_user_full_name, "Ana Lima");
        // Confirming the name shows the update_info message and writes fullName right away,
        // without tapping save.
        assertTrue(shown, shown.contains(host.top().getString(R.string.update_info)));
        assertEquals("Ana Lima", db(user + "fullName").getAsString());
        confirm(profile, R.id.txtil_phone_number, "555-0199");
        tap(view(profile, R.id.btn_save));
        // Saving the phone leaves the name written earlier unchanged.
        assertEquals("555-0199", db(user + "phoneNumber").getAsString());
        assertEquals("Ana Lima", db(user + "fullName").getAsString());
        confirm(profile, R.id.txtil_phone_number, "555-0123");   // a second change in the same visit
        tap(view(profile, R.id.btn_save));
        assertEquals("555-0123", db(user + "phoneNumber").getAsString());

        tap(view(profile, R.id.imgv_upload_picture));
        File picked = image("me.png");
        pickImage(picked);
        // The stored path ends in photo.jpg although a .png was picked, and its slashes are
        // encoded as %2F.
        assertEquals("users%2F" + UID + "%2Fphoto.jpg", db(user + "photoUrl").getAsString());
        File uploaded = stored("users/" + UID + "/photo.jpg");
        // The uploaded bytes equal the picked file's bytes.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(uploaded.toPath()));
        assertNotNull(((ImageView) view(profile, R.id.imgv_user_photo)).getDrawable());
        tap(view(profile, R.id.imgv_cover));
        pickImage(image("cover.png"));
        confirm(profile, R.id.txtil_user_full_name, "Ana L. Lima");   // keeps both pictures
        assertEquals("users%2F" + UID + "%2Fphoto.jpg", db(user + "photoUrl").getAsString());
        assertEquals("users%2F" + UID + "%2Fcover.jpg", db(user + "coverUrl").getAsString());

        tap(view(profile, R.id.btnCurrency));
        assertEquals(ConfigurationSettingsActivity.class, host.top().getClass());
        pick(R.id.autoCompleteCountry, "Germany");   // USD kept: the field shows the country's own EUR, which Accept stores
        assertEquals("EUR", text(host.top().getWindow().getDecorView(), R.id.autoCompleteCurrency));
        tap(host.top().findViewById(R.id.btn_accept));
        assertEquals(HomeActivity.class, host.top().getClass());
        // Back on Home, the profile's currency button shows the newly stored EUR.
        assertEquals("EUR", ((TextView) view(profile, R.id.btnCurrency)).getText().toString());
    }
}
