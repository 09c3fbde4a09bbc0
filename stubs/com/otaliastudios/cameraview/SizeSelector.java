/*
 * Stand-in for CameraView 1.x's SizeSelector: picks, from the sizes a camera offers, the ones
 * wanted, best first.
 */
package com.otaliastudios.cameraview;

import java.util.List;

public interface SizeSelector {
    List<Size> select(List<Size> source);
}
