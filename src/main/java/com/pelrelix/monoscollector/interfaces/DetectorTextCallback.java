/*
 * Callback that hands detected text, as one string, to its implementer.
 */
package com.pelrelix.monoscollector.interfaces;

public interface DetectorTextCallback {
    void receiveDetections(String text);
}
