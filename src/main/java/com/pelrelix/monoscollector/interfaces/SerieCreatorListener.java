/*
 * Callback receiving a captured serie name together with a tag string.
 */
package com.pelrelix.monoscollector.interfaces;

public interface SerieCreatorListener {
    void onCaptureSerieName(String name, String tag);
}
