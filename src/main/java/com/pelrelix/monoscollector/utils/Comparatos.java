/*
 * Hands out comparators that sort grouped series, grouped figures and series. Each factory takes a
 * flag that picks ascending or reversed order. The returned anonymous comparator captures the flag
 * once, so a single comparator keeps a single direction.
 */
package com.pelrelix.monoscollector.utils;

import com.pelrelix.monoscollector.models.GroupedFigure;
import com.pelrelix.monoscollector.models.GroupedSerie;
import com.pelrelix.monoscollector.models.SerieModel;

import java.util.Comparator;

public class Comparatos {

    public static Comparator<GroupedSerie> getGroupedSerieComparatorAlphabetical(final boolean ascendent) {
        return new Comparator<GroupedSerie>() {
            @Override
            public int compare(GroupedSerie g1, GroupedSerie g2) {
                // Descending order swaps the operands rather than negating the result.
                if (ascendent) {
                    return g1.getGroupName().compareTo(g2.getGroupName());
                } else {
                    return g2.getGroupName().compareTo(g1.getGroupName());
                }
            }
        };
    }

    public static Comparator<GroupedSerie> getGroupedSerieComparatorChronology(final boolean ascendent) {
        return new Comparator<GroupedSerie>() {
            @Override
            public int compare(GroupedSerie g1, GroupedSerie g2) {
                // The sign of the release difference sets the order. For example, releases 5 and 8
                // give -3 when ascending, so the release-5 group sorts first.
                if (ascendent) {
                    return g1.getRelease() - g2.getRelease();
                } else {
                    return g2.getRelease() - g1.getRelease();
                }

            }
        };
    }

    /**
     * Despite the factory's name, this comparator orders figures by getRelease, the same way as
     * the chronology comparators.
     */
    public static Comparator<GroupedFigure> getGroupedFigureComparatorAlphabetical(final boolean ascendent) {
        return new Comparator<GroupedFigure>() {
            @Override
            public int compare(GroupedFigure g1, GroupedFigure g2) {
                if (ascendent) {
                    return g1.getRelease() - g2.getRelease();
                } else {
                    return g2.getRelease() - g1.getRelease();
                }
            }
        };
    }

    /**
     * Series compare by release difference, just like grouped series.
     */
    public static Comparator<SerieModel> getSerieComparatorChronology(final boolean ascendent) {
        return new Comparator<SerieModel>() {
            @Override
            public int compare(SerieModel s1, SerieModel s2) {
                if (ascendent) {
                    return s1.getRelease() - s2.getRelease();
                } else {
                    return s2.getRelease() - s1.getRelease();
                }
            }
        };
    }

}
