/*
 * Describes one series of figures: its name, line, brand, id, photos, piece and figure counts,
 * release value, type, theme, price, exclusivity, alias, logo theme and per-currency prices. It is
 * Serializable and Cloneable. Gson maps it by field name, and inAppPublished's JSON key is pinned
 * explicitly. A protected constructor rebuilds a subset of the fields from an Android Parcel in a
 * fixed read order. getType is the only accessor with logic: it supplies a default when no type is
 * stored.
 */
package com.pelrelix.monoscollector.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class SerieModel implements Cloneable, Serializable {
    private String nameSerie;
    private String line;
    private String brand;
    private String id;
    private String urlPhoto;
    private String urlPhotoBAF;
    private int numberPieces;
    private int figuresInSerie;
    private int release;
    private String type;
    /**
     * The defaults are an empty theme, not exclusive, released, and not published in the app. Any
     * field that is absent from the source data or the parcel keeps these values.
     */
    private String theme = "";
    private float pricePerFigure;
    private boolean exclusive = false;
    private String exclusiveInfo;
    private String alias;
    private boolean bestOfML;
    private ThemeLogoModel themeLogoModel;
    private Map<String, Double> pricesByCurrency;
    private boolean released = true;
    @SerializedName("inAppPublished")
    private boolean inAppPublished = false;

    public SerieModel() {
    }

    /**
     * The values are read strictly in this order: nameSerie, line, brand, id, urlPhoto,
     * urlPhotoBAF, numberPieces, release, type, inAppPublished. Whatever writes the parcel must
     * use the same order and types, or the fields will be misaligned. Fields not read here, such
     * as figuresInSerie, theme and pricesByCurrency, keep their defaults.
     */
    protected SerieModel(Parcel in) {
        nameSerie = in.readString();
        line = in.readString();
        brand = in.readString();
        id = in.readString();
        urlPhoto = in.readString();
        urlPhotoBAF = in.readString();
        numberPieces = in.readInt();
        release = in.readInt();
        type = in.readString();
        inAppPublished = in.readBoolean();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameSerie() {
        return nameSerie;
    }

    public void setNameSerie(String nameSerie) {
        this.nameSerie = nameSerie;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }

    public int getRelease() {
        return release;
    }

    public void setRelease(int release) {
        this.release = release;
    }

    public String getUrlPhotoBAF() {
        return urlPhotoBAF;
    }

    public void setUrlPhotoBAF(String urlPhotoBAF) {
        this.urlPhotoBAF = urlPhotoBAF;
    }

    public int getNumberPieces() {
        return numberPieces;
    }

    public void setNumberPieces(int numberPieces) {
        this.numberPieces = numberPieces;
    }

    /**
     * A null type is reported as "Regular", so callers never see null from this getter. toString
     * prints the raw field, which still shows null.
     */
    public String getType() {
        if (type == null) {
            return "Regular";
        } else {
            return type;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public float getPricePerFigure() {
        return pricePerFigure;
    }

    public void setPricePerFigure(float pricePerFigure) {
        this.pricePerFigure = pricePerFigure;
    }

    public int getFiguresInSerie() {
        return figuresInSerie;
    }

    public void setFiguresInSerie(int figuresInSerie) {
        this.figuresInSerie = figuresInSerie;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public String getExclusiveInfo() {
        return exclusiveInfo;
    }

    public void setExclusiveInfo(String exclusiveInfo) {
        this.exclusiveInfo = exclusiveInfo;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isBestOfML() {
        return bestOfML;
    }

    public void setBestOfML(boolean bestOfML) {
        this.bestOfML = bestOfML;
    }

    public ThemeLogoModel getThemeLogoModel() {
        return themeLogoModel;
    }

    public void setThemeLogoModel(ThemeLogoModel themeLogoModel) {
        this.themeLogoModel = themeLogoModel;
    }

    public Map<String, Double> getPricesByCurrency() {
        return pricesByCurrency;
    }

    public void setPricesByCurrency(Map<String, Double> pricesByCurrency) {
        this.pricesByCurrency = pricesByCurrency;
    }

    public boolean isReleased() {
        return released;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    /**
     * Object.clone gives a shallow copy, so the clone shares themeLogoModel and the
     * pricesByCurrency map with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean isInAppPublished() {
        return inAppPublished;
    }

    public void setInAppPublished(boolean inAppPublished) {
        this.inAppPublished = inAppPublished;
    }

    /**
     * Every field except inAppPublished is printed, and type appears as stored, without the
     * "Regular" default.
     */
    @Override
    public String toString() {
        return "SerieModel{" +
                "nameSerie='" + nameSerie + '\'' +
                ", line='" + line + '\'' +
                ", brand='" + brand + '\'' +
                ", id='" + id + '\'' +
                ", urlPhoto='" + urlPhoto + '\'' +
                ", urlPhotoBAF='" + urlPhotoBAF + '\'' +
                ", numberPieces=" + numberPieces +
                ", figuresInSerie=" + figuresInSerie +
                ", release=" + release +
                ", type='" + type + '\'' +
                ", theme='" + theme + '\'' +
                ", pricePerFigure=" + pricePerFigure +
                ", exclusive=" + exclusive +
                ", exclusiveInfo='" + exclusiveInfo + '\'' +
                ", alias='" + alias + '\'' +
                ", bestOfML=" + bestOfML +
                ", themeLogoModel=" + themeLogoModel +
                ", pricesByCurrency=" + pricesByCurrency +
                ", released=" + released +
                '}';
    }
}
