/*
 * Stand-in for CameraView 1.x's CameraException: a camera failure handed to
 * CameraListener.onCameraError. The stand-in camera never fails.
 */
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {
}
