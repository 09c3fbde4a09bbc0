// Stand-in for ML Kit (Firebase ML Natural Language)'s language identification: there is no
// language model here, so every text is "und" (undetermined), as the real one answers when unsure.
package com.google.firebase.ml.naturallanguage.languageid;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseLanguageIdentification {

    public static final String UNDETERMINED_LANGUAGE_CODE = "und";

    @NonNull
    public Task<String> identifyLanguage(@NonNull String text) {
        return Tasks.forResult(UNDETERMINED_LANGUAGE_CODE);
    }
}
