/*
 * Builds a two-entry bottom sheet menu for newest-first or oldest-first date ordering on top of
 * the base sheet's inflation. newInstance stores the layout id and the listener. The base
 * onCreateView then inflates and calls initItems, which builds the adapter and attaches it. A tap
 * comes back through onSelectItem, which forwards the action and closes the sheet.
 */
package com.pelrelix.monoscollector.views.fragments.modals

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.adapters.MenuBottomItemsAdapter
import com.pelrelix.monoscollector.adapters.listeners.MenuBottomItemClickListener
import com.pelrelix.monoscollector.enums.MenuBottomAction
import com.pelrelix.monoscollector.enums.ParamKey
import com.pelrelix.monoscollector.models.MenuBottomItem

/**
 * Bottom sheet offering two date orders; the chosen action goes to mClickListener and then the
 * sheet closes. A sheet the system recreates has neither mContext nor mClickListener: it uses its
 * own context and hands the action to its target fragment, the caller newInstance set.
 */
class FilterDateModalSheetFragment(var mContext: Context? = null, var mClickListener: MenuBottomItemClickListener? = null) : BaseModalSheetFragment() {
    companion object{
        @JvmField
        val TAG : String = FilterDateModalSheetFragment::class.java.simpleName
        /**
         * The listener is kept in the field and, only when it is a Fragment, as target fragment
         * with request code 0. A listener that is not a Fragment leaves no target, so only the
         * field can deliver the action.
         */
        fun newInstance(layoutView : Int, context: Context, clickListener: MenuBottomItemClickListener) : FilterDateModalSheetFragment{
            val modal = FilterDateModalSheetFragment(context, clickListener);
            val bundle : Bundle = Bundle()
            bundle.putInt(ParamKey.LAYOUT_VIEW.toString(), layoutView)
            modal.arguments = bundle
            modal.setTargetFragment(clickListener as? Fragment, 0)
            return modal
        }
    }
    override fun onSelectItem(action: MenuBottomAction) {
        (mClickListener ?: targetFragment as? MenuBottomItemClickListener)?.onSelectItem(action)
        // The sheet closes even when neither receiver exists, in which case the tap is dropped.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Adds nothing to the base inflation; initItems below runs from inside this super call.
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override  fun initItems() {
        val items = arrayListOf<MenuBottomItem>()
        // Entries show in insertion order, newest-to-oldest above oldest-to-newest.
        items.add(
            MenuBottomItem(
                MenuBottomAction.FILTER_BY_DATE_NEWEST, R.drawable.ic_newest,
                resources.getString(
                    R.string.newest_to_oldest
                ), null
            )
        )
        items.add(
            MenuBottomItem(
                MenuBottomAction.FILTER_BY_DATE_OLDEST, R.drawable.ic_oldest,
                resources.getString(
                    R.string.oldest_to_newest
                ), null
            )
        )
        // The constructor context is preferred; requireContext covers a recreated sheet whose
        // constructor context is null.
        mAdapterBottom = MenuBottomItemsAdapter(mContext ?: requireContext(), items, this)
        val bundle = arguments
        var layoutView: Int? = null
        if (bundle != null) {
            layoutView = bundle.getInt(ParamKey.LAYOUT_VIEW.toString(), 0)
        }
        /*
         * Configuración del Layout Manager
         * En este caso se crea un GridLayout con una sola columna
         * */
        mLayoutManager = GridLayoutManager(mContext, 1)
        // The inflated layout must contain both the container and the RecyclerView ids; if either
        // is missing, the safe calls skip silently and the sheet shows no items.
        mRootView?.findViewById<LinearLayout>(R.id.bottomSheetMainContainer)
            ?.findViewById<RecyclerView>(R.id.recyclerViewMenuItems)
            ?.layoutManager = mLayoutManager
        mRootView?.findViewById<LinearLayout>(R.id.bottomSheetMainContainer)
            ?.findViewById<RecyclerView>(R.id.recyclerViewMenuItems)
            ?.setAdapter(mAdapterBottom)
    }
}
