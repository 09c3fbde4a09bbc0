package com.pelrelix.monoscollector.login

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Una fábrica para instanciar [LoginVM] debido a que LoginVM necesita un argumento en el
 * constructor. Para poder obtener el modelo [LoginVM] de [androidx.lifecycle.ViewModelProvider]
 * es necesario crear una fábrica personalizada que pueda crear el modelo llamando al constructor
 * con parámetros.
 * @param context el [Context] necesario para instanciar [LoginVM].
 */
internal class LoginVMFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Every class created through this factory must have a public constructor taking only a
        // Context. Otherwise getConstructor throws NoSuchMethodException.
        val ctor = modelClass.getConstructor(Context::class.java)
        return ctor.newInstance(context)
    }
}
