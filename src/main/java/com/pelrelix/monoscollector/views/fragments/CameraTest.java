/*
 * Shows a live camera preview with a fixed rectangle drawn over it. Two SurfaceViews are stacked:
 * the camera surface and a translucent overlay above it, and both holders report to this same
 * callback. surfaceCreated draws the rectangle when the overlay appears, and opens and configures
 * the camera when the camera surface appears. surfaceChanged records the size and restarts the
 * preview, and surfaceDestroyed releases the camera. The screen size read in onCreateView fixes
 * where the rectangle goes.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pelrelix.monoscollector.R;

public class CameraTest extends FragmentBase implements SurfaceHolder.Callback {
    public static final String TAG = CameraTest.class.getSimpleName();

    private View mView;
    SurfaceHolder holder;
    SurfaceHolder holderTransparent;
    /**
     * Stays null when opening fails; refreshCamera then does nothing, because both of its calls
     * throw inside try blocks.
     */
    Camera camera;
    private boolean cameraConfigured = false;
    private boolean inPreview = false;
    /**
     * Last size passed to surfaceChanged by either surface; both stay zero until the first such
     * call.
     */
    int width;
    int height;

    SurfaceView cameraView;
    SurfaceView transparentView;

    int deviceWidth;
    int deviceHeight;

    private float RectTop;
    private float RectBottom;
    private float RectLeft;
    private float RectRight;


    public static CameraTest newInstance() {
        return new CameraTest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.camera_test, container, false);

        cameraView = mView.findViewById(R.id.CameraView);
        holder = cameraView.getHolder();
        holder.addCallback(this);
        // setSecure keeps the preview out of screenshots and off non-secure displays.
        cameraView.setSecure(true);

        transparentView = mView.findViewById(R.id.TransparentView);
        holderTransparent = transparentView.getHolder();
        holderTransparent.addCallback(this);
        holderTransparent.setFormat(PixelFormat.TRANSLUCENT);
        // Media overlay z-order puts this surface above the camera surface, so the rectangle shows
        // over the preview.
        transparentView.setZOrderMediaOverlay(true);

        deviceWidth = getScreenWidth(mActivity);
        deviceHeight = getScreenHeight(mActivity);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    private void Draw() {
        Canvas canvas = holderTransparent.lockCanvas(null);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mContext.getResources().getColor(R.color.butterscoth));

        paint.setStrokeWidth(6);

        // Rectángulo del 80% del ancho, centrado, y del 10% del alto a partir del 80% de la pantalla
        float anchoRect = deviceWidth * 0.8F;
        RectLeft = (deviceWidth - anchoRect) / 2;
        RectTop = deviceHeight * 0.8F;
        RectRight = RectLeft + anchoRect;
        RectBottom = RectTop + deviceHeight * 0.1F;

        // For a 1080 by 1920 screen, the rectangle is 864 wide, with left 108, right 972, top 1536
        // and bottom 1728.
        canvas.drawRect(new Rect((int) RectLeft, (int) RectTop, (int) RectRight, (int) RectBottom), paint);
        holderTransparent.unlockCanvasAndPost(canvas);
    }

    /**
     * Keeps the supported size with the largest area that fits within both width and height, and
     * returns null when none fits. Example for 1280 by 800: 1920 by 1080 is too wide, and 1280 by
     * 720 (area 921600) beats 640 by 480 (area 307200), so 1280 by 720 is returned.
     */
    private Camera.Size getBestPreviewSize(int width, int height, Camera.Parameters p) {
        Camera.Size result = null;

        for (Camera.Size s : p.getSupportedPreviewSizes()) {
            if (s.width <= width && s.height <= height) {
                if (result == null) {
                    result = s;
                } else {
                    int resultArea = result.width * result.height;
                    int newArea = s.width * s.height;

                    if (newArea > resultArea)
                        result = s;
                }
            }
        }

        return result;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Both holders share this callback, so the overlay surface only gets the rectangle and
        // returns before any camera work.
        if (holder == holderTransparent) {
            synchronized (holder) {
                Draw();
            }
            return;
        }

        try {
            // If opening throws, the error is logged and no preview is started.
            camera = Camera.open();
        } catch (Exception e) {
            Log.i("Exception", e.toString());
            return;
        }

        Camera.Parameters parameters = camera.getParameters();

        Camera.Size size = null;

        // The size fields are set only by surfaceChanged; while both are still zero, no size is
        // picked and the camera's default preview size stays.
        if (width != 0 || height != 0)
            size = getBestPreviewSize(width, height, parameters);

        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            cameraConfigured = true;
        }

        // Flash off and continuous picture focus are requested only when listed as supported; they
        // take effect with the setParameters call below.
        if (parameters.getSupportedFlashModes() != null
                && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_OFF))
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        int rotation = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

        // Only the natural display rotation turns the preview by 90 degrees; other rotations keep
        // the camera's default orientation.
        if (rotation == Surface.ROTATION_0) {
            camera.setDisplayOrientation(90);
        }

        camera.setParameters(parameters);

        Log.d(TAG, "Camera H: " + parameters.getPreviewSize().height);
        Log.d(TAG, "Camera W: " + parameters.getPreviewSize().width);
        Log.d(TAG, "Device H: " + deviceHeight);
        Log.d(TAG, "DEvice W: " + deviceWidth);

        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "Could not start camera preview", e);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Either surface can call this, so the stored size belongs to whichever surface changed
        // last; the preview is restarted on the camera holder each time.
        this.height = height;
        this.width = width;
        refreshCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Runs when either surface is destroyed.
        if (camera != null) {
            camera.release();
        }
    }

    /**
     * Stops and restarts the preview on the camera surface so a new surface size takes effect. Any
     * failure in either step is swallowed.
     */
    public void refreshCamera() {
        if (holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        try {
            camera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
        }

    }
}
