/*
 * Shows the series held by SerieHelper in a vertical RecyclerView and, when a row is clicked,
 * fetches that series' figure list from FiguresHelper by the series id. onCreateView must run
 * before any click, because it fills the list that onClickSerie indexes by adapter position.
 */
package com.pelrelix.monoscollector.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.adapters.SeriesListAdapter
import com.pelrelix.monoscollector.core.firebase.FiguresHelper
import com.pelrelix.monoscollector.core.firebase.SerieHelper
import com.pelrelix.monoscollector.models.SerieBAFItemModel
import com.pelrelix.monoscollector.models.SerieModel

class FragmentUpdateMigrateFigures : FragmentBase(), SeriesListAdapter.OnClickSerieListener {

    lateinit var recyclerViewOldFigures: RecyclerView
    lateinit var serieListAdapter: SeriesListAdapter
    lateinit var mListFigures: ArrayList<SerieBAFItemModel>

    private val series = ArrayList<SerieModel>()

    companion object {
        var TAG: String = FragmentUpdateMigrateFigures::class.java.simpleName

        @JvmStatic
        fun newInstance(): FragmentUpdateMigrateFigures {
            return FragmentUpdateMigrateFigures()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_list, container, false)

        recyclerViewOldFigures = view.findViewById(R.id.rcv_figures)
        recyclerViewOldFigures.layoutManager = object :
            LinearLayoutManager(context, VERTICAL, false) {
        }

        // The list is cleared before it is refilled, so recreating the view does not add the
        // series twice. The adapter gets this same list, so adapter position n is series[n].
        series.clear()
        series.addAll(SerieHelper.getInstance().seriesFromMap)
        serieListAdapter = SeriesListAdapter(series, this)
        recyclerViewOldFigures.adapter = serieListAdapter

        return view

    }

    override fun onClickSerie(position: Int) {

        // Position must be a valid index into series, and the map must hold an entry for that
        // series id, or the non-null assertion throws NullPointerException.
        mListFigures =
            FiguresHelper.getInstance().figuresBySerieMapV2[series[position].id]!!


    }


}
