package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.pelrelix.monoscollector.stats.ui.StatsFragment;
import com.pelrelix.monoscollector.views.fragments.FragmentMyStats;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;

/** My stats and General stats, from Home's drawer. */
public class StatsTest extends DrawerTest {

    /** The number a percentage bar shows. */
    private static String bar(Fragment f, int id) {
        return text(f.requireView().findViewById(id), R.id.txtv_percentage_number);
    }

    /**
     * The collection holds s1 complete (f1, f2 variant and exclusive), s2 with its one figure not
     * in hand, and pack k1 with f7: the pack is neither a started nor a completed series, but its
     * figure is in hand and paid for.
     */
    @Test
    public void myStatsCountTheFiguresInHandByKindAndTheMoneySpentCanBeHidden() throws Exception {
        Fragment stats = fromDrawer("profile-home.json", R.id.menu_my_stats, FragmentMyStats.TAG);
        assertEquals("2", text(stats.requireView(), R.id.txtv_all_series));
        assertEquals("7", text(stats.requireView(), R.id.txtv_all_figures));
        assertEquals("2", bar(stats, R.id.perb_started_series));
        assertEquals("1", bar(stats, R.id.perb_completed));
        assertEquals("3", bar(stats, R.id.perb_regular_figures));
        assertEquals("1", bar(stats, R.id.perb_variant_figures));
        assertEquals("1", bar(stats, R.id.perb_exclusive_figures));
        assertEquals("$60.00", text(stats.requireView(), R.id.txtv_total_price));
        ExpandableLayout price = view(stats, R.id.expl_total_price);
        assertTrue(price.isExpanded());

        tap(view(stats, R.id.switch_show));
        assertFalse(price.isExpanded());
        back();
        stats = fromDrawer(R.id.menu_my_stats, FragmentMyStats.TAG);
        assertFalse(((Switch) view(stats, R.id.switch_show)).isChecked());
        assertFalse(((ExpandableLayout) view(stats, R.id.expl_total_price)).isExpanded());
    }

    @Test
    public void generalStatsShowTheCatalogueTotals() throws Exception {
        Fragment stats = fromDrawer("profile-home.json", R.id.menu_general_stats, StatsFragment.Companion.getTAG());
        assertEquals("7", text(stats.requireView(), R.id.txtv_all_figures));
        // the user taps the figures header, the row of the total, to open its bars
        tap(stats.requireView(), "7");
        String shown = AppHost.texts(stats.requireView());
        assertTrue(shown, shown.contains("Build-A-Figure pieces\n2\nBuild-A-Figure accessories\n2\n"));
    }
}
