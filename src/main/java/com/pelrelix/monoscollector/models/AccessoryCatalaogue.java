package com.pelrelix.monoscollector.models;

import java.io.Serializable;

/**
 * One accessory of a figure: the id of the AccessoryBase it refers to and how many come with the
 * figure. Stored under figures/<id>/accessories/<accessoryId>; Serializable because figure models
 * holding it are.
 */
public class AccessoryCatalaogue implements Serializable {
    private String id;
    private int amount;

    public AccessoryCatalaogue() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
