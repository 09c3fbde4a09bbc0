/*
 * Callbacks for list taps; YearItemViewHolder calls onClickYear with the tapped group,
 * onClickSerie receives a series model.
 */
package com.pelrelix.monoscollector.adapters.listeners

import com.pelrelix.monoscollector.models.GroupedSerie
import com.pelrelix.monoscollector.models.SerieModel

interface RecyclerViewClickListener {
    fun onClickSerie(serieModel: SerieModel)
    fun onClickYear(year: GroupedSerie)
}
