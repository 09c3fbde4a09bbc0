/*
 * Exposes a profile user and picture choices as LiveData. setUserInfo publishes the user passed
 * in. selectImage opens a single-choice gallery and posts the picked path to the profile or cover
 * stream. uploadImageListener turns an upload's download URL into a storage object path, sets it
 * on a new UserModel and posts that through onUpdateUser. All updates use postValue on the private
 * mutable fields.
 */
package com.pelrelix.monoscollector.profile.vm

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.core.CoreApp
import com.pelrelix.monoscollector.interfaces.UploadImageListener
import com.pelrelix.monoscollector.models.UserModel
import com.pelrelix.monoscollector.views.fragments.FragmentBase
import com.google.firebase.storage.FirebaseStorage
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.api.widget.Widget

/**
 * ProfileVMFactory looks up this constructor by reflection with exactly (Context, UserModel), so
 * changing the parameter types or their order breaks creation at runtime.
 */
class ProfileVM(val mContext: Context, var mUser: UserModel) : ViewModel() {

    private val _user = MutableLiveData<UserModel>()
    private val _onSelectProfilePicture = MutableLiveData<String>()
    private val _onSelectCoverPicture = MutableLiveData<String>()
    private val _onUpdateUser = MutableLiveData<UserModel>()
    private var mAlbumFiles = ArrayList<AlbumFile>()
    /**
     * Starts empty and keeps the last picked path between picks, so a pick that returns no files
     * posts the previous value again.
     */
    private var pictureSelectedPath = ""

    val user: LiveData<UserModel>
        get() = _user

    val onSelectProfilePicture: LiveData<String>
        get() = _onSelectProfilePicture

    val onSelectCoverPicture: LiveData<String>
        get() = _onSelectCoverPicture

    val onUpdateUser: LiveData<UserModel>
        get() = _onUpdateUser

    fun setUserInfo(){
        _user.postValue(mUser)
    }

    fun getColor(resId: Int): Int{
        return ContextCompat.getColor(mContext, resId)
    }

    private fun createNewWidget(): Widget{
        return Widget.newDarkBuilder(mContext)
                .title(mContext.resources.getString(R.string.select_image_title))
                .statusBarColor(getColor(R.color.mouth)) // StatusBar color.
                .toolBarColor(getColor(R.color.eyes)) // Toolbar color.
                .mediaItemCheckSelector(-1, -1) // Image or video selection box.
                .bucketItemCheckSelector(getColor(R.color.white), getColor(R.color.eyes)) // Select the folder selection box.
                .buttonStyle( // Set the style of the Album button.
                        Widget.ButtonStyle.newDarkBuilder(mContext)
                                .setButtonSelector(-1, -1)
                                .build())
                .build()
    }

    fun selectImage(pictureType: Int, fragmentBase: FragmentBase){
        Album.image(fragmentBase) // Image selection, single choice.
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .widget(createNewWidget())
                .onResult {result ->
                    mAlbumFiles = result
                    // The loop keeps only the last element's path; with single choice that is the
                    // one picked file.
                    for (element in result) {
                        pictureSelectedPath = element.path
                    }
                    // pictureType 0 goes to the profile-picture stream, and any other value goes
                    // to the cover stream.
                    if (pictureType == 0){
                        _onSelectProfilePicture.postValue(pictureSelectedPath)
                    }else{
                        _onSelectCoverPicture.postValue(pictureSelectedPath)
                    }
                }
                .onCancel {
                }
                .start()
    }

    /**
     * The user is built from CoreApp's current userModel, not from mUser, and only one of its URL
     * fields is set here.
     */
    var uploadImageListener: UploadImageListener = UploadImageListener{ urlImage, pictureType ->
        val user = UserModel(CoreApp.getInstance().userModel)
        val storageRef = FirebaseStorage.getInstance().reference
        // Keep only the object path that follows "<bucket>/o/" in the download URL
        val startIndex = urlImage.toString().indexOf(storageRef.bucket + "/o/") + (storageRef.bucket + "/o/").length

        if(pictureType == 0){
            user.photoUrl = urlImage.toString().substring(startIndex)
        }else{
            user.coverUrl = urlImage.toString().substring(startIndex)
        }

        // Observers of onUpdateUser receive this new instance; neither mUser nor _user is changed
        // here.
        _onUpdateUser.postValue(user)
    }

}
