/*
 * Runs the login screen, offering email and password, Facebook and Google sign-in, and only starts
 * any of them after a Dexter request for camera and storage permissions comes back fully granted.
 * Google and Facebook results are turned into Firebase AuthCredentials and passed to
 * FirebaseCore.signInWithCredentials, while email sign-in calls firebaseAuth directly.
 * FirebaseCore reports back through the NewLoginListener and SerieLoaderListener methods
 * implemented here, which are registered in onStart and cleared in onStop. Users without a record
 * pick a username in a dialog. Once all figures are loaded, a minimum app version check chooses
 * between an update dialog and HomeActivity.
 */
package com.pelrelix.monoscollector.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.core.FirebaseCore
import com.pelrelix.monoscollector.databinding.FragmentLoginBinding
import com.pelrelix.monoscollector.interfaces.NewLoginListener
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener
import com.pelrelix.monoscollector.utils.fontmanager.PermissionsUtils
import com.pelrelix.monoscollector.views.CustomAlertDialog
import com.pelrelix.monoscollector.views.CustomDialog
import com.pelrelix.monoscollector.views.activities.HomeActivity
import com.pelrelix.monoscollector.views.activities.LoginActivity
import com.pelrelix.monoscollector.views.fragments.FragmentBase
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Serves as the click listener for every login button and as the listener that FirebaseCore
 * notifies about login and loading progress.
 */
class FragmentLogin : FragmentBase(), View.OnClickListener, NewLoginListener, SerieLoaderListener {
    /**
     * Created in onCreate through LoginVMFactory, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mLoginVM: LoginVM

    /**
     * Only firebaseAuthWithGoogle stores into this field; the Facebook path builds a local
     * credential instead.
     */
    var credential: AuthCredential? = null
    private var _binding: FragmentLoginBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * onActivityResult compares against this code to pick out the Google result, and forwards
     * every other request code to the Facebook CallbackManager.
     */
    private val SIGNIN_WITH_GOOGLE_REQUEST_CODE = 1000
    var mGoogleSignInClient: GoogleSignInClient? = null
    var mCallbackManager: CallbackManager? = null
    /**
     * Overwritten by onGetAppVersion before it is compared, so the -1 start value never reaches
     * the version check.
     */
    private var minVersion = -1
    private var mUrl = ""

    var linearLayoutSignUp: LinearLayout? = null
    var autoCompleteTextViewLoginEmail: AutoCompleteTextView? = null
    var editTextLoginPassword: EditText? = null
    var signInButtonEmail: Button? = null
    var onClickListenerCancel: View.OnClickListener? = null
    var onClickListenerAccept: View.OnClickListener? = null


    /**
     * Pairing this with onStop means FirebaseCore holds this fragment as its listener only while
     * the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        FirebaseCore.getInstance().setNewLoginListener(this)
        FirebaseCore.getInstance().setSerieLoaderListener(this)
    }

    override fun onStop() {
        FirebaseCore.getInstance().setNewLoginListener(null)
        FirebaseCore.getInstance().setSerieLoaderListener(null)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory needs a Context; keying the provider to this fragment's viewModelStore
        // returns the same LoginVM across configuration changes.
        val factory = LoginVMFactory(requireContext())
        mLoginVM = ViewModelProvider(viewModelStore, factory).get(LoginVM::class.java)

        // Configurar el incio de session a traves de Google.
        //
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(mContext.resources.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        // Imprimir el KeyHash de cada firma de la aplicación.
        val packageInfo = mActivity.packageManager

        // Logs the Base64 SHA-1 digest of each signing certificate. A missing package or digest
        // algorithm is only logged, and the rest of onCreate still runs.
        try {
            val info: PackageInfo = packageInfo.getPackageInfo(
                mActivity.packageName,
                PackageManager.GET_SIGNATURES
            )

            for (signature in info.signatures) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }

        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("KeyHash:", e.message.toString())
        } catch (e: NoSuchAlgorithmException) {
            Log.w("KeyHash:", e.message.toString())
        }

        // The options request an ID token for default_web_client_id, and firebaseAuthWithGoogle
        // needs that token to build the Firebase credential.
        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso)
        mCallbackManager = CallbackManager.Factory.create()
        // Must be set here, because onCreateView registers the Facebook callback on this field and
        // runs after onCreate.
        loginManager = LoginManager.getInstance()

        // Only logs whether a Firebase user is already signed in; it does not skip the login
        // screen.
        if (FirebaseCore.getInstance().firebaseAuth.currentUser == null) Log.d(
            FragmentLogin::class.java.simpleName,
            "Authentication is null"
        ) else Log.d(
            FragmentLogin::class.java.simpleName,
            "Current user: " + FirebaseCore.getInstance().firebaseAuth.currentUser?.email
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // object lives on.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // root view
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        val containerView = binding.root

        // setear evento click a los botones de FB y Google
        binding.customSignInButtonFacebook.setOnClickListener(this)
        binding.customSignInButtonGoogle.setOnClickListener(this)
        // The sign-up container shares the same onClick, so it also goes through the permission
        // request before it collapses the layout.
        linearLayoutSignUp = containerView.findViewById(R.id.ll_container_signup)
        linearLayoutSignUp?.setOnClickListener(this)
        binding.textViewVersionName.text =
            mResources.getText(R.string.version_tag).toString() + "2.2.2"

        // These callbacks fire only because onActivityResult forwards non-Google results to
        // mCallbackManager.
        loginManager?.registerCallback(
            mCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult?) {
                    Log.d(TAG, "facebook:onSuccess:$loginResult")
                    // Throws if loginResult is null; otherwise the token goes to Firebase.
                    handleFacebookAccessToken(loginResult?.accessToken!!)
                }

                override fun onCancel() {
                    // Closes the loading dialog that the Facebook button opened before starting
                    // the login.
                    mActivity.dismissLoadingDialog()
                    Log.d(TAG, "facebook:onCancel")
                }

                override fun onError(error: FacebookException) {
                    mActivity.dismissLoadingDialog()
                    Log.d(TAG, "facebook:onError", error)
                }
            })

        // Controles del sign-in-com-email
        signInButtonEmail = containerView.findViewById(R.id.login_button_with_email)
        signInButtonEmail?.setOnClickListener(this)
        autoCompleteTextViewLoginEmail = containerView.findViewById(R.id.et_login_email)
        editTextLoginPassword = containerView.findViewById(R.id.et_login_password)

        return containerView
    }

    /**
     * Every click goes through the permission request. The view id is captured so the
     * granted-permissions branch knows which button was pressed.
     */
    override fun onClick(view: View) {
        PermissionsUtils.requestMultiplePermission(
            mActivity,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            createNewPermission(
                view.id,
                mResources.getString(R.string.permission_required_message),
                openSettings()
            )
        )
    }


    // ############# Metodos para manejar el inicio de session con Google #################/
    ////////////////////////////////////////////////////////////////////////////////////////
    private fun signIn() {
        // The client is created in onCreate, so the non-null assertion only fails if this is
        // called before onCreate.
        val signInIntent: Intent = mGoogleSignInClient?.signInIntent!!
        startActivityForResult(signInIntent, SIGNIN_WITH_GOOGLE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The non-null assertion on data throws if the Google activity returns no Intent.
        if (requestCode == SIGNIN_WITH_GOOGLE_REQUEST_CODE) {
            Auth.GoogleSignInApi.getSignInResultFromIntent(data!!)
            // Signs the Google client out. The account result already held in data is still read
            // on the next line.
            mGoogleSignInClient?.signOut()


            val taks: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(taks)
        } else {
            // Se pasa el resultado a FB
            // Coloca el resultado al componente de Facebook
            mCallbackManager?.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * getResult with ApiException throws for a failed or cancelled Google sign-in, and that ends
     * in the catch, which closes the loading dialog.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account: GoogleSignInAccount = completedTask.getResult(
                ApiException::class.java
            )
            firebaseAuthWithGoogle(account)
        } catch (e: com.google.android.gms.common.api.ApiException) {
            (mActivity as LoginActivity).dismissLoadingDialog()
            Log.w("FragmentLogin", "signInResult:failed code=" + e.statusCode)
            Log.w("FragmentLogin", "signInResult:failed code=${e.message}")
        }
    }

    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        Log.i("FragmentLogin", "firebaseAuthWithGoogle:" + acct.id)
        Log.i("FragmentLogin", "firebaseAuthWithGoogle:" + acct.email)
        Log.i("FragmentLogin", "firebaseAuthWithGoogle:" + acct.photoUrl)
        // The ID token exists because of requestIdToken in onCreate; no access token is passed.
        credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        FirebaseCore.getInstance().signInWithCredentials(credential)
    }

    private fun firebaseAuthWithFacebook(token: AccessToken) {
        // Kept in a local variable, so the credential field still holds the last Google
        // credential.
        val credential = FacebookAuthProvider.getCredential(token.token)
        FirebaseCore.getInstance().signInWithCredentials(credential)
    }

    /**
     * Opens a non-cancelable username picker with this fragment as its listener. Its choice
     * returns through selectUsername, and cancelling returns through cancelSelectUsername.
     */
    override fun userNotFound(email: String) {
        mActivity.dismissLoadingDialog()
        customDialog = CustomDialog.newInstance(
            mContext,
            mActivity,
            mResources.getString(R.string.register_title),mResources.getString(R.string.select_username_message),
            email,
            this
        )
        customDialog?.setCancelable(false)
        customDialog?.show()
    }

    override fun usernameIsAviable(username: String) {
        // An available username continues the flow by loading the administrator data.
        FirebaseCore.getInstance().loadAdministrator()
    }

    /**
     * Closes the picker if it is still open, then shows a warning. Accept reopens the picker
     * through userNotFound with the same email, and Cancel signs out.
     */
    override fun usernameIsNotAviable(email: String) {
        if (customDialog != null && customDialog!!.isShowing) {
            customDialog?.dismiss()
        }

        val customAlertDialog = CustomAlertDialog.newInstance(
            mContext,
            mActivity,
            mResources.getString(R.string.register_title),
            mResources.getString(R.string.select_username_is_not_aviable),
            object : CustomAlertDialog.AlertDialogListener{
                override fun describeContents(): Int {
                    TODO("Not yet implemented")
                }

                override fun writeToParcel(p0: Parcel?, p1: Int) {
                    TODO("Not yet implemented")
                }

                override fun OnAcceptClick() {
                    userNotFound(email)
                }

                override fun OnCancelClick(dialog: CustomAlertDialog) {
                    cancelSelectUsername()
                    dialog.dismiss()
                }
            },
            R.drawable.ic_warning,
            android.R.color.holo_red_dark,
            false
        )
        customAlertDialog.setCancelable(false)
        customAlertDialog.show()
    }

    /**
     * Shows the loading dialog first; the search result comes back as usernameIsAviable or
     * usernameIsNotAviable.
     */
    override fun selectUsername(username: String, type: Int) {
        mActivity.showLoadingDialog("Iniciando...", "Espere, un momento por favor.")
        FirebaseCore.getInstance().searchUsername(username)
    }

    override fun cancelSelectUsername() {
        // Signing out of Firebase drops the half-finished sign-in, so the user starts over on the
        // login screen.
        firebaseCore.firebaseAuth.signOut()
    }

    /**
     * idButton selects the login action once permissions are granted. message and clickListener
     * are used only for the permanently-denied dialog.
     */
    private fun createNewPermission(
        idButton: Int,
        message: String,
        clickListener: View.OnClickListener
    ): MultiplePermissionsListener {
        return object : MultiplePermissionsListener {
            override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                // verifica si todos los permisos fueron optenidos
                if (multiplePermissionsReport.areAllPermissionsGranted()) {

                    when (idButton) {
                        R.id.login_button_with_email -> {
                            val email = autoCompleteTextViewLoginEmail?.text.toString()
                            val password = editTextLoginPassword?.text.toString()
                            // Empty fields return here before any loading dialog appears, so there
                            // is nothing left to dismiss.
                            if (email.isEmpty() || password.isEmpty()) return
                            mActivity.showLoadingDialog(
                                "Iniciando...",
                                "Espere, un momento por favor."
                            )
                            val credential =
                                EmailAuthProvider.getCredential(
                                    email,
                                    password
                                )

                            // Email login calls firebaseAuth directly instead of
                            // signInWithCredentials. The completion handler only logs, and only a
                            // failure closes the loading dialog.
                            FirebaseCore.getInstance().firebaseAuth.signInWithCredential(credential)
                                .addOnCompleteListener(object : OnCompleteListener<AuthResult> {

                                    override fun onComplete(task: Task<AuthResult>) {
                                        Log.d("FragmentLogin", "Complete")
                                    }
                                })
                                .addOnFailureListener(object : OnFailureListener {
                                    override fun onFailure(e: Exception) {
                                        Log.i("FragmentLogin", e.message.toString())
                                        mActivity.dismissLoadingDialog()
                                    }
                                })
                        }

                        R.id.customSignInButtonFacebook -> {
                            mActivity.showLoadingDialog(
                                "Iniciando...",
                                "Espere, un momento por favor."
                            )
                            // The Facebook activity result comes back through onActivityResult and
                            // reaches the callback registered in onCreateView.
                            LoginManager.getInstance().logInWithReadPermissions(
                                this@FragmentLogin,
                                listOf("email", "public_profile", "user_friends")
                            )
                        }

                        R.id.customSignInButtonGoogle -> {
                            mActivity.showLoadingDialog(
                                "Iniciando...",
                                "Espere, un momento por favor."
                            )
                            signIn()

                        }

                        R.id.ll_container_signup -> {
                            mActivity.dismissLoadingDialog()
                            // Sign-up only expands the form container and starts no
                            // authentication.
                            binding.expandableLayoutLoginConatiner!!.collapse()
                        }
                    }
                } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                    // "Ajustes" uses the listener from openSettings to send the user to the app's
                    // system settings.
                    mActivity.showPermissionDialog(
                        message,
                        "Ahora no",
                        "Ajustes",
                        clickListener
                    )
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: List<PermissionRequest>,
                token: PermissionToken
            ) {
                // Lets the system permission prompt continue without a custom rationale screen,
                // after closing any loading dialog.
                mActivity.dismissLoadingDialog()
                token.continuePermissionRequest()
            }
        }
    }

    /**
     * Opens this app's details page in system settings, where permanently denied permissions can
     * be granted by hand.
     */
    private fun openSettings(): View.OnClickListener {
        return View.OnClickListener {
            mActivity.dismissPermissionDialog()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts(
                "package",
                mContext.applicationContext.packageName, null
            )
            intent.data = uri
            startActivity(intent)
        }
    }


    /**
     * Assigned in onCreate to the shared LoginManager instance.
     */
    var loginManager: LoginManager? = null

    private fun handleFacebookAccessToken(token: AccessToken) {
        Log.d(TAG, "handleFacebookAccessToken:$token")
        // Ends the Facebook SDK session. The token already received is still used to build the
        // Firebase credential.
        LoginManager.getInstance().logOut()
        firebaseAuthWithFacebook(token)
    }

    override fun loginComplete() {
        // TODO, Implementar si es necesario
    }

    override fun onLoadSuccessful() {
        // TODO, Implementar si es necesario
    }

    override fun onLoadFiguresSuccessful() {
        // TODO, Implementar si es necesario
    }

    /**
     * Runs after every figure has loaded. It closes the loading dialog and asks FirebaseCore for
     * the minimum allowed version before choosing the next screen.
     */
    override fun onLoadAllFiguresSuccessful() {
        mActivity.dismissLoadingDialog()
        // Al terminar de cargar las imágenes se valida la versión y se carga la aplicación
        FirebaseCore.getInstance().getMinAppVersion(object : FirebaseCore.OnAppVersionListener {
            override fun onGetAppVersion(appVersion: Int, url: String) {
                minVersion = appVersion
                mUrl = url
                // For example, a reported minimum of 223 shows the update dialog, while 222 or
                // lower opens HomeActivity.
                if (222 < minVersion) {
                    showAlertDialog(mUrl)
                } else {
                    mActivity.start(HomeActivity::class.java, true)
                }
            }
        })
    }

    override fun onMyCollectionChange() {
        // TODO, Implementar si es necesario
    }

    override fun logoutComplete() {
        // TODO, Implementar si es necesario
    }

    private fun showAlertDialog(url: String) {
        CustomAlertDialog.newInstance(
            mContext,
            mActivity,
            resources.getString(R.string.needs_action),
            resources.getString(R.string.needs_update),
            object : CustomAlertDialog.AlertDialogListener {
                override fun describeContents(): Int {
                    TODO("Not yet implemented")
                }

                override fun writeToParcel(p0: Parcel?, p1: Int) {
                    TODO("Not yet implemented")
                }

                override fun OnAcceptClick() {
                    var url = url
                    if (!url.startsWith("http://") && !url.startsWith("https://")) url =
                        "http://$url"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Clears the FirebaseCore singleton before leaving, so a fresh instance is
                    // built the next time the app starts.
                    FirebaseCore.clearInstance()
                    startActivity(intent)
                    mActivity.finish()
                }

                // Cancelling also finishes the activity, so the app cannot be entered while the
                // version is below the minimum.
                override fun OnCancelClick(dialog: CustomAlertDialog) {
                    dialog.dismiss()
                    FirebaseCore.clearInstance()
                    mActivity.finish()
                }
            },
            -1,
            R.color.eyes,
            false
        ).apply{
            // The button texts are set right after show() within the same apply block.
            setCancelable(true)
            show()
            setAcceptText(resources.getString(R.string.update))
            setCancelText(resources.getString(R.string.cancel))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): FragmentLogin {
            val fragment = FragmentLogin()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        @JvmField
        val TAG: String = FragmentLogin::class.java.simpleName
    }
}
