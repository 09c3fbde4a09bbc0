/*
 * Single click callback carrying only an int type code.
 */
package com.pelrelix.monoscollector.interfaces;

public interface RecyclerViewEditSerieClickItem {
    void OnClick(int type);
}
