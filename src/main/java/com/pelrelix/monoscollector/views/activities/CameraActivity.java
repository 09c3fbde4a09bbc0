/*
 * Runs a full-screen camera screen that, based on launch intent extras, records either a still
 * picture or a video with CameraView and hands the result back to the caller. A taken picture
 * follows one path: its JPEG bytes are kept, decoded to a bitmap, cropped to a strip, and passed
 * to the vision text recognizer, which puts the recognized text in a label. The send button then
 * writes the kept bytes to a file under external storage, or, for video, reports the recorded
 * file, and sets RESULT_OK before finishing. The camera and the keyboard-height observer are
 * started in onResume and stopped in onPause, so they are active only while the screen is in the
 * foreground.
 */
package com.pelrelix.monoscollector.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.interfaces.KeyboardHeightObserver;
import com.pelrelix.monoscollector.utils.KeyboardHeightProvider;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.otaliastudios.cameraview.Audio;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;
import com.otaliastudios.cameraview.Hdr;
import com.otaliastudios.cameraview.SessionType;
import com.otaliastudios.cameraview.VideoCodec;
import com.otaliastudios.cameraview.VideoQuality;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Receives click events, decoded bitmaps from CameraUtils and keyboard-height changes, so all
 * three callback paths end up on this one instance and its fields.
 */
public class CameraActivity extends AppCompatActivity implements View.OnClickListener, CameraUtils.BitmapCallback, KeyboardHeightObserver {

    FrameLayout frameLayoutContainer;
    VideoView videoViewCaptured;
    CameraView cameraView;
    ImageView imageCameraType, imageTake, imageCapture;
    /**
     * Both are read once from the intent in onCreate; isPicture picks between picture and video
     * handling in initCameraSettings and onClick, and isForSend picks the picture's destination
     * folder and result extras.
     */
    boolean isPicture, isForSend;

    int deviceWidth, deviceHeight;

    TextView txtv_captured_name, timer;
    LinearLayout linearLayoutFigureNameShape, linearLayoutFigureNameCapture, linearLayoutControlsContainer;
    EditText editTextMessage;
    ImageButton button_chat_send;
    /**
     * Set only in onVideoTaken; videoFileName holds the recorded file's name without its
     * extension, and videoPath holds its absolute path.
     */
    String videoFileName, videoPath;
    /**
     * Holds the undecoded bytes of the last picture, which the send button writes to disk; it
     * stays null until a picture has been taken.
     */
    byte[] finalJPEG;
    boolean recordStart = false;
    boolean pendindDelete = false;
    private KeyboardHeightProvider keyboardHeightProvider;
    String TAG = CameraActivity.class.getSimpleName();
    public static final String TESS_DATA = "/tessdata";
    private static final String DATA_PATH = Environment.getExternalStorageDirectory().toString();
    /**
     * Root of the three media folders created in onCreate; each derived path below ends with a
     * slash, so file names are appended directly.
     */
    private final String PATH = Environment.getExternalStorageDirectory().getPath() + "/CirculoNissan/Media";
    private final String PATH_VIDEO = PATH + "/Video/";
    private final String PATH_IMAGES = PATH + "/Images/";
    private final String PATH_PROFILE = PATH + "/Profile Photos/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);

        // The provider is created before setContentView's views are queried but started only after
        // the root view is laid out, via the post below.
        keyboardHeightProvider = new KeyboardHeightProvider(this);

        File fileImages = new File(PATH_IMAGES);
        if (!fileImages.exists()) {
            fileImages.mkdirs();
        }

        File fileVideo = new File(PATH_VIDEO);
        if (!fileVideo.exists()) {
            fileVideo.mkdirs();
        }

        File fileProfile = new File(PATH_PROFILE);
        if (!fileProfile.exists()) {
            fileProfile.mkdirs();
        }

        // Posting to the root container delays start() until the view is attached and measured.
        findViewById(R.id.main_container).post(new Runnable() {
            public void run() {
                keyboardHeightProvider.start();
            }
        });

        // Missing extras default to picture mode, not for sending, so a plain launch opens the
        // profile-photo flow.
        isPicture = getIntent().getBooleanExtra("isPicture", true);
        isForSend = getIntent().getBooleanExtra("isForSend", false);
        videoViewCaptured = (VideoView) findViewById(R.id.vv_video_captured);
        frameLayoutContainer = (FrameLayout) findViewById(R.id.main_container);
        linearLayoutControlsContainer = (LinearLayout) findViewById(R.id.control_bar);
        linearLayoutFigureNameCapture = (LinearLayout) findViewById(R.id.lin_figure_name_capture);
        linearLayoutFigureNameCapture.setOnClickListener(this);
        txtv_captured_name = (TextView) findViewById(R.id.txtv_captured_name);
        imageCameraType = (ImageView) findViewById(R.id.iv_change_camera);
        imageTake = (ImageView) findViewById(R.id.iv_take_photo);
        // Screen size is read here only for the log lines in onBitmapReady.
        deviceWidth = getScreenWidth(this);
        deviceHeight = getScreenHeight(this);

        cameraView = (CameraView) findViewById(R.id.camera);
        // Must run after imageTake and isPicture are assigned, because the video branch changes
        // imageTake's drawable and the branch choice depends on isPicture.
        initCameraSettings();
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                super.onCameraOpened(options);
            }

            @Override
            public void onCameraClosed() {
                super.onCameraClosed();
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
            }

            @Override
            public void onPictureTaken(@NonNull byte[] jpeg) {
                // Every captured picture, whether from the button, the long-tap gesture or the
                // name strip, arrives here and starts the decode-and-OCR path.
                photoCaptured(jpeg);
            }

            @Override
            public void onVideoTaken(@NonNull File video) {
                super.onVideoTaken(video);
                videoPath = video.getAbsolutePath();
                String name = video.getName();
                // Strips the extension only when the dot is not the first character: "clip.mp4"
                // gives "clip", while ".mp4" has dot 0 and is kept whole.
                int dot = name.lastIndexOf('.');
                videoFileName = dot > 0 ? name.substring(0, dot) : name;
            }

            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
            }

            @Override
            public void onFocusStart(@NonNull PointF point) {
                super.onFocusStart(point);
            }

            @Override
            public void onFocusEnd(boolean successful, @NonNull PointF point) {
                super.onFocusEnd(successful, point);
            }

            @Override
            public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
                super.onZoomChanged(newValue, bounds, fingers);
            }

            @Override
            public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
                super.onExposureCorrectionChanged(newValue, bounds, fingers);
            }
        });
    }

    /**
     * Both screen helpers fill a new DisplayMetrics from the default display and return one
     * dimension in pixels.
     */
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

    /**
     * Keeps the raw bytes before decoding, so the file later sent is the camera's JPEG rather than
     * the re-encoded or cropped bitmap; decoding reports back through onBitmapReady.
     */
    private void photoCaptured(byte[] jpeg) {
        finalJPEG = jpeg;
        CameraUtils.decodeBitmap(jpeg, this);
    }

    public void initCameraSettings() {
        if (isPicture) {
            cameraView.setSessionType(SessionType.PICTURE);
            cameraView.setCropOutput(false);
            // Picture mode saves JPEGs at quality 50, without cropping to the view or HDR; video
            // mode records H.264 with audio at the QVGA cap, limited to 120000 ms (two minutes).
            cameraView.setJpegQuality(50);
            cameraView.setHdr(Hdr.OFF);
        } else {
            imageTake.setImageDrawable(getResources().getDrawable(R.drawable.album_ic_done_white));
            cameraView.setVideoCodec(VideoCodec.H_264);
            cameraView.setSessionType(SessionType.VIDEO);
            cameraView.setAudio(Audio.ON);
            cameraView.setVideoQuality(VideoQuality.MAX_QVGA);
            cameraView.setVideoMaxDuration(120000);
        }
        cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        cameraView.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER);
        // These gesture mappings apply in both modes, so a long tap captures just as the take
        // button does.
        cameraView.mapGesture(Gesture.LONG_TAP, GestureAction.CAPTURE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start and stop are paired with onResume and onPause, releasing the camera whenever the
        // activity leaves the foreground.
        cameraView.start();
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the observer before the camera stops means no keyboard callbacks arrive while
        // paused.
        keyboardHeightProvider.setKeyboardHeightObserver(null);
        cameraView.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The provider is closed here, after being started in onCreate, so its lifetime matches
        // the activity's.
        keyboardHeightProvider.close();
        cameraView.destroy();
        if (pendindDelete) {
            deleteFile();
        }
    }

    public void deleteFile() {
        // Looks in the images folder for the last recorded video's base name with ".mp4" appended,
        // and deletes it only if it exists.
        File file = new File((PATH_IMAGES) + "/" + videoFileName + ".mp4");
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; only ids listed here act and any other id falls
        // through to the empty default.
        switch (view.getId()) {
            case R.id.change_camera_button:
                cameraView.toggleFacing();
                break;
            case R.id.take_photo_button:
                if (isPicture) {
                    // The control bar is hidden before capturing and is not shown again anywhere
                    // in this class.
                    linearLayoutControlsContainer.setVisibility(View.GONE);
                    cameraView.capturePicture();
                }
                break;
            case R.id.send_image_button:
                if (isPicture) {
                    if (isForSend) {
                        // A millisecond timestamp makes each sent image name distinct between
                        // sends.
                        String now = String.valueOf(System.currentTimeMillis());
                        String imageFileName = "CirculoNissan_" + now + ".jpg";
                        // The message falls back to an empty string when the field is null, so the
                        // extra is always present.
                        String message = editTextMessage != null ? editTextMessage.getText().toString() : "";

                        // Writes the kept JPEG bytes; this path expects a picture to have been
                        // taken first so that finalJPEG is set.
                        File file = new File(PATH_IMAGES + imageFileName);
                        // If the write throws, the error is printed and the activity finishes
                        // without RESULT_OK.
                        try (OutputStream fos = new FileOutputStream(file)) {
                            fos.write(finalJPEG);
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                            break;
                        }

                        // The launching intent is reused as the result, so the caller gets its
                        // original extras back along with these.
                        Intent intent = getIntent();
                        intent.putExtra("imageFileName", imageFileName);
                        intent.putExtra("message", message);
                        // When embedded in a parent activity, the result must be set on the parent
                        // for the caller to receive it.
                        if (getParent() == null) {
                            setResult(RESULT_OK, intent);
                        } else {
                            getParent().setResult(RESULT_OK, intent);
                        }
                    } else {
                        // Non-send pictures always go to the same fixed file name, so each new
                        // profile capture replaces the previous one.
                        File file = new File(PATH_PROFILE + "test.jpg");
                        try (OutputStream fos = new FileOutputStream(file)) {
                            fos.write(finalJPEG);
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                            break;
                        }

                        Intent intent = getIntent();
                        intent.putExtra("imageFileName", PATH_PROFILE + "test.jpg");
                        if (getParent() == null) {
                            setResult(RESULT_OK, intent);
                        } else {
                            getParent().setResult(RESULT_OK, intent);
                        }
                    }
                } else {
                    // Video results come from onVideoTaken; if no video has been recorded, both
                    // fields are null and string concatenation gives the name "null.mp4".
                    Intent intent = getIntent();
                    intent.putExtra("videoFilePath", videoPath);
                    intent.putExtra("videoFileName", videoFileName + ".mp4");
                    String message = editTextMessage != null ? editTextMessage.getText().toString() : "";
                    intent.putExtra("message", message);
                    if (getParent() == null) {
                        setResult(RESULT_OK, intent);
                    } else {
                        getParent().setResult(RESULT_OK, intent);
                    }
                }
                // Reached by all three result branches; the write-failure branches have already
                // called finish and broken out of the switch.
                finish();

                break;
            case R.id.vv_video_captured:
                // Tapping the preview replays the captured video.
                videoViewCaptured.start();
                break;
            case R.id.lin_figure_name_capture:
                cameraView.capturePicture();
                break;
            default:
                break;
        }

    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        Log.i(TAG, "onBitmapReady");

        // The crop keeps the middle 80% of the width and the band between 80% and 90% of the
        // height: a 1000x2000 bitmap gives x=100, y=1600, width 800, height 200.
        int mCropWidth = bitmap.getWidth();
        int mCropHeight = bitmap.getHeight();
        Log.i(TAG, "width:  " + mCropWidth);
        Log.i(TAG, "height: " + mCropHeight);
        Log.i(TAG, "width:  " + deviceWidth);
        Log.i(TAG, "height: " + deviceHeight);

        // Crop a horizontal strip near the bottom of the picture for text recognition
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap, (int) (mCropWidth * 0.1f), (int) (mCropHeight * 0.8f), (int) (mCropWidth * 0.8f), (int) (mCropHeight * 0.1f));

        performOCR(bitmapResult);
    }

    /**
     * A new recognizer is built and released on every call, so no detector state carries over
     * between pictures.
     */
    private void performOCR(Bitmap bitmap) {
        Frame frame = new Frame.Builder().setBitmap(bitmap).build();

        TextRecognizer textRecognizer = new TextRecognizer.Builder(this).build();
        SparseArray<TextBlock> textBlocks = textRecognizer.detect(frame);
        textRecognizer.release();

        ArrayList<Text> text = new ArrayList<>();
        // Blocks are visited by index over the SparseArray keys; each one overwrites the label, so
        // the label ends up showing the last block's text, and it keeps its previous text when
        // nothing is detected.
        for (int i = 0; i < textBlocks.size(); i++) {
            TextBlock textBlock = textBlocks.get(textBlocks.keyAt(i));
            Log.i(TAG, "Text: " + textBlock.getValue().toString());
            txtv_captured_name.setText(textBlock.getValue());

            // Collects each block's line components into a local list that lasts only for this
            // call.
            text.addAll(textBlock.getComponents());
        }

    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Log.i(TAG, "height:" + height + " | " + convertPixelsToDp(height, this));
        Resources resources = this.getResources();
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        // getIdentifier returns 0 when the system resource is absent, in which case
        // navigationBarHeight stays 0 and adds nothing to the margin.
        int keyID = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = 0;

        if (keyID > 0) {
            Log.i(TAG, "navigation bar height: " + resources.getDimensionPixelSize(keyID));
            navigationBarHeight = resources.getDimensionPixelSize(keyID);
        }

        Log.i(TAG, "navigation bar: " + keyID);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (hasMenuKey) {
            Log.i(TAG, "soft key true");
        } else {
            Log.i(TAG, "soft key false");
        }

        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resources.getBoolean(id)) {
            Log.i(TAG, "id por boolean true ");
        } else {
            Log.i(TAG, "id por boolean false");
        }
        
        if (height > 0) {
            convertPixelsToDp(height, this);
            // On the one manufacturer name checked, the navigation bar height is added to the
            // keyboard height: a 800 px keyboard with a 126 px bar gives a 926 px margin, while
            // other devices get 800.
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                params.setMargins(0, 0, 0, height + navigationBarHeight);
            } else {
                params.setMargins(0, 0, 0, height);
            }

            params.gravity = Gravity.BOTTOM;
        } else {
            params.setMargins(0, 0, 0, 0);
            params.gravity = Gravity.BOTTOM;
        }
    }

    /**
     * Divides pixels by the density factor densityDpi/160: at 480 dpi the factor is 3, so 900 px
     * becomes 300 dp; at the 160 dpi baseline the values are equal.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }
}
