/*
 * Holds one bottom-menu entry: an action, an optional icon resource, a label and an optional tag,
 * with Gson-mapped JSON names.
 */
package com.pelrelix.monoscollector.models

import com.pelrelix.monoscollector.enums.MenuBottomAction
import com.google.gson.annotations.SerializedName

data class MenuBottomItem(
    @SerializedName("action")
    var mAction: MenuBottomAction,
    @SerializedName("icon")
    var mIcon: Int?,
    @SerializedName("label")
    var mLabel: String,
    @SerializedName("tag")
    var mTag: String?
)
