// Stand-in for ML Kit (Firebase ML Vision)'s on-device text recognizer: there is no OCR engine
// here, so every image is read as having no text (no blocks). It keeps the images it was given.
package com.google.firebase.ml.vision.text;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseVisionTextRecognizer {

    private static final List<FirebaseVisionImage> processed = new ArrayList<>();

    @NonNull
    public Task<FirebaseVisionText> processImage(@NonNull FirebaseVisionImage image) {
        synchronized (processed) {
            processed.add(image);
        }
        return Tasks.forResult(new FirebaseVisionText("", Collections.<FirebaseVisionText.TextBlock>emptyList()));
    }

    /** Stand-in only: the images given to processImage so far, by any recognizer. */
    public static List<FirebaseVisionImage> getProcessedImages() {
        synchronized (processed) {
            return Collections.unmodifiableList(new ArrayList<>(processed));
        }
    }
}
