/*
 * Shows and edits the signed-in user's profile: it fills text fields from the activity's user
 * model, loads the photo and cover images from Firebase Storage URLs, and offers language and
 * currency pickers. Full name and phone are each saved through a confirm icon on their field,
 * which writes into the activity's user and sends a copy through FirebaseCore.updateUser. Picking
 * an image runs the Album picker, previews the file, uploads it, then stores the returned storage
 * path as the photo or cover and persists the user. Language and currency stay in fields until
 * Save writes them to CoreApp.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.interfaces.UploadImageListener;
import com.pelrelix.monoscollector.models.UserModel;
import com.pelrelix.monoscollector.models.enums.CustomCurrency;
import com.pelrelix.monoscollector.models.enums.Language;
import com.pelrelix.monoscollector.utils.StringUtils;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.pelrelix.monoscollector.views.activities.HomeActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

public class FragmentProfile extends FragmentBase {

    public static final String TAG = "FragmentProfile";

    private View rootView;

    private CircularImageView imageViewUserPhoto;
    private ImageView imageViewUserCover;
    private ImageView imageViewUpload;
    private SegmentedControl<String> segmentedControlLanguage;
    private SegmentedControl<String> segmentedControlCurrency;
    private ExpandableLayout expandableLayoutDisclaimer;

    private TextInputEditText textInputEditTextUserName;
    private TextInputEditText textInputEditTextUserFullname;
    private TextInputEditText textInputEditTextPhoneNumber;
    private TextInputEditText textInputEditTextProfile;
    private TextInputEditText textInputEditTextLastConnection;
    private TextInputEditText textInputEditTextCreatedAt;
    private TextInputLayout textInputLayoutUserName;
    private TextInputLayout textInputLayoutUserFullname;
    private TextInputLayout textInputLayoutPhoneNumber;
    private TextInputLayout textInputLayoutProfile;
    private TextInputLayout textInputLayoutLastConnection;
    private TextInputLayout textInputLayoutCreatedAt;

    private Button mButtonSave;

    /**
     * Holds the latest picker result; with singleChoice it carries at most one file.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * Both paths start empty, so loadImage finds no file and does nothing until a pick has set
     * them; a later empty result keeps the previous path.
     */
    private String picturePhotoSelectedPath = "";
    private String pictureCoverSelectedPath = "";

    /**
     * Pending choices from the segmented controls; they reach CoreApp only when the Save button is
     * pressed, so leaving the screen without saving discards them.
     */
    private Language mCurrentLanguage;
    private CustomCurrency mCurrentCustomCurrency;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onCreateOptionsMenu to be called, which is where the menu is emptied.
        setHasOptionsMenu(true);
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "onResume");
        mActivity.setTitle();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items the host activity added, so the profile screen shows no menu actions.
        menu.clear();

    }

    /**
     * Builds one segment per Language constant in declaration order, so a segment's index equals
     * the constant's ordinal; the final setSelectedSegment relies on that.
     */
    private void initSegmentedControlLanguage() {
        // Starts from the stored language so the initial selection and the pending value agree
        // before any tap.
        mCurrentLanguage = CoreApp.getInstance().getLanguage();
        ArrayList<String> segmenttext = new ArrayList<String>();
        for (Language langItem : Language.values()) {
            segmenttext.add(langItem.toString());
        }
        segmentedControlLanguage.addSegments(segmenttext);

        Typeface type = ResourcesCompat.getFont(mContext, R.font.myriadpro_regular);
        Utils.setFont(segmentedControlLanguage, type);

        segmentedControlLanguage.addOnSegmentSelectListener(new OnSegmentSelectedListener<String>() {
            @Override
            public void onSegmentSelected(SegmentViewHolder<String> segmentViewHolder, boolean holderSelected, boolean onInitialization) {
                // valueOf only resolves if each constant's toString returns its own name, since
                // the segments were built from toString; otherwise it throws
                // IllegalArgumentException.
                mCurrentLanguage = Language.valueOf(segmentViewHolder.getSegmentData());
                // FR, PT and DE open the disclaimer panel, EN and ES close it; a constant not
                // listed leaves the panel as it is.
                switch (mCurrentLanguage) {
                    case FR:
                    case PT:
                    case DE:
                        if (expandableLayoutDisclaimer != null) {
                            expandableLayoutDisclaimer.expand();
                        }
                        break;
                    case EN:
                    case ES:
                        if (expandableLayoutDisclaimer != null) {
                            expandableLayoutDisclaimer.collapse();

                        }
                        break;
                }
            }
        });

        // The listener is attached first, so this selection also runs it and sets the disclaimer
        // state for the stored language on first display.
        segmentedControlLanguage.setSelectedSegment(mCurrentLanguage.ordinal());
    }

    /**
     * Same layout as the language control: segments follow CustomCurrency.values() order so the
     * ordinal is a valid segment index.
     */
    private void initSegmentedControlCurrency() {
        mCurrentCustomCurrency = CoreApp.getInstance().getCurrency();
        ArrayList<String> segmenttext = new ArrayList<String>();
        for (CustomCurrency langItem : CustomCurrency.values()) {
            segmenttext.add(langItem.toString());
        }
        segmentedControlCurrency.addSegments(segmenttext);

        Typeface type = ResourcesCompat.getFont(mContext, R.font.myriadpro_regular);
        Utils.setFont(segmentedControlCurrency, type);

        segmentedControlCurrency.addOnSegmentSelectListener(new OnSegmentSelectedListener<String>() {
            @Override
            public void onSegmentSelected(SegmentViewHolder<String> segmentViewHolder, boolean holderSelected, boolean onInitialization) {
                mCurrentCustomCurrency = CustomCurrency.valueOf(segmentViewHolder.getSegmentData());
            }
        });

        // If reading the stored currency's ordinal or selecting it throws, the first segment is
        // selected instead and the error is only logged.
        try {
            segmentedControlCurrency.setSelectedSegment(mCurrentCustomCurrency.ordinal());
        } catch (Exception e) {
            segmentedControlCurrency.setSelectedSegment(0);
            Log.d(TAG, "error: " + e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initViews reads rootView, so the inflate must come first; every later step in this
        // method uses views that initViews assigns.
        rootView = inflater.inflate(R.layout.fragment_my_profile, container, false);
        initViews();
        if (mActivity instanceof HomeActivity) {
            Log.d(TAG, "activity = " + mActivity.getClass().getSimpleName());
        }

        // Selection 0 targets the profile photo and 1 the cover; the same number is passed on to
        // the upload as the picture type.
        imageViewUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage(0);
            }
        });
        // The cover view is looked up here rather than in initViews; it has to be assigned before
        // setRegular loads into it below.
        imageViewUserCover = rootView.findViewById(R.id.imgv_cover);
        imageViewUserCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage(1);
            }
        });
        Log.d(TAG, mActivity.getMyUser().getId());

        initSegmentedControlLanguage();
        initSegmentedControlCurrency();
        setInfo();
        setRegular();


        mButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save only writes language and currency; name and phone are saved separately by
                // their field icons.
                CoreApp.getInstance().setLanguage(mCurrentLanguage);
                CoreApp.getInstance().setCurrency(mCurrentCustomCurrency);
                showSnackbar();
            }
        });

        mActivity.setCustomTheme(null);
        return rootView;
    }

    private void initViews() {

        textInputLayoutUserName = rootView.findViewById(R.id.txtil_user_name);
        textInputLayoutUserFullname = rootView.findViewById(R.id.txtil_user_full_name);
        textInputLayoutPhoneNumber = rootView.findViewById(R.id.txtil_phone_number);
        textInputLayoutProfile = rootView.findViewById(R.id.txtil_user_profile);
        textInputLayoutLastConnection = rootView.findViewById(R.id.txtil_user_last_connection);
        textInputLayoutCreatedAt = rootView.findViewById(R.id.txtil_user_created_at);


        textInputEditTextUserName = rootView.findViewById(R.id.txtet_user_name);
        textInputEditTextUserFullname = rootView.findViewById(R.id.txtet_user_full_name);
        textInputEditTextPhoneNumber = rootView.findViewById(R.id.txtet_phone_number);
        textInputEditTextProfile = rootView.findViewById(R.id.txtet_user_profile);
        textInputEditTextLastConnection = rootView.findViewById(R.id.txtet_user_last_connection);
        textInputEditTextCreatedAt = rootView.findViewById(R.id.txtet_user_created_at);

        imageViewUpload = rootView.findViewById(R.id.imgv_upload_picture);

        segmentedControlLanguage = rootView.findViewById(R.id.sgmt_language);
        segmentedControlCurrency = rootView.findViewById(R.id.sgmt_currency);


        imageViewUserPhoto = rootView.findViewById(R.id.imgv_user_photo);

        mButtonSave = rootView.findViewById(R.id.btn_save);
        expandableLayoutDisclaimer = rootView.findViewById(R.id.expl_disclaimer);

        // The end icon appears as a confirm button only while the field has focus and is removed
        // when focus leaves, so a save can only be triggered while editing.
        textInputEditTextUserFullname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textInputLayoutUserFullname.setEndIconDrawable(mResources.getDrawable(R.drawable.ic_ok));
                } else {
                    textInputLayoutUserFullname.setEndIconDrawable(null);
                }
                textInputLayoutUserFullname.setEndIconTintList(mResources.getColorStateList(R.color.tint_color));
            }
        });

        textInputEditTextPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textInputLayoutPhoneNumber.setEndIconDrawable(mResources.getDrawable(R.drawable.ic_ok));
                } else {
                    textInputLayoutPhoneNumber.setEndIconDrawable(null);
                }
                textInputLayoutPhoneNumber.setEndIconTintList(mResources.getColorStateList(R.color.tint_color));
            }
        });


        // Copies the typed full name into the activity's user object itself, hides the keyboard,
        // then saveUser sends a copy of that user.
        textInputLayoutUserFullname.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(textInputEditTextUserFullname != null && textInputEditTextUserFullname.getText() != null){
                    mActivity.getMyUser().setFullName(textInputEditTextUserFullname.getText().toString());
                }
                ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textInputEditTextUserFullname.getWindowToken(), 0);
                saveUser();
            }
        });


        // Same flow for the phone number, except focus is cleared first, which also removes the
        // confirm icon through the focus listener above.
        textInputLayoutPhoneNumber.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(textInputEditTextPhoneNumber != null && textInputEditTextPhoneNumber.getText() != null){
                    mActivity.getMyUser().setPhoneNumber(textInputEditTextPhoneNumber.getText().toString());
                }
                textInputEditTextPhoneNumber.clearFocus();
                ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textInputEditTextPhoneNumber.getWindowToken(), 0);
                saveUser();
            }
        });

    }

    /**
     * Fills the fields from the activity's user; both timestamps are turned into display dates by
     * StringUtils.getDateFromTimeStamp.
     */
    private void setInfo() {
        textInputEditTextUserName.setText(mActivity.getMyUser().getAlias());
        textInputEditTextUserFullname.setText(mActivity.getMyUser().getFullName());
        textInputEditTextPhoneNumber.setText(mActivity.getMyUser().getPhoneNumber());
        textInputEditTextProfile.setText(mActivity.getMyUser().getProfile());
        textInputEditTextLastConnection.setText(StringUtils.getDateFromTimeStamp(mActivity.getMyUser().getLastConnection(),mContext));
        textInputEditTextCreatedAt.setText(StringUtils.getDateFromTimeStamp(mActivity.getMyUser().getCreatedAt(), mContext));

    }

    /**
     * Picks the photo URL: the auth account's photo URL is used as is when it matches the stored
     * value exactly; otherwise the stored value is treated as a storage path and turned into a
     * bucket URL.
     */
    private void setRegular() {
        String urlToUse;
        if (firebaseCore.firebaseAuth.getCurrentUser().getPhotoUrl() != null
                && firebaseCore.firebaseAuth.getCurrentUser().getPhotoUrl().toString().equals(mActivity.getMyUser().getPhotoUrl())) {
            urlToUse = firebaseCore.firebaseAuth.getCurrentUser().getPhotoUrl().toString();
        } else {
            urlToUse = BaseActivity.builBucketdUrl(mActivity.getMyUser().getPhotoUrl(), mContext);
        }


        Log.d(TAG, urlToUse);
        Glide.with(this).load(urlToUse).into(imageViewUserPhoto);
        if (mActivity.getMyUser().getCoverUrl() != null) {
            // Rebuilds a full download URL from the stored cover path by prefixing the storage
            // start string, the bucket and "/o/", the reverse of the trimming done after an
            // upload.
            String resultCoverUrl = mResources.getString(R.string.firebase_storage_start) + mResources.getString(R.string.google_storage_bucket) + "/o/" + mActivity.getMyUser().getCoverUrl();
            Glide.with(this).load(resultCoverUrl).into(imageViewUserCover);
        }

        // Tints the circle background with the "eyes" color using SRC_IN, so only the shape's
        // pixels take the color, and draws the upload icon in white on top.
        Drawable md = mResources.getDrawable(R.drawable.shape_circle_dark_gray);
        md.setColorFilter(mResources.getColor(R.color.eyes), PorterDuff.Mode.SRC_IN);
        imageViewUpload.setBackground(md);
        imageViewUpload.setColorFilter(Color.WHITE);
    }

    /**
     * Opens a single-choice gallery picker without camera; the result callback routes the path by
     * selection, and a cancel does nothing.
     */
    private void selectImage(final int selection) {
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .widget(
                        createNewWidget()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        // Keeps the last file's path; with single choice there is normally one,
                        // and an empty list leaves the earlier path in place.
                        for (AlbumFile file : mAlbumFiles) {
                            if (selection == 0) {
                                picturePhotoSelectedPath = file.getPath();
                            } else {
                                pictureCoverSelectedPath = file.getPath();
                            }
                        }
                        if (selection == 0) {
                            loadImage(picturePhotoSelectedPath, imageViewUserPhoto, selection);
                        } else {
                            loadImage(pictureCoverSelectedPath, imageViewUserCover, selection);
                        }

                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                })
                .start();
    }

    /**
     * Dark picker theme whose status bar, toolbar and check colors come from the app's color
     * resources.
     */
    private Widget createNewWidget() {
        return
                Widget.newDarkBuilder(mContext)
                        .title("Selecciona")
                        .statusBarColor(getResources().getColor(R.color.mouth))
                        .toolBarColor(getResources().getColor(R.color.eyes))
                        .mediaItemCheckSelector(Color.WHITE, Color.WHITE)
                        .bucketItemCheckSelector(getResources().getColor(R.color.white),
                                getResources().getColor(R.color.eyes))
                        .buttonStyle(
                                Widget.ButtonStyle.newDarkBuilder(mContext)
                                        .setButtonSelector(Color.WHITE, Color.WHITE)
                                        .build())
                        .build();
    }

    /**
     * Shows the local file at once, then starts the upload; a missing file, such as the initial
     * empty path, skips both, while a null target skips only the preview.
     */
    private void loadImage(String path, ImageView imageTarget, int pictureType) {
        File file = new File(path);
        if (file.exists()) {
            if (imageTarget != null) {
                Glide.with(this).load(file).into(imageTarget);
            }
            // The configUpdateListener callback gets back the same picture type, which decides
            // whether the photo or the cover path is updated.
            FirebaseCore.getInstance().uploadUserImage(mActivity.getMyUser().getId(), pictureType, path, configUpdateListener());
        }
    }

    public static FragmentProfile newInstance() {
        return new FragmentProfile();
    }

    private void showSnackbar() {
        // Anchors the bar to the activity's main container view, whose id comes from a different R
        // class than the other resources.
        Snackbar snackbar = Snackbar.make(mActivity.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.container_main), mResources.getString(R.string.update_info), BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.getView().setPadding(0, 0, 0, 0);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(mResources.getColor(R.color.zekrom_dark));
        // The text view is looked up by the Snackbar's own id; styling is skipped if it is not
        // found, and the bar is still shown.
        TextView snackbarText = snackbarView.findViewById(R.id.snackbar_text);
        Typeface fontSnackBar = ResourcesCompat.getFont(mContext, R.font.myriadpro_semibold);
        if (snackbarText != null) {
            snackbarText.setTypeface(fontSnackBar);
            snackbarText.setTextColor(mResources.getColor(R.color.zekrom_primary));
        }
        snackbar.show();
    }

    /**
     * Sends a new UserModel built from the activity's current user, so edits must already be
     * written into that user; the snackbar appears only once the update completes.
     */
    private void saveUser() {
        UserModel newUser = new UserModel(mActivity.getMyUser());
        FirebaseCore.getInstance().updateUser(newUser, new FirebaseCore.SingleResponseListener() {
            @Override
            public void onComplete() {

                showSnackbar();
            }
        });
    }

    /**
     * Turns an upload's download URL into the stored path, saves it on a copy of the user, makes
     * that copy current in CoreApp and the activity, then persists it.
     */
    private UploadImageListener configUpdateListener() {
        UploadImageListener texLis = new UploadImageListener() {
            @Override
            public void OnLoadComplete(String urlResult, int pictureType) {
                UserModel newUser = new UserModel(mActivity.getMyUser());
                StorageReference storageReference = FirebaseStorage.getInstance().getReference();
                // Keep only the object path that follows "<bucket>/o/" in the download URL
                String dropString = storageReference.getBucket() + "/o/";
                // Finds the first "<bucket>/o/" and starts just after it; for
                // ".../b/my-bucket/o/users%2Fa.jpg?alt=media" with bucket "my-bucket" the path is
                // "users%2Fa.jpg?alt=media", query included. If the marker is absent indexOf gives
                // -1, so the cut starts at the marker's length minus one.
                int locationOfUserStringFullName = urlResult.toString().indexOf(storageReference.getBucket() + "/o/") + dropString.length();
                String profilePath = urlResult.toString().substring(locationOfUserStringFullName);
                // Type 0 sets the profile photo path; any other value sets the cover path.
                if (pictureType == 0) {
                    newUser.setPhotoUrl(profilePath);
                } else {
                    newUser.setCoverUrl(profilePath);
                }
                CoreApp.getInstance().setUserModel(newUser);
                mActivity.setMyUser(newUser);
                FirebaseCore.getInstance().updateUser(newUser, new FirebaseCore.SingleResponseListener() {
                    @Override
                    public void onComplete() {
                        showSnackbar();
                    }
                });
            }
        };
        return texLis;
    }

    @Override
    public String getTITLE() {
        // Supplies the localized title string for the profile screen.
        return mResources.getString(R.string.menu_title_my_profile);
    }


}
