package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.pelrelix.monoscollector.gallery.GalleryActivity;
import com.pelrelix.monoscollector.gallery.fragments.FragmentNewPictureGallery;
import com.pelrelix.monoscollector.stores.AddStoreFragment;
import com.pelrelix.monoscollector.views.activities.FigureActivity;
import com.pelrelix.monoscollector.views.fragments.FragmentAdminFigures;
import com.pelrelix.monoscollector.views.fragments.FragmentAdminFiguresNodes;
import com.pelrelix.monoscollector.views.fragments.FragmentAdminPendingFigures;
import com.pelrelix.monoscollector.views.fragments.FragmentAdminPendingSeries;
import com.pelrelix.monoscollector.views.fragments.FragmentLastFigures;
import com.pelrelix.monoscollector.views.fragments.FragmentUpdateMigrateFigures;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * The admin jobs: a user listed under administrators gets the admin drawer and menus; from Home
 * each job runs as that user would and writes its nodes. A plain user gets none of them.
 */
public class AdminTest extends AppTest {

    @Test
    public void importsFiguresOfAChosenNodeOfAPickedFileIntoPendingFigures() throws Exception {
        home("admin-base.json");
        drawer(R.id.admin);
        tap(view(FragmentAdminFigures.class).findViewById(R.id.btn_open_file));
        pickFile("{\"wave3\": [{\"characterName\": \"Scout\", \"principalName\": \"Scout\", \"fType\": \"FIGURE\","
                + " \"number\": 4, \"USD\": 19.99, \"description\": \"A scout\"}], \"meta\": {\"v\": 1}}");
        assertEquals("wave3\nmeta\n", AppHost.texts(view(FragmentAdminFiguresNodes.class)));
        tap(view(FragmentAdminFiguresNodes.class), "wave3");
        assertTrue(AppHost.texts(view(FragmentAdminFigures.class)).endsWith("4\nScout\n"));

        tap(view(FragmentAdminFigures.class).findViewById(R.id.btn_save));
        JsonObject pending = db("pending_figures").getAsJsonObject();
        assertEquals(2, pending.size());
        String key = otherKey(pending, "pf1");
        JsonObject scout = pending.getAsJsonObject(key);
        assertEquals(key, scout.get("id").getAsString());
        assertEquals("Scout", scout.get("characterName").getAsString());
        assertEquals("FIGURE", scout.get("figureType").getAsString());
        assertTrue(scout.get("inAppPublished").getAsBoolean());
        assertEquals(19.99, scout.getAsJsonObject("pricesByCurrency").get("USD").getAsDouble(), 0);
        assertEquals("A scout", scout.getAsJsonObject("descriptionByLanguage").get("EN").getAsString());
    }

    /** Rotated, the node list still shows the file's keys; a key tapped then goes back to the admin screen. */
    @Test
    public void nodeListKeepsItsKeysWhenRotated() throws Exception {
        home("admin-base.json");
        drawer(R.id.admin);
        tap(view(FragmentAdminFigures.class).findViewById(R.id.btn_open_file));
        pickFile("{\"wave3\": [], \"meta\": {\"v\": 1}}");
        host.recreate();
        assertEquals("wave3\nmeta\n", AppHost.texts(view(FragmentAdminFiguresNodes.class)));
        tap(view(FragmentAdminFiguresNodes.class), "wave3");
        assertEquals(FragmentAdminFigures.class, topFragment(host.top()).getClass());
    }

    /** A cancelled pick and a file whose top is no JSON object open no node list; Save writes nothing. */
    @Test
    public void aFileWithoutAnObjectAtItsTopImportsNothing() throws Exception {
        home("admin-base.json");
        drawer(R.id.admin);
        tap(view(FragmentAdminFigures.class).findViewById(R.id.btn_open_file));
        pickFile(null);
        tap(view(FragmentAdminFigures.class).findViewById(R.id.btn_open_file));
        pickFile("[{\"characterName\": \"Scout\", \"fType\": \"FIGURE\"}]");
        assertNull(fragment(FragmentAdminFiguresNodes.class));
        tap(view(FragmentAdminFigures.class).findViewById(R.id.btn_save));
        assertEquals(1, db("pending_figures").getAsJsonObject().size());
    }

    /** Checked series go to series or, type "Special", to special_series; one unchecked again stays. */
    @Test
    public void publishesTheCheckedPendingSeries() throws Exception {
        home("admin-base.json");
        drawer(R.id.admin);
        tap(view(FragmentAdminFigures.class).findViewById(R.id.linl_pending_series));
        View list = view(FragmentAdminPendingSeries.class);
        assertTrue(AppHost.texts(list).endsWith("Wave 2\nHoliday\nWave 3\n"));
        row(list, "Wave 2").findViewById(R.id.chbx_select_figure).performClick();
        row(list, "Holiday").findViewById(R.id.chbx_select_figure).performClick();
        row(list, "Wave 3").findViewById(R.id.chbx_select_figure).performClick();
        row(list, "Wave 3").findViewById(R.id.chbx_select_figure).performClick();
        tap(view(FragmentAdminPendingSeries.class).findViewById(R.id.btn_save));

        assertEquals("Wave 2", db("series/ps1/nameSerie").getAsString());
        assertEquals("Holiday", db("special_series/ps2/nameSerie").getAsString());
        assertFalse(db("series").getAsJsonObject().has("ps2"));
        assertFalse(db("series").getAsJsonObject().has("ps3"));
        assertEquals("[ps3]", db("pending_series").getAsJsonObject().keySet().toString());
    }

    @Test
    public void publishesAReviewedPendingFigure() throws Exception {
        home("admin-base.json");
        drawer(R.id.admin);
        tap(view(FragmentAdminFigures.class).findViewById(R.id.linl_pending_figures));
        assertTrue(AppHost.texts(view(FragmentAdminPendingFigures.class)).startsWith("1 figures\n0 box sets\nVillain\n"));
        tap(view(FragmentAdminPendingFigures.class), "Villain");
        assertEquals(FigureActivity.class, host.top().getClass());
        assertTrue(AppHost.texts(host.screen()).contains("Villain\nVillain\n"));

        menu(R.id.menu_upload);
        assertEquals("Villain", db("figures/pf1/characterName").getAsString());
        assertEquals("A1", db("figures/pf1/item").getAsString());
        assertNull(db("pending_figures"));
    }

    @Test
    public void migrateScreenListsTheSeries() throws Exception {
        home("admin-base.json");
        drawer(R.id.admin);
        tap(view(FragmentAdminFigures.class).findViewById(R.id.linl_upgrade_figures));
        assertEquals("Wave 1\n", AppHost.texts(view(FragmentUpdateMigrateFigures.class)));
    }

    /** The node is an object of stores: its object children are the stores, other values are left out. */
    @Test
    public void importsStoresFromAPickedJsonFile() throws Exception {
        home("admin-base.json");
        drawer(R.id.admin_stores);
        tap(view(AddStoreFragment.class).findViewById(R.id.btn_open_file));
        pickFile("{\"stores\": {\"1\": {\"name\": \"Shop A\", \"urlLogo\": \"\"}, \"2\": {\"name\": \"Shop B\"}, \"n\": \"x\"}}");
        tap(view(FragmentAdminFiguresNodes.class), "stores");
        assertTrue(AppHost.texts(view(AddStoreFragment.class)).endsWith("Shop A\nShop B\n"));

        tap(view(AddStoreFragment.class).findViewById(R.id.btn_save));
        JsonObject stores = db("stores").getAsJsonObject();
        assertEquals(2, stores.size());
        StringBuilder names = new StringBuilder();
        for (String key : stores.keySet()) {
            assertEquals(key, stores.getAsJsonObject(key).get("id").getAsString());
            names.append(stores.getAsJsonObject(key).get("name").getAsString()).append(';');
        }
        assertEquals("Shop A;Shop B;", names.toString());
    }

    /**
     * Opening the gallery, the admin's figure photo is written as its first gallery item; a photo
     * picked in the album is saved with the chosen type, and deleted from its edit screen.
     */
    @Test
    public void addsEditsAndDeletesGalleryPhotos() throws Exception {
        home("admin-base.json");
        openGallery(true);
        assertEquals("Promotional image", db("gallery/f1/f1/title").getAsString());
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.linl_add_photo).getVisibility());

        addPhoto("Front of pack");
        JsonObject gallery = db("gallery/f1").getAsJsonObject();
        String key = otherKey(gallery, "f1");
        JsonObject photo = gallery.getAsJsonObject(key);
        assertEquals("Front of pack", photo.get("title").getAsString());
        assertEquals("FRONT_PACK", photo.get("imageType").getAsString());
        assertEquals(UID, photo.get("userAuthorId").getAsString());
        assertTrue(photo.get("urlPhoto").getAsString().startsWith("gallery%2Ff1%2F" + key + ".jpg"));
        assertNotNull(stored("gallery/f1/" + key + ".jpg"));
        assertTrue(AppHost.texts(host.screen()).contains("Front of pack\nAdministrator\n"));

        menu(R.id.menu_edit);
        View edit = view(FragmentNewPictureGallery.class);
        assertEquals(1, ((SegmentedControl<?>) edit.findViewById(R.id.segmented_control)).getLastSelectedAbsolutePosition());
        tap(edit.findViewById(R.id.btn_delete));
        assertFalse(db("gallery/f1").getAsJsonObject().has(key));
        assertNull(stored("gallery/f1/" + key + ".jpg"));
        assertEquals(GalleryActivity.class, host.top().getClass());
    }

    /** A plain user may add a photo from the gallery's menu: it is saved without title or type. */
    @Test
    public void plainUsersPhotoIsSavedWithoutTitleOrType() throws Exception {
        home("home.json");
        openGallery(false);
        addPhoto(null);
        JsonObject gallery = db("gallery/f1").getAsJsonObject();
        JsonObject photo = gallery.getAsJsonObject(gallery.keySet().iterator().next());
        assertEquals("", photo.get("title").getAsString());
        assertFalse(photo.has("imageType"));
    }

    @Test
    public void plainUserGetsNoAdminEntries() throws Exception {
        home("home.json");
        Menu drawer = ((NavigationView) host.top().findViewById(R.id.navview)).getMenu();
        assertNotNull(drawer.findItem(R.id.menu_about));
        assertNull(drawer.findItem(R.id.admin));
        assertNull(drawer.findItem(R.id.admin_stores));

        openGallery(false);
        assertNull(menuItem(R.id.menu_edit));
        assertEquals(View.GONE, host.top().findViewById(R.id.linl_add_photo).getVisibility());
        assertNull(db("gallery"));
    }

    // ---- what the user does

    /** The user picks a file with this content in the picker the app asked for (null: backs out). */
    private void pickFile(String content) throws Exception {
        Intent picker = host.outside.remove(host.outside.size() - 1);
        if (content == null) {
            shadowOf(host.top()).receiveResult(picker, Activity.RESULT_CANCELED, null);
        } else {
            File file = tmp.newFile();
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            shadowOf(host.top()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        host.follow();
    }

    /**
     * From Home's latest figures, the figure Hero's detail (an admin can edit it, nobody publish
     * it: it is no pending figure), then a tap on its picture.
     */
    private void openGallery(boolean admin) {
        tap(view(FragmentLastFigures.class), "Hero");
        assertEquals(admin, menuItem(R.id.menu_edit) != null);
        assertNull(menuItem(R.id.menu_upload));
        assertEquals(GalleryActivity.class, tap(host.top().findViewById(R.id.imgv_figure)).getClass());
    }

    /**
     * Add photo, a picture chosen in the album (its activity hands the pick back as it does once
     * the user is done), the type tapped (null: none offered), Save.
     */
    private void addPhoto(String type) throws Exception {
        menu(R.id.menu_add_photo);
        File picture = tmp.newFile("photo.jpg");
        Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        pickImage(picture);
        if (type != null) {
            tap(view(FragmentNewPictureGallery.class), type);
        }
        menu(R.id.menu_save);
    }

    // ---- what was written

    /** The one key of the node besides the given one. */
    private static String otherKey(JsonObject node, String known) {
        for (String key : node.keySet()) {
            if (!key.equals(known)) {
                return key;
            }
        }
        throw new AssertionError("only " + known);
    }
}
