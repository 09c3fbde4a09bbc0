/*
 * Shows the catalogue as a grid of grouped series, with search, sorting and a date-filter sheet
 * from the toolbar, and opens a group's series when it is tapped. onCreateView inflates the
 * layout, restores the saved filter and order from UserUtils, and calls onLoadSuccessful.
 * onLoadSuccessful builds the grouped list through CataloguePresenterImpl and binds it with
 * YearsListAdapter and a GridLayoutManager whose spans come from the presenter. Search text,
 * bottom-menu sorting and pull-to-refresh all go through the presenter, and resetList and
 * setComparator push the new list or order into the adapter. Tapping a group with no currency set
 * first sends the user to settings, and the group opens only if settings return the matching
 * action.
 */
package com.pelrelix.monoscollector.views.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.adapters.YearsListAdapter
import com.pelrelix.monoscollector.adapters.listeners.MenuBottomItemClickListener
import com.pelrelix.monoscollector.common.DialogType
import com.pelrelix.monoscollector.configuration.ui.ConfigurationSettingsActivity
import com.pelrelix.monoscollector.core.CoreApp
import com.pelrelix.monoscollector.enums.MenuBottomAction
import com.pelrelix.monoscollector.models.GroupedSerie
import com.pelrelix.monoscollector.utils.Comparatos
import com.pelrelix.monoscollector.utils.UserUtils
import com.pelrelix.monoscollector.views.NewCustomAlertDialog
import com.pelrelix.monoscollector.views.activities.HomeActivity
import com.pelrelix.monoscollector.views.fragments.modals.FilterDateModalSheetFragment
import com.pelrelix.monoscollector.views.fragments.presenters.CataloguePresenterImpl
import com.pelrelix.monoscollector.views.fragments.views.CatalogueView
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Serves as the presenter's CatalogueView and as the listener for bottom-menu sort actions.
 */
class CatalogueFragment : FragmentBase(), CatalogueView, MenuBottomItemClickListener {

    /**
     * Built when the fragment object is constructed, before onCreate, with whatever mContext holds
     * at that moment.
     */
    private var mPresenter = CataloguePresenterImpl(mContext, this)
    /**
     * Null until onLoadSuccessful creates it, and resetList and setComparator do nothing while it
     * is null.
     */
    private var mAdapter: YearsListAdapter? = null
    private var mLayoutManager: GridLayoutManager? = null
    /**
     * Bound in onCreateView, and stays null when the layout has no swipeRefreshLayout id, in which
     * case pull-to-refresh is never wired.
     */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Registered in a field initializer, which meets the Activity Result API rule that launchers
     * be registered before the fragment is created. Any result other than RESULT_OK, such as a
     * cancel, leaves the catalogue unchanged.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        if(it.resultCode == Activity.RESULT_OK){
            val data = it.data!!
            // A missing extra reads as -1, which matches no action, so nothing opens.
            val action = data.getIntExtra("actionAfterConfig", -1)
            val groupedSerie = data.getSerializableExtra("groupedSerie") as GroupedSerie?

            // 3605: open the series once the configuration is done
            if(action == 3605){
                //OPEN SERIE
                openSeriesFragment(groupedSerie!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the view and layout manager references are cleared here, and mAdapter and
        // swipeRefreshLayout are not.
        rootView = null
        mLayoutManager = null
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_config -> {
                // The sheet is shown on the activity's fragment manager, not this fragment's child
                // manager.
                FilterDateModalSheetFragment.newInstance(0, mContext, this).show(mActivity.supportFragmentManager, FilterDateModalSheetFragment.TAG)
            }
            R.id.menu_help -> {
                showTutorial()
            }
        }
        // Returning false for every item, handled or not, lets normal menu processing go on to the
        // activity and other fragments.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps items from earlier inflations from piling up in the toolbar.
        menu.clear()
        // The comparison is case-sensitive, so only a profile exactly equal to Administrator gets
        // the admin menu.
        if (UserUtils.getInstance().getUser().profile.equals("Administrator")) {
            inflater.inflate(R.menu.menu_catalogue_admin, menu)
        } else {
            inflater.inflate(R.menu.menu_catalogue_user, menu)
        }
        // The search item is looked up in the activity toolbar's menu, not in the menu passed in.
        // If it isn't found there, no query listener is attached.
        val itemSearch = mActivity.toolbar.menu.findItem(R.id.menu_search)
        if (itemSearch != null) {
            mPresenter.initSearchView(itemSearch.actionView as SearchView, object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false leaves submit to the SearchView's default handling, since
                    // filtering already runs on every text change.
                    return false
                }

                // Collapsing the search clears the query, and an empty query keeps every group.
                override fun onQueryTextChange(newText: String): Boolean {
                    // Each change filters the full grouped list again rather than the last result,
                    // so what is shown depends only on the current text, not on earlier
                    // keystrokes.
                    resetList(mPresenter.filter(mPresenter.getGroupedList(), newText))
                    return false
                }
            })
        }
    }

    override fun onLoadSuccessful() {
        // Sorting is reset to the alphabetical comparator on every load, before the list is
        // generated and handed to the adapter.
        mPresenter.comparator = Comparatos.getGroupedSerieComparatorAlphabetical(false)
        // A failure while generating is only logged to Crashlytics, and the adapter is still built
        // from whatever getGroupedList then returns.
        try {
            mPresenter.generateGroupedList()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }

        mAdapter = YearsListAdapter(mContext, mPresenter.getGroupedList(), this, 0, mPresenter.comparator)
        // Stable ids let the RecyclerView keep item views matched across notifyDataSetChanged,
        // which requires the adapter to give each group a fixed, unique id.
        mAdapter!!.setHasStableIds(true)
        // Replaces the three-column manager set in onCreateView with one sized by the presenter's
        // column count.
        mLayoutManager = GridLayoutManager(mContext, mPresenter.columns)
        mLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // GridLayoutManager needs each span size from 1 to mPresenter.columns, so
                // calculateSpan must stay inside that range.
                return mPresenter.calculateSpan(position)
            }
        }

        val recyclerView = rootView
            .findViewById<LinearLayout>(R.id.container_main)
            .findViewById<RelativeLayout>(R.id.relativeLayoutListContainer)
            .findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .findViewById<RecyclerView>(R.id.rcv_figures)

        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = mAdapter
    }

    override fun onClickYear(year: GroupedSerie) {

        Log.d(TAG, "year: $year")

        val intent = Intent(mActivity, ConfigurationSettingsActivity::class.java)


        // With no currency set, the group, the pendingResult flag and the action code go into the
        // intent. The result callback above expects the returned data to carry the same
        // groupedSerie and actionAfterConfig extras. Otherwise the group opens at once.
        if (CoreApp.getInstance().currency == null) {
            intent.putExtra("groupedSerie", year)
            intent.putExtra("pendingResult", true)
            intent.putExtra("actionAfterConfig", 3605)
            showCustomDialog(intent)
        } else {
            openSeriesFragment(year)
        }
    }

    /**
     * Asks the user to configure the app first, and only accepting reaches the settings screen.
     */
    private fun showCustomDialog(intent: Intent) {

        val bundle = Bundle()

        bundle.putString("title", getResourceString(R.string.needs_action))
        bundle.putString("message", getResourceString(R.string.require_configuration_message))
        bundle.putInt("icon", R.drawable.ic_country)
        bundle.putInt("iconColor", R.color.zekrom_primary)
        bundle.putSerializable("dialogType", DialogType.ALERT)
        bundle.putParcelable("callback", object : NewCustomAlertDialog.AlertDialogListener {
            override fun onAcceptClick() {
                // Launching through activityResultLauncher sends the outcome back to the callback
                // at the top of the class.
                activityResultLauncher.launch(intent)
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {

            }

            override fun onCancelClick(customAlertDialog: NewCustomAlertDialog) {
                // Cancelling hides the activity's loading dialog as well as this alert, and the
                // group is not opened.
                mActivity.dismissLoadingDialog()
                customAlertDialog.dismiss()
            }
        })

        val newCustomAlertDialog = NewCustomAlertDialog.newInstance(bundle)
        // Back presses and outside taps can't dismiss it, so the user must press accept or cancel.
        newCustomAlertDialog.isCancelable = false
        newCustomAlertDialog.show(parentFragmentManager, NewCustomAlertDialog.TAG)
    }

    /**
     * The host must be a HomeActivity, because the casts below throw for any other activity.
     */
    private fun openSeriesFragment(year: GroupedSerie){
        val fragment = SeriesFragment.newInstance(year)

        mActivity.setFragment(false, fragment, SeriesFragment.TAG)
        val activityHome = mActivity as HomeActivity
        // The current toolbar title is saved in lastTitle before the group name replaces it.
        activityHome.lastTitle = (mActivity as HomeActivity).textViewToolbarTitle.text.toString()
        (mActivity as HomeActivity).textViewToolbarTitle.text = year.groupName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_list, container, false)

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.setOnRefreshListener {
                try {
                    mPresenter.generateGroupedList()
                    // The refresh spinner is stopped here when the list build succeeds, and in the catch when it fails.
                    swipeRefreshLayout!!.isRefreshing = false
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log(e.toString())
                    swipeRefreshLayout!!.isRefreshing = false
                }
            }
        }

        val mRecyclerView = rootView
            .findViewById<LinearLayout>(R.id.container_main)
            .findViewById<RelativeLayout>(R.id.relativeLayoutListContainer)
            .findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .findViewById<RecyclerView>(R.id.rcv_figures)


        // Sets a three-column grid scrolled to the top, and onLoadSuccessful below swaps in the
        // presenter-sized manager.
        setRecyclerViewLayoutManager(mRecyclerView)

        // The saved filter field and order, each 0 when nothing is stored, are set before
        // onLoadSuccessful generates the first list.
        mPresenter.setField(UserUtils.getInstance().get("filter", 0))
        mPresenter.setOrder(UserUtils.getInstance().get("order", 0))

        onLoadSuccessful()

        return rootView
    }

    private fun setRecyclerViewLayoutManager(recyclerView: RecyclerView) {
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        recyclerView.scrollToPosition(0)
    }

    override fun resetList(groupSeriesList: ArrayList<GroupedSerie>) {
        // Before onLoadSuccessful has created the adapter, the new list is dropped.
        if (mAdapter != null) {
            mAdapter!!.setListYears(groupSeriesList)
            // The whole grid is rebound, since no per-item change is tracked.
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Besides swapping the comparator, this also stops a pending pull-to-refresh spinner.
     */
    override fun setComparator(comparator: Comparator<GroupedSerie>) {
        if (mAdapter != null) {
            mAdapter!!.setmComparator(comparator)
        }
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    override fun closeSearchView(currentFragment: Boolean) {
        // When currentFragment is false, the unfiltered grouped list is pushed back. When it is
        // true, the list is left as it is.
        if (!currentFragment) {
            resetList(mPresenter.getGroupedList())
        }
    }

    override fun onSelectItem(action: MenuBottomAction) {
        // Sorting for each bottom-menu action is handed entirely to the presenter.
        mPresenter.sortList(action)
    }

    companion object {

        @JvmField
        val TAG: String = CatalogueFragment::class.java.simpleName

        fun newInstance(title: String): CatalogueFragment {
            val fragment = CatalogueFragment()
            val args = Bundle()

            fragment.arguments = args
            // The title goes on the instance's TITLE field, not into the arguments bundle, which
            // stays empty.
            fragment.TITLE = title
            return fragment
        }
    }
}
