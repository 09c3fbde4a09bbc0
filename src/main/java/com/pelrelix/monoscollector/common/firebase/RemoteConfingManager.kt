/*
 * Wraps Firebase Remote Config in a lazily created shared instance that exposes a version number.
 * Construction sets a one-hour minimum fetch interval and XML defaults. It then starts
 * fetchAndActivate and stores version_update in versionCode when that completes. getVersionApp
 * fetches, activates and passes version_update and app_url to the listener. newInstance replaces
 * the shared instance, and clearInstance drops it.
 */
package com.pelrelix.monoscollector.common.firebase

import android.util.Log
import com.pelrelix.monoscollector.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfingManager {

    private var mFirebaseRemoteConfig: FirebaseRemoteConfig
    var versionCode: Long = 0

    constructor(){
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        Log.d(TAG, "init")

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        this.mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        this.mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        this.mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener{
            // This runs on completion whether or not the fetch succeeded. versionCode may
            // therefore come from the defaults or from values activated earlier.
            this.versionCode = mFirebaseRemoteConfig.getLong("version_update")
            Log.d("SplashActivity", "Version: $versionCode")
        }

    }

    fun getVersionApp(listener: RemoteConfigListener?) {
        Log.d(TAG, "getVersionApp")

        // fetch(1) overrides the one-hour interval and accepts cached values at most 1 second old.
        // If activation fails, the listener is never called.
        this.mFirebaseRemoteConfig.fetch(1).addOnCompleteListener{
            mFirebaseRemoteConfig.activate().addOnCompleteListener {task ->
                if(task.isSuccessful){
                    this.versionCode = mFirebaseRemoteConfig.getLong("version_update")

                    listener?.onVersionAppFetch(this.versionCode, mFirebaseRemoteConfig.getString("app_url"))

                    Log.d(TAG, "Version: $versionCode")
                }
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = RemoteConfingManager::class.java.simpleName

        private var instance: RemoteConfingManager? = null

        @JvmStatic
        fun getInstance(): RemoteConfingManager{
            // getInstance creates an instance only when none exists. newInstance always replaces
            // it, which reruns the constructor's fetch.
            if(instance == null){
                instance = RemoteConfingManager()
            }

            return instance!!
        }

        @JvmStatic
        fun newInstance(){
            instance = RemoteConfingManager()
        }

        @JvmStatic
        fun clearInstance(){
            instance = null
        }
    }
}
