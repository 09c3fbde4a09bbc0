/*
 * Callbacks that add or remove a serie, each given a listName string.
 */
package com.pelrelix.monoscollector.interfaces;

public interface ListListener {
    void addSerie(String listName);
    void removeSerie(String listName);
}
