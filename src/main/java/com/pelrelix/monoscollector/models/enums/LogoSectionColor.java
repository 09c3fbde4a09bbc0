/*
 * Names six color slots that match, by name, ThemeLogoModel's six color fields.
 */
package com.pelrelix.monoscollector.models.enums;

public enum LogoSectionColor {
    LINE_TEXT_COLOR_1,
    LINE_TEXT_COLOR_2,
    LINE_BG_COLOR_1,
    LINE_BG_COLOR_2,
    SERIE_TEXT_COLOR_1,
    SERIE_TEXT_COLOR_2

}
