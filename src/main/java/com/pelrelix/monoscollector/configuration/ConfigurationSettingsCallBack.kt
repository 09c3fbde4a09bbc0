/*
 * Declares four argument-free events for choosing currency, country and language and accepting the
 * configuration.
 */
package com.pelrelix.monoscollector.configuration

interface ConfigurationSettingsCallBack {
    fun onCurrencySelected()
    fun onCountrySelected()
    fun onLanguageSelected()
    fun onAcceptConfiguration()
}
