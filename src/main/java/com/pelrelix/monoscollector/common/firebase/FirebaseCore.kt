/*
 * Holds nullable Firebase auth fields, all starting as null, and has no methods.
 */
package com.pelrelix.monoscollector.common.firebase

import com.google.firebase.auth.FirebaseAuth

class FirebaseCore {
    private var instance: com.pelrelix.monoscollector.core.FirebaseCore? = null
    private var authStateListener: FirebaseAuth.AuthStateListener? = null
    var firebaseAuth: FirebaseAuth? = null
}
