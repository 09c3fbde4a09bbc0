// Stand-in for ML Kit (Firebase ML Vision)'s FirebaseVisionText: the text found in an image, as
// blocks.
package com.google.firebase.ml.vision.text;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * Holds only the text and its blocks; in ML Kit each TextBlock also gives lines, a bounding box
 * and corner points.
 */
public class FirebaseVisionText {

    private final String text;
    private final List<TextBlock> textBlocks;

    FirebaseVisionText(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = Collections.unmodifiableList(textBlocks);
    }

    @NonNull
    public String getText() {
        return text;
    }

    @NonNull
    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final String text;

        TextBlock(String text) {
            this.text = text;
        }

        @NonNull
        public String getText() {
            return text;
        }
    }
}
