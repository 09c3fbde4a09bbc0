/*
 * Lists four figure kinds: BAF, FIGURE, PACK and BAF_ACCESSORY.
 */
package com.pelrelix.monoscollector.enums

enum class FigureType {
    BAF,
    FIGURE,
    PACK,
    BAF_ACCESSORY
}
