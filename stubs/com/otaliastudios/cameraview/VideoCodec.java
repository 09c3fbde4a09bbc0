/*
 * Stand-in for CameraView 1.x's VideoCodec: the video encoder; kept by CameraView, no video is recorded here.
 */
package com.otaliastudios.cameraview;

public enum VideoCodec {
    H_264
}
