/*
 * Enumerates two image kinds, gallery and figure, with no extra data.
 */
package com.pelrelix.monoscollector.models.enums

enum class ImageType {
    GALLERY,
    FIGURE
}
