/*
 * Stand-in for CameraView 1.x's Hdr: HDR mode of the camera; kept by CameraView, the blank picture has none.
 */
package com.otaliastudios.cameraview;

public enum Hdr {
    OFF
}
