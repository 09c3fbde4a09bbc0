/*
 * Turns taps into single or double click events by counting taps inside a delay window. Each tap
 * increments counterClicks and posts a delayed check through a Handler. When the check runs, two
 * or more taps give onDoubleClickEvent, exactly one gives onSingleClickEvent, and the counter
 * resets.
 */
package com.pelrelix.monoscollector.common

import android.os.Handler
import android.view.View

open class DoubleClick : View.OnClickListener {
    private val doubleClickListener: DoubleClickListener
    private var interval: Long = 200
    private var isBusy: Boolean = false
    private var counterClicks: Int = 0

    private val handler = Handler()

    constructor(doubleClickListenerPar: DoubleClickListener) {
        this.doubleClickListener = doubleClickListenerPar
    }

    constructor(doubleClickListenerPar: DoubleClickListener, timePar: Long) {
        this.doubleClickListener = doubleClickListenerPar
        this.interval = timePar
    }

    override fun onClick(view: View) {
        if (!isBusy)
        {
            isBusy = true
            counterClicks++
            handler.postDelayed({
                // With the default 200 ms and two taps 100 ms apart, the first check sees 2 and
                // reports a double click, then resets. The second check sees 0 and reports
                // nothing.
                if(counterClicks >= 2){
                    this.doubleClickListener.onDoubleClickEvent(view)
                }
                if(counterClicks == 1){
                    this.doubleClickListener.onSingleClickEvent(view)
                }
                counterClicks = 0
            }, interval)
            isBusy = false
        }
    }
}
