/*
 * Abstract base whose subclasses must handle a tap on a series group.
 */
package com.pelrelix.monoscollector.adapters.listeners

import com.pelrelix.monoscollector.models.GroupedSerie

abstract class RecyclerViewClickListenerClass{
    abstract fun onClickYear(year: GroupedSerie)
}
