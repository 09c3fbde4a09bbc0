/*
 * Two parameter values whose toString gives their lowercase snake_case text.
 */
package com.pelrelix.monoscollector.enums;

public enum ParamValue {
        CATALOGUE ("catalogue"),
        MY_COLLECTION ("my_collection");

        private final String mValue;

    ParamValue(String value) {mValue = value;}

    @Override public String toString() {
        return mValue;
    }
}
