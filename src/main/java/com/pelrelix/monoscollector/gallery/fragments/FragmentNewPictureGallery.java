/*
 * Previews one figure photo and either uploads a new local picture or deletes an existing gallery
 * entry. newInstance(path, figure) prepares an upload of a local file. newInstance(Bundle) carries
 * a stored GalleryPhoto and an edit flag. onCreateView loads the segment titles in ImageType order
 * and shows the stored photo or the local file. It shows the delete button only in edit mode and
 * the segment control only for the Administrator profile. Saving runs an asynchronous chain
 * through FiguresHelper: storage upload, then database write, then leaving the screen. Deleting
 * runs the reverse chain through the OnDeleteImageListener callbacks.
 */
package com.pelrelix.monoscollector.gallery.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.gallery.OnDeleteImageListener;
import com.pelrelix.monoscollector.gallery.models.GalleryPhoto;
import com.pelrelix.monoscollector.gallery.models.ImageType;
import com.pelrelix.monoscollector.gallery.presenters.GalleryPresenterImpl;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class FragmentNewPictureGallery extends FragmentBase implements OnDeleteImageListener {


    public static final String TAG = "FragmentNewPictureGallery";
    public static final String GALLERY_PHOTO_KEY = "gallery_photo_model";
    public static final String EDIT_MODE_KEY = "is_edit_mode";

    private ImageView imageViewMain;

    private SegmentedControl segmentedControl;
    /**
     * Empty until onCreateView fills it from R.array.titles; save and setImageType index it by
     * segment position, so both depend on the view having been created.
     */
    private String[] titles = new String[0];
    private Button mButtonDelete;

    private View rootView;
    private boolean mEditMode = false;
    private GalleryPhoto mGalleryPhoto;
    /**
     * Null and empty are treated the same everywhere: neither the upload for non-administrators
     * nor the local preview happens.
     */
    private String pictureFigureSelectedPath = "";
    private NewFigureModel mNewFigureModel;


    public static FragmentNewPictureGallery newInstance(String pictureFigureSelectedPath, NewFigureModel fModel){
        FragmentNewPictureGallery fragment = new FragmentNewPictureGallery();
        Bundle args = new Bundle();
        args.putString("path", pictureFigureSelectedPath);
        args.putSerializable("figure", fModel);
        fragment.setArguments(args);
        // Sets the fields directly as well as through arguments; onCreate later overwrites them
        // from the Bundle.
        fragment.setPictureFigureSelectedPath(pictureFigureSelectedPath);
        fragment.setFigureModel(fModel);
        return fragment;
    }

    /**
     * The caller's Bundle must supply GALLERY_PHOTO_KEY and EDIT_MODE_KEY; "path" and "figure" are
     * read only if the caller includes them too.
     */
    public static FragmentNewPictureGallery newInstance(Bundle bundle){
        FragmentNewPictureGallery fragment = new FragmentNewPictureGallery();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items already in the menu before inflating, so only this screen's actions
        // appear.
        menu.clear();
        inflater.inflate(R.menu.menu_new_photo_gallery, menu);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected would
        // not be invoked.
        setHasOptionsMenu(true);
        // Only the Bundle variant of newInstance fills these two keys; the path variant fills the
        // path and figure keys instead, so mGalleryPhoto stays null and edit mode stays false.
        if (getArguments() != null){
            mGalleryPhoto = (GalleryPhoto) getArguments().getSerializable(GALLERY_PHOTO_KEY);
            mEditMode = getArguments().getBoolean(EDIT_MODE_KEY);
            pictureFigureSelectedPath = getArguments().getString("path", "");
            mNewFigureModel = (NewFigureModel) getArguments().getSerializable("figure");
        }
        // When mGalleryPhoto is null, the toString call throws, and the catch only logs the
        // message, so onCreate continues.
        try{
            Log.d(TAG, "GalleryPhoto: "+mGalleryPhoto.toString());
        } catch (Exception e){
            Log.d(TAG, "error: "+e.getMessage());

        }

        Log.i(TAG, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();


        Log.i(TAG, "onResume");
    }




    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_save:
                Log.d(TAG, "title: "+segmentedControl.getLastSelectedAbsolutePosition());
                // Save does nothing while getMyUser returns null.
                if (mActivity.getMyUser() == null) {
                    break;
                }
                if (mActivity.getMyUser().getProfile().equalsIgnoreCase("Administrator")) {
                    // -1 means no segment is selected; the chosen segment picks the title, e.g.
                    // position 2 uploads with titles[2]. In edit mode the administrator's save
                    // does nothing.
                    if (segmentedControl.getLastSelectedAbsolutePosition() > -1 && !mEditMode) {
                        updateImage(titles[segmentedControl.getLastSelectedAbsolutePosition()]);
                    }
                } else if (pictureFigureSelectedPath != null && !pictureFigureSelectedPath.isEmpty()) {
                    // Non-administrators upload with an empty title and need a local file path.
                    updateImage("");
                }
            break;
        }
        // Every item, including save after it starts the upload, still returns the base class
        // result.
        return super.onOptionsItemSelected(item);
    }

    private void updateImage(final String title) {
        mActivity.showLoadingDialog(mResources.getString(R.string.uploading_picture_title),mResources.getString(R.string.dialog_wait_text));
        // Chain: storage upload, then onCompleteUploadInStorage writes the database entry, then
        // onCompleteUpdateReference closes the dialog and leaves the screen. The loading dialog
        // stays up until that last step, or until a failed upload closes it.
        FiguresHelper.getInstance().uploadPictureToStorage(pictureFigureSelectedPath, mNewFigureModel.getId(), new FiguresHelper.PictureManagerHelperListener() {
            @Override
            public void onCompleteUploadInStorage(String picturePath, String photoId) {
                // create a formal object for object
                int selectedPosition = segmentedControl.getLastSelectedAbsolutePosition();
                GalleryPhoto mNewPhotoModel = new GalleryPhoto();


                mNewPhotoModel.setTitle(title);
                mNewPhotoModel.setUserAuthorId(mActivity.getMyUser().getId());
                mNewPhotoModel.setUrlPhoto(picturePath);
                mNewPhotoModel.setGalleryPhotoId(photoId);
                mNewPhotoModel.setTimeStamp(System.currentTimeMillis());
                // non-administrators have no segment selected, so no image type is set
                if (selectedPosition > -1) {
                    // This is valid because onCreateView adds segments in ImageType.values()
                    // order, so segment index and enum ordinal match.
                    ImageType imageType = ImageType.values()[selectedPosition];
                    mNewPhotoModel.setImageType(imageType);
                    mNewPhotoModel.setImageTypeValue(imageType.getValue());
                }

                // Hands this same listener on, so the database step reports back through it.
                FiguresHelper.getInstance().newGalleryPicture(photoId,mNewFigureModel.getId(), mNewPhotoModel, this);
            }

            @Override
            public void onCompleteUpdateReference() {
                mActivity.dismissLoadingDialog();
                mActivity.onBackPressed();
            }

            @Override
            public void onUploadInStorageError(Exception e) {
                mActivity.dismissLoadingDialog();
                // On failure the screen stays open with the dialog closed, so the user can press
                // save again.
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleteGetAllPictures(ArrayList<GalleryPhoto> list) {
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.fragment_new_picture_gallery, container, false);

        imageViewMain = rootView.findViewById(R.id.imgv_main);
        segmentedControl = rootView.findViewById(R.id.segmented_control);
        mButtonDelete = rootView.findViewById(R.id.btn_delete);

        titles = mContext.getResources().getStringArray(R.array.titles);

        ArrayList<String> list = new ArrayList<>();
        for (ImageType tp : ImageType.values()) {
            // Subtracts 1000 from each type's value to get its title index, e.g. a type with value
            // 1002 takes titles[2]; a value outside the array's range would throw.
            list.add(titles[tp.getValue() - 1000]);
        }
        segmentedControl.addSegments(list);

        // Se va a mostrar un preview, entonces las opciones
        // Es un View o es un mGallery
        if (mGalleryPhoto != null){
            // A stored photo takes precedence over a local path when both are present.
            setInfo();
        } else if (pictureFigureSelectedPath != null && !pictureFigureSelectedPath.isEmpty()){
            // loadImage does nothing if the file no longer exists.
            loadImage(pictureFigureSelectedPath, imageViewMain);
        }
        if (mEditMode){
            mButtonDelete.setVisibility(View.VISIBLE);
        } else {
            mButtonDelete.setVisibility(View.GONE);
        }
        // user profile
        if (mActivity.getMyUser() != null) {
            if (mActivity.getMyUser().getProfile().equalsIgnoreCase("Administrator")) {
                segmentedControl.setVisibility(View.VISIBLE);
            } else {
                segmentedControl.setVisibility(View.GONE);
            }
        } else {
            segmentedControl.setVisibility(View.GONE);
        }
        mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImageFromGallery();
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the inflated view so the fragment instance does not hold it after destruction.
        rootView = null;
    }

    /**
     * Setters
     */


    public void setInfo() {
        // Requires mGalleryPhoto to be non-null and the views and titles to be bound, so it can
        // only run after onCreateView has inflated the layout.
        setImageFromGalleryPhoto();
        setImageType();
    }

    private void setPictureFigureSelectedPath(String selectedPath) {
        pictureFigureSelectedPath = selectedPath;
    }

    public void setFigureModel(NewFigureModel newFigureModel) {
        mNewFigureModel = newFigureModel;
    }

    private void loadImage(String path, View view) {
        File imgFile = new  File(path);
        if(imgFile.exists()){
            if(view != null) {
                // Glide.with(this) ties the request to this fragment's lifecycle, so the load is
                // cancelled when the fragment stops.
                Glide.with(this).load(imgFile).into((ImageView) view);
            }
        }
    }

    private void setImageFromGalleryPhoto(){
        // The stored value is a bucket path; BaseActivity.builBucketdUrl turns it into the URL
        // that Glide loads.
        Glide.with(mContext).load(BaseActivity.builBucketdUrl(mGalleryPhoto.getUrlPhoto(), mContext)).into(imageViewMain);
    }

    private void setImageType() {
        // Without an ImageType, the segment is found by matching title text; if titles repeat, the
        // last match wins.
        if (mGalleryPhoto.getImageType() == null){
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].equals(mGalleryPhoto.getTitle())){
                    segmentedControl.setSelectedSegment(i);
                }
            }
        } else {
            // Uses the same 1000 offset as onCreateView, so value 1002 selects segment 2.
            int lastSelectedSegment = mGalleryPhoto.getImageType().getValue() - 1000;
            segmentedControl.setSelectedSegment(lastSelectedSegment);
        }
    }

    /**
     * deletes the image when the delete button is clicked
     */

    private void deleteImageFromGallery(){
        // 1. delete the image in storage
        FiguresHelper.getInstance().deletePictureFromStorage(GalleryPresenterImpl.getInstance().getNewFigureModel().getId(),
                mGalleryPhoto.getGalleryPhotoId(), this);
        // 2. the database node is deleted and the screen closed in the callbacks


    }

    @Override
    public void onDeleteFromStorageComplete() {
        // The database entry is removed only after the storage delete succeeds; the figure id
        // again comes from GalleryPresenterImpl's shared model.
        FiguresHelper.getInstance().deleteImageFromDatabase(GalleryPresenterImpl.getInstance().getNewFigureModel().getId(),
                mGalleryPhoto.getGalleryPhotoId(), this);
    }

    @Override
    public void onDeleteFromDatabaseComplete() {
        // Leaves the screen only after both deletes have finished.
        mActivity.onBackPressed();
    }

    @Override
    public void onDeleteFromDatabaseError(Exception e) {
        // A database failure leaves the storage file already deleted and keeps this screen open.
        Log.e(TAG, "delete from database error", e);
        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteFromStorageError(Exception e) {
        // A storage failure stops the chain before the database step, so the gallery entry
        // remains.
        Log.e(TAG, "delete from storage error", e);
        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
