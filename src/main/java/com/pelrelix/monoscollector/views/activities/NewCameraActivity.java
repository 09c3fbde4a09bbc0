/*
 * Captures one picture into a cache file and hands its path back to the starting activity, falling
 * back to a snapshot of the preview when CameraX gives nothing. onCreate reads the language, wires
 * the button, and then starts the camera at once or after the permission prompt. startCamera binds
 * the preview and capture use cases to the back camera asynchronously and only then sets
 * imageCapture. takePicture reads that field to choose between a CameraX capture and
 * savePreviewPicture. Each path that writes a file ends in returnPicture, which finishes the
 * activity.
 */
package com.pelrelix.monoscollector.views.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelrelix.monoscollector.databinding.LayoutNewCameraActivityBinding;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Takes one picture of a description to read its text. Started for result
 * (FigureActivity2.REQUEST_CODE_CAPTURE) with the language in EXTRA_LANGUAGE_TO_CAPTURE; the
 * capture button writes the picture to a file and returns RESULT_OK with its path in
 * CAPTURED_IMAGE_PATH and the same language back.
 * The back camera is shown through CameraX. Without a camera (no permission, no device) the
 * button still returns a picture: the current preview frame, or a blank image.
 */
public class NewCameraActivity extends AppCompatActivity {
    private static final String TAG = NewCameraActivity.class.getSimpleName();
    /**
     * Matched in onRequestPermissionsResult so that only the answer to this prompt starts the
     * camera.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 250;

    private LayoutNewCameraActivityBinding binding;
    /**
     * Null until the camera is bound, and whenever it could not be.
     */
    private ImageCapture imageCapture;
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutNewCameraActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // May be null if the caller put no language; it is returned unchanged in returnPicture.
        language = getIntent().getStringExtra(FigureActivity2.EXTRA_LANGUAGE_TO_CAPTURE);

        // The listener works before the camera is bound: a tap then goes to the preview fallback
        // because imageCapture is still null.
        binding.captureImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty grantResults from a cancelled prompt, never starts the camera, so
        // captures use the preview or blank fallback.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    private void startCamera() {
        try {
            // getInstance can throw before any listener exists, which is why the outer catch
            // repeats the log.
            final ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(this);
            providerFuture.addListener(new Runnable() {
                @Override
                public void run() {
                    try {
                        ProcessCameraProvider provider = providerFuture.get();
                        Preview preview = new Preview.Builder().build();
                        preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
                        ImageCapture capture = new ImageCapture.Builder().build();
                        // Clears use cases bound to the process-wide provider earlier, so only
                        // this preview and capture stay bound to the activity's lifecycle.
                        provider.unbindAll();
                        provider.bindToLifecycle(NewCameraActivity.this, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture);
                        // Set only after bindToLifecycle succeeds; any exception above leaves it
                        // null.
                        imageCapture = capture;
                    } catch (Exception e) {
                        Log.e(TAG, "Camera not available: " + e);
                    }
                }
            }, ContextCompat.getMainExecutor(this));
        } catch (Exception e) {
            Log.e(TAG, "Camera not available: " + e);
        }
    }

    private void takePicture() {
        final File file = new File(getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        if (imageCapture == null) {
            savePreviewPicture(file);
            return;
        }
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file).build();
        // The callbacks also run on the main thread, so they can finish the activity directly.
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                returnPicture(file);
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                Log.e(TAG, "Capture failed: " + exception);
                // A failed capture still yields a result by writing the preview frame to the same
                // file.
                savePreviewPicture(file);
            }
        });
    }

    /**
     * Writes what the preview shows (blank when it shows nothing) as the picture.
     */
    private void savePreviewPicture(File file) {
        Bitmap bitmap = binding.previewView.getBitmap();
        // getBitmap gives null when the preview shows nothing, for example when no camera was
        // bound.
        if (bitmap == null) {
            // Math.max(1, …) keeps a view that has not been laid out (0×0) from asking for an
            // empty bitmap; it becomes a 1×1 white image.
            bitmap = Bitmap.createBitmap(Math.max(1, binding.previewView.getWidth()),
                    Math.max(1, binding.previewView.getHeight()), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
        }
        try (OutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        } catch (Exception e) {
            Log.e(TAG, "Can not write " + file + ": " + e);
            // A write failure ends the activity with RESULT_CANCELED and no data, so the caller
            // gets no path.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        returnPicture(file);
    }

    private void returnPicture(File file) {
        // Reuses the starting intent so that its extras go back along with the path and language
        // added here.
        Intent intent = getIntent();
        intent.putExtra(FigureActivity2.CAPTURED_IMAGE_PATH, file.getAbsolutePath());
        intent.putExtra(FigureActivity2.EXTRA_LANGUAGE_TO_CAPTURE, language);
        setResult(RESULT_OK, intent);
        finish();
    }
}
