/*
 * Four slide directions, each naming a start edge and end edge.
 */
package com.pelrelix.monoscollector.common

/**
 * AnimType enum
 */
enum class AnimType {
    SLIDE_FROM_LEFT_TO_RIGHT, SLIDE_FROM_RIGHT_TO_LEFT,
    SLIDE_FROM_BOTTOM_TO_TOP, SLIDE_FROM_TOP_TO_BOTTOM
}
