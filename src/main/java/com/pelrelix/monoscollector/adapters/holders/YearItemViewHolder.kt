/*
 * Fills one row of a list of series groups with the group name, a count of its series and a count
 * of figures for that year, read from the shared SerieHelper instance. Tapping the row hands the
 * whole group to the listener's onClickYear. getSeries and getFigures choose singular or plural
 * string resources through the context.
 */
package com.pelrelix.monoscollector.adapters.holders

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.adapters.listeners.RecyclerViewClickListener
import com.pelrelix.monoscollector.core.firebase.SerieHelper
import com.pelrelix.monoscollector.models.GroupedSerie

class YearItemViewHolder(itemView: View, var mListenerClass: RecyclerViewClickListener, var mContext: Context) : RecyclerView.ViewHolder(itemView) {

    fun bindYearItem(year: GroupedSerie) {
        itemView.findViewById<TextView>(R.id.textViewYear).text = year.groupName
        itemView.findViewById<TextView>(R.id.textViewSeries).text = getSeries(year.seriesList.size)
        // A group that is no year (a letter or a line) or a year missing from the map gives null,
        // which getFigures turns into empty text.
        itemView.findViewById<TextView>(R.id.textViewFiguresInfo).text = getFigures(year.groupName.toIntOrNull()?.let { SerieHelper.getInstance().allFiguresByYearOrder[it] }?.entries?.size)
        itemView.setOnClickListener {
            mListenerClass.onClickYear(year)
        }
    }

    fun getSeries(seriesSize: Int) : String{
        // Only counts above 1 take the plural resource, so 0 and 1 both use the singular text,
        // e.g. 0 gives "0" followed by the singular word.
        return if(seriesSize > 1) String.format("$seriesSize ${String.format(mContext.resources.getString(R.string.serie_plural))}")
        else String.format("$seriesSize ${mContext.resources.getString(R.string.serie_singular)}")
    }

    fun getFigures(figuresSize: Int?) : String {
        // Null yields empty text so the row stays blank; otherwise 3 gives "3" followed by the
        // plural word.
        return if(figuresSize == null)
            ""
        else
            if(figuresSize > 1)
                String.format("${figuresSize.toString()} ${String.format(mContext.resources.getString(R.string.figure_plural))}")
            else String.format("$figuresSize ${mContext.resources.getString(R.string.figure_singular)}")
    }
}
