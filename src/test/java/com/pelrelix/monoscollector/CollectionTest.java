package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrelix.monoscollector.configuration.ui.ConfigurationSettingsActivity;
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.views.activities.FigureActivity;
import com.pelrelix.monoscollector.views.activities.HomeActivity;
import com.pelrelix.monoscollector.views.fragments.FragmentCollection;
import com.pelrelix.monoscollector.views.fragments.FragmentLastFigures;
import com.pelrelix.monoscollector.views.fragments.FragmentPackDetail;
import com.pelrelix.monoscollector.views.fragments.FragmentSerieDetail;
import com.pelrelix.monoscollector.views.fragments.FragmentWishlist;
import com.zerobranch.layout.SwipeLayout;

import org.junit.Test;

/**
 * The collection and wishlist jobs: a signed-in user (collection-home.json: serie s1 "Giant Wave"
 * with a BAF, pieces and accessories; serie s2 "Duo Wave" with the pack p1) adds and removes
 * figures from the grids, a serie and a pack, and looks at and edits what they own.
 */
public class CollectionTest extends AppTest {
    static final String COL = "users_collections/" + UID + "/";
    static final String WISH = "users_wishlists/" + UID + "/";

    /** The icons on a grid item add and remove the figure, on the latest figures and the wishlist. */
    @Test
    public void gridIconsToggleWishlistAndCollection() throws Exception {
        home("collection-home.json");
        tap(row(view(FragmentLastFigures.class), "Villain").findViewById(R.id.imgv_wishlist_button));
        assertNull(db(WISH + "s1/f2"));
        assertNull(withText(view(FragmentWishlist.class), "Giant Wave"));
        tap(row(view(FragmentLastFigures.class), "Villain").findViewById(R.id.imgv_wishlist_button));
        assertEquals("f2", db(WISH + "s1/f2").getAsString());

        tap(row(view(FragmentLastFigures.class), "Villain").findViewById(R.id.imgv_collection_button));
        assertTrue(db(COL + "s1/f2/figureInHand").getAsBoolean());
        assertEquals(R.drawable.shape_circle_success, shadowOf(row(view(FragmentLastFigures.class), "Villain")
                .findViewById(R.id.imgv_collection_button).getBackground()).getCreatedFromResId());

        tap(row(group(view(FragmentWishlist.class), "Giant Wave"), "Villain").findViewById(R.id.imgv_collection_button));
        assertNull(db(COL + "s1/f2"));
    }

    /** Swiping a row adds the figure to the collection; swiping it again removes it. */
    @Test
    public void swipingAFigureAddsItAndSwipingAgainRemovesIt() throws Exception {
        home("collection-home.json");
        View serie = openSerie("2019");
        swipe(serie, "Villain");
        assertTrue(db(COL + "s1/f2/figureInHand").getAsBoolean());
        assertEquals(25.0, db(COL + "s1/f2/purchasePriceByCurrency/USD").getAsDouble(), 0);
        assertEquals("Remove", swipeTitle(row(serie, "Villain")));

        swipe(serie, "Villain");
        assertNull(db(COL + "s1/f2"));
        assertEquals("Add", swipeTitle(row(serie, "Villain")));

        configured("MXN");   // a figure priced in USD only, added in another currency
        swipe(serie, "Villain");
        assertTrue(db(COL + "s1/f2/figureInHand").getAsBoolean());
    }

    /**
     * Without a currency: the swipe asks for the configuration (request 2041) and adds the
     * figure once it is accepted. The catalogue asks for a currency before any serie opens, so
     * the test loses it after the serie is open (a saved configuration without a currency).
     */
    @Test
    public void swipingWithoutACurrencyAddsAfterTheConfiguration() throws Exception {
        home("collection-home.json");
        View serie = openSerie("2019");
        configured("");
        swipe(serie, "Villain");
        tap(host.screen().findViewById(R.id.btn_accept));
        Activity config = host.top();
        assertEquals(ConfigurationSettingsActivity.class, config.getClass());
        pick(R.id.autoCompleteCountry, "United States");
        pick(R.id.autoCompleteCurrency, "USD");
        assertEquals(HomeActivity.class, tap(config.findViewById(R.id.btn_accept)).getClass());
        assertTrue(db(COL + "s1/f2/figureInHand").getAsBoolean());
    }

    /** With every figure owned, "add complete wave" adds the BAF pieces and keeps the figures. */
    @Test
    public void completeWaveAddsTheBAFAndKeepsOwnedFigures() throws Exception {
        home("collection-home.json");
        View serie = openSerie("2019");
        tap(serie.findViewById(R.id.btn_add_all_figures));
        tap(serie.findViewById(R.id.btn_add_complete_wave));
        type(R.id.txtet_purchase_price, "60");
        tap(host.screen().findViewById(R.id.btn_accept));
        assertEquals("bp1", db(COL + "s1/f1/bafPiecesList/bp1").getAsString());
        for (String f : new String[]{"b1", "f1", "f2"}) {
            assertTrue(f, db(COL + "s1/" + f + "/figureInHand").getAsBoolean());
        }
    }

    /** The serie header adds all figures and all BAF pieces (with the BAF's price), and removes them; a row adds its BAF accessories. */
    @Test
    public void serieHeaderAddsAndRemovesTheWaveAndTheBAF() throws Exception {
        home("collection-home.json");
        View serie = openSerie("2019");
        tap(serie.findViewById(R.id.btn_add_all_figures));
        for (String f : new String[]{"b1", "f1", "f2"}) {
            assertTrue(f, db(COL + "s1/" + f + "/figureInHand").getAsBoolean());
        }
        assertEquals(string(R.string.remove_all_figures), ((TextView) serie.findViewById(R.id.btn_add_all_figures)).getText().toString());

        tap(serie.findViewById(R.id.btn_add_baf_figure));
        type(R.id.txtet_purchase_price, "60");
        tap(host.screen().findViewById(R.id.btn_accept));
        assertEquals("bp1", db(COL + "s1/f1/bafPiecesList/bp1").getAsString());
        assertEquals("ba1", db(COL + "s1/f1/bafAccessoriesList/ba1").getAsString());
        assertEquals("bp3", db(COL + "s1/f2/bafPiecesList/bp3").getAsString());
        assertEquals(60.0, db(COL + "s1/b1/purchasePriceByCurrency/USD").getAsDouble(), 0);
        assertEquals(string(R.string.remove_baf_figure), ((TextView) serie.findViewById(R.id.btn_add_baf_figure)).getText().toString());

        tap(serie.findViewById(R.id.btn_add_baf_figure));
        assertNull(db(COL + "s1/f1/bafPiecesList"));
        assertNull(db(COL + "s1/f2/bafPiecesList"));
        tap(row(serie, "Hero").findViewById(R.id.icbtn_baf_accessories));
        assertEquals("ba1", db(COL + "s1/f1/bafAccessoriesList/ba1").getAsString());
        tap(row(serie, "Hero").findViewById(R.id.icbtn_baf_accessories));
        assertNull(db(COL + "s1/f1/bafAccessoriesList"));

        tap(serie.findViewById(R.id.btn_add_all_figures));
        assertFalse(db(COL + "s1/f2/figureInHand").getAsBoolean());
        assertEquals(string(R.string.add_all_figures), ((TextView) serie.findViewById(R.id.btn_add_all_figures)).getText().toString());
    }

    /** The wishlist icon of a row adds and removes the figure, in a serie and in a pack. */
    @Test
    public void wishlistIconInASerieAndInAPack() throws Exception {
        home("collection-home.json");
        View serie = openSerie("2019");
        tap(row(serie, "Hero").findViewById(R.id.icbtn_wishlist));
        assertEquals("f1", db(WISH + "s1/f1").getAsString());
        tap(row(serie, "Hero").findViewById(R.id.icbtn_wishlist));
        assertNull(db(WISH + "s1/f1"));

        back();
        back();
        View duo = openSerie("2020");
        tap(row(duo, "Duo Pack").findViewById(R.id.linl_row_container));
        View pack = view(FragmentPackDetail.class);
        tap(row(pack, "Pilot").findViewById(R.id.icbtn_wishlist));
        assertEquals("f4", db(WISH + "s2/f4").getAsString());
        tap(row(pack, "Pilot").findViewById(R.id.icbtn_wishlist));
        assertNull(db(WISH + "s2/f4"));
    }

    /** The wishlist tab groups the wished figures by serie, newest first, and its search narrows them. */
    @Test
    public void wishlistTabGroupsBySerieAndSearches() throws Exception {
        home("collection-home.json");
        select(2);
        assertEquals("Duo Wave\n(1)\nRanger\nGiant Wave\n(1)\n", AppHost.texts(view(FragmentWishlist.class)));
        assertNotNull(withText(group(view(FragmentWishlist.class), "Giant Wave"), "Villain"));
        SearchView search = (SearchView) menuItem(R.id.menu_search).getActionView();
        search.setQuery("vil", false);
        host.follow();
        assertNull(withText(view(FragmentWishlist.class), "Duo Wave"));
        assertNotNull(withText(group(view(FragmentWishlist.class), "Giant Wave"), "Villain"));
    }

    /** A wished figure that the catalogue no longer holds is left out of the wishlist tab. */
    @Test
    public void wishlistTabLeavesOutAFigureTheCatalogueNoLongerHolds() throws Exception {
        data("collection-home.json");
        FirebaseDatabase.getInstance().getReference("users_wishlists/" + UID + "/s1/gone").setValue("gone");
        configured("USD");
        signedIn();
        host.launch();
        select(2);
        assertEquals("Duo Wave\n(1)\nRanger\nGiant Wave\n(1)\n", AppHost.texts(view(FragmentWishlist.class)));
    }

    /** The collection tab shows the total and the series I collect by year, sorts them and searches them. */
    @Test
    public void collectionTabListsSeriesWithTotalAndSorts() throws Exception {
        home("collection-home.json");
        select(3);
        View collection = view(FragmentCollection.class);
        assertEquals("3", ((TextView) collection.findViewById(R.id.txtv_total_figures)).getText().toString());
        String shown = AppHost.texts(collection);
        assertTrue(shown, shown.indexOf("2019") < shown.indexOf("2020"));

        menu(R.id.menu_config);
        host.recreate();   // a rotation with the sort sheet open
        tap(host.screen(), string(R.string.newest_to_oldest));
        shown = AppHost.texts(view(FragmentCollection.class));
        assertTrue(shown, shown.indexOf("2020") < shown.indexOf("2019"));

        ((SearchView) menuItem(R.id.menu_search).getActionView()).setQuery("duo", false);
        host.follow();
        assertNull(withText(view(FragmentCollection.class), "2019"));
        assertNotNull(withText(view(FragmentCollection.class), "Duo Wave"));
    }

    /** The collection's sort is kept for the collection when the app starts again, and leaves the catalogue's as it was. */
    @Test
    public void collectionSortIsKeptForTheCollectionOnly() throws Exception {
        home("collection-home.json");
        select(3);
        sortNewestFirst();

        dropSingletons();
        host.launch();
        String collection = AppHost.texts(view(FragmentCollection.class));
        assertTrue(collection, collection.indexOf("2020") < collection.indexOf("2019"));
        String catalogue = AppHost.texts(view(com.pelrelix.monoscollector.views.fragments.CatalogueFragment.class));
        assertTrue(catalogue, catalogue.indexOf("2019") < catalogue.indexOf("2020"));
    }

    /**
     * A serie of my collection shows the figures in hand and what they cost (one priced in
     * the app's currency, one with the older single price); price (not empty) and mode are stored.
     */
    @Test
    public void collectionSerieShowsCostAndStoresPriceAndMode() throws Exception {
        home("collection-home.json");
        View serie = openOwnedSerie("2020");
        assertTrue(AppHost.texts(serie), AppHost.texts(serie).contains("$ 25.50"));

        tap(row(serie, "Scout").findViewById(R.id.fldv_purchase_price));
        type(R.id.txtet_purchase_price, "");
        tap(host.screen().findViewById(R.id.btn_accept));
        assertTrue(host.screen().findViewById(R.id.txtet_purchase_price).isShown());
        assertEquals(15.5, db(COL + "s2/f5/purchasePriceByCurrency/USD").getAsDouble(), 0);
        type(R.id.txtet_purchase_price, "30");
        tap(host.screen().findViewById(R.id.btn_accept));
        assertEquals(30.0, db(COL + "s2/f5/purchasePriceByCurrency/USD").getAsDouble(), 0);
        assertTrue(AppHost.texts(serie), AppHost.texts(serie).contains("$ 40.00"));

        tap(row(serie, "Scout").findViewById(R.id.fldv_purchase_mode));
        type(R.id.txtet_purchase_mode, "Walmart");
        tap(host.screen().findViewById(R.id.btn_accept));
        assertEquals("Walmart", db(COL + "s2/f5/purchaseMode").getAsString());
        assertNotNull(withText(row(serie, "Scout"), "Walmart"));

        configured("MXN");   // no price kept in this currency: the price dialog opens empty
        tap(row(serie, "Scout").findViewById(R.id.fldv_purchase_price));
        assertEquals("", ((EditText) host.screen().findViewById(R.id.txtet_purchase_price)).getText().toString());
    }

    /** A figure kept with the older single price (no price by currency) shows it and edits it. */
    @Test
    public void olderSinglePriceIsShownAndEdited() throws Exception {
        home("collection-home.json");
        View tracker = row(openOwnedSerie("2020"), "Tracker");
        assertNotNull(AppHost.texts(tracker), withText(tracker, "$10.00"));
        tap(tracker.findViewById(R.id.fldv_purchase_price));
        assertEquals("10.00", ((EditText) host.screen().findViewById(R.id.txtet_purchase_price)).getText().toString());
        type(R.id.txtet_purchase_price, "12");
        tap(host.screen().findViewById(R.id.btn_accept));
        assertEquals(12.0, db(COL + "s2/f6/purchasePriceByCurrency/USD").getAsDouble(), 0);
    }

    /** An owned figure's detail changes the amount, price, mode and the accessories owned. */
    @Test
    public void ownedFigureDetailEditsAmountPriceModeAndAccessories() throws Exception {
        home("collection-home.json");
        View serie = openOwnedSerie("2019");
        assertEquals(FigureActivity.class, tap(row(serie, "Hero").findViewById(R.id.linl_row_container)).getClass());
        View detail = host.top().getWindow().getDecorView();

        tap(((FieldView) detail.findViewById(R.id.fldv_amount)).getImageViewRightIcon());
        tap(host.screen(), "+");
        tap(host.screen().findViewById(R.id.btn_accept));
        assertEquals(2, db(COL + "s1/f1/amount").getAsInt());

        tap(((FieldView) detail.findViewById(R.id.fldv_purchase_price)).getImageViewRightIcon());
        type(R.id.txtet_purchase_price, "12");
        tap(host.screen().findViewById(R.id.btn_accept));
        assertEquals(12.0, db(COL + "s1/f1/purchasePriceByCurrency/USD").getAsDouble(), 0);

        tap(((FieldView) detail.findViewById(R.id.fldv_purchase_mode)).getImageViewRightIcon());
        type(R.id.txtet_purchase_mode, "Market");
        tap(host.screen().findViewById(R.id.btn_accept));
        assertEquals("Market", db(COL + "s1/f1/purchaseMode").getAsString());
        String shown = AppHost.texts(detail);
        assertTrue(shown, shown.contains("2\n") && shown.contains("12.00") && shown.contains("Market"));

        View accessory = detail.findViewById(R.id.fldv_accessories).findViewById(R.id.indeterm_checkbox);
        tap(accessory);
        assertEquals("a1", db(COL + "s1/f1/accessories/a1/id").getAsString());
        tap(accessory);
        assertNull(db(COL + "s1/f1/accessories"));
    }

    // ---- what the user does ----

    /** The toolbar's sort item, then "newest to oldest" in its sheet. */
    private void sortNewestFirst() {
        menu(R.id.menu_config);
        tap(host.screen(), string(R.string.newest_to_oldest));
    }

    /** Opens a year's serie from the catalogue tab: the year, then the serie. Returns the serie's view. */
    private View openSerie(String year) {
        select(1);
        tap(view(com.pelrelix.monoscollector.views.fragments.CatalogueFragment.class), year);
        // A serie's card shows its logo, not its name: the year's only serie is the first card.
        RecyclerView series = view(com.pelrelix.monoscollector.views.fragments.SeriesFragment.class).findViewById(R.id.rcv_figures);
        tap(clickable(series.getChildAt(0)));
        return view(FragmentSerieDetail.class);
    }

    /** Opens a year's only serie from the collection tab. */
    private View openOwnedSerie(String year) {
        select(3);
        RecyclerView series = group(view(FragmentCollection.class), year).findViewById(R.id.rcv_series_list);
        tap(clickable(series.getChildAt(0)));
        return view(FragmentSerieDetail.class);
    }

    /** The row of a group (a year, a serie) of a list, opened if it was closed. */
    private View group(View list, String title) {
        View group = row(list, title);
        if (!((com.github.florent37.expansionpanel.ExpansionLayout) group.findViewById(R.id.expansionLayout)).isExpanded()) {
            tap(group.findViewById(R.id.expansionHeader));
        }
        return row(list, title);
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** A swipe on a figure row: what its SwipeLayout does when the user drags it open. */
    private void swipe(View list, String figure) {
        ((SwipeLayout) row(list, figure).findViewById(R.id.swpl_swipe_container)).openLeft();
        host.follow();
    }

    private static String swipeTitle(View row) {
        return ((TextView) row.findViewById(R.id.collection_for_swipe_view).findViewById(R.id.txtv_title)).getText().toString();
    }

    // ---- what the user sees ----

    private static String string(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
