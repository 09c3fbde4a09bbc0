/*
 * Creates ConfigurationVM instances for ViewModelProvider, passing them the context and the
 * settings callback it was built with.
 */
package com.pelrelix.monoscollector.configuration.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelrelix.monoscollector.configuration.ConfigurationSettingsCallBack

class ConfigurationVMFactory (private val context: Context,
                              private val configurationSettingsCallBack: ConfigurationSettingsCallBack
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Uses reflection, so the requested class needs a public (Context,
        // ConfigurationSettingsCallBack) constructor; if it lacks one, getConstructor throws
        // NoSuchMethodException.
        return modelClass.getConstructor(Context::class.java, ConfigurationSettingsCallBack::class.java).newInstance(context, configurationSettingsCallBack)
    }
}
