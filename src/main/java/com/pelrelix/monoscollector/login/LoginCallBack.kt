package com.pelrelix.monoscollector.login

import android.content.Intent

import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * Esta interfaz se encarga de dar la comunicación entre el fragmento de LoginVM y la aplicación.
 * LoginVM analiza los resultados y los comunica mediante esta interfaz, de manera que podamos
 * traducir si se ha iniciado sesión, cancelado o fallado al iniciar sesión.
 */
interface LoginCallBack {
    /**
     * Notifica a la aplicación que se ha iniciado sesión con Facebook correctamente.
     * @param token es el token de sesión de Facebook.
     */
    fun onFacebookSuccess(token: AccessToken)

    /**
     * Notifica a la aplicación que ha fallado el inicio de sesión con Facebook.
     */
    fun onFacebookError()

    /**
     * Notifica a la aplicación que se ha cancelado el inicio de sesión con Facebook.
     */
    fun onFacebookCancel()

    /**
     * Notifica a la aplicación que se ha iniciad sesión con Google correctamente.
     * @param account un objeto con la información referente a la cuenta iniciada.
     */
    fun onGoogleSuccess(account: GoogleSignInAccount)

    /**
     * Notifica a la aplicación que ha fallado el inicio de sesión con Google.
     */
    fun onGoogleError()

    /**
     * Le pide a la activity contenedora de Login el iniciar la aplicación para hacer login con
     * Google, puesto que el login con google debe ser lanzado através de [FragmentActivity.startActivityForResult]
     * y se debe recibir el resultado en [FragmentActivity.onActivityResult]
     * @param intent es el intent predeterminado para iniciar el inicio de sesión con Google.
     */
    fun launchLoginWithGoogle(intent: Intent)

    /**
     * Le pide a la activity contenedora de Login que inicie la actividad de configuración de la
     * aplicación.
     * @param intent es el intent predeterminado para iniciar la configuración de la aplicación.
     */
    fun openAppSettings(intent: Intent)
}
