/*
 * Turns the series held by SerieHelper into groups for the catalogue view. mField picks the key
 * (release year, first letter of the name, or line) and mOrder picks the direction.
 * generateGroupedList copies and sorts the series, cuts runs of equal keys into groups, chooses a
 * group comparator and pushes the groups to the view. sortList updates the order from a menu
 * action, stores it and regenerates. One group list instance is cleared and refilled on each run,
 * and calculateSpan reads its size.
 */
package com.pelrelix.monoscollector.views.fragments.presenters

import android.animation.LayoutTransition
import android.content.Context
import android.util.Log
import android.widget.LinearLayout

import androidx.appcompat.widget.SearchView

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.adapters.YearsListAdapter
import com.pelrelix.monoscollector.core.firebase.SerieHelper
import com.pelrelix.monoscollector.enums.MenuBottomAction
import com.pelrelix.monoscollector.models.GroupedSerie
import com.pelrelix.monoscollector.models.SerieModel
import com.pelrelix.monoscollector.utils.Comparatos
import com.pelrelix.monoscollector.utils.UserUtils
import com.pelrelix.monoscollector.utils.Utils
import com.pelrelix.monoscollector.views.fragments.CatalogueFragment
import com.pelrelix.monoscollector.views.fragments.views.CatalogueView
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Collections
import java.util.Comparator

class CataloguePresenterImpl(
    var mContext: Context?,
    var mView: CatalogueView
) : CataloguePresenter {
    /**
     * getGroupedList returns this same instance, so callers holding it see it cleared and refilled
     * by later calls.
     */
    private val mGroupSeriesList: ArrayList<GroupedSerie> = ArrayList()
    private val mSeries: ArrayList<SerieModel> = ArrayList()
    /**
     * 0 groups by year, 1 by first letter, 2 by line; any other value leaves the group list empty
     * and the comparator unchanged.
     */
    private var mField = 0
    private var mOrder = 0
    private var mComparator: Comparator<GroupedSerie>? = null
    private var mColumns = 3
    override fun generateGroupedList() {
        Log.d(CatalogueFragment.TAG, "mField: $mField | mOrder: $mOrder")
        mGroupSeriesList.clear()
        mSeries.clear()
        // Every branch reads mSeries[0], so an empty series collection throws
        // IndexOutOfBoundsException before any group is built.
        mSeries.addAll(SerieHelper.getInstance().seriesFromMap)
        when (mField) {
            0 -> {
                sortByDate()
                // Grouping relies on the list already being sorted by the key, so each run of
                // equal years becomes one group. For example, years 2001, 2001, 2003 give group
                // "2001" with two series and "2003" with one.
                var year = Utils.getOnlyReleaseYear(mSeries[0].release)
                var list = ArrayList<SerieModel>()
                for (serie in mSeries) {
                    if (Utils.getOnlyReleaseYear(serie.release) == year) {
                        list.add(serie)
                    } else {
                        val group = GroupedSerie(year.toString(), list)
                        mGroupSeriesList.add(group)
                        list = ArrayList()
                        list.add(serie)
                        year = Utils.getOnlyReleaseYear(serie.release)
                    }
                }
                // The last run never reaches the else branch, so it is added after the loop.
                val group = GroupedSerie(year.toString(), list)
                mGroupSeriesList.add(group)
                //Comparator ascendente si mOrder es 0
                mComparator = Comparatos.getGroupedSerieComparatorAlphabetical(mOrder == 0)
            }
            1 -> {
                /*Formato para las series ordenas alfabeticamente*/
                /*Orden alfabeticao*/
                sortByName()
                // The first character is compared as-is, so names starting with 'a' and 'A' form
                // separate groups; an empty name throws here.
                var firstLetter = mSeries[0].nameSerie[0]
                var list = ArrayList<SerieModel>()
                for (serie in mSeries) {
                    if (serie.nameSerie[0] == firstLetter) {
                        list.add(serie)
                    } else {
                        val group = GroupedSerie(firstLetter.toString(), list)
                        mGroupSeriesList.add(group)
                        list = ArrayList()
                        list.add(serie)
                        firstLetter = serie.nameSerie[0]
                    }
                }
                val group = GroupedSerie(firstLetter.toString(), list)
                mGroupSeriesList.add(group)
                //Comparator ascendente si mOrder es 0
                mComparator = Comparatos.getGroupedSerieComparatorAlphabetical(mOrder == 0)
            }
            2 -> {
                /*Formato para las series ordenas por linea*/
                sortByLine()
                var line = mSeries[0].line
                var list = ArrayList<SerieModel>()
                for (serie in mSeries) {
                    if (serie.line == line) {
                        list.add(serie)
                    } else {
                        val group = GroupedSerie(
                            line,
                            list
                        )
                        // Only line groups get a release value here, paired with the chronology
                        // comparator below; year and letter groups are built without setting it.
                        group.release = Utils.getMinValue(list)
                        mGroupSeriesList.add(group)
                        list = ArrayList()
                        list.add(serie)
                        line = serie.line
                    }
                }
                val group = GroupedSerie(
                    line,
                    list
                )
                group.release = Utils.getMinValue(list)
                mGroupSeriesList.add(group)
                //Comparator ascendente si mOrder es 0
                mComparator = Comparatos.getGroupedSerieComparatorChronology(mOrder == 0)
            }
        }
        // Orders series inside each group only; the groups keep the order the key sort produced,
        // and mComparator reaches the view only through sortList.
        sortSeries()
        mView.resetList(mGroupSeriesList)
    }

    override fun initSearchView(searchView: SearchView, listener: SearchView.OnQueryTextListener) {
        searchView.queryHint = "Buscar"
        searchView.setOnQueryTextListener(listener)
        val linearLayout =
            searchView.findViewById<LinearLayout>(R.id.search_bar)
        // Animates child view changes inside the search bar.
        linearLayout.layoutTransition = LayoutTransition()
    }

    override fun getGroupedList(): ArrayList<GroupedSerie> {
        return mGroupSeriesList
    }

    private fun sortByDate() {
        Collections.sort(mSeries) { o1, o2 ->
            if (mOrder == 0) {
                // mOrder 0 puts the oldest release year first; any other value puts the newest first.
                Utils.getOnlyReleaseYear(o1.release) - Utils.getOnlyReleaseYear(o2.release)
            } else {
                Utils.getOnlyReleaseYear(o2.release) - Utils.getOnlyReleaseYear(o1.release)
            }
        }
    }

    private fun sortByName() {
        Collections.sort(mSeries) { o1, o2 ->
            if (mOrder == 0) {
                o1.nameSerie.compareTo(o2.nameSerie)
            } else {
                o2.nameSerie.compareTo(o1.nameSerie)
            }
        }
    }

    private fun sortByLine() {
        Collections.sort(mSeries) { o1, o2 ->
            if (mOrder == 0) {
                o1.line.compareTo(o2.line)
            } else {
                o2.line.compareTo(o1.line)
            }
        }
    }

    private fun sortSeries() {
        // Each group's series end up in ascending release order whatever mOrder is; each group's
        // name and release are logged first.
        for (i in mGroupSeriesList.indices) {
            val s = String.format(
                "Linea: %s | Año: %d",
                mGroupSeriesList[i].groupName, mGroupSeriesList[i].release
            )
            Log.d(CatalogueFragment.TAG, s)
            Collections.sort(mGroupSeriesList[i].seriesList) { o1, o2 ->
                o1.release - o2.release
            }
        }
    }

    fun setOrder(order: Int) {
        mOrder = order
    }

    fun setField(field: Int) {
        mField = field
    }

    /**
     * The getter throws if nothing was set and generateGroupedList has not yet run with a field of
     * 0, 1 or 2.
     */
    var comparator: Comparator<GroupedSerie>
        get() = mComparator!!
        set(comparator) {
            mComparator = comparator
        }
    val columns: Int
        get() = mColumns

    /*Fitro por SearchView*/
    fun filter(originalList: ArrayList<GroupedSerie>, query: String): ArrayList<GroupedSerie> {
        // Matches the query as a case-insensitive substring of the series name and drops groups
        // with no match. Kept groups are rebuilt from the name and matching items only, so a line
        // group's release is not carried over. An empty query keeps every non-empty group.
        val filteredList = ArrayList<GroupedSerie>()
        for (group in originalList) {
            val filteredItems = ArrayList<SerieModel>()
            for (item in group.seriesList) {
                if (item.nameSerie.lowercase()
                        .contains(query.lowercase())
                ) {
                    filteredItems.add(item)
                }
            }
            if (filteredItems.isNotEmpty()) {
                filteredList.add(GroupedSerie(group.groupName, filteredItems))
            }
        }
        return filteredList
    }

    fun onQueryTextChange(adapter: YearsListAdapter, listGroups: ArrayList<GroupedSerie>) {
    }

    /**
     * Widens the first cell so the rest fill whole rows, using the full group count rather than a
     * filtered list. With 8 groups and 3 columns the remainder is 2, so position 0 spans 2 and
     * shares its row with one cell, leaving 6 cells for two full rows. With 7 groups it spans 3;
     * with 6, every cell spans 1.
     */
    fun calculateSpan(position: Int): Int {
        val totalGroups = mGroupSeriesList.size
        val remainder = totalGroups % mColumns

        // El primer elemento ocupa el espacio sobrante cuando la última fila no está completa
        return if (position == 0 && remainder > 0) {
            (mColumns - remainder) + 1
        } else {
            1
        }
    }

    /**
     * Only the two date actions change mOrder and store it under "order"; any other action just
     * regenerates with the current settings.
     */
    fun sortList(action: MenuBottomAction) {
        when (action) {
            MenuBottomAction.FILTER_BY_DATE_NEWEST -> {
                mOrder = 1
                UserUtils.getInstance().save("order", 1)
            }

            MenuBottomAction.FILTER_BY_DATE_OLDEST -> {
                mOrder = 0
                UserUtils.getInstance().save("order", 0)
            }
            else -> {}
        }
        // A failed generation, such as one over an empty series collection, is logged to
        // Crashlytics instead of thrown. The view is still reset with whatever groups were built,
        // and the comparator is sent only when one exists.
        try {
            generateGroupedList()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
        mView.resetList(mGroupSeriesList)
        mComparator?.let { mView.setComparator(it) }
    }
}
