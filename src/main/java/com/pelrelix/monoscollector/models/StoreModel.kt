/*
 * Holds a store's id, name and logo URL, read by Gson under matching JSON keys and
 * Java-serializable.
 */
package com.pelrelix.monoscollector.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StoreModel(
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("urlLogo") var urlLogo: String = ""
) :
    Serializable
