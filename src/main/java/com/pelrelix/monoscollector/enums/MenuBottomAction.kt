/*
 * Two date-order actions whose toString text equals each constant's own name.
 */
package com.pelrelix.monoscollector.enums

enum class MenuBottomAction(private val mAction: String) {
    FILTER_BY_DATE_OLDEST("FILTER_BY_DATE_OLDEST"),
    FILTER_BY_DATE_NEWEST("FILTER_BY_DATE_NEWEST");

    override fun toString(): String {
        return mAction
    }
}
