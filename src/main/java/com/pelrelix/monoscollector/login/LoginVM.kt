package com.pelrelix.monoscollector.login

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Parcel
import android.provider.Settings
import android.util.Log
import android.view.View

import androidx.lifecycle.ViewModel

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.core.FirebaseCore
import com.pelrelix.monoscollector.interfaces.NewLoginListener
import com.pelrelix.monoscollector.views.CustomAlertDialog
import com.pelrelix.monoscollector.views.CustomDialog
import com.pelrelix.monoscollector.views.activities.BaseActivity
import com.pelrelix.monoscollector.views.fragments.FragmentBase
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

/**
 * Esta clase es un ViewModel(Model) que abstrae la lógica necesaria para iniciar sesión en la
 * aplicación. Esta clase tiene toda la lógica para iniciar sesión en la aplicación mediante
 * Google y Facebook y realizar un correcto manejo de los resultados.
 * @param mContext es el contexto en el que se ejecuta la aplicación.
 */
class LoginVM(private val mContext: Context) : ViewModel() {
    companion object {
        @JvmField
        val TAG: String = LoginVM::class.java.simpleName
    }

    var mGoogleSignInClient: GoogleSignInClient? = null
    var mCallbackManager: CallbackManager? = null
    var mLoginManager: LoginManager? = null

    /**
     * requestIdToken makes the signed-in account carry an ID token issued for this web client ID.
     * requestEmail adds the email to that account.
     */
    init {
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(mContext.resources.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso)
        // Facebook callbacks only fire when activity results are forwarded to this manager through
        // onFacebookResult.
        mCallbackManager = CallbackManager.Factory.create()
        mLoginManager = LoginManager.getInstance()
    }

    /**
     * Construye el listener que abre la configuración de la aplicación.
     * @param activity la activity contenedora.
     * @param callBack la interfaz de la que se decidirá el intent a lanzar.
     * @return el listener necesitado.
     */
    fun openAppSettings(activity: BaseActivity, callBack: LoginCallBack): View.OnClickListener {
        // The permission dialog is dismissed first. The package URI opens this app's own details
        // screen in system settings.
        return View.OnClickListener {
            activity.dismissPermissionDialog()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", mContext.applicationContext.packageName, null)
            callBack.openAppSettings(intent)
        }
    }

    /**
     * Inicia sesión con facebook
     * @param fragmentBase el fragmento que inicia sesión con Facebook.
     */
    fun loginWithFacebook(fragmentBase: FragmentBase){
        // The result comes back through the fragment's onActivityResult. registerCallBack must
        // already have run, or nothing reaches the LoginCallBack.
        mLoginManager?.logInWithReadPermissions(fragmentBase, listOf("email", "public_profile", "user_friends"))
    }

    /**
     * Inicia sesión con Google.
     * @param callBack la interfaz donde se puede iniciar el intent suministrado por [GoogleSignInClient.getSignInIntent].
     */
    fun loginWithGoogle(callBack: LoginCallBack){
        // The !! throws if the client is null. init always sets it.
        val intent = mGoogleSignInClient?.signInIntent!!
            callBack.launchLoginWithGoogle(intent)
    }

    /**
     * Crea y establece el callback para la respuesta de inicio de sesión mediante Facebook.
     *
     * Deja al suministrador de la interfaz realizar la lógica necesaria tras el resultado de inicio
     * de sesión.
     * @param callBack es un objeto, que implementará la interfaz, y donde la lógica necesaria se
     * podrá compartir entre la actividad.
     */
    fun registerCallBack(callBack: LoginCallBack){
        mLoginManager?.registerCallback(mCallbackManager, object :
            FacebookCallback<LoginResult?> {
            override fun onSuccess(result: LoginResult?) {
                Log.d(FragmentLogin.TAG, "facebook:onSuccess:$result")
                // The token is forced non-null, so a null result throws here instead of reaching
                // the callback.
                callBack.onFacebookSuccess(result?.accessToken!!)
            }

            override fun onCancel() {
                callBack.onFacebookCancel()
                Log.d(FragmentLogin.TAG, "facebook:onCancel")
            }

            override fun onError(error: FacebookException) {
                callBack.onFacebookError()
                Log.d(FragmentLogin.TAG, "facebook:onError", error)
            }
        })
    }

    /**
     * Reenvía el resultado de onActivityResult para que el [CallbackManager] maneje el resultado.
     * @param requestCode es el código de la solicitud de resultado.
     * @param resultCode es el código del resultado de la operación.
     * @param data es el intent con los datos del resultado.
     */
    fun onFacebookResult(requestCode: Int, resultCode: Int, data: Intent?){
        mCallbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Crea un resultado adecuado para llamar al callback de inicio de sesión con Google.
     * @param completedTask la tarea de completado del inicio de sesión.
     * @param callBack la interfaz donde se propagan los resultados del inicio de sesión exitoso/fallido.
     */
    fun onGoogleResult(completedTask: Task<GoogleSignInAccount>, callBack: LoginCallBack){
        // Signing out clears the cached Google account, so the next sign-in asks for an account
        // again. The completed task below is still read.
        mGoogleSignInClient?.signOut()
        try {
            // getResult rethrows a failed sign-in as ApiException. Any other exception type is not
            // caught here.
            val account: GoogleSignInAccount = completedTask.getResult(ApiException::class.java)
            callBack.onGoogleSuccess(account)
        } catch (e: ApiException) { callBack.onGoogleError(); Log.w(FragmentLogin.TAG, "signInResult:failed code=" + e.statusCode); Log.w(FragmentLogin.TAG, "signInResult:failed code=" + e.message) }
    }


    /**
     * Muestra un diálogo que pide actualizar la aplicación; aceptar abre [url] y cierra la activity,
     * cancelar solo cierra la activity.
     */
    fun showAlertDialog(url: String, resources: Resources, activity: BaseActivity) {
        // Both buttons clear the FirebaseCore instance and finish the activity. Only accept opens
        // the URL first.
        val dialog = CustomAlertDialog.newInstance(mContext, activity,
                resources.getString(R.string.needs_action), resources.getString(R.string.needs_update),
                object : CustomAlertDialog.AlertDialogListener {
                    override fun describeContents(): Int {
                        TODO("Not yet implemented")
                    }

                    override fun writeToParcel(p0: Parcel?, p1: Int) {
                        TODO("Not yet implemented")
                    }

                    override fun OnAcceptClick() {
                        val urlStr = if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
                        val openUrl = Intent(Intent.ACTION_VIEW, Uri.parse(urlStr))
                        FirebaseCore.clearInstance()
                        activity.startActivity(openUrl)
                        activity.finish()
                    }

                    override fun OnCancelClick(dialog: CustomAlertDialog) {
                        dialog.dismiss()
                        FirebaseCore.clearInstance()
                        activity.finish()
                    }
                }, -1, R.color.eyes, false)
        dialog.setCancelable(true)
        dialog.show()
        dialog.setAcceptText(resources.getString(R.string.update))
        dialog.setCancelText(resources.getString(R.string.cancel))
    }

    /**
     * Builds the username-selection dialog for an unregistered email. It is returned without being
     * shown, so the caller must show it.
     */
    fun userNotFoundDialog(activity: BaseActivity, resources: Resources, email: String, loginListener: NewLoginListener): CustomDialog {
        return CustomDialog.newInstance(mContext, activity,
                resources.getString(R.string.register_title), resources.getString(R.string.select_username_message),
                email, loginListener)
    }

    /**
     * Crea el diálogo que avisa de que el nombre de usuario no está disponible.
     */
    fun foo(activity: BaseActivity,
            resources: Resources,
            email: String,
            userNotFound: (email: String) -> Unit,
            cancelSelectUsername: () -> Unit): CustomAlertDialog {
        // Returned without being shown. Accept passes the same email back to userNotFound. Cancel
        // runs cancelSelectUsername before dismissing.
        return CustomAlertDialog.newInstance(mContext, activity,
                resources.getString(R.string.register_title), resources.getString(R.string.select_username_is_not_aviable),
                object : CustomAlertDialog.AlertDialogListener {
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
                }, R.drawable.ic_warning, android.R.color.holo_red_dark, false)
    }
}
