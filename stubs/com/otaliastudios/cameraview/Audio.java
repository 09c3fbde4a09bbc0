/*
 * Stand-in for CameraView 1.x's Audio: whether videos record sound; kept by CameraView, no video is recorded here.
 */
package com.otaliastudios.cameraview;

public enum Audio {
    ON
}
