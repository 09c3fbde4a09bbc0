/*
 * Wraps one UPC string, set at construction, in a package-visible field.
 */
package com.pelrelix.monoscollector.models;

public class UPCModel {

    String upc;

    public UPCModel(String upc) {

        this.upc = upc;
    }
}
