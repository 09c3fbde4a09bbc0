/*
 * Stand-in for CameraView 1.x's SessionType: what the camera captures; the stand-in takes a picture in either.
 */
package com.otaliastudios.cameraview;

public enum SessionType {
    PICTURE, VIDEO
}
