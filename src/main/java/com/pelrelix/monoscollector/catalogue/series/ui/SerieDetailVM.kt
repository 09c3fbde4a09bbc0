/*
 * Holds the figure list of one series, looked up by id in FiguresHelper's shared map once, when
 * the ViewModel is built.
 */
package com.pelrelix.monoscollector.catalogue.series.ui

import androidx.lifecycle.ViewModel

import com.pelrelix.monoscollector.core.firebase.FiguresHelper
import com.pelrelix.monoscollector.models.SerieBAFItemModel

import java.util.ArrayList
import java.util.HashMap

class SerieDetailVM(serieId: String): ViewModel() {

    private var mFiguresInSerie: ArrayList<SerieBAFItemModel>? = ArrayList()

    init {
        // The map is copied before the lookup; an unknown id gives null, which replaces the empty
        // starting list.
        mFiguresInSerie = HashMap(FiguresHelper.getInstance().figuresBySerieMapV2).get(serieId)
    }

    fun getFiguresInSerie(): ArrayList<SerieBAFItemModel>? {
        return mFiguresInSerie
    }
}
