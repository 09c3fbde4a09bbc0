/*
 * A CheckBox that shows three states through its button drawable. Every constructor runs init,
 * which resets state and installs a listener; each checked change then advances state one step,
 * and the state setter redraws the button.
 */
package com.pelrelix.monoscollector.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import com.pelrelix.monoscollector.R

class TriStatesCheckBox : CheckBox{

    constructor(context: Context?): super(context){
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs){
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle){
        init()
    }

    companion object {
        private const val UNCHECKED = 0
        private const val INDETERMINATE = 1
        private const val CHECKED = 2
    }

    var state = UNCHECKED
    set(value) {
        field = value
        updateBtn()
    }

    private fun init(){
        state = UNCHECKED
        updateBtn()

        // The checked flag the click flips is ignored; state just cycles, so from UNCHECKED three
        // clicks give INDETERMINATE, CHECKED, then UNCHECKED again, and any value outside 0..2
        // moves to CHECKED.
        setOnCheckedChangeListener { _, _ ->
            state = when(state){
                UNCHECKED -> INDETERMINATE
                INDETERMINATE -> CHECKED
                CHECKED -> UNCHECKED
                else -> CHECKED
            }

            updateBtn()
        }
    }

    /**
     * Any state other than INDETERMINATE or CHECKED shows the unchecked drawable.
     */
    private fun updateBtn(){
        val btnDrawable = when(state){
            INDETERMINATE -> R.drawable.ic_indeterminate
            CHECKED -> R.drawable.ic_checked
            else -> R.drawable.ic_unchecked
        }

        setButtonDrawable(btnDrawable)
    }
}
