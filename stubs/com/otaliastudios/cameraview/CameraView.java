/*
 * Stand-in for CameraView 1.x's CameraView: a FrameLayout in the place of a camera preview. There
 * is no camera here: start() "opens" one (onCameraOpened, later on the main looper), stop() closes
 * it (onCameraClosed), and capturePicture() on an open camera hands the listeners a blank grey JPEG
 * (onPictureTaken) with the view's aspect ratio, 640 pixels on its long side or the size the picture
 * SizeSelector picks. Mapped gestures work: TAP with FOCUS_WITH_MARKER reports a focus at the
 * point, LONG_TAP with CAPTURE takes a picture, PINCH with ZOOM reports a zoom in 0..1. The other
 * settings (session type, HDR, video codec/quality/duration, audio, crop) are kept and change
 * nothing in the blank picture.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Map<Gesture, GestureAction> gestures = new EnumMap<>(Gesture.class);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private SessionType sessionType = SessionType.PICTURE;
    private SizeSelector pictureSizeSelector;
    private int jpegQuality = 100;
    private boolean cropOutput;
    private Hdr hdr;
    private VideoCodec videoCodec;
    private Audio audio;
    private VideoQuality videoQuality;
    private int videoMaxDuration;
    private boolean frontFacing;
    private boolean open;
    private float zoom;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (gestures.get(Gesture.TAP) == GestureAction.FOCUS_WITH_MARKER) {
                    PointF point = new PointF(e.getX(), e.getY());
                    for (CameraListener listener : new ArrayList<>(listeners)) {
                        listener.onFocusStart(point);
                        listener.onFocusEnd(true, point);
                    }
                } else if (gestures.get(Gesture.TAP) == GestureAction.CAPTURE) {
                    capturePicture();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestures.get(Gesture.LONG_TAP) == GestureAction.CAPTURE) {
                    capturePicture();
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (gestures.get(Gesture.PINCH) != GestureAction.ZOOM) {
                    return false;
                }
                zoom = Math.max(0f, Math.min(1f, zoom + (detector.getScaleFactor() - 1f)));
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onZoomChanged(zoom, new float[] {0f, 1f}, null);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!open) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void mapGesture(Gesture gesture, GestureAction action) {
        gestures.put(gesture, action);
    }

    public void setSessionType(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    public void setCropOutput(boolean cropOutput) {
        this.cropOutput = cropOutput;
    }

    /** 0..100, used for the JPEG of capturePicture. */
    public void setJpegQuality(int jpegQuality) {
        this.jpegQuality = jpegQuality;
    }

    public void setHdr(Hdr hdr) {
        this.hdr = hdr;
    }

    public void setVideoCodec(VideoCodec videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public void setVideoQuality(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setVideoMaxDuration(int videoMaxDurationMillis) {
        this.videoMaxDuration = videoMaxDurationMillis;
    }

    public void setPictureSize(SizeSelector selector) {
        this.pictureSizeSelector = selector;
    }

    /** Switches between the back and the front camera (both show the same blank view here). */
    public void toggleFacing() {
        frontFacing = !frontFacing;
    }

    public void start() {
        if (open) {
            return;
        }
        open = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (open) {
                    for (CameraListener listener : new ArrayList<>(listeners)) {
                        listener.onCameraOpened(new CameraOptions());
                    }
                }
            }
        });
    }

    public void stop() {
        if (!open) {
            return;
        }
        open = false;
        for (CameraListener listener : new ArrayList<>(listeners)) {
            listener.onCameraClosed();
        }
    }

    public void destroy() {
        stop();
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /** The preview's size: the view's, while the camera is open and the view laid out; else null. */
    public Size getPreviewSize() {
        return open && getWidth() > 0 && getHeight() > 0 ? new Size(getWidth(), getHeight()) : null;
    }

    /** The size of the pictures capturePicture makes; null while there is no preview. */
    public Size getPictureSize() {
        Size preview = getPreviewSize();
        if (preview == null) {
            return null;
        }
        List<Size> offered = new ArrayList<>();
        for (int longSide = 640; longSide >= 160; longSide /= 2) {
            float scale = (float) longSide / Math.max(preview.getWidth(), preview.getHeight());
            offered.add(new Size(Math.max(1, Math.round(preview.getWidth() * scale)),
                    Math.max(1, Math.round(preview.getHeight() * scale))));
        }
        List<Size> picked = pictureSizeSelector == null ? offered : pictureSizeSelector.select(offered);
        return picked.isEmpty() ? offered.get(0) : picked.get(0);
    }

    /** The size of what the session captures: the picture size. */
    public Size getCaptureSize() {
        return getPictureSize();
    }

    /** The size of a snapshot of the preview: the preview size. */
    public Size getSnapshotSize() {
        return getPreviewSize();
    }

    /** Hands the listeners a blank JPEG of the picture size, later on the main looper. */
    public void capturePicture() {
        Size size = getPictureSize();
        if (size == null) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
        bitmap.recycle();
        final byte[] jpeg = out.toByteArray();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onPictureTaken(jpeg);
                }
            }
        });
    }
}
