/*
 * Callback told which list position was expanded, as an int index.
 */
package com.pelrelix.monoscollector.interfaces;

public interface ExpandListener {
    void onExpand(int position);
}
