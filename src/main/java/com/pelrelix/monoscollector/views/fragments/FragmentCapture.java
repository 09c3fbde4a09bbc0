/*
 * Shows a camera preview inside a frame of four layouts around a capture window, takes a picture,
 * crops it to that window and runs a recognition step chosen by captureType. That type drives both
 * the window geometry in configureOverlayLayout and the handler in onBitmapReady: 0 full OCR plus
 * a PNG save, 1 figure name, 2 barcode, 3 and 4 English or Spanish description. Data flows from
 * onCameraOpened, which measures the view and stores a crop rectangle in view pixels, through
 * capturePicture, onPictureTaken and decodeBitmap, to onBitmapReady, which scales that rectangle
 * to bitmap pixels. Each handler reports to a listener and pops the top back-stack entry.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.interfaces.SerieCreatorListener;
import com.facebook.FacebookSdk;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;
import com.otaliastudios.cameraview.Hdr;
import com.otaliastudios.cameraview.SessionType;
import com.otaliastudios.cameraview.Size;
import com.otaliastudios.cameraview.SizeSelectors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * A picture can be triggered three ways: tapping the capture window (onClick), a long tap mapped
 * to CAPTURE in initCameraSettings, or a successful fingerprint read (onAuthSuccess). All of them
 * end in the same onPictureTaken path.
 */
public class FragmentCapture extends FragmentBase implements View.OnClickListener, CameraUtils.BitmapCallback, FingerPrintAuthCallback {
    public static final String TAG = "FragmentCapture";

    /**
     * Receives recognition results. Each method is called at most once per capture, and the
     * fragment pops itself right after the call.
     */
    public interface CaptureFigureListener {
        void onCaptureFigureName(String name);

        /**
         * type is the current captureType, so it is 3 for English text and 4 for Spanish text.
         */
        void onCaptureFigureDescription(String description, int type);

        void onCaptureFigureUPC(String upc);
    }

    /**
     * Null-checked before use in the name and description handlers, which skip both reporting and
     * popping when it is null.
     */
    private CaptureFigureListener mCaptureFigureListener;
    /**
     * Only used by performOCR. When it is null, no PNG is written, but the fragment still pops.
     */
    private SerieCreatorListener serieCreatorListener;

    private TextView txtv_captured_name;
    private View mView;
    private CameraView cameraView;
    /**
     * Size of the camera view in pixels. It is set by the posted runnable and again in
     * onCameraOpened, and it is the divisor used in onBitmapReady, so it must be non-zero before a
     * bitmap arrives.
     */
    int layoutWidth;
    int layoutHeight;
    /**
     * Screen size from display metrics. It is only logged and takes no part in the crop maths.
     */
    int deviceWidth;
    int deviceHeight;
    private FrameLayout frameLayoutContainer;
    private LinearLayout linearLayoutTopFrame;
    private LinearLayout linearLayoutLeftFrame;
    private LinearLayout linearLayoutRightFrame;
    private LinearLayout linearLayoutBottomFrame;
    private LinearLayout linearLayoutOverlay;
    private LinearLayout linearLayoutCapture;
    private LinearLayout linearLayoutCentralFrame;
    FingerPrintAuthHelper mFingerPrintAuthHelper;
    private int captureType;
    private String contentText = "";
    /**
     * Crop rectangle in camera-view pixels, written by configureOverlayLayout and read by
     * onBitmapReady. It stays 0 until the camera has opened once.
     */
    private int cropX;
    private int cropY;
    private int cropWidth;
    private int cropHeight;
    /**
     * Built once from the external storage root at construction. performOCR creates the Images
     * subfolder on demand.
     */
    private final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ToyCollector/Media";
    private final String PATH_IMAGES = PATH+"/Images/";

    public FragmentCapture() {
    }

    /**
     * The arguments bundle stays empty. The listeners and type are held only in fields set through
     * the setters below.
     */
    public static FragmentCapture newInstance(CaptureFigureListener listener, SerieCreatorListener serieCreatorListener,final int type) {
        FragmentCapture fragmentCapture = new FragmentCapture();
        Bundle args = new Bundle();
        fragmentCapture.setArguments(args);
        fragmentCapture.setSerieCreatorListener(serieCreatorListener);
        fragmentCapture.setmCaptureFigureListener(listener);
        fragmentCapture.setCaptureType(type);
        return fragmentCapture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so onResume can start authentication. The helper calls back into this
        // fragment through the FingerPrintAuthCallback methods.
        mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(mContext, this);
        Log.i(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_capture,container,false);

        // init viewgroup and views
        deviceWidth = getScreenWidth(mActivity);
        deviceHeight = getScreenHeight(mActivity);
        frameLayoutContainer = (FrameLayout) mView.findViewById(R.id.main_container);
        linearLayoutOverlay = (LinearLayout) mView.findViewById(R.id.llin_overlay);

        Log.d(TAG, "Size Device: "+deviceWidth+" , "+deviceHeight);

        // The runnable runs after the current layout pass, by which time onCreateView has returned
        // and cameraView is assigned. That is why it can read cameraView even though the
        // assignment comes later in this method.
        mView.post(new Runnable() {
            @Override
            public void run() {
                layoutWidth = cameraView.getWidth();
                layoutHeight = cameraView.getHeight();
                Log.d(TAG, "Size Layout: "+layoutWidth+" , "+layoutHeight);
            }
        });

        // camera view
        cameraView = (CameraView) mView.findViewById(R.id.camera);
        // Hidden until configureOverlayLayout has sized the frames, so no unsized overlay flashes
        // over the preview.
        linearLayoutOverlay.setVisibility(View.INVISIBLE);
        // Needs cameraView assigned first, which is why it follows the findViewById above.
        initCameraSettings();
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(CameraOptions options) {
                super.onCameraOpened(options);

                // The view is measured again here because the overlay sizing below needs real
                // dimensions, and the camera may open before or after the posted runnable.
                layoutWidth = cameraView.getWidth();
                layoutHeight = cameraView.getHeight();
                Log.d(TAG, "cameraView Layout: "+layoutWidth+" , "+layoutHeight);

                Size previewSize = cameraView.getPreviewSize();
                if (previewSize!=null){
                    Log.d(TAG, "--- PreviewSize ---");
                    Log.d(TAG, "Camera Width: "+ previewSize.getWidth() );
                    Log.d(TAG, "Camera Height: "+ previewSize.getHeight() );
                }else {
                    Log.d(TAG, "Size is null");
                }

                Size pictureSize = cameraView.getPictureSize();
                if (pictureSize!=null){
                    Log.d(TAG, "--- pictureSize ---");
                    Log.d(TAG, "Camera Width: "+ pictureSize.getWidth() );
                    Log.d(TAG, "Camera Height: "+ pictureSize.getHeight() );
                }else {
                    Log.d(TAG, "Size is null");
                }

                Size captureSize = cameraView.getCaptureSize();
                if (captureSize!=null){
                    Log.d(TAG, "--- captureSize ---");
                    Log.d(TAG, "Camera Width: "+ captureSize.getWidth() );
                    Log.d(TAG, "Camera Height: "+ captureSize.getHeight() );
                }else {
                    Log.d(TAG, "Size is null");
                }

                Size snapshotSize = cameraView.getSnapshotSize();
                if (snapshotSize!=null){
                    Log.d(TAG, "--- snapshotSize ---");
                    Log.d(TAG, "Camera Width: "+ snapshotSize.getWidth() );
                    Log.d(TAG, "Camera Height: "+ snapshotSize.getHeight() );
                }else {
                    Log.d(TAG, "Size is null");
                }

                // This is the only caller, so the crop rectangle is set each time the camera
                // opens, including after every onResume restart.
                configureOverlayLayout();
            }

            @Override
            public void onCameraClosed() {
                super.onCameraClosed();
            }

            @Override
            public void onCameraError(CameraException exception) {
                super.onCameraError(exception);
            }

            @Override
            public void onPictureTaken(byte[] jpeg) {
                // Only the JPEG bytes are forwarded. Decoding and cropping happen in
                // onBitmapReady.
                photoCaptured(jpeg);
            }

            @Override
            public void onVideoTaken(File video) {
                super.onVideoTaken(video);
            }

            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
            }

            @Override
            public void onFocusStart(PointF point) {
                super.onFocusStart(point);
            }

            @Override
            public void onFocusEnd(boolean successful, PointF point) {
                super.onFocusEnd(successful, point);
            }

            @Override
            public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
                super.onZoomChanged(newValue, bounds, fingers);
            }

            @Override
            public void onExposureCorrectionChanged(float newValue, float[] bounds, PointF[] fingers) {
                super.onExposureCorrectionChanged(newValue, bounds, fingers);
            }
        });

        // layout frames
        linearLayoutTopFrame = (LinearLayout) mView.findViewById(R.id.llin_top_frame);
        linearLayoutBottomFrame = (LinearLayout) mView.findViewById(R.id.llin_bottom_frame);
        linearLayoutLeftFrame = (LinearLayout) mView.findViewById(R.id.llin_left_frame);
        linearLayoutRightFrame = (LinearLayout) mView.findViewById(R.id.llin_right_frame);
        linearLayoutCentralFrame = (LinearLayout) mView.findViewById(R.id.llin_center_container);
        linearLayoutCapture = (LinearLayout) mView.findViewById(R.id.llin_capture);
        txtv_captured_name = (TextView) mView.findViewById(R.id.txtv_captured_name);

        linearLayoutCapture.setOnClickListener(this);

        return mView;
    }

    /**
     * Picks the supported preview size with the largest area that fits within width by height, or
     * returns null when none fits. For example, with bounds 1280x800 and sizes 640x480, 1280x720
     * and 1920x1080, it takes 640x480 first, replaces it with 1280x720 because 921600 > 307200,
     * and skips 1920x1080. On equal areas the earlier size is kept because the test is strictly
     * greater.
     */
    private Camera.Size getBestPreviewSize(int width, int height, Camera.Parameters parameters)
    {
        Camera.Size result=null;

        for (Camera.Size size:parameters.getSupportedPreviewSizes())
        {
            if (size.width<=width && size.height<=height)
            {
                if (result==null) result=size;
                else
                {
                    int resultArea=result.width*result.height;
                    int newArea=size.width*size.height;
                    if (newArea>resultArea) result=size;
                }
            }
        }

        return(result);
    }

    private void photoCaptured(byte[] jpeg)
    {
        // The decoded image comes back asynchronously through onBitmapReady, because this fragment
        // is passed as the BitmapCallback.
        CameraUtils.decodeBitmap(jpeg, this);
    }

    public void initCameraSettings() {

        cameraView.setSessionType(SessionType.PICTURE);
        // The full uncropped picture is delivered, and onBitmapReady crops it by scaling the
        // overlay rectangle. This assumes the picture covers the same field as the preview view.
        cameraView.setCropOutput(false);
        cameraView.setJpegQuality(50);

        cameraView.setHdr(Hdr.OFF);
        cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        cameraView.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER);
        cameraView.mapGesture(Gesture.LONG_TAP, GestureAction.CAPTURE);

        // Requests the largest picture size the camera offers. Recognition works on a crop of it,
        // so more pixels are left in the window.
        cameraView.setPictureSize(SizeSelectors.biggest());
    }

    public static int getScreenWidth(Activity context){
        DisplayMetrics dm=new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Activity context){
        DisplayMetrics dm=new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sizes the overlay to the camera view, then splits it into top, bottom, left and right frames
     * around a capture window whose shape depends on captureType. The window position and size are
     * then stored as the crop rectangle. This depends on layoutWidth and layoutHeight already
     * holding the measured view size.
     */
    public void configureOverlayLayout(){
        ViewGroup.LayoutParams paramsOverlay = linearLayoutOverlay.getLayoutParams();
        ViewGroup.LayoutParams paramsTop = linearLayoutTopFrame.getLayoutParams();
        ViewGroup.LayoutParams paramsCenter = linearLayoutCentralFrame.getLayoutParams();
        ViewGroup.LayoutParams paramsCapture = linearLayoutCapture.getLayoutParams();
        ViewGroup.LayoutParams paramsBottom = linearLayoutBottomFrame.getLayoutParams();
        ViewGroup.LayoutParams paramsLeft = linearLayoutLeftFrame.getLayoutParams();
        ViewGroup.LayoutParams paramsRight = linearLayoutRightFrame.getLayoutParams();

        paramsOverlay.width = layoutWidth;
        paramsOverlay.height= layoutHeight;

        int frameWidth = 0;
        int frameHeight = 0;
        int captureWidth= 0;
        int captureHeight= 0;
        int leftAndRightLayoutWidth = 0;
        int topAndBottomLayoutHeight = 0;

        switch (captureType){

            case 0:
                // OCR
                frameWidth = (int) (layoutWidth *0.60f);
                frameHeight= (int) (frameWidth *0.45f);
                topAndBottomLayoutHeight = (layoutHeight - frameHeight)/2;
                leftAndRightLayoutWidth = (layoutWidth - frameWidth)/2;

                paramsTop.width = layoutWidth;
                paramsTop.height= topAndBottomLayoutHeight;

                paramsBottom.width = layoutWidth;
                paramsBottom.height= topAndBottomLayoutHeight;

                paramsCenter.width = layoutWidth;
                paramsCenter.height= frameHeight;

                paramsCapture.width = frameWidth;
                paramsCapture.height = frameHeight;
                break;
            case 1:
                // Detection
                frameWidth = (int) (layoutWidth *0.9f);
                frameHeight= (int) (layoutHeight *0.1f);
                topAndBottomLayoutHeight = (int) (layoutHeight *0.80f);
                leftAndRightLayoutWidth = (layoutWidth - frameWidth)/2;

                paramsTop.width = layoutWidth;
                paramsTop.height= topAndBottomLayoutHeight;

                paramsBottom.width = layoutWidth;
                paramsBottom.height= layoutHeight-(frameHeight+topAndBottomLayoutHeight);

                paramsCenter.width = layoutWidth;
                paramsCenter.height= frameHeight;

                paramsCapture.width = frameWidth;
                paramsCapture.height = frameHeight;
                break;
            case 2:
                // UPC
                frameWidth = (int) (layoutWidth *0.5f);
                frameHeight= (int) (frameWidth *0.65f);
                topAndBottomLayoutHeight = (layoutHeight - frameHeight)/2;
                leftAndRightLayoutWidth = (layoutWidth - frameWidth)/2;

                paramsTop.width = layoutWidth;
                paramsTop.height= topAndBottomLayoutHeight;

                paramsBottom.width = layoutWidth;
                paramsBottom.height= topAndBottomLayoutHeight;

                paramsCenter.width = layoutWidth;
                paramsCenter.height= frameHeight;

                paramsCapture.width = frameWidth;
                paramsCapture.height = frameHeight;
                break;
            case 3:
            case 4:
                // Text Detection
                frameWidth = (int) (layoutWidth *0.7f);
                frameHeight= (int) (frameWidth *0.6f);
                topAndBottomLayoutHeight = (layoutHeight - frameHeight)/2;
                leftAndRightLayoutWidth = (layoutWidth - frameWidth)/2;

                paramsTop.width = layoutWidth;
                paramsTop.height= topAndBottomLayoutHeight;

                paramsBottom.width = layoutWidth;
                paramsBottom.height= topAndBottomLayoutHeight;

                paramsCenter.width = layoutWidth;
                paramsCenter.height= frameHeight;

                paramsCapture.width = frameWidth;
                paramsCapture.height = frameHeight;
                break;
            // For an unknown type, frameHeight and the side widths stay 0 and the capture params
            // are left as the layout gave them. The crop then starts at 0,0 with whatever size
            // those params hold.
            default:
                paramsTop.width = layoutWidth;
                paramsTop.height= 0;

                paramsBottom.width = layoutWidth;
                paramsBottom.height= 0;
                break;
        }

        // The side frames always match the window height, so the left frame width equals the
        // window's x offset used for cropX.
        paramsLeft.width = leftAndRightLayoutWidth;
        paramsLeft.height = frameHeight;

        paramsRight.width = leftAndRightLayoutWidth;
        paramsRight.height = frameHeight;

        cropX = paramsLeft.width;
        cropY = paramsTop.height;
        cropWidth = paramsCapture.width;
        cropHeight= paramsCapture.height;

        Log.d(TAG, "Top:    "+ paramsTop.width+" - "+paramsTop.height);
        Log.d(TAG, "Bottom: "+ paramsBottom.width+" - "+paramsBottom.height);
        Log.d(TAG, "Left:   "+ paramsLeft.width+" - "+paramsLeft.height);
        Log.d(TAG, "Right:  "+ paramsRight.width+" - "+paramsRight.height);
        Log.d(TAG, "Center: "+ paramsCenter.width+" - "+paramsCenter.height);
        Log.d(TAG, "Capture:"+ paramsCapture.width+" - "+paramsCapture.height);
        // The params are only modified in place above. Setting them back here triggers the
        // relayout, and the overlay becomes visible only now.
        linearLayoutOverlay.setLayoutParams(paramsOverlay);
        linearLayoutOverlay.setVisibility(View.VISIBLE);
        linearLayoutTopFrame.setLayoutParams(paramsTop);
        linearLayoutBottomFrame.setLayoutParams(paramsBottom);
        linearLayoutCapture.setLayoutParams(paramsCapture);
        linearLayoutCentralFrame.setLayoutParams(paramsCenter);
        linearLayoutLeftFrame.setLayoutParams(paramsLeft);
        linearLayoutRightFrame.setLayoutParams(paramsRight);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Started here and stopped in onPause so the camera is held only while the fragment is in
        // the foreground. Each start reopens the camera and fires onCameraOpened again.
        cameraView.start();
        mFingerPrintAuthHelper.startAuth();
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.stop();
        mFingerPrintAuthHelper.stopAuth();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera for good. Start and stop cannot be used after this.
        cameraView.destroy();
    }

    public void setSerieCreatorListener(SerieCreatorListener listener){
        serieCreatorListener = listener;
    }

    public void setmCaptureFigureListener(CaptureFigureListener mCaptureFigureListener) {
        this.mCaptureFigureListener = mCaptureFigureListener;
    }

    public void setCaptureType(int captureType) {
        this.captureType = captureType;
    }

    @Override
    public void onClick(View v) {
        // Only the capture window is registered with this listener in onCreateView, but the id
        // check guards against any other view.
        if (v.getId() == R.id.llin_capture){
            cameraView.capturePicture();
        }
    }

    /**
     * Maps the view-pixel crop rectangle to bitmap pixels by scaling each axis by bitmap size over
     * view size, multiplying before dividing so integer division truncates only once. Example: a
     * 3024x4032 bitmap, a 1080x1920 view and the type 0 crop 216,814,648x291 give x 653184/1080 =
     * 604, y 3282048/1920 = 1709, width 1814 and height 611. Bitmap.createBitmap throws if the
     * scaled rectangle reaches outside the source bitmap.
     */
    @Override
    public void onBitmapReady(Bitmap result) {
        Log.i(TAG, "onBitmapReady");

        int textureWidth = result.getWidth();
        int textureHeight= result.getHeight();
        Log.i(TAG, "width:  "+textureWidth);
        Log.i(TAG, "height: "+textureHeight);
        Log.i(TAG, "width:  "+deviceWidth);
        Log.i(TAG, "height: "+deviceHeight);

        // cropping
        int cropLeftoffset = (textureWidth * cropX / layoutWidth);  // x
        int cropTopoffset  = (textureHeight * cropY / layoutHeight);    // y
        int cropWidthSize  = (textureWidth * cropWidth/ layoutWidth);
        int cropHeightSize = (textureHeight * cropHeight/ layoutHeight);
        Bitmap bitmapCrop  = Bitmap.createBitmap(result, cropLeftoffset, cropTopoffset, cropWidthSize, cropHeightSize);

        // having the final bitmap , let's analyze for each type
        switch (captureType){
            case 0:
                performOCR(bitmapCrop);
                break;

            case 1:
                getFigureName(bitmapCrop);
                break;

            case 2:
                detectBarcode(bitmapCrop);
                break;
            case 3:
                getTextDescriptionEn(bitmapCrop);
                break;
            case 4:
                getTextDescriptionEs(bitmapCrop);
                break;
        }
    }

    /**
     * When several blocks are found, text is overwritten on each pass, so the reported name is the
     * last block in SparseArray key order, flattened to one line. With no blocks an empty string
     * is reported.
     */
    private void getFigureName(Bitmap bitmap){

        // creating the frame based on the image
        Frame frame = new Frame.Builder().setBitmap(bitmap).build();

        // setting the detector
        TextRecognizer txtDigRecognizer = new TextRecognizer.Builder(mContext).build();

        // setting the items
        SparseArray<TextBlock> items = txtDigRecognizer.detect(frame);
        // Released right after detect. The returned items are already separate from the recognizer
        // and are read afterwards.
        txtDigRecognizer.release();

        if (mCaptureFigureListener != null){
            String text = "";
            for (int i =0; i < items.size(); i++){
                TextBlock textBlock = items.valueAt(i);
                text = convertToSingleLine(textBlock);
            }

            mCaptureFigureListener.onCaptureFigureName(text);
            mActivity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Keeps only the last block whose detected language matches "es" ignoring case, so reporting
     * happens even when no block matches, with an empty string.
     */
    private void getTextDescriptionEs(Bitmap bitmap){

        // creating the frame based on the image
        Frame frame = new Frame.Builder().setBitmap(bitmap).build();

        // setting the detector
        TextRecognizer txtDigRecognizer = new TextRecognizer.Builder(mContext).build();

        // setting the items
        SparseArray<TextBlock> items = txtDigRecognizer.detect(frame);

        String text = "";

        txtDigRecognizer.release();

        if (mCaptureFigureListener != null){
            for (int i =0; i < items.size(); i++){
                TextBlock textBlock = items.valueAt(i);
                String value = textBlock.getLanguage();
                if (value.equalsIgnoreCase("es")) {
                    text = convertToSingleLine(textBlock);
                }
            }

            mCaptureFigureListener.onCaptureFigureDescription(text,captureType);
            mActivity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Same as the Spanish variant but matches "en". The captureType passed on lets the listener
     * tell the two apart.
     */
    private void getTextDescriptionEn(Bitmap bitmap){

        // creating the frame based on the image
        Frame frame = new Frame.Builder().setBitmap(bitmap).build();

        // setting the detector
        TextRecognizer txtDigRecognizer = new TextRecognizer.Builder(mContext).build();

        // setting the items
        SparseArray<TextBlock> items = txtDigRecognizer.detect(frame);

        String text = "";

        txtDigRecognizer.release();

        if (mCaptureFigureListener != null){
            for (int i =0; i < items.size(); i++){
                TextBlock textBlock = items.valueAt(i);
                String value = textBlock.getLanguage();
                if (value.equalsIgnoreCase("en")) {
                    text = convertToSingleLine(textBlock);
                }
            }

            mCaptureFigureListener.onCaptureFigureDescription(text,captureType);
            mActivity.getSupportFragmentManager().popBackStackImmediate();
        }
    }


    /**
     * Joins a block's lines, each followed by one space, so the result has a trailing space. For
     * example, lines "Red" and "Knight" give "Red Knight ", and a block with no lines gives "".
     */
    private String convertToSingleLine(TextBlock textBlock){
        String sText = "";
        for (Text line : textBlock.getComponents()){
            sText = sText+line.getValue()+" ";
        }

        return sText;
    }

    private void detectBarcode(Bitmap bitmap) {

        // Uses the application context rather than mContext and accepts every barcode format, so
        // any code type found inside the window is reported as the UPC.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(FacebookSdk.getApplicationContext())
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // The detector can be non-operational while its native dependencies are unavailable. In
        // that case it is released and nothing is reported or popped, so the screen stays.
        if (!barcodeDetector.isOperational()) {
            barcodeDetector.release();
            return;
        }

        Frame frame = new Frame.Builder().setBitmap(bitmap).build();
        SparseArray<Barcode> barcodes = barcodeDetector.detect(frame);
        barcodeDetector.release();

        // Reports the first barcode found and pops once. When nothing is found, nothing is
        // reported and the screen stays.
        for (int i=0; i<barcodes.size(); i++){
            Barcode barcode = barcodes.valueAt(i);
            Log.d(TAG, barcode.rawValue);
            mCaptureFigureListener.onCaptureFigureUPC(barcode.rawValue);
            mActivity.getSupportFragmentManager().popBackStackImmediate();
            break;
        }

        Log.d(TAG, "Barcodes detecte: "+barcodes.size());

    }

    /**
     * Collects three text dumps from every block: whole blocks, individual lines and individual
     * words. title ends up as the last line of the last block in key order, which is the name
     * passed to serieCreatorListener. The fragment pops at the end whatever the outcome.
     */
    private void performOCR(Bitmap bitmap){

        String sBlocks = "";
        String sLines = "";
        String sWords = "";

        // creating the frame based on the image
        Frame frame = new Frame.Builder().setBitmap(bitmap).build();

        // setting the detector
        TextRecognizer txtDigRecognizer = new TextRecognizer.Builder(mContext).build();

        // setting the items
        SparseArray<TextBlock> items = txtDigRecognizer.detect(frame);
        txtDigRecognizer.release();

        String title = "";

        for (int i =0; i < items.size(); i++){
            TextBlock textBlock = items.valueAt(i);
            sBlocks = sBlocks + textBlock.getValue() + "\n\n";
            List<? extends Text> textComponents = textBlock.getComponents();
            for (Text currentText: textComponents){
                sLines = sLines + currentText.getValue() + "\n";
                // Overwritten on every line, so only the final line survives. It stays "" when
                // nothing is detected.
                title = currentText.getValue();

                List<? extends Text> components = currentText.getComponents();
                for (Text world : components){
                    sWords = sWords + world.getValue()+", ";
                }
            }
        }

        // show almost everything found
        if (items.size() == 0){
            txtv_captured_name.setText("Scan Failed: Found nothing to scan");
        }else {
            // Each step appends to the text view's current contents, so any text already shown
            // stays in front of the dump.
            txtv_captured_name.setText(txtv_captured_name.getText()+"Blocks: "+"\n");
            txtv_captured_name.setText(txtv_captured_name.getText()+sBlocks+"\n");
            txtv_captured_name.setText(txtv_captured_name.getText()+"---------"+"\n");
            txtv_captured_name.setText(txtv_captured_name.getText()+"Lines: "+"\n");
            txtv_captured_name.setText(txtv_captured_name.getText()+sLines+"\n");
            txtv_captured_name.setText(txtv_captured_name.getText()+"---------"+"\n");
            txtv_captured_name.setText(txtv_captured_name.getText()+"Words: "+"\n");
            txtv_captured_name.setText(txtv_captured_name.getText()+sWords+"\n");
            txtv_captured_name.setText(txtv_captured_name.getText()+"---------"+"\n");
            String content = txtv_captured_name.getText().toString();

            Log.d(TAG, content);
        }

        // save the image and pass the name to the editscreen
        if (serieCreatorListener != null){
            File m = new File(PATH_IMAGES);
            if (!m.exists()){
                m.mkdirs();
            }

            // the image path
            String name = "Capture_"+String.valueOf(System.currentTimeMillis())+".png";
            // The listener gets the title and full path inside the try, before compress writes the
            // bytes. If opening the stream throws, neither the callback nor the write happens, and
            // only the error is logged.
            try(FileOutputStream out = new FileOutputStream(m+"/"+name)){
                serieCreatorListener.onCaptureSerieName(title,m+"/"+name);
                // PNG is lossless, so the quality argument 100 has no effect on the output size.
                bitmap.compress(Bitmap.CompressFormat.PNG,100, out);
            } catch (IOException e) {
                e.printStackTrace();
                Log.i(TAG,String.valueOf(e.getMessage()));
            }
        }

        // Runs even when nothing was found or saving failed, so this OCR mode always leaves the
        // screen after one capture.
        mActivity.getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onBelowMarshmallow() {
        // This variant has no fingerprint support, so only a fixed prompt is placed in the capture
        // text view.
        txtv_captured_name.setText("Usa el lector de huella para capturar");
    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        // A successful fingerprint read acts like a tap on the capture window and starts the same
        // picture flow.
        cameraView.capturePicture();
    }

    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void onNoFingerPrintHardwareFound() {

    }

    @Override
    public void onNoFingerPrintRegistered() {

    }
}
