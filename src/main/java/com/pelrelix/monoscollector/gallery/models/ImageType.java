/*
 * Enumerates gallery photo image kinds, each carrying a fixed integer code that getValue returns.
 */
package com.pelrelix.monoscollector.gallery.models;

public enum ImageType {
    /**
     * Codes run from 1000 to 1010 in declaration order, so each equals its ordinal() plus 1000.
     */
    PROMOTIONAL(1000),
    FRONT_PACK(1001),
    BACK_PACK(1002),
    PROMOTIONAL_BLACK(1003),
    CLOSEUP_WHITE(1004),
    CLOSEUP_BLACK(1005),
    ALTERNATE_WHITE(1006),
    ALTERNATE_BLACK(1007),
    BOX_FRONT(1008),
    BOX_BACK(1009),
    DIORAMA_STAND(1010);

    private final int value;

    ImageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
