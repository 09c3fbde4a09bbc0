/*
 * Shows MenuBottomItem entries in a RecyclerView: each row is inflated from
 * layout_menu_bottom_item, wrapped in a MenuBottomItemViewHolder that holds the shared click
 * listener, and filled by that holder from the item at its position.
 */
package com.pelrelix.monoscollector.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.adapters.holders.MenuBottomItemViewHolder
import com.pelrelix.monoscollector.adapters.listeners.MenuBottomItemClickListener
import com.pelrelix.monoscollector.models.MenuBottomItem
import com.pelrelix.monoscollector.views.fragments.CatalogueFragment
import java.util.ArrayList

class MenuBottomItemsAdapter(var mContext: Context, var mListItems: ArrayList<MenuBottomItem>, var mClickListener: MenuBottomItemClickListener) : RecyclerView.Adapter<MenuBottomItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuBottomItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.layout_menu_bottom_item, parent, false)
        // Every holder gets the same mClickListener, so click handling lives in the holder and
        // listener, not in this adapter.
        return MenuBottomItemViewHolder(view, mClickListener)
    }

    override fun onBindViewHolder(holder: MenuBottomItemViewHolder, position: Int) {
        val item = mListItems[position]
        holder.bindMenuBottomItem(item)
    }

    override fun getItemCount(): Int {
        Log.d(CatalogueFragment.TAG, "mListItems: ${mListItems.size}")
        // An empty list gives 0, which equals its size, so the result is always mListItems.size.
        return when (mListItems.isEmpty()) {
            true -> 0
            false -> mListItems.size
        }
    }
}
