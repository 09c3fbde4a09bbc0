/*
 * Reports, separately for storage and database, whether deleting an image completed or failed.
 */
package com.pelrelix.monoscollector.gallery

interface OnDeleteImageListener {
    fun onDeleteFromStorageComplete()
    fun onDeleteFromDatabaseComplete()
    fun onDeleteFromStorageError(exc : Exception)
    fun onDeleteFromDatabaseError(exc : Exception)
}
