/*
 * Exposes three collection totals for the stats screen, each read from the FiguresHelper singleton
 * when the view model is built.
 */
package com.pelrelix.monoscollector.stats.vm

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel

import com.pelrelix.monoscollector.core.firebase.FiguresHelper
import com.pelrelix.monoscollector.stats.ui.StatsFragment

class StatsVM(private val mContext: Context) : ViewModel() {


    /**
     * Int values are copied once at construction, so later changes in FiguresHelper show here only
     * if the fields are reassigned.
     */
    var totalFigures: Int = FiguresHelper.getInstance().totalFigures

    var totalFiguresBAF: Int = FiguresHelper.getInstance().totalBAFs

    var totalAccessoriesBAF: Int = FiguresHelper.getInstance().totalBAFAccessories

    init {
        Log.d(StatsFragment.TAG,"totalFigures $totalFigures")
    }

}
