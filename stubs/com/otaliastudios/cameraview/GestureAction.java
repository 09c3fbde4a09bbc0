/*
 * Stand-in for CameraView 1.x's GestureAction: what a mapped gesture does: ZOOM reports a zoom, FOCUS_WITH_MARKER a focus at the point, CAPTURE takes a picture.
 */
package com.otaliastudios.cameraview;

public enum GestureAction {
    ZOOM, FOCUS_WITH_MARKER, CAPTURE
}
