/*
 * Abstract base offering one load-success hook with an empty body.
 */
package com.pelrelix.monoscollector.listeners

abstract class SerieLoaderListener {
    fun onLoadSuccessful(){}
}
