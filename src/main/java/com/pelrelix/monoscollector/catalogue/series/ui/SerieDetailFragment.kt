/*
 * Shows one series and its figures. newInstance stores the series and a list type in the
 * arguments. onCreate reads them back, builds SerieDetailVM through SerieDetailVMFactory keyed by
 * the series id, sets the title and reports a view event to the host activity. onResume logs the
 * figures the ViewModel holds. Arguments must be set, as newInstance does, because a null Bundle
 * makes onCreate throw when it reads the list type.
 */
package com.pelrelix.monoscollector.catalogue.series.ui

import android.os.Bundle
import android.util.Log

import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelrelix.monoscollector.adapters.CatalogueFigureAdapter
import com.pelrelix.monoscollector.enums.Event
import com.pelrelix.monoscollector.enums.ParamKey
import com.pelrelix.monoscollector.models.SerieModel
import com.pelrelix.monoscollector.views.fragments.FragmentBase

/**
 * A simple [Fragment] subclass.
 * Use the [SerieDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SerieDetailFragment : FragmentBase() {
    private var mSwipeRefreshLayout : SwipeRefreshLayout ?= null

    private var mSerieModel : SerieModel?=null
    /**
     * Stays -1 until onCreate reads it; a Bundle without the key gives 0.
     */
    private var mListType : Int = -1
    private var mViewModel : SerieDetailVM ?= null
    private var mFigureAdapter : CatalogueFigureAdapter ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSerieModel = arguments?.getSerializable(ARG_SERIE) as SerieModel?
        mListType = arguments?.getInt(ARG_LIST_TYPE)!!

        // With no series in the arguments no ViewModel is made, so onResume logs a null size and
        // returns before its loop.
        mSerieModel?.let { itSerie ->
            val factory = SerieDetailVMFactory(itSerie.id!!)
            // Scoped to this fragment's own store, so the factory runs only when no SerieDetailVM
            // exists there yet.
            mViewModel = ViewModelProvider(viewModelStore, factory)[SerieDetailVM::class.java]

            TITLE = mSerieModel?.nameSerie
            Log.d(TAG, "serieId: " + mSerieModel?.nameSerie)
            Log.d(TAG, "mListType: $mListType")
        }

        val bundle = Bundle()
        // The event carries this fragment's class name under the FRAGMENT_NAME key.
        bundle.putString(ParamKey.FRAGMENT_NAME.toString(), TAG)
        mActivity.sendEvent(Event.VIEW_FRAGMENT, bundle)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "size: " + mViewModel?.getFiguresInSerie()?.size)

        // This needs both a ViewModel and a figure list for the serie. If either is null, the loop
        // is skipped and nothing is logged.
        for(figure in mViewModel?.getFiguresInSerie() ?: return){
            try {
                Log.d(TAG, "Figure Type: " + figure.figureType + " - " + figure.figureId)
            }catch (e : Exception){
                Log.d(TAG, "Error: " + e.message)
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = SerieDetailFragment::class.java.simpleName
        private const val ARG_SERIE = "serieModel"
        private const val ARG_LIST_TYPE = "listType"
        @JvmStatic
        fun newInstance(serieModel: SerieModel, listType: Int) =
            SerieDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_SERIE, serieModel)
                    putInt(ARG_LIST_TYPE, listType)
                }
            }

    }

}
