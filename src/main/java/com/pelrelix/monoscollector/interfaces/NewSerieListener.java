/*
 * Single no-argument callback invoked once creating a serie has completed.
 */
package com.pelrelix.monoscollector.interfaces;

public interface NewSerieListener {
    void onCompleateCreateSerie();
}
