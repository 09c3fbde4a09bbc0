// Stand-in for ML Kit (Firebase ML Vision)'s on-device text recognizer: there is no OCR engine
// here, so every image is read as having no text (no blocks).
package com.google.firebase.ml.vision.text;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;

public class FirebaseVisionTextRecognizer {

    @NonNull
    public Task<FirebaseVisionText> processImage(@NonNull FirebaseVisionImage image) {
        return Tasks.forResult(new FirebaseVisionText("", Collections.<FirebaseVisionText.TextBlock>emptyList()));
    }
}
