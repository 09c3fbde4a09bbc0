/*
 * Builds a serializable figure record, either from an ExcelFigureModel passed to the primary
 * constructor or as an empty record filled in later. Property initializers copy the spreadsheet
 * values when one is given and fall back to defaults when it is null. The maps are not filled at
 * construction: initDescription and initPrices fill them from the same spreadsheet model and must
 * be called on a non-null one, while createFromOldPackModel copies fields from a BoxSetModel
 * instead. Equality and hashing depend only on the wrapped spreadsheet model.
 */
package com.pelrelix.monoscollector.models

import com.pelrelix.monoscollector.enums.FigureType
import com.pelrelix.monoscollector.models.enums.CustomCurrency
import com.pelrelix.monoscollector.models.enums.Language
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewFigureModel (
    var excelFigureModel: ExcelFigureModel?
) : Serializable {

    @SerializedName("inAppPublished") var inAppPublished: Boolean = false
    @SerializedName("id") var id: String? = ""
    @SerializedName("accessories") var accessories: MutableMap<String, AccessoryCatalaogue> = mutableMapOf()
    /**
     * These initializers run in declaration order right after the primary constructor, so with a
     * null source every field gets its default, for example number 0, content 1 and an empty
     * string for text fields.
     */
    @SerializedName("characterName") var characterName: String = excelFigureModel?.characterName ?: ""
    @SerializedName("descriptionByLanguage") var descriptionByLanguage: MutableMap<String, String> = mutableMapOf()
    @SerializedName("pricesByCurrency") var pricesByCurrency: MutableMap<String, Double> = mutableMapOf()
    @SerializedName("number") var number: Int = excelFigureModel?.number ?: 0
    @SerializedName("principalName") var principalName: String = excelFigureModel?.principalName ?: ""
    /**
     * valueOf throws IllegalArgumentException when the spreadsheet string is not an exact
     * FigureType constant name; a null source yields FIGURE.
     */
    @SerializedName("fType") var figureType: FigureType = FigureType.valueOf(excelFigureModel?.figureType ?: "FIGURE")
    @SerializedName("upc") var upc: String = excelFigureModel?.upc ?: ""
    @SerializedName("variant") var variant: Boolean = excelFigureModel?.variant ?: false
    @SerializedName("variantInfo") var variantInfo: String = excelFigureModel?.variantInfo ?: ""
    @SerializedName("exclusive") var exclusive: Boolean = excelFigureModel?.exclusive ?: false
    @SerializedName("exclusiveInfo") var exclusiveInfo: String = excelFigureModel?.exclusiveInfo ?: ""
    /**
     * Reading also accepts the misspelled key "aditionalInfo", while writing always uses
     * "additionalInfo".
     */
    @SerializedName(value = "additionalInfo", alternate = ["aditionalInfo"]) var additionalInfo: String = excelFigureModel?.additionalInfo ?: ""
    @SerializedName("inspiredDesign") var inspiredDesign: String = excelFigureModel?.inspiredDesign ?: ""
    @SerializedName("content") var content: Int = excelFigureModel?.content ?: 1
    @SerializedName("asst") var asst: String = excelFigureModel?.asst ?: ""
    @SerializedName("item") var item: String = excelFigureModel?.item ?: ""
    @SerializedName("asin") var asin: String = excelFigureModel?.asin ?: ""
    @SerializedName("urlPhoto") var urlPhoto: String = ""

    /**
     * Gives a record with only an id, leaving every other field at its default.
     */
    constructor(idHeader: String) : this(null) {
        this.id = idHeader
    }

    constructor() : this(null) {

    }

    /**
     * Throws NullPointerException when excelFigureModel is null; put replaces any earlier text
     * under the same language key.
     */
    fun initDescription() {
        this.descriptionByLanguage.put(Language.EN.toString(), this.excelFigureModel!!.description)
        this.descriptionByLanguage.put(Language.FR.toString(), this.excelFigureModel!!.descriptionFr)
        this.descriptionByLanguage.put(Language.DE.toString(), this.excelFigureModel!!.descriptionDe)
        this.descriptionByLanguage.put(Language.ES.toString(), this.excelFigureModel!!.descriptionEs)
        this.descriptionByLanguage.put(Language.PT.toString(), this.excelFigureModel!!.descriptionPt)
    }

    fun createFromOldPackModel(boxSetModel: BoxSetModel) {
        this.id = boxSetModel.id
        principalName = boxSetModel.principalName
        // The principal name is also used as the character name.
        characterName = boxSetModel.principalName
        if (boxSetModel.urlPhoto != null) this.urlPhoto = boxSetModel.urlPhoto
        else this.urlPhoto = ""
        number = boxSetModel.number

        // A non-empty map is taken by reference, so later puts on this record also change the box
        // set's map; otherwise the single price is stored under MXN, next to any entries already
        // present.
        if (boxSetModel.pricesByCurrency != null) {
            if (boxSetModel.pricesByCurrency.isNotEmpty()) {
                this.pricesByCurrency = boxSetModel.pricesByCurrency
            } else this.pricesByCurrency.put(CustomCurrency.MXN.toString(), boxSetModel.price.toDouble())
        } else this.pricesByCurrency.put(CustomCurrency.MXN.toString(), boxSetModel.price.toDouble())

        // Null source values leave the current field value in place.
        if (boxSetModel.upc != null) this.upc = boxSetModel.upc
        if (boxSetModel.asin != null) asin = boxSetModel.asin

        variant = boxSetModel.isVariant
        // The detail text wins over the info text; when both are null or empty, variantInfo keeps
        // its current value.
        if (boxSetModel.variantDetail != null && boxSetModel.variantDetail.isNotEmpty()) variantInfo = boxSetModel.variantDetail
        else if (boxSetModel.variantInfo != null && boxSetModel.variantInfo.isNotEmpty()) variantInfo = boxSetModel.variantInfo

        exclusive = boxSetModel.isExclusive
        if (boxSetModel.exclusiveDetail != null && boxSetModel.exclusiveDetail.isNotEmpty()) exclusiveInfo = boxSetModel.exclusiveDetail
        else if (boxSetModel.exclusiveInfo != null && boxSetModel.exclusiveInfo.isNotEmpty()) exclusiveInfo = boxSetModel.exclusiveInfo

        figureType = if (boxSetModel.isPack) FigureType.PACK else FigureType.FIGURE
        if (boxSetModel.asst != null) asst = boxSetModel.asst
        if (boxSetModel.item != null) item = boxSetModel.item
        content = boxSetModel.content
    }

    /**
     * Needs a non-null excelFigureModel and overwrites the MXN, USD and EUR entries.
     */
    fun initPrices() {
        this.pricesByCurrency.put(CustomCurrency.MXN.toString(), this.excelFigureModel!!.mxn)
        this.pricesByCurrency.put(CustomCurrency.USD.toString(), this.excelFigureModel!!.usd)
        this.pricesByCurrency.put(CustomCurrency.EUR.toString(), this.excelFigureModel!!.eur)
    }

    override fun toString(): String {
        return "FigureModel{" +
                "characterName='" + this.characterName + '\''.toString() +
                ", pricesByCurrency=" + this.pricesByCurrency +
                ", figureType=" + figureType +
                ", id='" + this.id + '\''.toString() +
                ", upc='" + this.upc + '\''.toString() +
                ", principalName='" + this.principalName + '\''.toString() +
                '}'.toString()

    }

    /**
     * Compares only excelFigureModel, so two records built without a spreadsheet model are equal
     * even when their ids differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewFigureModel) return false
        if (this.excelFigureModel != other.excelFigureModel) return false
        return true
    }

    /**
     * Uses the nullable hashCode extension, which returns 0 for a null model, so this stays
     * consistent with equals.
     */
    override fun hashCode(): Int {
        return this.excelFigureModel.hashCode()
    }


}
