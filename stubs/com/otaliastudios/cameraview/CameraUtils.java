/*
 * Stand-in for CameraView 1.x's CameraUtils: decodeBitmap decodes a JPEG and hands the Bitmap to
 * the callback later, on the calling thread's looper (the main one when the thread has none).
 */
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

public class CameraUtils {

    public static void decodeBitmap(byte[] source, final BitmapCallback callback) {
        final Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                callback.onBitmapReady(bitmap);
            }
        });
    }

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
