package com.pelrelix.monoscollector.models;

/**
 * An accessory of the shared catalogue (all_accessories), named in English and Spanish. Figures
 * point to it by id through AccessoryCatalaogue.
 */
public class AccessoryBase {
    private String id;
    private String accessoryNameEn;
    private String accessoryNameEs;

    public AccessoryBase() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccessoryNameEn() {
        return accessoryNameEn;
    }

    public void setAccessoryNameEn(String accessoryNameEn) {
        this.accessoryNameEn = accessoryNameEn;
    }

    public String getAccessoryNameEs() {
        return accessoryNameEs;
    }

    public void setAccessoryNameEs(String accessoryNameEs) {
        this.accessoryNameEs = accessoryNameEs;
    }
}
