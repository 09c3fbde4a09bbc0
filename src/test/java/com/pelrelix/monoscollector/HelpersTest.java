/*
 * Checks that the catalogue and collection helper singletons are filled from a JSON database
 * fixture once FirebaseCore's load chain has run, and that a change made through CollectionHelper
 * is still there after a reload. Each test seeds the database, signs a user in and calls load(),
 * which registers a recording listener, settles queued work and checks the chain's single
 * callback. The second test writes through CollectionHelper, then calls dropSingletons and
 * FirebaseDatabase.resetForTests before loading again, so its later checks read what that second
 * load produced. Map keys are compared through a TreeSet, so HashMap ordering never affects the
 * expected strings.
 */
package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;

/** The catalogue and collection helpers, loaded by FirebaseCore's chain as at the app's start. */
public class HelpersTest extends AppTest {

    /** The Splash's part: a signed-in user, FirebaseCore with its listener, the chain run to its end. */
    private void load() {
        // Calls records the name of each listener callback in seen, in the order they arrive.
        FirebaseCoreTest.Calls calls = new FirebaseCoreTest.Calls();
        // The listener has to be set before settling, or the chain's callbacks would be missed by
        // the recorder.
        FirebaseCore.getInstance().setSerieLoaderListener(calls);
        AppHost.settle();
        // Comparing the whole list means a failure callback, or any extra callback, fails the
        // test, not just a missing success.
        assertEquals("[onLoadAllFiguresSuccessful]", calls.seen.toString());
    }

    @Test
    public void seriesAndFiguresOfTheDatabaseFillTheHelpersMaps() throws Exception {
        data("infra-catalogue.json");
        signedIn();
        load();

        SerieHelper series = SerieHelper.getInstance();
        // TreeSet sorts the keys, so the string is stable whatever order the underlying map uses.
        assertEquals("[s1, sp1, u1]", new TreeSet<>(series.getAllSeries().keySet()).toString());
        assertFalse(series.getAllSeries().get("u1").isReleased());
        // Only f1 and f2 are 2019 figures in the fixture, so f3, f4 and uf1 must be filtered out.
        assertEquals("[f1, f2]", new TreeSet<>(series.getFiguresByYear(2019).keySet()).toString());

        FiguresHelper figures = FiguresHelper.getInstance();
        assertEquals("[f1, f2, f3, f4, uf1]", new TreeSet<>(figures.getAllFigures().keySet()).toString());
        assertEquals("uf1", figures.getAllFigures().get("uf1").getId());
        // f4 and uf1 belong to no serie; uf1 is also the figure without a year, so it appears here
        // but not in the year or last-figures maps.
        assertEquals("[f4, uf1]", new TreeSet<>(figures.getFiguresWithoutSerie().keySet()).toString());
        // ids() keeps list order, so this also checks that s1's items are ordered f1 then f2.
        assertEquals("[f1, f2]", ids(figures.getFiguresBySerieMapV2().get("s1")).toString());
        assertEquals("Con Set", figures.getSerieParent("f3").getNameSerie());
        // Compared without sorting, so the insertion order f1, f2, f3, f4 is part of the
        // expectation.
        assertEquals("[f1, f2, f3, f4]", figures.getLastFiguresMap().keySet().toString());

        assertEquals("[f1, f3]", new TreeSet<>(CollectionHelper.getInstance().getFiguresInMyCollection().keySet()).toString());
    }

    @Test
    public void figureAddedToMyCollectionAndItsPriceAreThereOnTheNextLoad() throws Exception {
        data("infra-catalogue.json");
        configured("USD");
        signedIn();
        load();

        // As the serie screen adds a swiped figure and the price dialog's accept writes its price.
        SerieBAFItemModel item = FiguresHelper.getInstance().getFiguresBySerieMapV2().get("s1").get(1);
        // Index 1 of s1's list is f2's item, as the first test's [f1, f2] shows, so the figure and
        // its item match.
        CollectionHelper.getInstance().addNewFigureInMyCollection("s1",
                new FigureInCollectionModel(FiguresHelper.getInstance().getAllFigures().get("f2"), item));
        // The path is relative to the user's collection: serie s1, figure f2, then the
        // per-currency price map; USD matches configured("USD").
        CollectionHelper.getInstance().updatePurchasePrice("s1/f2/purchasePriceByCurrency",
                Collections.singletonMap("USD", 12.5));
        // Settling here lets both writes land before the database instance is reset below.
        AppHost.settle();

        dropSingletons();
        FirebaseDatabase.resetForTests();
        load();

        Map<String, FigureInCollectionModel> mine = CollectionHelper.getInstance().getFiguresInMyCollection();
        // f2 joins the fixture's f1 and f3.
        assertEquals("[f1, f2, f3]", new TreeSet<>(mine.keySet()).toString());
        // getMyPurchasePrice reads the price in the configured currency, USD, so 12.5 comes back
        // exactly (delta 0).
        assertEquals(12.5, mine.get("f2").getMyPurchasePrice(), 0);
        // s1 holds f1 and f2 in the catalogue, and both are now in the collection, so the filtered
        // list has 2 entries.
        assertEquals(2, CollectionHelper.getInstance().getFilteredCollection("s1").size());
    }

    /**
     * Maps each item to its figure id in list order, so order-sensitive assertions can compare a
     * plain string.
     */
    private static List<String> ids(List<SerieBAFItemModel> items) {
        List<String> ids = new ArrayList<>();
        for (SerieBAFItemModel item : items) {
            ids.add(item.getFigureId());
        }
        return ids;
    }
}
