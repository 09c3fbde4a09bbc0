/*
 * Maps one figure record from JSON into typed fields: names, descriptions in four more languages,
 * a number, prices in MXN, USD and EUR, type, codes, and variant, exclusive and pack flags with
 * their notes. Keys such as "fType" and "MXN" bind to differently named properties through the
 * annotations. For "additionalInfo", Gson also accepts the alternate key "aditionalInfo" when
 * reading, but it writes only "additionalInfo".
 */
package com.pelrelix.monoscollector.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson builds through
 * it, and a key missing from the JSON keeps its default, such as content staying 1. Only
 * characterName, upc and exclusive are var and can change after parsing.
 */
data class ExcelFigureModel (
    @SerializedName("characterName") var characterName: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("descriptionFr") val descriptionFr: String = "",
    @SerializedName("descriptionDe") val descriptionDe: String = "",
    @SerializedName("descriptionEs") val descriptionEs: String = "",
    @SerializedName("descriptionPt") val descriptionPt: String = "",
    @SerializedName("number") val number: Int = 0,
    @SerializedName("MXN") val mxn: Double = 0.0,
    @SerializedName("USD") val usd: Double = 0.0,
    @SerializedName("EUR") val eur: Double = 0.0,
    @SerializedName("principalName") val principalName: String = "",
    @SerializedName("fType") val figureType: String = "",
    @SerializedName("upc") var upc: String = "",
    @SerializedName("variant") val variant: Boolean = false,
    @SerializedName("variantInfo") val variantInfo: String = "",
    @SerializedName("exclusive") var exclusive: Boolean = false,
    @SerializedName("exclusiveInfo") val exclusiveInfo: String = "",
    @SerializedName(value="additionalInfo", alternate = ["aditionalInfo"]) val additionalInfo: String = "",
    @SerializedName("inspiredDesign") val inspiredDesign: String = "",
    @SerializedName("pack") val pack: Boolean = false,
    @SerializedName("content") val content: Int = 1,
    @SerializedName("asst") val asst: String = "",
    @SerializedName("item") val item: String = "",
    @SerializedName("asin") val asin: String = ""
    ) {
    // Lists every field in declaration order, with string values in single quotes and numbers and
    // flags bare.
    override fun toString(): String {
        return "ExcelFigureModel(characterName='$characterName', description='$description', descriptionFr='$descriptionFr', descriptionDe='$descriptionDe', descriptionEs='$descriptionEs', descriptionPt='$descriptionPt', number=$number, mxn=$mxn, usd=$usd, eur=$eur, principalName='$principalName', figureType='$figureType', upc='$upc', variant=$variant, variantInfo='$variantInfo', exclusive=$exclusive, exclusiveInfo='$exclusiveInfo', additionalInfo='$additionalInfo', inspiredDesign='$inspiredDesign', pack=$pack, content=$content, asst='$asst', item='$item', asin='$asin')"
    }
}
