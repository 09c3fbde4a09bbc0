/*
 * Stand-in for CameraView 1.x's Gesture: the touch gestures CameraView can map to actions.
 */
package com.otaliastudios.cameraview;

public enum Gesture {
    PINCH, TAP, LONG_TAP
}
