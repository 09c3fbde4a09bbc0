/*
 * Shows the series of one GroupedSerie in a two-column grid. newInstance stores the group as JSON
 * in the arguments, and onCreateView parses it back. Clicking a series opens FragmentSerieDetail
 * through the host activity, saves the toolbar title, shows the series name and sends a VIEW_SERIE
 * event. Pull-to-refresh only stops the spinner.
 */
package com.pelrelix.monoscollector.views.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.adapters.SerieItemAdapter
import com.pelrelix.monoscollector.adapters.listeners.RecyclerViewClickListener
import com.pelrelix.monoscollector.enums.Event
import com.pelrelix.monoscollector.enums.ParamKey
import com.pelrelix.monoscollector.models.GroupedSerie
import com.pelrelix.monoscollector.models.SerieModel
import com.pelrelix.monoscollector.utils.Utils
import com.pelrelix.monoscollector.views.activities.HomeActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

class SeriesFragment : FragmentBase() {

    private var mLayoutManager: GridLayoutManager? = null
    private var mAdapter: SerieItemAdapter? = null
    /**
     * Parsed again on each onCreateView. It is null when the arguments hold no YEAR_MODEL string,
     * because Gson returns null for null input.
     */
    private var mCurrentYear: GroupedSerie? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view and layout manager references, and onCreateView builds both again.
        rootView = null
        mLayoutManager = null
    }

    //Listener
    override fun onClickSerie(serieModel: SerieModel)
    {
        // The toolbar text is copied into lastTitle before it is overwritten with the series name,
        // so that order matters. Both casts require the host activity to be HomeActivity.
        mActivity.setFragment(false, FragmentSerieDetail.newInstance(serieModel, 0), FragmentSerieDetail.TAG)
        (mActivity as HomeActivity).lastTitle = (mActivity as HomeActivity).textViewToolbarTitle.text.toString()
        (mActivity as HomeActivity).textViewToolbarTitle.text = serieModel.nameSerie
        val bundle = Bundle().apply  {
             putString(ParamKey.SERIE_ID.toString(), serieModel.id)
            putString(ParamKey.SERIE_NAME.toString(), serieModel.nameSerie)
           // The release is reduced to a year with Utils.getOnlyReleaseYear and sent as an Int
           // next to the id and name.
           putInt(ParamKey.SERIE_RELEASE.toString(), Utils.getOnlyReleaseYear(serieModel.release))
        }
        mActivity.sendEvent(Event.VIEW_SERIE, bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

            rootView = inflater.inflate(R.layout.fragment_list, container, false)

            // This reverses newInstance, which wrote the group as JSON under the same key.
            mCurrentYear = Gson().fromJson(arguments?.getString(ParamKey.YEAR_MODEL.toString()), GroupedSerie::class.java)

            @SuppressLint("ResourceType")
            swipeRefreshLayout = rootView?.findViewById(R.id.swipeRefreshLayout)
            // The refresh reloads nothing; it only turns the spinner off. Any exception is written
            // to the Crashlytics log.
            swipeRefreshLayout?.setOnRefreshListener {
                try {
                    swipeRefreshLayout!!.isRefreshing = false
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log(e.message!!)
                }
            }

        countExclusives()
        // A null mCurrentYear gives the adapter a null series list.
        mAdapter = SerieItemAdapter(mContext, mCurrentYear?.seriesList, this as RecyclerViewClickListener, 0)
        // The grid keeps the default vertical orientation, so series fill rows two at a time.
        mLayoutManager = GridLayoutManager(mContext,2)
        // The RecyclerView is reached through container_main, relativeLayoutListContainer and
        // swipeRefreshLayout in turn, so each of those ids must exist in fragment_list.
        @SuppressLint("ResourceType")
        rootView!!.findViewById<LinearLayout>(R.id.container_main).findViewById<RelativeLayout>(R.id.relativeLayoutListContainer).findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).findViewById<RecyclerView>(R.id.rcv_figures).layoutManager = mLayoutManager
        @SuppressLint("ResourceType")
        rootView!!.findViewById<LinearLayout>(R.id.container_main).findViewById<RelativeLayout>(R.id.relativeLayoutListContainer).findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).findViewById<RecyclerView>(R.id.rcv_figures).adapter = mAdapter

        return rootView
    }

    /**
     * Counts the series whose isExclusive is true and only logs the total. For example, three
     * series with one exclusive log "exclusives: 1". The count stays 0 when mCurrentYear is null.
     */
    private fun countExclusives() {
        var exclusives = 0
        if (this.mCurrentYear != null) {
            mCurrentYear?.seriesList!!.forEach() {
                if (it.isExclusive) {
                    exclusives++
                }
            }
        }
        Log.d(TAG, "exclusives: $exclusives")
    }


    companion object {
        @JvmField
        val TAG: String = SeriesFragment::class.java.simpleName

        /**
         * The group is kept as JSON in the arguments, so it comes back when the framework
         * recreates the fragment. TITLE is set from its groupName.
         */
        fun newInstance(year: GroupedSerie): SeriesFragment {
            val fragment = SeriesFragment()
            val args = Bundle()
            val gson = Gson()
            args.putString(ParamKey.YEAR_MODEL.toString(), gson.toJson(year))
            fragment.arguments = args
            fragment.TITLE = year.groupName
            return fragment
        }
    }
}
