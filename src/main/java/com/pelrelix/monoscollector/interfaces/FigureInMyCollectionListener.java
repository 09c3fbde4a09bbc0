/*
 * Three no-argument callbacks for deleting, modifying or adding a collection figure.
 */
package com.pelrelix.monoscollector.interfaces;

public interface FigureInMyCollectionListener {
    void onMyFigureDelete();
    void onMyFigureModify();
    void onAddFigure();
}
