/*
 * Runs the social sign-in screen. A tap on either login button first asks for camera and storage
 * permissions. Only when all of them are granted does it start the Google or Facebook flow in
 * LoginVM. Provider results come back through onActivityResult and the LoginCallBack methods,
 * which turn the token into a Firebase credential for FirebaseCore. FirebaseCore then answers
 * through NewLoginListener (user not found, username availability) and the series loader listener,
 * whose success opens HomeActivity.
 */
package com.pelrelix.monoscollector.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.common.firebase.RemoteConfigListener
import com.pelrelix.monoscollector.common.firebase.RemoteConfingManager
import com.pelrelix.monoscollector.core.FirebaseCore
import com.pelrelix.monoscollector.databinding.NewFragmentLoginBinding
import com.pelrelix.monoscollector.interfaces.NewLoginListener
import com.pelrelix.monoscollector.utils.fontmanager.PermissionsUtils
import com.pelrelix.monoscollector.views.activities.HomeActivity
import com.pelrelix.monoscollector.views.fragments.FragmentBase
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class NewFragmentLogin: FragmentBase(), View.OnClickListener, LoginCallBack, RemoteConfigListener
,NewLoginListener{

    companion object {
        @JvmField val TAG: String = NewFragmentLogin::class.java.simpleName
        /**
         * onActivityResult tests only for this code; every other request code is passed to the
         * Facebook handler.
         */
        const val SIGN_IN_WITH_GOOGLE_REQUEST_CODE = 1000
        @JvmStatic fun newInstance()=
           NewFragmentLogin().apply { arguments = Bundle() }
    }

    private var _binding: NewFragmentLoginBinding?=null
    // Valid only between onCreateView and onDestroyView; reading it outside that window throws a
    // NullPointerException.
    private val binding get() = _binding!!
    // Set in onCreate, before onCreateView uses it to register the callback.
    lateinit var mLoginVM: LoginVM

    override fun onStart() {
        super.onStart()
        // Both FirebaseCore listeners point at this fragment only while it is started, so its
        // answers reach the screen only in that window.
        FirebaseCore.getInstance().setNewLoginListener(this)
        FirebaseCore.getInstance().setSerieLoaderListener(this)
    }

    override fun onStop() {
        // Cleared before super.onStop so no FirebaseCore callback touches a stopped fragment.
        FirebaseCore.getInstance().setNewLoginListener(null)
        FirebaseCore.getInstance().setSerieLoaderListener(null)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = LoginVMFactory(requireContext())
        // Scoped to this fragment's own viewModelStore, so the same LoginVM survives a
        // configuration change; the factory supplies the context LoginVM needs.
        mLoginVM = ViewModelProvider(viewModelStore, factory).get(LoginVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       _binding = NewFragmentLoginBinding.inflate(inflater,container, false)

        with(binding){
            btnGoogleLogin.setOnClickListener(this@NewFragmentLogin)
            btnFacebookLogin.setOnClickListener(this@NewFragmentLogin)
        }

        // Routes LoginVM's provider results to this fragment's LoginCallBack methods.
        mLoginVM.registerCallBack(this)

        // Runs again each time the view is created; the answer arrives in onVersionAppFetch.
        RemoteConfingManager.getInstance().getVersionApp(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onClick(view: View?) {
        val mActivity: Activity = this.mActivity
        val permissions =
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        // The id is captured now because the permission answer arrives later, inside the listener
        // built below.
        val idButton = view?.id!!
        val message = mResources.getString(R.string.permission_required_message)

        // The settings listener from openAppSettings is built on every click, but it is only used
        // if a permission turns out to be permanently denied.
        PermissionsUtils.requestMultiplePermission(
            mActivity,
            permissions,
            createNewPermission(idButton, message,
                mLoginVM.openAppSettings(
                this.mActivity, this
                )
            )
        )
    }
    private fun createNewPermission(
        idButton: Int,
        message: String,
        clickListener: View.OnClickListener?
    ): MultiplePermissionsListener {
        val onPermissionListener: MultiplePermissionsListener = object : MultiplePermissionsListener {
            override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                // There are three outcomes: all granted starts the login, any permanently denied
                // shows the settings dialog, and a plain denial does nothing, so the user has to
                // tap again.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    when (idButton) {

                        R.id.btn_google_login -> {
                            // The loading dialog opened here is closed later by the cancel, error,
                            // success or userNotFound callbacks.
                            showLoadingDialog()
                            mLoginVM.loginWithGoogle(this@NewFragmentLogin)
                        }
                        R.id.btn_facebook_login -> {
                            showLoadingDialog()
                            mLoginVM.loginWithFacebook(this@NewFragmentLogin)
                        }
                        else -> {
                        }
                    }
                } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                    mActivity.showPermissionDialog(
                        message,
                        requireContext().getString(R.string.permission_no_accepted),
                        requireContext().getString(R.string.permission_open_settings),
                        clickListener
                    )
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: List<PermissionRequest>,
                token: PermissionToken
            ) {
                // No custom rationale is shown; continuing the token makes the system prompt
                // appear again straight away.
                mActivity.dismissLoadingDialog()
                token.continuePermissionRequest()
            }
        }
        return onPermissionListener
    }
    fun showLoadingDialog() {
        mActivity.showLoadingDialog(
            requireContext().getString(R.string.waiting_title),
            requireContext().getString(R.string.loading_data)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SIGN_IN_WITH_GOOGLE_REQUEST_CODE) {
            val task =
                GoogleSignIn.getSignedInAccountFromIntent(data)
            mLoginVM.onGoogleResult(task, this)
        } else {
            // Facebook's SDK receives every non-Google result and decides for itself whether the
            // result is its own.
            mLoginVM.onFacebookResult(requestCode, resultCode, data)
        }
    }

    override fun openAppSettings(intent: Intent) {
        startActivity(intent)
    }

    override fun onFacebookCancel() {
        mActivity.dismissLoadingDialog()
    }

    override fun onFacebookError() {
        mActivity.dismissLoadingDialog()
    }

    override fun onFacebookSuccess(token: AccessToken) {
        mActivity.dismissLoadingDialog()
        // The Facebook session ends as soon as its token is taken; from here on, sign-in continues
        // through Firebase alone.
        LoginManager.getInstance().logOut()
        val credential = FacebookAuthProvider.getCredential(token.token)
        FirebaseCore.getInstance().signInWithCredentials(credential)
    }

    override fun launchLoginWithGoogle(intent: Intent) {
        startActivityForResult(intent, SIGN_IN_WITH_GOOGLE_REQUEST_CODE)
    }

    override fun onGoogleSuccess(account: GoogleSignInAccount) {
        // Only the ID token is used, with a null access token. This method leaves the loading
        // dialog up for the later FirebaseCore callbacks.
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        FirebaseCore.getInstance().signInWithCredentials(credential)
    }

    override fun onGoogleError() {
        mActivity.dismissLoadingDialog()
    }

    override fun onVersionAppFetch(appVersion: Long, url: String) {
        // Offer the update when the remote version is newer than this build (222)
        if (222L < appVersion) {
            mLoginVM.showAlertDialog(url, resources, mActivity)
        }
    }

    override fun onLoadAllFiguresSuccessful() {
        // Reached once FirebaseCore reports that all figures have loaded after sign-in.
        mActivity.start(HomeActivity::class.java, true)
    }

    override fun loginComplete() {
        TODO("Not yet implemented")
    }

    override fun logoutComplete() {
        TODO("Not yet implemented")
    }

    override fun userNotFound(email: String?) {
        mActivity.dismissLoadingDialog()
        // Kept in customDialog so usernameIsNotAviable can close it before it shows its own
        // dialog. Non-cancelable, so it can only be left through its own buttons.
        customDialog = mLoginVM.userNotFoundDialog(
            mActivity,
            mActivity.resources,
            email!!,
            this
        )
        customDialog.setCancelable(false)
        customDialog.show()
    }

    override fun usernameIsAviable(username: String?) {
        // An available username moves the chain on to loading the administrator in FirebaseCore.
        FirebaseCore.getInstance().loadAdministrator()
    }

    override fun usernameIsNotAviable(email: String?) {
        // Closes the earlier username dialog if it is still open, so two dialogs never stack.
        if (customDialog != null && customDialog!!.isShowing) customDialog!!.dismiss()
        // The first lambda reopens the username prompt for the same email; the second signs the
        // user out through cancelSelectUsername.
        val customAlertDialog = mLoginVM.foo(
            mActivity,
            mActivity.resources,
            email!!,
            { userNotFound(it) },
            { cancelSelectUsername()}
        )
        customAlertDialog.setCancelable(false)
        customAlertDialog.show()
    }

    override fun selectUsername(username: String?, type: Int) {
        // The texts are fixed here rather than read from resources. The dialog stays up until the
        // search answers through usernameIsAviable or usernameIsNotAviable.
        mActivity.showLoadingDialog(
            "Iniciando...",
            "Espere, un momento por favor."
        )
        FirebaseCore.getInstance().searchUsername(username)
    }

    override fun cancelSelectUsername() {
        // Only the Firebase session is ended here; the Facebook session was already closed in
        // onFacebookSuccess.
        firebaseCore.firebaseAuth.signOut()
    }

}
