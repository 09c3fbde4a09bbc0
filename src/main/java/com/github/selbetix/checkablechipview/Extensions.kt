/*
 * Small helpers for linear interpolation and for measuring the widest line of a StaticLayout.
 */
package com.github.selbetix.checkablechipview

import android.text.StaticLayout

fun lerp(
    a: Float,
    b: Float,
    t: Float
) = a + (b - a) * t

internal fun StaticLayout.textWidth(): Int {
    var textWidth = 0f
    repeat(lineCount) { i ->
        textWidth = textWidth.coerceAtLeast(getLineWidth(i))
    }
    // The fractional width is truncated, so 12.7 gives 12, and a layout with no lines gives 0.
    return textWidth.toInt()
}
