package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrelix.monoscollector.views.fragments.FragmentAbout;
import com.pelrelix.monoscollector.views.fragments.FragmentNewPartner;
import com.pelrelix.monoscollector.views.fragments.FragmentPartners;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** About, Partners and a new partner, from Home's drawer. */
public class PartnersTest extends DrawerTest {

    /** The link the app last handed to another app. */
    private String opened() {
        // Takes the last intent, so a test that taps several links reads only the newest one.
        Intent intent = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** The user pulls the partner list down (what the gesture calls when it ends). */
    private String refreshed(Fragment partners) throws Exception {
        // The pull gesture is not simulated; the listener SwipeRefreshLayout holds in its private
        // mListener field is fetched by reflection and called directly.
        SwipeRefreshLayout swipe = view(partners, R.id.swipeRefreshLayout);
        // getDeclaredField throws NoSuchFieldException if the library names this field
        // differently.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        host.follow();
        // Rows read as name then kind, one per line, which is the "Name\nKind\n" form the
        // assertions search for.
        return AppHost.texts(partners.requireView());
    }

    /** The partner of social_partnership with this name, with its key as "key". */
    private JsonObject partner(String name) throws Exception {
        for (Map.Entry<String, JsonElement> e : db("social_partnership").getAsJsonObject().entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            // The first entry whose socialName matches wins, so partner names in these tests must
            // be unique.
            if (name.equals(p.get("socialName").getAsString())) {
                // The push key is added to the returned object so callers can compare keys across
                // an edit.
                p.addProperty("key", e.getKey());
                return p;
            }
        }
        // Null means no partner has that name, which the rename and delete checks rely on.
        return null;
    }

    @Test
    public void aboutShowsThePageAndItsLinkOpensIt() throws Exception {
        Fragment about = fromDrawer("profile-home.json", R.id.menu_about, FragmentAbout.TAG);
        tap(about.requireView(), "Collectors Club");
        assertEquals("fb://page/4242", opened());
    }

    @Test
    public void partnersListsFacebookAndYoutubeAndOpensTheirLinks() throws Exception {
        Fragment partners = fromDrawer("profile-home.json", R.id.menu_partner, FragmentPartners.TAG);
        String list = AppHost.texts(partners.requireView());
        assertTrue(list, list.contains("Toy Talk\nFacebook group\n"));
        assertTrue(list, list.contains("Figure Fans\nFacebook page\n"));
        assertTrue(list, list.contains("Shelf Tour\nYouTube channel\n"));
        tap(partners.requireView(), "Toy Talk");
        // Without the Facebook package, a group partner opens its web URL.
        assertEquals("https://facebook.com/groups/toytalk", opened());
        tap(partners.requireView(), "Shelf Tour");
        assertEquals("https://youtube.com/@shelftour", opened());
    }

    @Test
    public void withTheFacebookAppPartnersOpenInItAsPageOrGroup() throws Exception {
        // A minimal PackageInfo with a matching applicationInfo is enough for the shadow package
        // manager to report the package as installed.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        Fragment partners = fromDrawer("profile-home.json", R.id.menu_partner, FragmentPartners.TAG);
        tap(partners.requireView(), "Figure Fans");
        assertEquals("fb://page/555", opened());
        tap(partners.requireView(), "Toy Talk");
        assertEquals("fb://group/777", opened());
    }

    @Test
    public void aNewPartnerNeedsANameThenIsSavedEditedAndDeleted() throws Exception {
        Fragment partners = fromDrawer("profile-home.json", R.id.menu_partner, FragmentPartners.TAG);
        menu(R.id.menu_new_partner);
        Fragment form = shown(FragmentNewPartner.TAG);
        tap(view(form, R.id.btn_save));
        // Saving with an empty name sets the error on the name field's layout.
        assertEquals("Campo Requerido", ((TextInputLayout) view(form, R.id.txtil_social_name)).getError());
        // Still the fixture's 3 partners, so the failed save wrote nothing.
        assertEquals(3, db("social_partnership").getAsJsonObject().size());

        tap(view(form, R.id.imgv_main_image));
        // The image is picked after tapping the main image, so it becomes the partner's logo.
        pickImage(image("logo.png"));
        type(R.id.txtet_social_name, "Legends Hub");
        type(R.id.txtet_social_url, "https://facebook.com/legendshub");
        type(R.id.txtet_facebook_id, "9001");
        tap(view(form, R.id.btn_save));
        assertTrue(refreshed(partners).contains("Legends Hub\nFacebook page\n"));
        JsonObject saved = partner("Legends Hub");
        String key = saved.get("key").getAsString();
        // The typed "9001" is stored as a number; facebookType 0 is the page kind, shown as
        // "Facebook page" in the list.
        assertEquals(9001, saved.get("facebookId").getAsLong());
        assertEquals(0, saved.get("facebookType").getAsInt());
        assertEquals(UID, saved.get("userOwnerId").getAsString());
        // logoUrl is the storage path with "/" encoded as %2F and the file named after the push
        // key, e.g. social_partnership%2F<key>.png.
        assertEquals("social_partnership%2F" + key + ".png", saved.get("logoUrl").getAsString());
        File logo = stored("social_partnership/" + key + ".png");
        assertTrue(logo.isFile());

        // its owner taps it: open the link or edit
        tap(partners.requireView(), "Legends Hub");
        // When the owner taps their own partner a dialog appears; Accept leads to the edit form,
        // while Cancel opens the link, as the YouTube test shows.
        tap(host.screen().findViewById(R.id.btn_accept));
        form = shown(FragmentNewPartner.TAG);
        assertEquals("9001", ((EditText) view(form, R.id.txtet_facebook_id)).getText().toString());
        type(R.id.txtet_social_name, "Legends Hub MX");
        tap(view(form, R.id.btn_save));
        assertTrue(refreshed(partners).contains("Legends Hub MX\nFacebook page\n"));
        // The old name is gone and the same key carries the new one, so the edit updates the
        // record instead of adding a new one.
        assertNull(partner("Legends Hub"));
        assertEquals(key, partner("Legends Hub MX").get("key").getAsString());
        // Editing without picking a new image leaves logoUrl unchanged.
        assertEquals(saved.get("logoUrl"), partner("Legends Hub MX").get("logoUrl"));

        tap(partners.requireView(), "Legends Hub MX");
        tap(host.screen().findViewById(R.id.btn_accept));
        menu(R.id.menu_delete_partner);
        // Accepting the delete confirmation removes the record and returns Home's container to
        // FragmentPartners.
        tap(host.screen().findViewById(R.id.btn_accept));
        assertEquals(FragmentPartners.class, ((FragmentActivity) host.top()).getSupportFragmentManager()
                .findFragmentById(R.id.container_main_home).getClass());
        assertNull(partner("Legends Hub MX"));
        assertFalse(refreshed(partners).contains("Legends Hub"));
    }

    @Test
    public void aYoutubePartnerNeedsNoFacebookIdNorLogo() throws Exception {
        Fragment partners = fromDrawer("profile-home.json", R.id.menu_partner, FragmentPartners.TAG);
        menu(R.id.menu_new_partner);
        Fragment form = shown(FragmentNewPartner.TAG);
        // Choosing YouTube in the form means the Facebook id and logo are not required for saving.
        tap(form.requireView(), "YouTube");
        type(R.id.txtet_social_name, "Figure Cast");
        type(R.id.txtet_social_url, "https://youtube.com/@figurecast");
        tap(view(form, R.id.btn_save));
        // No facebookType is written for a YouTube partner.
        assertFalse(partner("Figure Cast").has("facebookType"));
        assertTrue(refreshed(partners).contains("Figure Cast\nYouTube channel\n"));
        tap(partners.requireView(), "Figure Cast");
        // Cancel on the owner's dialog opens the partner's link instead of editing it.
        tap(host.screen().findViewById(R.id.btn_cancel));
        assertEquals("https://youtube.com/@figurecast", opened());
    }
}
