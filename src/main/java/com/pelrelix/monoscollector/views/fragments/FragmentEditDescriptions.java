/*
 * A fragment that edits a figure's descriptions in four languages (EN, ES, PT, FR). The figure
 * model arrives in the arguments, each edit is written into its description map, and the whole
 * model goes back to the caller's listener in onStop. Each field's start icon opens a bottom sheet
 * with two choices: capture from the camera, or pick a gallery image. A picked image is cropped
 * with UCrop using a request code chosen per language. The host FigureActivity2 then calls
 * onImageCropped, which runs on-device text recognition and language identification and fills the
 * field only with text in that field's language. Registration as the host's crop listener happens
 * in onCreate and is cleared in onDestroy.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.enums.Language;
import com.pelrelix.monoscollector.utils.ImageUtils;
import com.pelrelix.monoscollector.views.activities.FigureActivity2;
import com.pelrelix.monoscollector.views.activities.NewCameraActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnCropImageListener so that FigureActivity2 can pass the cropped image Uri and its
 * language string back to this fragment.
 */
public class FragmentEditDescriptions extends FragmentBase implements FigureActivity2.OnCropImageListener{

    public static final String TAG = "FragmentEditDescriptions";

    private View rootView;
    /**
     * The figure being edited, read from the "figure" argument. Its description map is changed in
     * place by every text change and is handed to mOnFigureModelModify in onStop.
     */
    private NewFigureModel mFigureModel;

    /**
     * Set only by newInstance and never stored in the arguments bundle; onStop checks it for null
     * before calling it.
     */
    private OnFigureModelModify mOnFigureModelModify;

    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * Path of the last file returned by the gallery picker. The result loop keeps the last entry,
     * and the value starts as "".
     */
    private String pictureFigureSelectedPath = "";

    private TextInputLayout textInputLayoutEN;
    private TextInputLayout textInputLayoutES;
    private TextInputLayout textInputLayoutPT;
    private TextInputLayout textInputLayoutFR;

    public FragmentEditDescriptions(){

    }

    /**
     * The model is serialized into the arguments under "figure", while the listener is set
     * directly on the new instance.
     */
    public static FragmentEditDescriptions newInstance(NewFigureModel figureModel, OnFigureModelModify onFigureModelModify) {
        FragmentEditDescriptions fragment1 = new FragmentEditDescriptions();
        fragment1.setOnFigureModelModify(onFigureModelModify);
        Bundle args = new Bundle();
        args.putSerializable("figure", figureModel);
        fragment1.setArguments(args);
        return fragment1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only a non-null model read here makes onCreateView look up and configure the four
            // fields.
            this.mFigureModel = (NewFigureModel) getArguments().getSerializable("figure");
        }

        // Registers this fragment to receive crop results only when the host is a FigureActivity2;
        // onDestroy clears that same registration.
        if(this.mActivity instanceof FigureActivity2){
            ((FigureActivity2)this.mActivity).setmOnCropImageListener(this);
        }

        Log.i(TAG, "onCreate");
        Log.i(TAG, this.mActivity.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();

        // Runs on every stop, so the caller gets typed and captured descriptions without any
        // explicit save action.
        if(mOnFigureModelModify != null){
            mOnFigureModelModify.onFigureModelChange(this.mFigureModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_descriptions, container, false);


        // Without a model, no field is looked up or configured, and the layout is returned just as
        // inflated.
        if(mFigureModel != null){
            this.textInputLayoutEN = rootView.findViewById(R.id.txtil_figure_description_en);
            this.textInputLayoutES = rootView.findViewById(R.id.txtil_figure_description_es);
            this.textInputLayoutPT = rootView.findViewById(R.id.txtil_figure_description_pt);
            this.textInputLayoutFR = rootView.findViewById(R.id.txtil_figure_description_fr);

            configTextInputLayout(textInputLayoutEN, Language.EN);
            configTextInputLayout(textInputLayoutES, Language.ES);
            configTextInputLayout(textInputLayoutPT, Language.PT);
            configTextInputLayout(textInputLayoutFR, Language.FR);

            // setData runs after configTextInputLayout has attached the TextWatchers, so filling a
            // field also writes its text back into the map. For example, an EN value "Red" is put
            // again under "EN".
            setData();
        }

        return rootView;
    }

    /**
     * Reads each field's text from the description map using Language.toString() as the key. A
     * missing key gives null, and that field is left untouched.
     */
    private void setData() {

        if(this.mFigureModel != null && this.mFigureModel.getDescriptionByLanguage() != null){
            setDataInField(this.textInputLayoutEN, this.mFigureModel.getDescriptionByLanguage().get(Language.EN.toString()), null);
            setDataInField(this.textInputLayoutES, this.mFigureModel.getDescriptionByLanguage().get(Language.ES.toString()), null);
            setDataInField(this.textInputLayoutPT, this.mFigureModel.getDescriptionByLanguage().get(Language.PT.toString()), null);
            setDataInField(this.textInputLayoutFR, this.mFigureModel.getDescriptionByLanguage().get(Language.FR.toString()), null);
        }

    }

    /**
     * Only non-empty text replaces the field's content; otherwise defaultValue is used if it is
     * not null. Every caller here passes null, so a null or "" text leaves the field as it was.
     */
    private void setDataInField(TextInputLayout textInputLayout, String text, String defaultValue) {
        if(textInputLayout.getEditText() != null){
            if(text != null && !text.isEmpty()) {
                textInputLayout.getEditText().setText(text);
            } else if(defaultValue != null) {
                textInputLayout.getEditText().setText(defaultValue);
            }
        }
    }

    /**
     * Sets up three behaviours for one field: the start icon opens the capture chooser, the end
     * icon moves focus to the next field down, and each text change is stored in the model under
     * this field's language.
     */
    private void configTextInputLayout(TextInputLayout textInputLayoutTarget, Language language) {

        if(textInputLayoutTarget != null && textInputLayoutTarget.getEditText() != null){

            // focusSearch returns null when no view lies below, so requestFocus would throw. The
            // catch logs that to Crashlytics instead of crashing.
            View.OnClickListener endIconOnClickListener = view -> {
                try{
                    textInputLayoutTarget.getEditText().focusSearch(View.FOCUS_DOWN)
                            .requestFocus();
                }catch (Exception ex){
                    FirebaseCrashlytics.getInstance().log("Error: " + ex.getMessage());
                }
            };

            textInputLayoutTarget.setStartIconOnClickListener(view -> {
                // The chooser listener is Parcelable, which is why it has the describeContents and
                // writeToParcel overrides; nothing is written to the parcel. The language is
                // captured from the enclosing call.
                CaptureTextBottomSheetFragment dialogFragment = CaptureTextBottomSheetFragment.newInstance(new CaptureTextBottomSheetFragment.CaptureDialogListener() {
                    @Override
                    public void onSelectCaptureFromCamera() {

                        // Starts the camera screen for a result from the activity, not the
                        // fragment, with the target language as a string extra so the capture can
                        // be tied back to one field.
                        Intent i = new Intent(mActivity, NewCameraActivity.class);
                        i.putExtra("extra_language_to_capture", language.toString());
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        mActivity.startActivityForResult(i, FigureActivity2.REQUEST_CODE_CAPTURE);
                    }

                    @Override
                    public void onSelectCaptureFromImage() {
                        selectImage(language);
                    }


                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                });
                dialogFragment.show(mActivity.getSupportFragmentManager(), dialogFragment.getTag());
            });

            textInputLayoutTarget.setEndIconOnClickListener(endIconOnClickListener);

            // Typed text reaches the model as captured text does, so onStop hands it back.
            textInputLayoutTarget.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    setDescriptionValueInMap(language.toString(), s.toString());
                }
            });

        }

    }

    /**
     * Opens a single-choice gallery picker with the camera disabled, then crops the chosen image
     * for the given language. Cancelling does nothing, so the field stays unchanged.
     */
    private void selectImage(Language language) {
        Album.image(this)
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .widget(
                        ImageUtils.createNewWidget(mContext, mResources)
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        for (AlbumFile file : mAlbumFiles){
                            Log.i(TAG, file.getPath());
                            pictureFigureSelectedPath = file.getPath();
                        }

                        // This runs even if the result list is empty, in which case it reuses the
                        // previous path, initially "".
                        launchCropImage(pictureFigureSelectedPath, language);

                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // Canceled.
                    }
                })
                .start();
    }

    /**
     * Sends recognised text to the field for its language. A Language value other than these four
     * matches no case, and no field changes.
     */
    private void setCaptureTextInField(Language language, String itemText) {
        switch (language){
            case EN:
                setDataInField(this.textInputLayoutEN, itemText, null);
                break;
            case ES:
                setDataInField(this.textInputLayoutES, itemText, null);
                break;
            case PT:
                setDataInField(this.textInputLayoutPT, itemText, null);
                break;
            case FR:
                setDataInField(this.textInputLayoutFR, itemText, null);
                break;
        }
    }

    /**
     * Keys are upper-cased, so "en" is stored as "EN". If the model has no map yet, a new HashMap
     * holding just this entry is set on it. With no model, the value is dropped.
     */
    private void setDescriptionValueInMap(String language, String value) {

        Log.d(TAG, "language: " + language);
        Log.d(TAG, "value: " + value);
        if(mFigureModel != null){
            if(mFigureModel.getDescriptionByLanguage() != null){
                mFigureModel.getDescriptionByLanguage().put(language.toUpperCase(), value);
            }else{
                Map<String, String> newDescriptions = new HashMap<>();
                newDescriptions.put(language.toUpperCase(), value);

                mFigureModel.setDescriptionByLanguage(newDescriptions);
            }
        }
    }

    /**
     * Runs on-device OCR on the cropped image, then identifies the language of each text block
     * asynchronously. Each matching block replaces the field's text, so the field ends with
     * whichever matching block's identification finished last.
     */
    private void detectText(Uri capturedImageUri, String language){

        FirebaseVisionImage image;

        try {
            image = FirebaseVisionImage.fromFilePath(mContext, capturedImageUri);
            FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance().getOnDeviceTextRecognizer();
            detector.processImage(image)
                    .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                        @Override
                        public void onSuccess(FirebaseVisionText firebaseVisionText) {

                            for(FirebaseVisionText.TextBlock tl : firebaseVisionText.getTextBlocks()){

                                // Line breaks inside a block become spaces, so "Red\nArmor"
                                // becomes "Red Armor".
                                String itemText = tl.getText().replaceAll("\n", " ");

                                FirebaseNaturalLanguage.getInstance()
                                        .getLanguageIdentification().identifyLanguage(itemText).addOnSuccessListener(
                                        new OnSuccessListener<String>() {
                                            @Override
                                            public void onSuccess(@Nullable String languageIdentified) {
                                                // The comparison ignores case, so an identified "es"
                                                // matches the target "ES".
                                                if(languageIdentified.equalsIgnoreCase(language)){
                                                    setCaptureTextInField(Language.valueOf(language), itemText);
                                                    setDescriptionValueInMap(language, itemText);
                                                }
                                                // Text identified as Spanish is also accepted when
                                                // the target language is "MX".
                                                if(languageIdentified.equalsIgnoreCase("ES") && language.equalsIgnoreCase("MX")){
                                                    setCaptureTextInField(Language.valueOf(language), itemText);
                                                    setDescriptionValueInMap(language, itemText);
                                                }
                                            }
                                        }
                                ).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {

                                    }
                                });
                            }
                        }
                    })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    Log.d(TAG, String.valueOf(e.getMessage()));
                                }
                            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops the picked file to 16:9 into capture.jpg in the app's files directory, overwriting any
     * earlier crop. UCrop is started from the activity, so the result reaches FigureActivity2
     * rather than this fragment.
     */
    private void launchCropImage(String part, Language language){

        Uri sourceUri = Uri.fromFile(new File(part));
        Uri destinationUri = Uri.fromFile(new File(mContext.getFilesDir(), "capture.jpg"));
        // Request code per language, so the activity result knows which field to fill
        int uCropRequestCode = FigureActivity2.REQUEST_CODE_CROP_IMAGE;

        // Each of the four languages gets its own request code; any other value keeps the generic
        // REQUEST_CODE_CROP_IMAGE.
        switch (language){
            case EN:
                uCropRequestCode = FigureActivity2.REQUEST_CODE_CROP_IMAGE_EN;
                break;
            case ES:
                uCropRequestCode = FigureActivity2.REQUEST_CODE_CROP_IMAGE_ES;
                break;
            case PT:
                uCropRequestCode = FigureActivity2.REQUEST_CODE_CROP_IMAGE_PT;
                break;
            case FR:
                uCropRequestCode = FigureActivity2.REQUEST_CODE_CROP_IMAGE_FR;
                break;
        }

        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(16,9)
                .start(mActivity, uCropRequestCode);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Getters and Setters
     */

    private void setOnFigureModelModify(OnFigureModelModify onFigureModelModify) {
        this.mOnFigureModelModify = onFigureModelModify;
    }

    /**
     * Receives the edited model; it is called only from onStop.
     */
    public interface OnFigureModelModify{
        void onFigureModelChange(NewFigureModel figureModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;

        // Unregisters from the host so that later crop results are no longer routed to this
        // destroyed fragment.
        if(this.mActivity instanceof FigureActivity2){
            ((FigureActivity2)this.mActivity).setmOnCropImageListener(null);
        }

    }

    @Override
    public void onImageCropped(Uri uri, String language) {
        detectText(uri, language);
    }

}
