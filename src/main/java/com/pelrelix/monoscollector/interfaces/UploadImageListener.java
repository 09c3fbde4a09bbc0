/*
 * Callback receiving a download URL string and an int bit when loading completes.
 */
package com.pelrelix.monoscollector.interfaces;

public interface UploadImageListener {
    void OnLoadComplete(String downloadUrl, int bit);


}
