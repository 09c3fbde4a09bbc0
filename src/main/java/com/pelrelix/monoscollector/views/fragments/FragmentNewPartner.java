/*
 * Shows a form that creates a new social partner, or edits an existing one, as either a Facebook
 * or a YouTube entry with a name, a URL, a Facebook id and an optional logo picked from the device
 * album. The form mode depends on mSocialModel: null means a new partner, and non-null fills the
 * fields and enables the delete menu item. The social type control switches the hints, the default
 * logo and the Facebook-only fields, while pictureFigureSelectedPath remembers a picked image so
 * that switching type does not overwrite it. On save the fields are checked, recollectInfo builds
 * a new model and FirebaseCore.addNewPartner receives it with the picked image path. After save or
 * delete completes the fragment leaves through the activity's back navigation.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.models.FacebookSocialModel;
import com.pelrelix.monoscollector.models.SocialModel;
import com.pelrelix.monoscollector.models.YoutubeSocialModel;
import com.pelrelix.monoscollector.utils.GlideConfiguration;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.CustomAlertDialog;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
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

public class FragmentNewPartner extends FragmentBase {
    public static final String TAG = "FragmentNewPartner";
    private static final String ARG_SOCIAL_MODEL = "social_model";
    private TextInputEditText editTextSocialUrl;
    private TextInputEditText editTextSocialName;
    private TextInputEditText editTextFacebookId;
    private TextInputLayout textInputLayoutSocialUrl;
    private TextInputLayout textInputLayoutSocialName;
    private TextInputLayout textInputLayoutFacebookId;
    private ExpandableLayout expandableLayoutFacebookType;
    private SegmentedControl segmentedControlSocialType;
    private SegmentedControl segmentedControlFacebookType;
    private ImageView imageViewSocialLogo;


    /**
     * Last result list delivered by the album picker; only its last entry's path is kept in
     * pictureFigureSelectedPath.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    private final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ToyCollector/Media";
    private final String PATH_IMAGES = PATH + "/Images/";
    /**
     * Local path of the logo the user picked; empty until a pick, and every default-logo
     * assignment first checks that it is empty so a chosen image is not replaced.
     */
    private String pictureFigureSelectedPath = "";
    /**
     * Null while creating a partner and set while editing one; it decides the menu, the initial
     * field values and whether the saved model keeps an existing key and logo.
     */
    private SocialModel mSocialModel;

    /**
     * A null model opens an empty form for a new partner. A non-null model opens it for editing
     * and enables the delete menu. The model is also kept in the arguments bundle so it is
     * restored when the fragment is recreated.
     */
    public static FragmentNewPartner newInstance(SocialModel model){
        // The variable name is unrelated to this class; the instance is a FragmentNewPartner.
        FragmentNewPartner fragmentNewMySales = new FragmentNewPartner();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SOCIAL_MODEL, model);
        fragmentNewMySales.setArguments(args);
        if (model!=null)
            fragmentNewMySales.setmSocialModel(model);
        return fragmentNewMySales;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates the fragment, newInstance does not run again, so the model
        // must be read back from the arguments bundle here.
        if (mSocialModel == null && getArguments() != null)
            mSocialModel = (SocialModel) getArguments().getSerializable(ARG_SOCIAL_MODEL);
        setHasOptionsMenu(true);
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items added by the activity or other fragments, so a new partner
        // shows no menu items and an edited one shows only delete.
        menu.clear();
        if(mSocialModel!=null)
            inflater.inflate(R.menu.menu_social_partnership_delete, menu);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_delete_partner:
                // Deletion only runs after the user accepts this dialog, which cannot be dismissed
                // by tapping outside it.
                CustomAlertDialog customAlertDialog = CustomAlertDialog.newInstance(mContext, mActivity, mResources.getString(R.string.dialog_delete_partner_title), mResources.getString(R.string.dialog_delete_partner_text), new CustomAlertDialog.AlertDialogListener() {
                    @Override
                    public void OnAcceptClick() {
                        FirebaseCore.getInstance().deletePartner(mSocialModel, new FiguresHelper.TaskListener() {
                            @Override
                            public void onTaskCompleted() {
                                // Leaves the form only once the delete task reports completion.
                                mActivity.onBackPressed();
                            }
                        });
                    }

                    @Override
                    public void OnCancelClick(CustomAlertDialog customAlertDialog) {
                        customAlertDialog.dismiss();
                    }

                    // The dialog listener type also requires Parcelable methods; these report no
                    // special contents and write nothing.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }, R.drawable.ic_cross_delete, R.color.eyes, false);
                customAlertDialog.setCancelable(false);
                customAlertDialog.show();
                break;
            default:
                break;
        }

        // The delete case also falls through to here, so this method returns whatever the base
        // class returns for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    /**
     * Walks the view tree depth first, setting each child's enabled state before recursing into it
     * when it is a ViewGroup, so every descendant of vg ends up in the same state.
     */
    private void disableEnableControls(boolean enable, ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    public SocialModel getmSocialModel() {
        return mSocialModel;
    }

    public void setmSocialModel(SocialModel mSocialModel) {
        this.mSocialModel = mSocialModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_partner, container, false);
        // TITLE is a field from the base fragment and is set here on each view creation.
        TITLE =mResources.getString(R.string.social_new_partner);

        textInputLayoutSocialUrl = view.findViewById(R.id.txtil_social_url);
        textInputLayoutSocialName = view.findViewById(R.id.txtil_social_name);
        textInputLayoutFacebookId = view.findViewById(R.id.txtil_facebook_id);


        editTextSocialUrl = (TextInputEditText) view.findViewById(R.id.txtet_social_url);
        editTextSocialName = (TextInputEditText) view.findViewById(R.id.txtet_social_name);
        editTextFacebookId = (TextInputEditText) view.findViewById(R.id.txtet_facebook_id);
        expandableLayoutFacebookType = view.findViewById(R.id.expl_facebook_type);

        segmentedControlSocialType = view.findViewById(R.id.sgmt_social_type);
        segmentedControlFacebookType = view.findViewById(R.id.sgmt_facebook_type);

        // The segmented controls are plain view groups, so the font is pushed down to their text
        // children through setFont.
        Typeface typeface = ResourcesCompat.getFont(mContext, R.font.myriadpro_regular);
        setFont(segmentedControlSocialType, typeface);
        setFont(segmentedControlFacebookType, typeface);

        // Both controls start on their first segment, meaning Facebook and the first Facebook
        // type, before any edit data is applied.
        segmentedControlSocialType.setSelectedSegment(0);
        segmentedControlFacebookType.setSelectedSegment(0);

        segmentedControlSocialType.addOnSegmentSelectListener(new OnSegmentSelectedListener() {
            @Override
            public void onSegmentSelected(SegmentViewHolder segmentViewHolder, boolean animated, boolean isFromResource) {
                // Position 0 is Facebook and any other position is YouTube; this mapping must
                // match recollectInfo and isFieldsAreCompleted, which read the same control.
                if(segmentViewHolder.getAbsolutePosition()==0) {
                    expandableLayoutFacebookType.expand();
                    segmentedControlFacebookType.setSelectedSegment(0);
                    textInputLayoutSocialName.setHint(mResources.getString(R.string.social_facebook_page_name));
                    textInputLayoutSocialUrl.setHint(mResources.getString(R.string.social_facebook_url));
                    textInputLayoutFacebookId.setEnabled(true);
                    if (pictureFigureSelectedPath == null || pictureFigureSelectedPath.isEmpty()) {
                        imageViewSocialLogo.setImageDrawable(mResources.getDrawable(R.drawable.ic_facebook_hex));
                    }
                }else {
                    textInputLayoutFacebookId.setEnabled(false);
                    // The id field is cleared and disabled for YouTube because that entry type has
                    // no Facebook id.
                    editTextFacebookId.setText("");
                    textInputLayoutSocialName.setHint(mResources.getString(R.string.social_youtube_channel_name));
                    textInputLayoutSocialUrl.setHint(mResources.getString(R.string.social_youtube_channel_url));
                    if (pictureFigureSelectedPath == null || pictureFigureSelectedPath.isEmpty()) {
                        imageViewSocialLogo.setImageDrawable(mResources.getDrawable(R.drawable.ic_youtube));
                    }
                    expandableLayoutFacebookType.collapse();

                }
            }
        });

        segmentedControlFacebookType.addOnSegmentSelectListener(new OnSegmentSelectedListener() {
            @Override
            public void onSegmentSelected(SegmentViewHolder segmentViewHolder, boolean animated, boolean isFromResource) {
                // Only the name hint changes here; the chosen position itself is later read in
                // recollectInfo as the Facebook type.
                if(segmentViewHolder.getAbsolutePosition()==0) {
                    textInputLayoutSocialName.setHint(mResources.getString(R.string.social_facebook_page_name));
                }else {
                    textInputLayoutSocialName.setHint(mResources.getString(R.string.social_facebook_group_name));
                }
            }
        });


        imageViewSocialLogo = (ImageView) view.findViewById(R.id.imgv_main_image);
        imageViewSocialLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });


        Button buttonSave = (Button) view.findViewById(R.id.btn_save);
        Button buttonCancel = (Button) view.findViewById(R.id.btn_cancel);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every required field for the chosen type passes
                // validation; the loading dialog stays up until the add task reports completion.
                if (isFieldsAreCompleted()) {
                    mActivity.showLoadingDialog(mResources.getString(R.string.dialog_wait_text), mResources.getString(R.string.adding_new_parent));
                    // The picked image path is passed separately from the model, and it is an
                    // empty string when the user picked no image.
                    FirebaseCore.getInstance().addNewPartner(recollectInfo(), pictureFigureSelectedPath, new FiguresHelper.TaskListener() {
                        @Override
                        public void onTaskCompleted() {
                            mActivity.dismissLoadingDialog();
                            mActivity.onBackPressed();
                        }
                    });
                }
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });


        // Edit mode fills the form from the model; otherwise the form keeps its defaults and shows
        // the Facebook logo, matching the first selected segment.
        if (mSocialModel != null)
           setInitData();
        else {
            if (pictureFigureSelectedPath==null || pictureFigureSelectedPath.isEmpty()) {
                imageViewSocialLogo.setImageDrawable(mResources.getDrawable(R.drawable.ic_facebook_hex));
            }
        }
        return view;
    }

    private void setInitData(){
        // A stored logo key is turned into a full bucket URL before loading; without one, the
        // Facebook icon is shown unless an image was already picked.
        if (mSocialModel.getLogoUrl()!=null && !mSocialModel.getLogoUrl().isEmpty())
            GlideConfiguration.setImage(mContext, BaseActivity.builBucketdUrl(mSocialModel.getLogoUrl(), mContext), imageViewSocialLogo);
        else {
            if (pictureFigureSelectedPath==null || pictureFigureSelectedPath.isEmpty()) {
                imageViewSocialLogo.setImageDrawable(mResources.getDrawable(R.drawable.ic_facebook_hex));
            }
        }
        // Any model that is not a FacebookSocialModel is cast to YoutubeSocialModel, so only these
        // two subclasses can be edited here.
        if (mSocialModel instanceof  FacebookSocialModel){
            segmentedControlSocialType.setSelectedSegment(0);
            // The stored Facebook type is used directly as a segment index, the same number
            // recollectInfo reads from this control when saving.
            segmentedControlFacebookType.setSelectedSegment(((FacebookSocialModel)mSocialModel).getFacebookType());
            editTextSocialUrl.setText(((FacebookSocialModel)mSocialModel).getFacebookUrl());
            editTextFacebookId.setText(((FacebookSocialModel)mSocialModel).getFacebookId().toString());
        }else {
            segmentedControlSocialType.setSelectedSegment(1);
            editTextSocialUrl.setText(((YoutubeSocialModel)mSocialModel).getYoutubeUrl());
        }
        editTextSocialName.setText(mSocialModel.getSocialName());

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private SocialModel recollectInfo(){
        SocialModel model;
        // Builds a new model from the current fields rather than changing mSocialModel, so an edit
        // is only applied through the addNewPartner call.
        if(segmentedControlSocialType.getLastSelectedAbsolutePosition()==0) {
            // The id text is parsed as a decimal long; text that is not a number throws here,
            // after the save handler has already run field validation.
            Long facebookId = Long.parseLong(editTextFacebookId.getText().toString());
            model = new FacebookSocialModel( facebookId, segmentedControlFacebookType.getLastSelectedAbsolutePosition(), editTextSocialUrl.getText().toString());
        }else {
            model = new YoutubeSocialModel("", editTextSocialUrl.getText().toString());
        }
        model.setSocialName(editTextSocialName.getText().toString());
        // The owner is always the signed-in user from the activity, even when editing an existing
        // partner.
        model.setUserOwnerId(mActivity.getMyUser().getId());
        // An edited partner keeps its key and logo, so saving it replaces it.
        if (mSocialModel != null) {
            model.setSocialPartnerId(mSocialModel.getSocialPartnerId());
            model.setLogoUrl(mSocialModel.getLogoUrl());
        }
        return model;
    }

    private void selectImage() {
        // The picked image is only shown and stored as a path here; uploading is left to the save
        // call.
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(false) // No camera option in the album.
                .columnCount(3) // The number of columns in the page list.
                .widget(
                        createNewWidget()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        // With singleChoice the result should hold one file; if it held several,
                        // the path of the last one would win.
                        for (AlbumFile file : mAlbumFiles) {
                            Log.i(TAG, file.getPath());
                            pictureFigureSelectedPath = file.getPath();
                        }
                        // If the result was empty the old path is loaded again, and an empty path
                        // gives a file that does not exist, so nothing is loaded.
                        loadImage(pictureFigureSelectedPath, imageViewSocialLogo);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    public Widget createNewWidget() {
        // Styles the album picker with the app's colours so it matches the rest of the screens.
        return Widget.newDarkBuilder(mContext)
                .title("Selecciona")
                .statusBarColor(getResources().getColor(R.color.primary_dark))
                .toolBarColor(getResources().getColor(R.color.accent))
                .mediaItemCheckSelector(-1, -1)
                .bucketItemCheckSelector(getResources().getColor(R.color.white), getResources().getColor(R.color.accent))
                .buttonStyle(
                        Widget.ButtonStyle.newDarkBuilder(mContext)
                                .setButtonSelector(-1, -1)
                                .build()
                )
                .build();
    }

    private void loadImage(String fileName, View view) {
        File file = new File(fileName);
        // A missing file leaves the current image in place instead of clearing it.
        if (file.exists() && view != null) {
            Glide.with(this)
                    .load(file)
                    .into((ImageView) view);
        }
    }

    private boolean isFieldsAreCompleted(){
        // Facebook entries need name, URL and id, YouTube entries only name and URL; because &&
        // short-circuits, fields after the first failing one are not checked.
        if(segmentedControlSocialType.getLastSelectedAbsolutePosition()==0) {
            return Utils.evaluateField(editTextSocialName, textInputLayoutSocialName) &&
                    Utils.evaluateField(editTextSocialUrl, textInputLayoutSocialUrl) &&
                    Utils.evaluateField(editTextFacebookId, textInputLayoutFacebookId);
        }else
            return Utils.evaluateField(editTextSocialName, textInputLayoutSocialName) &&
                    Utils.evaluateField(editTextSocialUrl, textInputLayoutSocialUrl);

    }

    private void setFont(ViewGroup v, Typeface typeface) {
        int cCount = v.getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = v.getChildAt(i);

            // EditText and Button are TextView subclasses, so this first branch already sets their
            // typeface.
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            } else if (child instanceof EditText) {
                ((EditText) child).setTypeface(typeface);
            } else if (child instanceof Button) {
                ((Button) child).setTypeface(typeface);
            } else if (child instanceof TextInputLayout) {
                ((TextInputLayout) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                // TextInputLayout is matched before this branch, so its children are not visited;
                // any other view group is walked recursively.
                setFont((ViewGroup) child, typeface);
            }
        }
    }
}
