// Stand-in for ML Kit (Firebase ML Natural Language)'s FirebaseNaturalLanguage: hands out the
// language identification stand-in.
package com.google.firebase.ml.naturallanguage;

import androidx.annotation.NonNull;

import com.google.firebase.ml.naturallanguage.languageid.FirebaseLanguageIdentification;

public class FirebaseNaturalLanguage {

    private static FirebaseNaturalLanguage instance;

    private FirebaseNaturalLanguage() {
    }

    @NonNull
    public static synchronized FirebaseNaturalLanguage getInstance() {
        if (instance == null) {
            instance = new FirebaseNaturalLanguage();
        }
        return instance;
    }

    @NonNull
    public FirebaseLanguageIdentification getLanguageIdentification() {
        return new FirebaseLanguageIdentification();
    }
}
