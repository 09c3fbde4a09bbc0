/*
 * Drives the catalogue screens as a user would, through the helpers of AppTest: it loads
 * catalogue-series.json, then taps, searches, rates and navigates, and asserts on shown texts,
 * adapter counts, the top activity, stored preferences and the rate records. The tests come in two
 * groups, the user's jobs and the rules behind them. The private helpers chain taps, so each one
 * must start from the screen it expects; for example, openFigure needs the catalogue tab and
 * openFigureInShownSerie needs a serie's detail. State carries across screens through UserUtils
 * preferences and CoreApp's country, language and locale; some tests write these before home() so
 * the screens read them when built.
 */
package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrelix.monoscollector.configuration.ui.ConfigurationSettingsActivity;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.gallery.GalleryActivity;
import com.pelrelix.monoscollector.gallery.fragments.FragmentGallery;
import com.pelrelix.monoscollector.gallery.fragments.FragmentGalleryGird;
import com.pelrelix.monoscollector.models.CountryConfig;
import com.pelrelix.monoscollector.models.enums.Language;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.views.TutorialDialog;
import com.pelrelix.monoscollector.views.activities.FigureActivity2;
import com.pelrelix.monoscollector.views.activities.HomeActivity;
import com.pelrelix.monoscollector.views.activities.RateActivity;
import com.pelrelix.monoscollector.views.fragments.CatalogueFragment;
import com.pelrelix.monoscollector.views.fragments.FragmentFigureDetail;
import com.pelrelix.monoscollector.views.fragments.FragmentLastFigures;
import com.pelrelix.monoscollector.views.fragments.FragmentPackDetail;
import com.pelrelix.monoscollector.views.fragments.FragmentRate;
import com.pelrelix.monoscollector.views.fragments.FragmentSerieDetail;
import com.pelrelix.monoscollector.views.fragments.SeriesFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * The catalogue's jobs from Home: latest figures, series grouped and sorted, help, a group's
 * series, a serie's figures, a figure's and a pack's detail, rating and gallery
 * (data: catalogue-series.json; 2018 an empty serie, 2019 a figure and a pack of two, 2020
 * (202005) a BAF serie, 2021 two series, one of them exclusive to a store).
 */
public class CatalogueTest extends AppTest {
    // ---- jobs ----

    @Test
    public void latestTabShowsTheNewestFiguresWithoutPacks() throws Exception {
        Activity home = home("catalogue-series.json");
        select(0);

        // The latest additions are page 0 of the home pager, which select(0) has just chosen.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView grid = view(FragmentLastFigures.class).findViewById(R.id.rcv_figures);
        // Seven names, newest first: the pack's two content figures lead and the pack row itself
        // is absent.
        List<String> newestFirst = Arrays.asList("Twin B", "Twin A", "Giant", "Pilot", "Ranger", "Scout", "Hero");
        assertEquals(newestFirst.size(), grid.getAdapter().getItemCount());
        // The grid lays out only the rows that fit, so the check compares the shown prefix with
        // the expected order (at least three rows), while the adapter count covers all seven.
        List<String> shown = rows(grid);
        assertTrue(shown.size() >= 3);
        assertEquals(newestFirst.subList(0, shown.size()), shown);
    }

    @Test
    public void catalogueGroupsSeriesByYearAndTheSortSheetTurnsItNewestFirst() throws Exception {
        home("catalogue-series.json");
        RecyclerView groups = list(view(CatalogueFragment.class));
        // By default the year groups run oldest first, and each group row carries its serie count,
        // two for 2021.
        assertEquals(Arrays.asList("2018", "2019", "2020", "2021"), groupNames(groups));
        assertTrue(AppHost.texts(row(groups, "2021")).contains("2 series"));

        menu(R.id.menu_config);
        // The recreated activity holds a new CatalogueFragment, so the list must be looked up
        // again; the old reference would point at a detached view.
        host.recreate();   // a rotation with the sheet open
        groups = list(view(CatalogueFragment.class));
        RecyclerView sheet = host.screen().findViewById(R.id.recyclerViewMenuItems);
        // The sheet offers exactly two orders, each text followed by a newline in AppHost.texts.
        assertEquals("Newest to oldest\nOldest to newest\n", AppHost.texts(sheet));
        tap(row(sheet, "Newest to oldest"));

        assertEquals(Arrays.asList("2021", "2020", "2019", "2018"), groupNames(groups));
        // Picking newest first reverses the groups and stores "order" as 1; 0 is the default
        // passed to get.
        assertEquals(1, UserUtils.getInstance().get("order", 0));
    }

    /** The toolbar's search keeps the groups holding a serie whose name matches, in any letter case. */
    @Test
    public void catalogueSearchNarrowsTheGroupsToTheMatchingSeriesAndCollapsingShowsThemAll() throws Exception {
        home("catalogue-series.json");
        RecyclerView groups = list(view(CatalogueFragment.class));
        // "rOOKIE" matches the serie Rookies regardless of case, so only 2021 remains and its
        // count drops to 1 series.
        search("rOOKIE");
        assertEquals(Arrays.asList("2021"), groupNames(groups));
        assertTrue(AppHost.texts(row(groups, "2021")).contains("1 series"));
        search("no such serie");
        assertEquals(0, groups.getAdapter().getItemCount());

        // Collapsing the search view clears the filter; follow lets the resulting work run before
        // the full list is checked.
        menuItem(R.id.menu_search).collapseActionView();
        host.follow();
        assertEquals(Arrays.asList("2018", "2019", "2020", "2021"), groupNames(groups));

        search("rOOKIE");
        // Opening a group while filtered lists only its matching series, here one.
        tap(row(groups, "2021"));
        RecyclerView series = list(view(SeriesFragment.class));
        assertEquals(1, series.getAdapter().getItemCount());
        assertEquals("Rookies", AppHost.texts(series).trim());
    }

    @Test
    public void helpTutorialPagesThroughAndDontShowAgainIsKept() throws Exception {
        home("catalogue-series.json");
        menu(R.id.menu_help);
        assertNotNull(fragment(TutorialDialog.class));
        View dialog = host.screen();
        ViewPager pages = dialog.findViewById(R.id.viewpager);
        assertEquals(0, pages.getCurrentItem());
        // The tutorial has two pages, and next on the last page wraps back to page 0.
        tap(dialog.findViewById(R.id.linl_next_step));
        assertEquals(1, pages.getCurrentItem());
        tap(dialog.findViewById(R.id.linl_next_step));
        assertEquals(0, pages.getCurrentItem());

        ((CheckBox) dialog.findViewById(R.id.chbx_no_show)).setChecked(true);
        // With the checkbox ticked, accepting closes the dialog and stores
        // showTutorialFragmentSerieDetail as false.
        tap(dialog.findViewById(R.id.linl_buttons_bar).findViewById(R.id.linl_accept_and_not_show));
        assertNull(fragment(TutorialDialog.class));
        assertFalse(UserUtils.getInstance().get("showTutorialFragmentSerieDetail", true));

        // That stored false keeps the tutorial from appearing when a serie's detail opens.
        openSerie("2019", 0);
        assertNotNull(fragment(FragmentSerieDetail.class));
        assertNull(fragment(TutorialDialog.class));
    }

    @Test
    public void groupWithoutCurrencyGoesThroughTheConfigurationAndThenListsItsSeries() throws Exception {
        data("catalogue-series.json");
        configured("");
        signedIn();
        host.launch();
        tap(row(list(view(CatalogueFragment.class)), "2021"));
        // Here the group tap first shows a dialog, whose accept leads to the configuration screen
        // instead of the series list.
        tap(host.screen().findViewById(R.id.btn_accept));
        assertEquals(ConfigurationSettingsActivity.class, host.top().getClass());

        pick(R.id.autoCompleteLanguage, "ES");
        pick(R.id.autoCompleteCountry, "México");
        pick(R.id.autoCompleteCurrency, "MXN");
        // Accepting language ES, country México and currency MXN returns to Home, saves a
        // countryConfig whose currency is MXN, and then lists both 2021 series under a toolbar
        // titled with the group.
        tap(host.top().findViewById(R.id.btn_accept));

        assertEquals(HomeActivity.class, host.top().getClass());
        assertEquals("MXN", new Gson().fromJson(UserUtils.getInstance().get("countryConfig", ""), CountryConfig.class).getCurrency());
        RecyclerView series = list(view(SeriesFragment.class));
        assertEquals(2, series.getAdapter().getItemCount());
        assertTrue(AppHost.texts(series).contains("Corner Shop"));
        assertEquals("2021", ((HomeActivity) host.top()).getTextViewToolbarTitle().getText().toString());
        back();
        // Back leaves the series list; opening a figure now shows the Spanish description, so the
        // chosen language applies at once.
        openFigure("Hero Man");   // in the language just chosen, without a restart
        String shown = AppHost.texts(view(FragmentFigureDetail.class));
        assertTrue(shown, shown.contains("Un heroe valiente."));
    }

    @Test
    public void serieListsItsFiguresBafHeaderFirstAndAnEmptySerieShowsTheEmptyView() throws Exception {
        home("catalogue-series.json");
        openSerie("2020", 0);
        RecyclerView figures = list(view(FragmentSerieDetail.class));
        assertEquals(3, figures.getAdapter().getItemCount());
        // In the BAF serie the first of three items is a header with the serie name and its line
        // with the year; the figure rows below show a part text such as "Left arm".
        assertTrue(AppHost.texts(figures.getChildAt(0)).startsWith("Beast Wave\nLegends (2020)\n"));
        assertTrue(AppHost.texts(figures.getChildAt(1)).contains("Scout\nLeft arm"));

        // Two backs undo both taps of openSerie and return to the year groups.
        back();
        back();
        openSerie("2018", 0);
        View detail = view(FragmentSerieDetail.class);
        // An empty serie shows the empty view and hides the figure list entirely.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linl_empty_list).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rcv_figures).getVisibility());
    }

    @Test
    public void figureDetailShowsItsDataInTheChosenLanguageAndCurrency() throws Exception {
        home("catalogue-series.json");
        // A Mexican, Spanish configuration set after Home is up still applies to screens opened
        // afterwards.
        chosen(new CountryConfig("México", "es", "español", "es-MX", "spa", "MX", "MXN"), Language.ES);
        openFigure("Hero Man");

        assertEquals(FigureActivity2.class, host.top().getClass());
        View detail = view(FragmentFigureDetail.class);
        assertEquals("Hero", text(detail, R.id.txtv_figure_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imgv_figure).getVisibility());
        String shown = AppHost.texts(detail);
        // The detail shows the Spanish description, an accessory with its count, the UPC, the MXN
        // price of 499, and an average of 80.00 over 2 rates.
        assertTrue(shown, shown.contains("Hero Man\nUn heroe valiente.\nEscudo (x2)\n"));
        assertTrue(shown, shown.contains("630509000011"));
        assertTrue(shown, AppHost.texts(detail.findViewById(R.id.fldv_price)).contains("499"));
        assertTrue(shown, AppHost.texts(detail.findViewById(R.id.fldv_rate)).startsWith("80.00 (2 "));
        // Hero Man is item 1 of the two in the 2019 serie; the pack is item 2.
        assertEquals("1 / 2", text(host.top().getWindow().getDecorView(), R.id.txtv_index));
        assertEquals("Figure detail", ((FigureActivity2) host.top()).getTextViewToolbarTitle().getText().toString());
    }

    @Test
    public void packShowsItsContentAndAContentItemOpensItsOwnDetail() throws Exception {
        home("catalogue-series.json");
        openFigure("Duo Pack");
        assertEquals("2 / 2", text(host.top().getWindow().getDecorView(), R.id.txtv_index));
        RecyclerView content = view(FragmentPackDetail.class).findViewById(R.id.rcv_figures);
        assertEquals(Arrays.asList("Twin A", "Twin B"), rows(content));

        Activity pack = host.top();
        // A content row opens a new FigureActivity2 whose index stays "2 / 2", and it shows Twin B
        // with no rates yet.
        tap(row(content, "Twin B").findViewById(R.id.linl_row_container));
        assertTrue(host.top() != pack && host.top() instanceof FigureActivity2);
        assertEquals("2 / 2", text(host.top().getWindow().getDecorView(), R.id.txtv_index));
        Fragment shown = topFragment(host.top());
        assertEquals("Twin B", text(shown.getView(), R.id.txtv_figure_name));
        assertTrue(AppHost.texts(shown.getView().findViewById(R.id.fldv_rate)).contains("Not rated yet"));
    }

    @Test
    public void ratingAFigureStoresTheUsersRateAndShowsTheNewAverage() throws Exception {
        home("catalogue-series.json");
        openFigure("Hero Man");
        tap(view(FragmentFigureDetail.class).findViewById(R.id.fldv_rate).findViewById(R.id.imgv_right_icon));
        assertEquals(RateActivity.class, host.top().getClass());
        // Rotating before rating checks that the rate screen keeps working after recreation.
        host.recreate();   // a rotation
        // Each star is worth 10: sculpt 8 gives 80, paint 6 gives 60 and articulation stays 0, so
        // (80+60+0)/3 = 46.67, shown as separate integer and decimal parts.
        rate(R.id.linl_sculpt, 8);
        rate(R.id.linl_paint, 6);
        View rate = view(FragmentRate.class);
        assertEquals("46.67", text(rate, R.id.txtv_total_rate_integer) + "." + text(rate, R.id.txtv_total_rate_decimals));

        tap(rate.findViewById(R.id.btn_accept));
        assertEquals(FigureActivity2.class, host.top().getClass());
        // The user's rate is stored under rate/f1/ and the user's id, holding each category as
        // stars×10 and the total.
        JsonObject mine = db("rate/f1/" + UID).getAsJsonObject();
        assertEquals(80, mine.get("rateSculpt").getAsInt());
        assertEquals(60, mine.get("ratePaint").getAsInt());
        assertEquals(0, mine.get("rateArticulation").getAsInt());
        assertEquals(46.67, mine.get("totalRate").getAsDouble(), 0.01);

        // Closing the rate's figure screen and following returns to the serie detail, where
        // reopening the figure shows the new average (80+80+46.67)/3 = 68.89 over 3 rates.
        host.top().finish();
        host.follow();
        openFigureInShownSerie("Hero Man");
        assertTrue(AppHost.texts(view(FragmentFigureDetail.class).findViewById(R.id.fldv_rate)).startsWith("68.89 (3 "));
    }

    @Test
    public void galleryShowsPhotosWithDateAndAuthorAndItsGrid() throws Exception {
        home("catalogue-series.json");
        openFigure("Hero Man");
        tap(view(FragmentFigureDetail.class).findViewById(R.id.imgv_figure));
        assertEquals(GalleryActivity.class, host.top().getClass());
        View photo = view(FragmentGallery.class);
        assertEquals("Promo", text(photo, R.id.txtv_title));
        assertEquals("Bo Lee", text(photo, R.id.txtv_author));
        // The photo's stored epoch millis are formatted with the device's date format, so the
        // expected text matches under any locale.
        assertEquals(android.text.format.DateFormat.getDateFormat(host.top()).format(new Date(1577836800000L)),
                text(photo, R.id.txtv_date));

        menu(R.id.menu_gallery_grid);
        RecyclerView grid = view(FragmentGalleryGird.class).findViewById(R.id.rcv_gallery);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The grid holds two photos; tapping the second shows it in the single view with its own
        // title.
        tap(grid.getChildAt(1).findViewById(R.id.imgv_main));
        assertEquals("On the shelf", text(view(FragmentGallery.class), R.id.txtv_title));
    }

    // ---- rules ----

    @Test
    public void catalogueGroupsByFirstLetterAsLastChosen() throws Exception {
        // Stored before home(), filter 1 makes the catalogue group series by their first letter.
        UserUtils.getInstance().save("filter", 1);
        home("catalogue-series.json");
        assertEquals(Arrays.asList("B", "E", "R", "W"), groupNames(list(view(CatalogueFragment.class))));
    }

    @Test
    public void catalogueByLineSortsTheLinesByTheirFirstReleaseWhenNewestFirst() throws Exception {
        // Filter 2 groups by line; newest first orders lines by their first release (Retro,
        // Legends, Vintage) rather than by the default order shown first.
        UserUtils.getInstance().save("filter", 2);
        home("catalogue-series.json");
        RecyclerView groups = list(view(CatalogueFragment.class));
        assertEquals(Arrays.asList("Legends", "Retro", "Vintage"), groupNames(groups));
        menu(R.id.menu_config);
        tap(row(host.screen().findViewById(R.id.recyclerViewMenuItems), "Newest to oldest"));
        assertEquals(Arrays.asList("Retro", "Legends", "Vintage"), groupNames(groups));
    }

    @Test
    public void aCurrencyWithoutPriceShowsNoInformation() throws Exception {
        home("catalogue-series.json");
        // With EUR chosen, the price field reads "No information", and the amount 19.99 does not
        // appear.
        chosen(new CountryConfig("Spain", "en", "English", "en-ES", "eng", "ES", "EUR"), Language.EN);
        openFigure("Hero Man");
        String price = AppHost.texts(view(FragmentFigureDetail.class).findViewById(R.id.fldv_price));
        assertTrue(price, price.contains("No information") && !price.contains("19.99"));
    }

    @Test
    public void rateTotalAddsAFifthOfTheAccessoriesRateAndStopsAt100() throws Exception {
        home("catalogue-series.json");
        openFigure("Hero Man");
        tap(view(FragmentFigureDetail.class).findViewById(R.id.fldv_rate).findViewById(R.id.imgv_right_icon));
        // 90+90+60 = 240, /3 = 80; accessories at 5 stars (50) add a fifth, 10, giving 90.
        rate(R.id.linl_sculpt, 9);
        rate(R.id.linl_paint, 9);
        rate(R.id.linl_articulation, 6);
        View rate = view(FragmentRate.class);
        assertEquals("80", text(rate, R.id.txtv_total_rate_integer));
        rate(R.id.linl_accessories, 5);
        assertEquals("90", text(rate, R.id.txtv_total_rate_integer));
        // With the three main categories at 100, the total would be 100+10 = 110, and it is capped
        // at 100 with decimals "00".
        rate(R.id.linl_articulation, 10);
        rate(R.id.linl_sculpt, 10);
        rate(R.id.linl_paint, 10);
        assertEquals("100", text(rate, R.id.txtv_total_rate_integer));
        assertEquals("00", text(rate, R.id.txtv_total_rate_decimals));
    }

    // ---- what the user does ----

    /** Taps a group of the catalogue tab, then the index-th serie of it (the tutorial not shown). */
    private void openSerie(String group, int index) {
        // The serie is picked by child position, so index counts only the rows laid out on screen.
        tap(row(list(view(CatalogueFragment.class)), group));
        tap(list(view(SeriesFragment.class)).getChildAt(index));
    }

    /** Opens the toolbar's search and types the text into its box. */
    private void search(String text) {
        // menu expands the search action; setQuery with submit false filters as typing would, and
        // follow lets the filter apply.
        menu(R.id.menu_search);
        ((SearchView) menuItem(R.id.menu_search).getActionView()).setQuery(text, false);
        host.follow();
    }

    private void openFigure(String name) {
        // Saving the tutorial off first keeps its dialog from covering the serie detail; the
        // figure is always looked up in 2019's first serie.
        UserUtils.getInstance().save("showTutorialFragmentSerieDetail", false);
        openSerie("2019", 0);
        openFigureInShownSerie(name);
    }

    private void openFigureInShownSerie(String name) {
        // The tap goes to the row's container view, which opens the figure.
        tap(row(list(view(FragmentSerieDetail.class)), name).findViewById(R.id.linl_row_container));
    }

    /** Opens a category's rate dialog, picks a number of stars and accepts. */
    private void rate(int category, int stars) {
        tap(host.top().findViewById(category));
        View dialog = host.screen();
        // Stars are counted from 1, so the rating bar child is stars - 1, and the dialog shows
        // stars×10 before accept.
        tap(((ViewGroup) dialog.findViewById(R.id.properRatingBar)).getChildAt(stars - 1));
        assertEquals(String.valueOf(stars * 10), text(dialog, R.id.txtv_total_rate));
        tap(dialog.findViewById(R.id.btn_accept));
    }

    /** The language and currency a user chose on the configuration screen, as the app holds them after a restart. */
    private void chosen(CountryConfig config, Language language) {
        // The config is both stored as JSON and set on CoreApp, so the preferences and the running
        // app agree as they would after a restart.
        UserUtils.getInstance().save("countryConfig", new Gson().toJson(config));
        CoreApp.getInstance().setCountryConfig(config);
        CoreApp.getInstance().setLanguage(language);
        CoreApp.getInstance().setLocale(Locale.forLanguageTag(config.getLanguageTag()));
    }

    // ---- what the user sees ----

    /** The name each shown row leads with (a figure row's number left out). */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String[] lines = AppHost.texts(list.getChildAt(i)).split("\n");
            // A row whose first line is only digits, such as "1\nHero Man", gives its second line,
            // Hero Man; a single-line row keeps its only line.
            names.add(lines.length > 1 && lines[0].matches("\\d+") ? lines[1] : lines[0]);
        }
        return names;
    }

    private static List<String> groupNames(RecyclerView groups) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < groups.getChildCount(); i++) {
            // Every group row shows its name in textViewYear, whether the groups are years,
            // letters or lines.
            names.add(text(groups.getChildAt(i), R.id.textViewYear));
        }
        return names;
    }
}
