/*
 * Stand-in for CameraView 1.x's VideoQuality: the video size wanted; kept by CameraView, no video is recorded here.
 */
package com.otaliastudios.cameraview;

public enum VideoQuality {
    MAX_QVGA
}
