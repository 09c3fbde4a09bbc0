/*
 * Lists SerieModel names in a RecyclerView and reports taps by index: binding writes the name into
 * the row and gives the row container a click handler that passes the bound position to
 * OnClickSerieListener, so the caller looks the entry up in seriesList itself.
 */
package com.pelrelix.monoscollector.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.models.SerieModel
import java.util.ArrayList

class SeriesListAdapter(
        val seriesList: ArrayList<SerieModel>,
        val onClickSerieListener: OnClickSerieListener) : RecyclerView.Adapter<SeriesListAdapter.SerieViewHolder>() {

    /**
     * Both views are looked up once when the row is created, so binding only sets text and a
     * listener.
     */
    class SerieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewSerieName: TextView = itemView.findViewById(R.id.txtv_serie_name)
        val linearLayoutContainer: LinearLayout = itemView.findViewById(R.id.linl_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerieViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.serie_list_item, parent, false)
        return SerieViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return seriesList.size
    }

    override fun onBindViewHolder(holder: SerieViewHolder, position: Int) {
        val serie: SerieModel = seriesList[position]
        holder.textViewSerieName.text = serie.nameSerie
        // The position is captured when the row is bound, not read when the click happens.
        holder.linearLayoutContainer.setOnClickListener { onClickSerieListener.onClickSerie(position) }
    }

    interface OnClickSerieListener {
        fun onClickSerie(position: Int)
    }
}
