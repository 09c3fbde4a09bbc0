/*
 * Holds one country's locale and currency settings read through Gson; every field is a mutable
 * string that defaults to empty.
 */
package com.pelrelix.monoscollector.models

import com.google.gson.annotations.SerializedName

data class CountryConfig (
@SerializedName("country") var country: String = "",
@SerializedName("language") var language: String

= "",
@SerializedName("displayLanguage") var displayLanguage: String =
"",
@SerializedName("languageTag") var languageTag: String = "" ,
@SerializedName("languageISO3") var languageISO3: String = "" ,
@SerializedName("countryCode") var countryCode: String = "" ,
@SerializedName("currency") var currency: String = "",
) {
    /**
     * Reports only country, language and currency, so the other four fields never appear in log
     * output.
     */
    override fun toString(): String {
        return "FigureModel{" +
                "country='" + country + '\'' +
                ", language=" + language +
                ", currency=" + currency +
                '}'
    }
}
