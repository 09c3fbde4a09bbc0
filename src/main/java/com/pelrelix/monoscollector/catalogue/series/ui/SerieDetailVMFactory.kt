/*
 * Builds any requested ViewModel through its constructor taking one String, passing the series id;
 * a class without such a constructor makes create throw.
 */
package com.pelrelix.monoscollector.catalogue.series.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SerieDetailVMFactory(val serieId: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(String::class.java).newInstance(serieId)
    }
}
