package com.pelrelix.monoscollector.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.pelrelix.monoscollector.databinding.ButtonSwipeBinding

/**
 * A switch the user drags: sliding the knob (slidingButtonIv) across to the end switches it on,
 * sliding it back to the start switches it off. Letting go past the middle keeps the new side,
 * otherwise the knob springs back. Only a drag that changes the state calls
 * onSwipedOnListener / onSwipedOffListener; setting isChecked from code calls neither.
 */
class SwipeableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonSwipeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The label is the layout's android:text.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        binding.buttonSwipeableTv.text = a.getText(0)
        a.recycle()
    }

    var onSwipedOnListener: (() -> Unit)? = null
    var onSwipedOffListener: (() -> Unit)? = null

    var isChecked = false
        set(value) {
            field = value
            placeKnob()
        }

    private var dragging = false
    private var downX = 0f
    private var downTranslation = 0f

    /**
     * Distance the knob travels from the off to the on position, keeping the same margin at
     * both ends.
     */
    private val travel: Float
        get() {
            val knob = binding.slidingButtonIv
            return (binding.swipeButtonContainer.width - knob.left - knob.right).coerceAtLeast(0).toFloat()
        }

    private fun placeKnob() {
        binding.slidingButtonIv.translationX = if (isChecked) travel else 0f
        // The label lies beside the knob's off place; switched on, it moves over to keep clear of the knob.
        binding.buttonSwipeableTv.translationX = if (isChecked) -binding.slidingButtonIv.right.toFloat() else 0f
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!dragging) placeKnob()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val knob = binding.slidingButtonIv
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                downX = event.x
                downTranslation = knob.translationX
                // A surrounding list or pager must not take the drag over.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                knob.translationX = (downTranslation + event.x - downX).coerceIn(0f, travel)
            }
            MotionEvent.ACTION_UP -> {
                dragging = false
                val wasChecked = isChecked
                isChecked = knob.translationX > travel / 2
                if (isChecked != wasChecked) {
                    if (isChecked) onSwipedOnListener?.invoke() else onSwipedOffListener?.invoke()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                placeKnob()
            }
        }
        return true
    }
}
