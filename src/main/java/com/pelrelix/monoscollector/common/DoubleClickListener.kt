/*
 * Callbacks DoubleClick calls once its delay ends, one per outcome.
 */
package com.pelrelix.monoscollector.common

import android.view.View

interface DoubleClickListener {
    fun onDoubleClickEvent(view: View)
    fun onSingleClickEvent(view: View)
}
