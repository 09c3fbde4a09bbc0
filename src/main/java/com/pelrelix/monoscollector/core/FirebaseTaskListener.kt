/*
 * Abstract callback type with one hook, onTaskCompleted, for subclasses.
 */
package com.pelrelix.monoscollector.core

abstract class FirebaseTaskListener {
    abstract fun onTaskCompleted()
}
