package com.pelrelix.monoscollector.models;

/**
 * A build-a-figure piece or accessory of the catalogue, stored under baf_pieces or baf_accessories
 * with its own key as id. The names are kept in English and Spanish.
 */
public class BAFModel {
    private String id;
    private String bafNameEn;
    private String bafNameEs;
    private int amount;

    public BAFModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBafNameEn() {
        return bafNameEn;
    }

    public void setBafNameEn(String bafNameEn) {
        this.bafNameEn = bafNameEn;
    }

    public String getBafNameEs() {
        return bafNameEs;
    }

    public void setBafNameEs(String bafNameEs) {
        this.bafNameEs = bafNameEs;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
