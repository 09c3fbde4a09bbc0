/*
 * Declares the catalogue presenter contract: build grouped series, wire the search view, and read
 * the groups.
 */
package com.pelrelix.monoscollector.views.fragments.presenters

import androidx.appcompat.widget.SearchView

import com.pelrelix.monoscollector.models.GroupedSerie

interface CataloguePresenter {
    fun generateGroupedList()
    fun initSearchView(searchView: SearchView, listener: SearchView.OnQueryTextListener)
    fun getGroupedList() : ArrayList<GroupedSerie>
}
