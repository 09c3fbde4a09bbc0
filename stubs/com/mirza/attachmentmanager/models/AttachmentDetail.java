/*
 * Stand-in for AttachmentManager's AttachmentDetail: one picked file, i.e. the Uri it was picked
 * as, the path of its local copy and its size in bytes.
 */
package com.mirza.attachmentmanager.models;

import android.net.Uri;

public class AttachmentDetail {
    private final Uri uri;
    private final String path;
    private final long size;

    public AttachmentDetail(Uri uri, String path, long size) {
        this.uri = uri;
        this.path = path;
        this.size = size;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
