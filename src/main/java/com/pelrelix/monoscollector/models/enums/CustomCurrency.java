/*
 * Lists the three currency codes the app can choose between.
 */
package com.pelrelix.monoscollector.models.enums;

public enum CustomCurrency {
    MXN,
    USD,
    EUR
}
