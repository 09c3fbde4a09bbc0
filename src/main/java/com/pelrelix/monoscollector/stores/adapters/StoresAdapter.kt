/*
 * Shows a list of StoreModel entries in a RecyclerView, one inflated store_item_layout row per
 * entry, with each row's name and logo bound by position. Rows read mStoresList directly, so after
 * the list is replaced or changed the adapter needs the usual notify calls before the rows update.
 */
package com.pelrelix.monoscollector.stores.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.databinding.StoreItemLayoutBinding
import com.pelrelix.monoscollector.loadUrl
import com.pelrelix.monoscollector.models.StoreModel

class StoresAdapter(
    var mStoresList: ArrayList<StoreModel> = arrayListOf(),
    var mContext: Context
) : RecyclerView.Adapter<StoresAdapter.StoreViewHolder>() {

    class StoreViewHolder(view:View) : RecyclerView.ViewHolder(view) {
        val binding = StoreItemLayoutBinding.bind(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        return StoreViewHolder(LayoutInflater.from(
            mContext).inflate(R.layout.store_item_layout,parent,false
        ))
    }

    override fun getItemCount(): Int {
        return mStoresList.size
    }

    /**
     * Rows are recycled, so the logo is cleared when urlLogo is null or empty; otherwise a reused
     * row would keep showing the previous store's image.
     */
    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val store = mStoresList[position]

        holder.binding.txtvStoreName.text = store.name

        if (!store.urlLogo.isNullOrEmpty()){
            with(holder.binding.imgvStoreLogo){
                loadUrl(store.urlLogo)
            }
        } else {
            holder.binding.imgvStoreLogo.setImageDrawable(null)
        }
    }
}
