/*
 * Shows and edits the signed-in user's profile: alias, full name, phone, bio text, dates, profile
 * and cover pictures, and the language, country and currency settings. The view model is built in
 * onCreate, and onCreateView then observes its LiveData. A user value fills the fields through
 * setInfo, and a chosen image path is previewed and uploaded through loadImage. Edits end in
 * saveUser, which writes the user to CoreApp, to the hosting activity and to FirebaseCore. The
 * three settings buttons open the configuration screen, and its result refreshes them from
 * CoreApp's countryConfig, which this fragment only reads.
 */
package com.pelrelix.monoscollector.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.configuration.ui.ConfigurationSettingsActivity
import com.pelrelix.monoscollector.core.CoreApp
import com.pelrelix.monoscollector.core.FirebaseCore
import com.pelrelix.monoscollector.databinding.FragmentMyProfileBinding
import com.pelrelix.monoscollector.models.UserModel
import com.pelrelix.monoscollector.profile.vm.ProfileVM
import com.pelrelix.monoscollector.profile.vm.ProfileVMFactory
import com.pelrelix.monoscollector.utils.StringUtils
import com.pelrelix.monoscollector.views.activities.BaseActivity
import com.pelrelix.monoscollector.views.fragments.FragmentBase
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.storage.FirebaseStorage

import java.io.File

class MyProfileFragment : FragmentBase() {

    /**
     * Non-null only between inflation in onCreateView and whatever clears it; read it through
     * binding.
     */
    private var _binding: FragmentMyProfileBinding? = null

    /**
     * checkNotNull throws IllegalStateException when the binding is read before onCreateView has
     * assigned it.
     */
    val binding get() = checkNotNull(_binding)
    /**
     * Assigned in onCreate, which runs before onCreateView, so every use in onCreateView finds it
     * set.
     */
    private lateinit var viewModel: ProfileVM

    override fun onResume() {
        super.onResume()
        mActivity.setTitle()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses this fragment's own viewModelStore, so the view model lives as long as the fragment
        // and not the activity; the factory gets the activity's user at that moment.
        viewModel = ViewModelProvider(
            viewModelStore,
            ProfileVMFactory(requireContext(), mActivity.myUser)
        )[ProfileVM::class.java]
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A RESULT_OK with no Intent makes checkNotNull throw instead of being ignored.
            val data = checkNotNull(result.data)
            // A missing extra reads as -1; only the value openConfiguration sends refreshes the
            // buttons, and any other value does nothing.
            when (data.getIntExtra("actionAfterConfig", -1)) {
                3592 -> {
                    if (CoreApp.getInstance().countryConfig != null) {
                        binding.btnLanguage.text =
                            CoreApp.getInstance().countryConfig!!.language
                        binding.btnCountry.text = CoreApp.getInstance().countryConfig!!.country
                        // Tints the currency button before its text is set: orange while CoreApp
                        // has no currency, primary colour otherwise.
                        checkCurrency(binding.btnCurrency)
                        binding.btnCurrency.text =
                            CoreApp.getInstance().countryConfig!!.currency
                    }
                }
            }
        }
    }

    /**
     * Every settings button calls this, so each one opens the same configuration screen and
     * expects its result in activityResultLauncher.
     */
    fun openConfiguration() {
        val intent = Intent(mActivity, ConfigurationSettingsActivity::class.java)
        intent.putExtra("pendingResult", true)
        intent.putExtra("actionAfterConfig", 3592)
        activityResultLauncher.launch(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyProfileBinding.inflate(inflater, container, false)
        initViews()

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again on the next onCreateView.
        viewModel.user.observe(viewLifecycleOwner) { user: UserModel ->
            this.setInfo(user)
        }
        // Image type 1 is the cover picture, 0 the profile picture
        viewModel.onSelectCoverPicture.observe(viewLifecycleOwner) { path: String ->
            this.loadImage(
                path,
                binding.imgvCover,
                1
            )
        }
        viewModel.onSelectProfilePicture.observe(viewLifecycleOwner) { path: String ->
            this.loadImage(
                path,
                binding.imgvUserPhoto,
                0
            )
        }
        // A user pushed by the view model is saved locally and remotely just like a manual save.
        viewModel.onUpdateUser.observe(viewLifecycleOwner) { user ->
            this.saveUser(user)
        }
        binding.btnSave.setOnClickListener {
            // Saves a UserModel built from CoreApp's current user, not from the text fields; field
            // edits reach the user only through the end-icon handlers.
            saveUser(UserModel(CoreApp.getInstance().userModel))
        }
        binding.imgvUploadPicture.setOnClickListener {
            viewModel.selectImage(
                0,
                this
            )
        }
        binding.imgvCover.setOnClickListener {
            viewModel.selectImage(
                1,
                this
            )
        }
        // Language, country and currency all go through openConfiguration, so none is edited in
        // place.
        binding.btnLanguage.setOnClickListener { v: View? ->
            openConfiguration()
        }
        binding.btnCountry.setOnClickListener { v: View? ->
            openConfiguration()
        }
        binding.btnCurrency.setOnClickListener { v: View? ->
            openConfiguration()
        }
        viewModel.setUserInfo()
        // Set after initViews, so it replaces the full-name end-icon handler installed there:
        // tapping that icon saves remotely instead of only updating the user in memory.
        binding.txtilUserFullName.setEndIconOnClickListener {
            // Only null is rejected here, so, unlike saveData, an empty field does clear the full
            // name.
            if (binding.txtetUserFullName.text != null) {
                mActivity.myUser.fullName = binding.txtetUserFullName.text.toString()
                (mActivity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    binding.txtetUserFullName.windowToken,
                    0
                )
                // Hiding the keyboard happens before the save, so it closes even if the remote
                // update never calls back.
                saveUser(mActivity.myUser)
            }
        }

        return binding.root
    }

    /**
     * Each field shows its end icon only while focused, and tapping the icon commits that field's
     * text.
     */
    fun initViews() {
        binding.txtetUserFullName.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                setIcons(
                    binding.txtilUserFullName, R.drawable.ic_ok,
                    hasFocus
                )
            }
        binding.txtetPhoneNumber.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                setIcons(
                    binding.txtilPhoneNumber, R.drawable.ic_ok,
                    hasFocus
                )
            }


        //endicons
        binding.txtilUserFullName.setEndIconOnClickListener {
            saveData(binding.txtetUserFullName)
        }
        binding.txtilPhoneNumber.setEndIconOnClickListener {
            saveData(binding.txtetPhoneNumber)
        }
    }

    private fun setIcons(target: TextInputLayout, drawableIcon: Int, hasFocus: Boolean) {
        // A null drawable removes the end icon, so it disappears as soon as the field loses focus.
        target.endIconDrawable = if (hasFocus) ContextCompat.getDrawable(
            requireActivity(),
            drawableIcon
        ) else null
    }

    private fun saveData(target: TextInputEditText) {
        // Empty text leaves the user unchanged. This only updates the in-memory user and sends
        // nothing remotely.
        if (target.text != null && target.text!!.isNotEmpty()) {
            // Only the phone field writes phoneNumber; any other field passed in writes fullName.
            if (target == binding.txtetPhoneNumber) mActivity.myUser.phoneNumber = target.text.toString()
            else mActivity.myUser.fullName = target.text.toString()
        }
        (mActivity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            target.windowToken,
            0
        )
    }


    /**
     * Text fields come from the observed user, but both picture URLs are read from the activity's
     * myUser.
     */
    private fun setInfo(user: UserModel) {
        binding.txtetUserName.setText(user.alias)
        binding.txtilUserName.prefixText = "@"
        binding.txtetUserFullName.setText(user.fullName)
        binding.txtetPhoneNumber.setText(user.phoneNumber)
        binding.txtetUserProfile.setText(user.profile)
        binding.txtetUserLastConnection.setText(
            StringUtils.getDateFromTimeStamp(
                user.lastConnection, mContext
            )
        )
        binding.txtetUserCreatedAt.setText(
            StringUtils.getDateFromTimeStamp(
                user.createdAt,
                mContext
            )
        )

        var urlReferencePicture: String
        val photoUrl = mActivity.myUser.photoUrl
        // The auth provider's own picture is used directly, otherwise it lives in the storage bucket
        if (photoUrl == firebaseCore.firebaseAuth.currentUser!!.photoUrl.toString()) {
            urlReferencePicture = firebaseCore.firebaseAuth.currentUser!!.photoUrl.toString()
        } else {
            urlReferencePicture = BaseActivity.builBucketdUrl(mActivity.myUser.photoUrl, mContext)
        }
        Glide.with(this)
            .load(urlReferencePicture)
            .into(binding.imgvUserPhoto)

        // With no cover URL, the cover view keeps whatever it already showed.
        if (mActivity.myUser.coverUrl != null) {
            // The URL is a string resource, then the default bucket, then "/o/" and the stored
            // path; for bucket b and coverUrl c it ends in "b/o/c".
            val bucketName = mResources.getString(R.string.firebase_storage_start) +
                    FirebaseStorage.getInstance().reference.bucket + "/o/" +
                    mActivity.myUser.coverUrl
            Glide.with(this).load(bucketName).into(binding.imgvCover)
        }
        // Without a countryConfig the three settings buttons keep their layout text.
        if (CoreApp.getInstance().countryConfig != null) {
            binding.btnLanguage.text =
                CoreApp.getInstance().countryConfig!!.language
            binding.btnCountry.text = CoreApp.getInstance().countryConfig!!.country
            checkCurrency(binding.btnCurrency)
            binding.btnCurrency.text =
                CoreApp.getInstance().countryConfig!!.currency
        }
    }

    /**
     * Background tint, icon tint and text colour always change together, so the button reads as
     * one state.
     */
    private fun checkCurrency(buttonTarget: AppCompatButton) {
        if (CoreApp.getInstance().currency == null) {
            buttonTarget.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), android.R.color.holo_orange_dark)
            buttonTarget.compoundDrawableTintList =
                ContextCompat.getColorStateList(requireContext(), android.R.color.holo_orange_dark)
            buttonTarget.setTextColor(
                ContextCompat.getColorStateList(
                    requireContext(),
                    android.R.color.holo_orange_dark
                )
            )
        } else {
            buttonTarget.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.zekrom_primary)
            buttonTarget.compoundDrawableTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.zekrom_primary)
            buttonTarget.setTextColor(
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.zekrom_primary
                )
            )
        }
    }

    override fun getTITLE(): String {
        return mResources.getString(R.string.menu_title_my_profile)
    }

    private fun saveUser(updateUser: UserModel) {
        // CoreApp's and the activity's user are replaced before the remote update, so local state
        // changes even if the callback never fires. The snackbar appears only from that callback.
        CoreApp.getInstance().userModel = updateUser
        mActivity.setMyUser(updateUser)
        FirebaseCore.getInstance().updateUser(updateUser) { showSnackBar() }
    }

    /**
     * Styled snackbar anchored to the activity's container_main view; it is shown only from the
     * remote update callback.
     */
    private fun showSnackBar() {
        val snackbar = Snackbar.make(
            mActivity.findViewById(R.id.container_main),
            mResources.getString(R.string.update_info),
            Snackbar.LENGTH_SHORT
        )
        // Padding is cleared so the custom background fills the whole snackbar.
        snackbar.view.setPadding(0, 0, 0, 0)
        snackbar.view.setBackgroundColor(mResources.getColor(R.color.zekrom_dark))
        val textView =
            snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        // The text view is found by id inside the snackbar layout; if it is missing, the snackbar
        // still shows with default text styling.
        if (textView != null) {
            textView.typeface = ResourcesCompat.getFont(
                mContext,
                R.font.myriadpro_semibold
            )
            textView.setTextColor(mResources.getColor(R.color.zekrom_primary))
        }
        snackbar.show()
    }

    private fun loadImage(imagePath: String, targetView: ImageView?, typeImage: Int) {
        // A path with no file behind it does nothing at all: no preview and no upload.
        if (File(imagePath).exists()) {
            if (targetView != null) {
                // The local file is shown right away, so the new picture appears before the upload
                // finishes.
                Glide.with(this).load(File(imagePath)).into(targetView)
            }
            // typeImage is passed on unchanged, and the upload outcome goes to the view model's
            // uploadImageListener, not to this fragment.
            FirebaseCore.getInstance()
                .uploadUserImage(
                    mActivity.myUser.id,
                    typeImage,
                    imagePath,
                    viewModel.uploadImageListener
                )
        }
    }

    companion object {
        val TAG: String = MyProfileFragment::class.java.simpleName

        /**
         * Takes no arguments, because the fragment reads its user from the hosting activity and
         * CoreApp.
         */
        fun newInstance(): MyProfileFragment {
            return MyProfileFragment()
        }
    }
}
