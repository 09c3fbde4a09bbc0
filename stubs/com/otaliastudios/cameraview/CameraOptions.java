/*
 * Stand-in for CameraView 1.x's CameraOptions: what the opened camera supports; handed to
 * CameraListener.onCameraOpened. The app reads nothing from it.
 */
package com.otaliastudios.cameraview;

public class CameraOptions {
}
