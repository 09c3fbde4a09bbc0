/*
 * Serializable, cloneable bean holding a character name, accessories, additional info, inspired
 * design, a BAF piece and descriptions keyed by language, with a getter and setter for each.
 */
package com.pelrelix.monoscollector.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IndividualDetail implements Cloneable, Serializable {
    private String characterName;
    private Map<String, AccessoryCatalaogue> accessories;
    /**
     * Gson reads this field from JSON named either additionalInfo or aditionalInfo and always
     * writes additionalInfo, so data with either spelling loads.
     */
    @SerializedName(value = "additionalInfo", alternate = "aditionalInfo")
    private String additionalInfo = "";
    private String inspiredDesign = "";
    private String bafPiece;
    private Map<String, String> descriptionByLanguage = new HashMap<>();

    /**
     * Gson uses a no-argument constructor when one exists, so the empty-string and empty-map
     * defaults survive JSON that lacks those fields, while characterName, accessories and bafPiece
     * stay null.
     */
    public IndividualDetail() {
    }

    /**
     * Stores each argument as given, nulls and the caller's maps included, so the field defaults
     * do not apply here.
     */
    public IndividualDetail(String characterName, Map<String, AccessoryCatalaogue> accessories, String additionalInfo, String inspiredDesign, String bafPiece, Map<String, String> descriptionByLanguage) {
        this.characterName = characterName;
        this.accessories = accessories;
        this.additionalInfo = additionalInfo;
        this.inspiredDesign = inspiredDesign;
        this.bafPiece = bafPiece;
        this.descriptionByLanguage = descriptionByLanguage;
    }

    /**
     * Shallow: the clone shares the accessories and description maps with this object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getCharacterName() {
        return characterName;
    }

    public void setCharacterName(String characterName) {
        this.characterName = characterName;
    }

    public Map<String, AccessoryCatalaogue> getAccessories() {
        return accessories;
    }

    public void setAccessories(Map<String, AccessoryCatalaogue> accessories) {
        this.accessories = accessories;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getInspiredDesign() {
        return inspiredDesign;
    }

    public void setInspiredDesign(String inspiredDesign) {
        this.inspiredDesign = inspiredDesign;
    }

    public String getBafPiece() {
        return bafPiece;
    }

    public void setBafPiece(String bafPiece) {
        this.bafPiece = bafPiece;
    }

    public Map<String, String> getDescriptionByLanguage() {
        return descriptionByLanguage;
    }

    public void setDescriptionByLanguage(Map<String, String> descriptionByLanguage) {
        this.descriptionByLanguage = descriptionByLanguage;
    }
}
