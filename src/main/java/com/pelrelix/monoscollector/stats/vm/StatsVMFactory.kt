/*
 * Builds view models by reflection, passing the stored Context to their single-Context
 * constructor, as StatsVM has.
 */
package com.pelrelix.monoscollector.stats.vm

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StatsVMFactory(
    private val context: Context
):ViewModelProvider.Factory{
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // A class without a public single-Context constructor makes getConstructor throw
        // NoSuchMethodException.
        return modelClass.getConstructor(Context::class.java).newInstance(context)
    }


}
