package com.pelrelix.monoscollector.adapters.holders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.adapters.listeners.MenuBottomItemClickListener
import com.pelrelix.monoscollector.models.MenuBottomItem

class MenuBottomItemViewHolder(itemView: View, var mListener: MenuBottomItemClickListener) : RecyclerView.ViewHolder(itemView) {

    fun bindMenuBottomItem(item: MenuBottomItem) {
        // A null icon shows the TAG and hides the icon, so both visibilities are set on every
        // bind.
        if (item.mIcon != null) {
            // Show the icon instead of the TAG
            itemView.findViewById<LinearLayout>(R.id.container).findViewById<ImageView>(R.id.imageViewIcon).setImageResource(item.mIcon!!)
            itemView.findViewById<TextView>(R.id.textViewTAG).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.container).findViewById<ImageView>(R.id.imageViewIcon).visibility = View.VISIBLE
        } else {
            // Show the TAG instead of the icon
            itemView.findViewById<TextView>(R.id.textViewTAG).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.container).findViewById<ImageView>(R.id.imageViewIcon).visibility = View.GONE
        }

        itemView.findViewById<LinearLayout>(R.id.container).findViewById<TextView>(R.id.textViewLabel).text = item.mLabel

        // The listener is set again on every bind, so a recycled row reports the action of the
        // item it now shows.
        itemView.setOnClickListener {
            mListener.onSelectItem(item.mAction)
        }
    }
}
