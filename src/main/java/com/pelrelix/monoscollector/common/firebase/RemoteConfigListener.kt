/*
 * Callback that receives the fetched version number and app URL.
 */
package com.pelrelix.monoscollector.common.firebase

interface RemoteConfigListener{
    fun onVersionAppFetch(appVersion: Long, url: String)
}
