// Stand-in for ML Kit (Firebase ML Vision)'s FirebaseVisionImage: the bitmap decoded from an image
// file; fails like the real one when the file cannot be read as an image.
package com.google.firebase.ml.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class FirebaseVisionImage {

    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @NonNull
    public static FirebaseVisionImage fromFilePath(@NonNull Context context, @NonNull Uri imageUri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Could not read an image from " + imageUri);
            }
            return new FirebaseVisionImage(bitmap);
        }
    }

    @NonNull
    public Bitmap getBitmap() {
        return bitmap;
    }
}
