/*
 * Drives an administrator's editing jobs through the real screens under Robolectric and checks
 * what each job leaves in the stored data. Most tests start from Home loaded with
 * adminedit-serie.json and reach serie s1, one of its figures, or the create screen through the
 * private helpers at the bottom. Views are looked up in the fragment on top of the current
 * activity (see find), so each lookup follows the screen the user would see after the last tap.
 * Lists must be measured and laid out before a row is read, because RecyclerView has no view
 * holders until then. Looper idling runs main-thread work that a tap or a store change queued, so
 * later asserts can see its effect.
 */
package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.JsonObject;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.models.enums.Language;
import com.pelrelix.monoscollector.models.enums.LogoStyle;
import com.pelrelix.monoscollector.views.activities.EditSerieActivity;
import com.pelrelix.monoscollector.views.activities.HomeActivity;
import com.pelrelix.monoscollector.views.activities.NewSerieActivity;
import com.pelrelix.monoscollector.views.fragments.FragmentEditBoxSet;
import com.pelrelix.monoscollector.views.fragments.FragmentEditFigure;
import com.pelrelix.monoscollector.views.fragments.FragmentFigureDetail;
import com.pelrelix.monoscollector.views.fragments.FragmentPackDetail;
import com.pelrelix.monoscollector.views.fragments.FragmentSerieDetail;

import java.io.File;

import org.junit.Test;

/** An administrator's editing jobs, each started from Home as the user would. */
public class AdminEditTest extends AppTest {

    /**
     * Edits the name and turns exclusive on, then expects the info on serie s1 and on its figures
     * f1 and f2, but none on pack p1. It then checks the figure detail shows the info, and that a
     * fresh edit screen can turn exclusive off for the serie and its figures.
     */
    @Test
    public void editedSerieIsSavedAndItsFiguresShareItsExclusiveInfo() throws Exception {
        Activity edit = editSerie();
        TextView name = find(edit, R.id.txtet_serie_name);
        assertEquals("Wave 1", name.getText().toString());
        name.setText("Wave One");
        tap(find(edit, R.id.switch_exclusive));
        type(R.id.txtet_serie_exclusive_info, "Store only");
        assertTrue(find(edit, R.id.btn_save_serie).performClick());
        // The save's confirmation is only looked for after the main looper has run what the click
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.texts(edit.getWindow().getDecorView()).contains("Series updated"));
        assertEquals("Wave One", db("series/s1/nameSerie").getAsString());
        assertEquals("Store only", db("series/s1/exclusiveInfo").getAsString());
        for (String figure : new String[] {"f1", "f2"}) {
            assertEquals("Store only", db("figures/" + figure + "/exclusiveInfo").getAsString());
        }
        assertNull(db("figures/p1/exclusiveInfo"));
        assertTrue(db("series/s1/exclusive").getAsBoolean());
        assertTrue(db("figures/f1/exclusive").getAsBoolean());
        // Back returns to the serie detail, where the Hero row is opened to show the saved info.
        back();
        openFigure("Hero");
        assertTrue(AppHost.texts(view(FragmentFigureDetail.class)).contains("Store only"));
        back();
        edit = menu(R.id.menu_edit);
        tap(find(edit, R.id.switch_exclusive));
        tap(find(edit, R.id.btn_save_serie));
        assertFalse(db("series/s1/exclusive").getAsBoolean());
        assertFalse(db("figures/f2/exclusive").getAsBoolean());
    }

    /**
     * Designs a logo with the NONE style and a first line colour of red 200, green 0, blue 0,
     * attaches a picked image, then saves the logo. Expects the style name, the colour as an int,
     * and an uploaded PNG with the image's length.
     */
    @Test
    public void designedLogoIsSavedAndUploadedWithTheSerie() throws Exception {
        Activity edit = editSerie();
        tap(find(edit, R.id.linl_create_logo));
        ViewPager styles = find(edit, R.id.pager);
        // The page is chosen by the enum's ordinal, so the pager's pages follow LogoStyle's
        // declaration order.
        styles.setCurrentItem(LogoStyle.NONE.ordinal());
        host.follow();
        View colour = find(edit, R.id.txil_line_bg_color_1);
        tap(colour.findViewById(com.google.android.material.R.id.text_input_end_icon));
        // The colour picker is the first child of the content frame of the screen now on top.
        // Children 1 to 3 are taken as the three channel SeekBars, and child 4 is tapped to
        // accept.
        ViewGroup picker = (ViewGroup) ((ViewGroup) host.screen().findViewById(android.R.id.content)).getChildAt(0);
        for (int channel = 0; channel < 3; channel++) {
            ((SeekBar) picker.getChildAt(1 + channel)).setProgress(channel == 0 ? 200 : 0);
        }
        tap(picker.getChildAt(4));
        // 200 is C8 in hex, and green and blue are 0, so the field holds C80000, written without a
        // leading '#'.
        assertEquals("C80000", ((TextInputLayout) colour).getEditText().getText().toString());
        // Pressing Enter on text that starts with '#' leaves the same six digits, with the '#'
        // gone.
        EditText typed = ((TextInputLayout) colour).getEditText();   // typed again with its '#'
        typed.setText("#C80000");
        typed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("C80000", typed.getText().toString());
        tap(find(edit, R.id.imgv_upload_baf_photo));
        File logo = picture(new File(tmp.getRoot(), "photo.jpg"), 4, 4);
        pickImage(logo);
        back();
        tap(find(edit, R.id.btn_save_logo));
        assertEquals("NONE", db("series/s1/themeLogoModel/style").getAsString());
        // Color.rgb(200, 0, 0) is 0xFFC80000 with full alpha, which as a signed int is -3670016.
        assertEquals(Color.rgb(200, 0, 0), db("series/s1/themeLogoModel/lineBgColor1").getAsInt());
        assertEquals(logo.length(), stored("seriesLogosPNG/s1.png").length());
        // The URL holds the storage path with its '/' encoded as %2F.
        assertEquals("seriesLogosPNG%2Fs1.png", db("series/s1/urlPhoto").getAsString());
    }

    /**
     * The copy menu on the edit screen adds a second serie with the same name. Each serie's id
     * field equals its own key, so the copy gets a key and id of its own.
     */
    @Test
    public void copiedSerieIsANewSerie() throws Exception {
        Activity edit = editSerie();
        menu(R.id.menu_copy);
        JsonObject series = db("series").getAsJsonObject();
        assertEquals(2, series.size());
        for (String id : series.keySet()) {
            assertEquals(id, series.getAsJsonObject(id).get("id").getAsString());
            assertEquals("Wave 1", series.getAsJsonObject(id).get("nameSerie").getAsString());
        }
    }

    /**
     * The picked BAF photo is expected at seriesBAF/s1.jpg with the picked file's exact byte
     * length. The serie's urlPhotoBAF holds that path with the slash encoded.
     */
    @Test
    public void bafPhotoIsUploadedWithTheSerie() throws Exception {
        Activity edit = editSerie();
        tap(find(edit, R.id.imgv_upload_baf_photo));
        File photo = picture(new File(tmp.getRoot(), "photo.jpg"), 4, 4);
        pickImage(photo);
        tap(find(edit, R.id.btn_save_serie));
        assertEquals(photo.length(), stored("seriesBAF/s1.jpg").length());
        assertEquals("seriesBAF%2Fs1.jpg", db("series/s1/urlPhotoBAF").getAsString());
    }

    /**
     * In the figures tab, row 0 is Villain (f2) and row 1 is Hero (f1). Villain's number is set
     * through a dialog and saved both on the serie link and on the figure. Hero then gets a
     * brand-new BAF piece.
     */
    @Test
    public void serieFiguresGetNumbersAndBafParts() throws Exception {
        RecyclerView figures = figuresTab(editSerie());
        View villain = figures.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(withText(villain, "Villain"));
        tap(villain.findViewById(R.id.txtv_number_piece));
        type(R.id.txtet_user_name, "2");
        tap(host.screen(), "Accept");
        // The number is written in two places: under series_figures/s1/f2 and under figures/f2.
        assertEquals(2, db("series_figures/s1/f2/number").getAsInt());
        assertEquals(2, db("figures/f2/number").getAsInt());

        View hero = figures.findViewHolderForAdapterPosition(1).itemView;
        tap(hero.findViewById(R.id.field_view_baf_pieces), "Add new Build-A-Figure");
        type(R.id.edt_accessorie_name_en, "Right leg");
        type(R.id.edt_accessorie_name_es, "Pierna derecha");
        tap(host.screen(), "Accept");
        JsonObject pieces = db("baf_pieces").getAsJsonObject();
        // The data starts with one piece, b1, so the new piece makes two. Its generated key is
        // found as the one that is not b1.
        assertEquals(2, pieces.size());
        String id = pieces.keySet().stream().filter(k -> !k.equals("b1")).findFirst().get();
        assertEquals("Right leg", pieces.getAsJsonObject(id).get("bafNameEn").getAsString());
        // The figure's bafPiecesList is keyed by the piece id and stores that same id as its
        // value.
        assertEquals(id, db("series_figures/s1/f1/bafPiecesList/" + id).getAsString());
    }

    /**
     * Renames f1 in the store, opens the add-figures list, recreates the activity, ticks Sidekick
     * and saves. Expects f3 linked to s1 and the serie detail back on top.
     */
    @Test
    public void catalogueFiguresAreAddedToASerie() throws Exception {
        Activity home = serie();
        // The write goes straight to the database reference, and idling delivers it to the
        // listeners of the open screens.
        FirebaseDatabase.getInstance().getReference("figures/f1/principalName").setValue("Hero (Classic)");
        shadowOf(Looper.getMainLooper()).idle();
        tap(find(home, R.id.btn_add_figures));
        home = host.recreate();   // a rotation
        RecyclerView figures = find(home, R.id.rcv_figures);
        layOut(figures);
        assertNull(withText(figures, "Hero"));   // a serie figure edited meanwhile stays out
        check(figures, "Sidekick");
        menu(R.id.menu_save);
        assertEquals("f3", db("series_figures/s1/f3/figureId").getAsString());
        assertEquals(FragmentSerieDetail.class, topFragment(home).getClass());
    }

    /**
     * Same flow for a pack. The Two pack row opens its own activity with the pack detail, and
     * after a rotation Sidekick is added to p1's figures. Saving returns to a serie detail.
     */
    @Test
    public void catalogueFiguresAreAddedToAPack() throws Exception {
        Activity home = serie();
        layOut(find(home, R.id.rcv_figures));
        tap(find(home, R.id.rcv_figures), "Two pack");
        Activity pack = host.top();
        assertEquals(FragmentPackDetail.class, topFragment(pack).getClass());
        tap(find(pack, R.id.btn_add_figures));
        pack = host.recreate();   // a rotation
        // The lookup runs over the whole window instead of the top fragment's view.
        RecyclerView figures = (RecyclerView) last(pack.getWindow().getDecorView(), R.id.rcv_figures);
        check(figures, "Sidekick");
        menu(R.id.menu_save);
        assertEquals("f3", db("packs_figures/p1/f3/figureId").getAsString());
        assertEquals(FragmentSerieDetail.class, topFragment(host.top()).getClass());
    }

    /**
     * Edits f1's English and Spanish descriptions, name, MXN price and extra info, and saves.
     * Values left alone (USD 15 and the PT description) stay as stored. It then reopens the figure
     * detail once per language to check which description is shown, and finally reopens the editor
     * to read the extra info back.
     */
    @Test
    public void editedFigureIsSaved() throws Exception {
        Activity figure = editFigure("Hero");
        assertEquals(FragmentEditFigure.class, topFragment(figure).getClass());
        tap(figure.findViewById(R.id.english));
        ((TextView) figure.findViewById(R.id.txtet_figure_description_en)).setText("A brave hero.");
        ((TextView) figure.findViewById(R.id.txtet_figure_description_es)).setText("Un heroe valiente.");
        // Back closes the English description screen and returns to the editor, whose English view
        // then shows the typed text.
        back();
        assertTrue(AppHost.texts(figure.findViewById(R.id.english)).contains("A brave hero."));
        TextView name = find(figure, R.id.txtet_figure_name);
        assertEquals("Hero", name.getText().toString());
        name.setText("Hero (Classic)");
        ((TextView) find(figure, R.id.txtet_figure_price)).setText("20");
        tap(view(FragmentEditFigure.class), "Extra info");
        ((TextView) find(figure, R.id.txtet_figure_additional_info)).setText("Boxed with a stand");
        // The figure editor's save uses the same btn_save_serie id as the serie editor.
        tap(find(figure, R.id.btn_save_serie));
        assertEquals("Hero (Classic)", db("figures/f1/principalName").getAsString());
        assertEquals("A brave hero.", db("figures/f1/descriptionByLanguage/EN").getAsString());
        assertEquals("Un heroe valiente.", db("figures/f1/descriptionByLanguage/ES").getAsString());
        assertEquals("Boxed with a stand", db("figures/f1/additionalInfo").getAsString());
        assertEquals(20, db("figures/f1/pricesByCurrency/MXN").getAsInt());   // typed, saved without the end icon
        assertEquals(15, db("figures/f1/pricesByCurrency/USD").getAsInt());
        assertEquals("Um heroi.", db("figures/f1/descriptionByLanguage/PT").getAsString());
        back();
        back();
        String[] shown = {"A brave hero.", "Un heroe valiente.", "Um heroi."};   // PT untouched
        Language[] languages = {Language.EN, Language.ES, Language.PT};
        for (int i = 0; i < languages.length; i++) {
            // The language is switched before each detail is opened, so the description shown
            // follows it. Line i expects shown[i], for example ES gives "Un heroe valiente.".
            CoreApp.getInstance().setLanguage(languages[i]);
            openFigure("Hero");
            assertTrue(AppHost.texts(topFragment(host.top()).getView()).startsWith("Hero (Classic)\nHero\n" + shown[i] + "\n"));
            back();
        }
        // The loop leaves PT active, so EN is set again before the editor is searched for its
        // "Extra info" label.
        CoreApp.getInstance().setLanguage(Language.EN);
        openFigure("Hero");
        menu(R.id.menu_edit);
        tap(view(FragmentEditFigure.class), "Extra info");
        assertEquals("Boxed with a stand", text(view(FragmentEditFigure.class), R.id.txtet_figure_additional_info));
    }

    /**
     * Adds a tag from the accessories tab with English and Spanish names. Expects exactly one tag,
     * since the data starts with none, linked to f1 under figures_tags by its id. The segmented
     * control must then list it.
     */
    @Test
    public void newTagIsGivenToTheFigure() throws Exception {
        Activity figure = editFigure("Hero");
        // The tab is found by its string resource, not by fixed text.
        tap(topFragment(figure).getView(), figure.getString(R.string.tag_figure_accessories));
        tap(find(figure, R.id.segmented_control), "Add new tag");
        type(R.id.txtet_tag_name_en, "Armored");
        type(R.id.txtet_tag_name_es, "Blindado");
        tap(host.screen(), "Accept");
        JsonObject tags = db("tags").getAsJsonObject();
        assertEquals(1, tags.size());
        String id = tags.keySet().iterator().next();
        assertEquals("Armored", tags.getAsJsonObject(id).get("nameEn").getAsString());
        assertEquals(id, db("figures_tags/f1/" + id).getAsString());
        assertNotNull(withText(find(figure, R.id.segmented_control), "Armored"));
    }

    /**
     * Adds an accessory from the same tab. Expects one entry in all_accessories, a copy under
     * figures/f1/accessories keyed by the same id, and one row in the figure's accessory list.
     */
    @Test
    public void newAccessoryIsGivenToTheFigure() throws Exception {
        Activity figure = editFigure("Hero");
        tap(topFragment(figure).getView(), figure.getString(R.string.tag_figure_accessories));
        tap(find(figure, R.id.imgv_add_icon));
        type(R.id.txtet_accessory_name_en, "Shield");
        type(R.id.txtet_accessory_name_es, "Escudo");
        tap(host.screen(), "Accept");
        JsonObject accessories = db("all_accessories").getAsJsonObject();
        assertEquals(1, accessories.size());
        String id = accessories.keySet().iterator().next();
        assertEquals("Shield", accessories.getAsJsonObject(id).get("accessoryNameEn").getAsString());
        assertEquals(id, db("figures/f1/accessories/" + id + "/id").getAsString());
        assertEquals(1, ((RecyclerView) find(figure, R.id.rcyv_figure_accesssories)).getAdapter().getItemCount());
    }

    /**
     * Puts three bytes at figures/f1/front.jpg before the screens open, so the gallery lists one
     * photo. Choosing it stores that file's URL as the photo and returns to the editor. A second
     * pass rotates with the gallery open and checks it still lists the one photo, and that
     * choosing it returns to an editor still holding the name Hero.
     */
    @Test
    public void storedPhotoIsChosenForTheFigure() throws Exception {
        FirebaseStorage.getInstance().getReference().child("figures/f1/front.jpg").putBytes(new byte[] {1, 2, 3});
        Activity figure = editFigure("Hero");
        tap(find(figure, R.id.imgv_upload_baf_photo));
        RecyclerView photos = find(figure, R.id.rcv_gallery);
        layOut(photos);
        tap(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgv_main));
        assertEquals(url("figures/f1/front.jpg"), db("figures/f1/urlPhoto").getAsString());
        assertEquals(FragmentEditFigure.class, topFragment(figure).getClass());

        tap(find(figure, R.id.imgv_upload_baf_photo));
        figure = host.recreate();   // rotated, the photos still show and one can be chosen
        photos = find(figure, R.id.rcv_gallery);
        layOut(photos);
        assertEquals(1, photos.getAdapter().getItemCount());
        tap(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgv_main));
        assertEquals(FragmentEditFigure.class, topFragment(figure).getClass());
        assertEquals("Hero", text(view(FragmentEditFigure.class), R.id.txtet_figure_name));
    }

    /**
     * Opens the pack editor, rotates, and checks the pack's stored name and a price shown with two
     * decimals. The price is cleared, the end icon is tapped on the empty field, and then 450 is
     * typed. Saving keeps content 2 and USD 25 as stored.
     */
    @Test
    public void editedPackIsSaved() throws Exception {
        Activity pack = editFigure("Two pack");
        pack = host.recreate();   // a rotation
        assertEquals(FragmentEditBoxSet.class, topFragment(pack).getClass());
        TextView name = find(pack, R.id.txtet_figure_name);
        assertEquals("Two pack", name.getText().toString());
        TextView price = find(pack, R.id.txtet_figure_price);
        assertEquals("500.00", price.getText().toString());
        price.setText("");
        tap(find(pack, R.id.txtil_figure_price).findViewById(com.google.android.material.R.id.text_input_end_icon));
        price.setText("450");   // saved without the end icon
        name.setText("Twin pack");
        tap(find(pack, R.id.btn_save_serie));
        assertEquals("Twin pack", db("figures/p1/principalName").getAsString());
        assertEquals(2, db("figures/p1/content").getAsInt());
        assertEquals(450, db("figures/p1/pricesByCurrency/MXN").getAsInt());
        assertEquals(25, db("figures/p1/pricesByCurrency/USD").getAsInt());
    }

    /**
     * With the MXN price removed, the pack editor still opens and shows an empty price field
     * instead of a formatted value.
     */
    @Test
    public void packPricedInOtherCurrenciesOpensInTheEditor() throws Exception {
        Activity home = home("adminedit-serie.json");
        FirebaseDatabase.getInstance().getReference("figures/p1/pricesByCurrency/MXN").removeValue();
        shadowOf(Looper.getMainLooper()).idle();
        // The same list id holds the years first and then the series, so row 0 is clicked twice to
        // reach s1.
        click(find(home, R.id.rcv_figures), 0);
        click(find(home, R.id.rcv_figures), 0);
        Activity pack = openFigure("Two pack");
        menu(R.id.menu_edit);
        assertEquals(FragmentEditBoxSet.class, topFragment(pack).getClass());
        assertEquals("", text(view(FragmentEditBoxSet.class), R.id.txtet_figure_price));
    }

    /**
     * Opens NewSerieActivity from Home's add menu, fills a Regular serie with exclusive and
     * bestOfML on, and saves. Expects a second serie whose id matches its generated key.
     */
    @Test
    public void newSerieIsCreated() throws Exception {
        Activity home = home("adminedit-serie.json");
        menu(R.id.menu_add);
        Activity create = host.top();
        assertEquals(NewSerieActivity.class, create.getClass());
        fillSerie(create, "Wave 2");
        tap(find(create, R.id.switch_exclusive));
        tap(find(create, R.id.switch_best_of_ml));
        tap(find(create, R.id.btn_save_serie));
        JsonObject series = db("series").getAsJsonObject();
        assertEquals(2, series.size());
        // The new serie is found as the key that is not s1, because its key is generated.
        String id = series.keySet().stream().filter(k -> !k.equals("s1")).findFirst().get();
        assertEquals(id, series.getAsJsonObject(id).get("id").getAsString());
        assertEquals("Wave 2", series.getAsJsonObject(id).get("nameSerie").getAsString());
        assertEquals("Regular", series.getAsJsonObject(id).get("type").getAsString());
        assertTrue(series.getAsJsonObject(id).get("exclusive").getAsBoolean());
        assertTrue(series.getAsJsonObject(id).get("bestOfML").getAsBoolean());
        // After saving, the screen on top is still the create activity's window.
        assertEquals(create.getWindow().getDecorView(), host.screen());
    }

    /**
     * Creates two series from Home, one saved as pending and one as unreleased, each with a BAF
     * photo. Each node's first entry must point its urlPhotoBAF at seriesBAF/<its id>.jpg. The
     * series node must still hold only s1, and a fresh launch after the singletons are dropped
     * must still land on Home.
     */
    @Test
    public void pendingAndUnreleasedSeriesKeepTheirPhotosInTheirOwnNode() throws Exception {
        home("adminedit-serie.json");
        for (int button : new int[] {R.id.btn_pending_serie, R.id.btn_unreleases_serie}) {
            menu(R.id.menu_add);
            Activity create = host.top();
            // The BAF tab is selected before the photo button is tapped, so the picked image goes
            // to the BAF photo.
            tap(find(create, R.id.segmented_control), "BAF");
            tap(find(create, R.id.imgv_upload_baf_photo));
            pickImage(picture(new File(tmp.getRoot(), "photo.jpg"), 4, 4));
            fillSerie(create, "Wave 2");
            tap(find(create, button));
            assertEquals(create.getWindow().getDecorView(), host.screen());
            // Back leaves the create screen, so the next round's add menu is used from Home again.
            back();
        }
        for (String node : new String[] {"pending_series", "unreleased_series"}) {
            JsonObject serie = db(node).getAsJsonObject().entrySet().iterator().next().getValue().getAsJsonObject();
            assertEquals("seriesBAF%2F" + serie.get("id").getAsString() + ".jpg", serie.get("urlPhotoBAF").getAsString());
        }
        assertEquals(1, db("series").getAsJsonObject().size());
        dropSingletons();
        assertEquals(HomeActivity.class, new AppHost().launch().getClass());
    }

    // The rules the jobs rest on.

    @Test
    public void serieSavedAsPendingGoesWherePendingSeriesAreKept() throws Exception {
        // Saving s1 as pending writes it under pending_series/s1 with its name, and writes nothing
        // under pending_figures.
        Activity edit = editSerie();
        tap(find(edit, R.id.btn_pending_serie));
        assertEquals("Wave 1", db("pending_series/s1/nameSerie").getAsString());
        assertNull(db("pending_figures"));
    }

    @Test
    public void incompleteNewSerieIsNotCreated() throws Exception {
        // Clearing the line after the form is filled makes the save show "Campo Requerido" on that
        // field. The series count stays at the single s1.
        Activity home = home("adminedit-serie.json");
        menu(R.id.menu_add);
        Activity create = host.top();
        fillSerie(create, "Wave 2");
        type(R.id.txtet_serie_line, "");
        tap(find(create, R.id.btn_save_serie));
        assertEquals("Campo Requerido", ((TextInputLayout) find(create, R.id.txtil_serie_line)).getError().toString());
        assertEquals(1, db("series").getAsJsonObject().size());
    }

    @Test
    public void existingBafPieceIsLinkedNotAddedAgain() throws Exception {
        // Adding a piece for Hero, with names typed in a different case, links the existing b1
        // instead of storing a second piece.
        RecyclerView figures = figuresTab(editSerie());
        tap(figures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.field_view_baf_pieces),
                "Add new Build-A-Figure");
        type(R.id.edt_accessorie_name_en, "LEFT ARM");
        type(R.id.edt_accessorie_name_es, "brazo izquierdo");
        tap(host.screen(), "Accept");
        assertEquals("b1", db("series_figures/s1/f1/bafPiecesList/b1").getAsString());
        assertEquals(1, db("baf_pieces").getAsJsonObject().size());
    }

    /** Fills the new-serie form as the user types it, Regular type. */
    private void fillSerie(Activity a, String name) {
        // type is given only an id, so it finds the field by itself and not through the activity
        // passed here.
        type(R.id.txtet_serie_name, name);
        type(R.id.txtet_serie_line, "Legends");
        type(R.id.txtet_serie_brand, "Brand");
        type(R.id.txtet_serie_release, "2020");
        type(R.id.txtet_serie_figures_in_serie, "6");
        // The Regular choice is what newSerieIsCreated expects to find in the saved type.
        tap(find(a, R.id.segmented_control), "Regular");
    }

    /** Ticks the box of the figure's row in a list of figures to choose. */
    private static void check(RecyclerView figures, String name) {
        // The list is laid out first so the named row exists before its checkbox is clicked.
        layOut(figures);
        row(figures, name).findViewById(R.id.chbx_select_figure).performClick();
    }

    /** The catalogue's serie s1, the row of a figure or pack, then its edit screen. */
    private Activity editFigure(String name) throws Exception {
        // The name is the row text shown in s1's detail, for example "Hero" for f1 or "Two pack"
        // for p1.
        serie();
        Activity figure = openFigure(name);
        menu(R.id.menu_edit);
        return figure;
    }

    /** Taps the row of a figure or pack in the serie's detail shown; returns its detail screen. */
    private Activity openFigure(String name) {
        // Layout comes first so the rows are bound before tap searches the list for the name.
        layOut(find(host.top(), R.id.rcv_figures));
        return tap(find(host.top(), R.id.rcv_figures), name);
    }

    /** Home as the administrator, with serie s1 opened from the catalogue (its year, then it). */
    private Activity serie() throws Exception {
        Activity home = home("adminedit-serie.json");
        // Each click looks the list up again, so the second click reaches the list of the fragment
        // the first click opened.
        click(find(home, R.id.rcv_figures), 0);
        click(find(home, R.id.rcv_figures), 0);
        assertEquals(FragmentSerieDetail.class, topFragment(home).getClass());
        return home;
    }

    /** Serie s1's edit screen, opened from its detail. */
    private Activity editSerie() throws Exception {
        serie();
        menu(R.id.menu_edit);
        // The edit menu starts a new activity, so the edit screen is taken from the host's top and
        // not from home.
        Activity edit = host.top();
        assertEquals(EditSerieActivity.class, edit.getClass());
        return edit;
    }

    /** The edit screen's second tab, the serie's figure list. */
    private RecyclerView figuresTab(Activity edit) {
        // The list is laid out after the tab switch so callers can read rows by position straight
        // away.
        select(1);
        RecyclerView figures = find(edit, R.id.rcv_figures);
        layOut(figures);
        return figures;
    }

    /** The shown view with the id on the screen the user looks at (see {@link #topFragment}). */
    private <T extends View> T find(Activity a, int id) {
        // When no fragment is on top, the whole window is searched. The unchecked cast fails only
        // when the caller assigns a view of another type.
        Fragment top = topFragment(a);
        return (T) last(top != null ? top.getView() : a.getWindow().getDecorView(), id);
    }

    /** Taps the row at pos of a list (laid out first, as on a screen). */
    private void click(RecyclerView list, int pos) {
        // Without layout, findViewHolderForAdapterPosition returns null and itemView would throw.
        layOut(list);
        tap(list.findViewHolderForAdapterPosition(pos).itemView);
    }

    /**
     * Exact 1080 by 1920 specs give the view a fixed, non-zero size, so a RecyclerView binds the
     * rows that fit in that area.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
