/*
 * Stand-in for CameraView 1.x's SizeSelectors: ready-made SizeSelectors.
 */
package com.otaliastudios.cameraview;

import java.util.Collections;
import java.util.List;

public class SizeSelectors {

    /** The size with the largest area. */
    public static SizeSelector biggest() {
        return new SizeSelector() {
            @Override
            public List<Size> select(List<Size> source) {
                Size best = null;
                for (Size size : source) {
                    if (best == null || (long) size.getWidth() * size.getHeight() > (long) best.getWidth() * best.getHeight()) {
                        best = size;
                    }
                }
                // Gives only the single largest size, unlike CameraView, whose biggest() returns
                // every size sorted biggest first.
                return best == null ? Collections.<Size>emptyList() : Collections.singletonList(best);
            }
        };
    }
}
