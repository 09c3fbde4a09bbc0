/*
 * Shows GroupedSerie entries in a RecyclerView through YearItemViewHolder, which receives the
 * shared click listener and context and binds each item by position. The list and comparator can
 * be replaced after creation; sorting happens only in setmComparator, in place on whichever list
 * mListYears holds then.
 */
package com.pelrelix.monoscollector.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.adapters.holders.YearItemViewHolder
import com.pelrelix.monoscollector.adapters.listeners.RecyclerViewClickListener
import com.pelrelix.monoscollector.models.GroupedSerie
import com.pelrelix.monoscollector.views.fragments.CatalogueFragment
import java.util.ArrayList
import java.util.Comparator

class YearsListAdapter(
    var mContext: Context,
    var mListYears: ArrayList<GroupedSerie>,
    var mClickListener: RecyclerViewClickListener,
    var mListType: Int,
    var mComparator: Comparator<GroupedSerie>
) :
    RecyclerView.Adapter<YearItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.layout_year_item, parent, false)
        return YearItemViewHolder(view, mClickListener, mContext)
    }

    override fun onBindViewHolder(holder: YearItemViewHolder, position: Int) {
        val item = mListYears[position]
        holder.bindYearItem(item)
    }

    override fun getItemCount(): Int {
        Log.d(CatalogueFragment.TAG, "size: ${mListYears.size}")
        // An empty list gives 0, the same as its size, so this always returns mListYears.size.
        return when (mListYears.isEmpty()) {
            true -> 0
            false -> mListYears.size
        }
    }

    fun setmComparator(mComparator: Comparator<GroupedSerie>) {
        this.mComparator = mComparator
        mListYears.sortWith(mComparator)
    }

    fun setListYears(listGroups: ArrayList<GroupedSerie>) {
        // Keeps the caller's list object without copying or sorting it; a later setmComparator
        // reorders that same object, so the caller sees the new order too.
        mListYears = listGroups
    }
}
