/*
 * Builds ProfileVM for ViewModelProvider by looking up the requested class's public (Context,
 * UserModel) constructor by reflection and calling it with the stored values.
 */
package com.pelrelix.monoscollector.profile.vm

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pelrelix.monoscollector.models.UserModel

class ProfileVMFactory(private val context: Context, private var userModel: UserModel
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(Context::class.java, UserModel::class.java).newInstance(context, userModel)
    }

}
