/*
 * Four no-argument callbacks: a collection change and three kinds of successful load.
 */
package com.pelrelix.monoscollector.interfaces;

public interface SerieLoaderListener {
    void onMyCollectionChange();
    void onLoadFiguresSuccessful();
    void onLoadAllFiguresSuccessful();
    void onLoadSuccessful();
}
