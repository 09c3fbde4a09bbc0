/*
 * Describes a single purchasable item that can be flagged as a variant, as an exclusive or as a
 * pack. It carries identifiers, a number, a photo URL, a display name, a float price and a map of
 * prices keyed by currency string. It is a plain mutable bean with no logic, so every value is
 * whatever the last setter stored. SerieBAFItemModel builds from it by copying only its id and
 * number. It implements Serializable, so every field, including the concrete map placed in
 * pricesByCurrency, must itself be serializable for Java serialization to succeed.
 */
package com.pelrelix.monoscollector.models;

import java.io.Serializable;
import java.util.Map;

public class PackModel implements Serializable {
    protected String upc;
    private String asin;
    /**
     * The variant and exclusive flags start false, and their detail and info strings start empty
     * rather than null, so callers can read them without a null check until a setter stores null.
     */
    protected boolean variant = false;
    /**
     * The exclusive flag, exclusiveDetail and variantDetail have package-private access, so other
     * classes in this package can reach them directly and skip the setters.
     */
    boolean exclusive = false;
    String exclusiveDetail = "";
    private String exclusiveInfo = "";
    String variantDetail = "";
    private String variantInfo = "";
    protected int number;
    /**
     * The id starts as an empty string. SerieBAFItemModel copies it as its figureId.
     */
    protected String id = "";
    protected String urlPhoto;
    protected String principalName;
    /**
     * This single float price exists alongside pricesByCurrency. The class keeps the two in sync
     * nowhere, so each one must be set on its own.
     */
    protected float price;
    /**
     * This field is keyed by a currency string and holds Double values. It stays null until
     * setPricesByCurrency is called.
     */
    private Map<String, Double> pricesByCurrency;
    protected boolean pack;

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public String getAsin() {
        return asin;
    }

    public void setAsin(String asin) {
        this.asin = asin;
    }

    public boolean isVariant() {
        return variant;
    }

    public void setVariant(boolean variant) {
        this.variant = variant;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public String getExclusiveDetail() {
        return exclusiveDetail;
    }

    public void setExclusiveDetail(String exclusiveDetail) {
        this.exclusiveDetail = exclusiveDetail;
    }

    public String getVariantDetail() {
        return variantDetail;
    }

    public void setVariantDetail(String variantDetail) {
        this.variantDetail = variantDetail;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public boolean isPack() {
        return pack;
    }

    public void setPack(boolean pack) {
        this.pack = pack;
    }

    public String getExclusiveInfo() {
        return exclusiveInfo;
    }

    public void setExclusiveInfo(String exclusiveInfo) {
        this.exclusiveInfo = exclusiveInfo;
    }

    public String getVariantInfo() {
        return variantInfo;
    }

    public void setVariantInfo(String variantInfo) {
        this.variantInfo = variantInfo;
    }

    /**
     * The asst and item fields are declared after the other accessors, but they are ordinary
     * serialized fields like the rest.
     */
    private String asst;
    private String item;

    public String getAsst() {
        return asst;
    }

    public void setAsst(String asst) {
        this.asst = asst;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * This getter returns the stored map itself, so changes a caller makes to it are visible
     * through this object.
     */
    public Map<String, Double> getPricesByCurrency() {
        return pricesByCurrency;
    }

    public void setPricesByCurrency(Map<String, Double> pricesByCurrency) {
        this.pricesByCurrency = pricesByCurrency;
    }

    /**
     * Only the core fields are printed. exclusiveInfo, variantInfo, asst, item and
     * pricesByCurrency do not appear in the output.
     */
    @Override
    public String toString() {
        return "PackModel{" +
                "upc='" + upc + '\'' +
                ", asin='" + asin + '\'' +
                ", variant=" + variant +
                ", exclusive=" + exclusive +
                ", exclusiveDetail='" + exclusiveDetail + '\'' +
                ", variantDetail='" + variantDetail + '\'' +
                ", number=" + number +
                ", id='" + id + '\'' +
                ", urlPhoto='" + urlPhoto + '\'' +
                ", principalName='" + principalName + '\'' +
                ", price=" + price +
                ", pack=" + pack +
                '}';
    }
}
