/*
 * Lists the five two-letter language codes the app supports.
 */
package com.pelrelix.monoscollector.models.enums;

public enum Language {
    ES,
    EN,
    PT,
    FR,
    DE
}
