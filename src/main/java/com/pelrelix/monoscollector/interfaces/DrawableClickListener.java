/*
 * Callback reporting which side's drawable, top, bottom, left or right, was clicked.
 */
package com.pelrelix.monoscollector.interfaces;

public interface DrawableClickListener {

    enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}
    void onClick(DrawablePosition target);
}
