/*
 * Inflates a bottom sheet from a layout id passed in its arguments, or the default sheet layout,
 * then calls initItems so subclasses can fill the inflated view. Subclasses own the adapter and
 * grid layout manager fields and override onSelectItem to react to taps. This class leaves both
 * hooks empty.
 */
package com.pelrelix.monoscollector.views.fragments.modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.adapters.MenuBottomItemsAdapter
import com.pelrelix.monoscollector.adapters.listeners.MenuBottomItemClickListener
import com.pelrelix.monoscollector.enums.MenuBottomAction
import com.pelrelix.monoscollector.enums.ParamKey
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Clase base para el creado de cuadro de dialogo tipo BottomSheethModal con RecyclerView y
 * Grid Layout Manager
 */

open class BaseModalSheetFragment(
) : BottomSheetDialogFragment(), MenuBottomItemClickListener {
    /**
     * Left null here; subclasses create it in initItems and attach it to their RecyclerView.
     */
    var mAdapterBottom: MenuBottomItemsAdapter? = null

    /*Layout Manager para el RecyclerView*/
    var mLayoutManager: GridLayoutManager? = null

    protected var mRootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing arguments bundle and a stored id of 0 both fall back to
        // layout_base_modal_sheet, so newInstance(0) shows the default layout.
        val bundle = arguments
        var layoutView: Int? = null
        if (bundle != null) {
            layoutView = bundle.getInt(ParamKey.LAYOUT_VIEW.toString(), 0)
        }
        mRootView = inflater.inflate(
            layoutView?.takeIf { it != 0 } ?: R.layout.layout_base_modal_sheet, container, false
        )
        // Runs after mRootView is assigned, so overrides can look up views in it before the view
        // goes back to the fragment.
        initItems()
        return mRootView
    }

    open fun initItems() {}

    companion object {
        /**
         * Crea y devuelve una nueva instancia de la clase BaseModalSheetFragment. Recibe el id del view
         */
        fun newInstance(layoutView: Int): BaseModalSheetFragment {
            // A sheet built here keeps the empty initItems and onSelectItem, so it shows the
            // layout but ignores taps.
            val sheet = BaseModalSheetFragment()
            val bundle = Bundle()
            bundle.putInt(ParamKey.LAYOUT_VIEW.toString(), layoutView)
            sheet.arguments = bundle
            return sheet
        }
    }

    override fun onSelectItem(action: MenuBottomAction) {}
}
