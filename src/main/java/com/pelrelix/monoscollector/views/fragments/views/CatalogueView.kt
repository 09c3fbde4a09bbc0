/*
 * Contract through which callers replace the displayed list of GroupedSerie items and supply the
 * Comparator used to order them.
 */
package com.pelrelix.monoscollector.views.fragments.views

import com.pelrelix.monoscollector.models.GroupedSerie
import java.util.ArrayList
import java.util.Comparator

interface CatalogueView {
    fun resetList(groupSeriesList: ArrayList<GroupedSerie>)
    fun setComparator(comparator: Comparator<GroupedSerie>)
}
