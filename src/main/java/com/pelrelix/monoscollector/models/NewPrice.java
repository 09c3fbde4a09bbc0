/*
 * Holds one price as a float amount, which starts at 0, together with the currency it is expressed
 * in.
 */
package com.pelrelix.monoscollector.models;

import com.pelrelix.monoscollector.models.enums.CustomCurrency;

import java.io.Serializable;

public class NewPrice implements Serializable {
    private float price = 0.0f;

    private CustomCurrency customCurrency;

    public NewPrice() {
    }

    /**
     * The price stays at 0 until setPrice is called. The no-argument constructor leaves the
     * currency null.
     */
    public NewPrice(CustomCurrency customCurrency) {
        this.customCurrency = customCurrency;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * The accessor pair is named getCurrency and setCurrency, but it reads and writes the
     * customCurrency field.
     */
    public CustomCurrency getCurrency() {
        return customCurrency;
    }

    public void setCurrency(CustomCurrency customCurrency) {
        this.customCurrency = customCurrency;
    }
}
