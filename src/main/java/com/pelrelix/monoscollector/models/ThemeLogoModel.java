/*
 * Holds the settings for a custom theme logo: how many text lines to draw, an optional local image
 * path, whether text uses a gradient, which LogoStyle to render, and six colors. It implements
 * Serializable, so a whole instance can be passed or stored as one object. Fields hold usable
 * defaults, so a freshly constructed model needs no setter calls before use.
 */
package com.pelrelix.monoscollector.models;

import android.graphics.Color;

import com.pelrelix.monoscollector.models.enums.LogoStyle;

import java.io.Serializable;

public class ThemeLogoModel implements Serializable {
    /**
     * Starts at one line of text; the setter accepts any int without range checks.
     */
    private int textLines = 1;
    /**
     * Defaults to an empty string, not null; clearLocalLogoPath is what sets null.
     */
    private String localLogoPath = "";
    private boolean textWithGradient;
    /**
     * Default style; its getCustomLogo builds the logo view matching these settings.
     */
    private LogoStyle style = LogoStyle.POST_TOY_BIZ_1;

    /**
     * Colors are stored as ARGB ints parsed from six-digit hex strings, which Color.parseColor
     * makes fully opaque.
     */
    private int lineTextColor1 = Color.parseColor("#FFFFFF");
    private int lineTextColor2 = Color.parseColor("#FBBF44");
    private int lineBgColor1 = Color.parseColor("#9B3437");
    private int lineBgColor2 = Color.parseColor("#000000");
    private int serieTextColor1 = Color.parseColor("#FBBF44");
    private int serieTextColor2 = Color.parseColor("#FFFFFF");

    public ThemeLogoModel() {
    }

    public int getLineTextColor1() {
        return lineTextColor1;
    }

    public void setLineTextColor1(int lineTextColor1) {
        this.lineTextColor1 = lineTextColor1;
    }

    public int getLineTextColor2() {
        return lineTextColor2;
    }

    public void setLineTextColor2(int lineTextColor2) {
        this.lineTextColor2 = lineTextColor2;
    }

    public int getLineBgColor1() {
        return lineBgColor1;
    }

    public void setLineBgColor1(int lineBgColor1) {
        this.lineBgColor1 = lineBgColor1;
    }

    public int getLineBgColor2() {
        return lineBgColor2;
    }

    public void setLineBgColor2(int lineBgColor2) {
        this.lineBgColor2 = lineBgColor2;
    }

    public int getSerieTextColor1() {
        return serieTextColor1;
    }

    public void setSerieTextColor1(int serieTextColor1) {
        this.serieTextColor1 = serieTextColor1;
    }

    public int getSerieTextColor2() {
        return serieTextColor2;
    }

    public void setSerieTextColor2(int serieTextColor2) {
        this.serieTextColor2 = serieTextColor2;
    }

    public boolean isTextWithGradient() {
        return textWithGradient;
    }

    public void setTextWithGradient(boolean textWithGradient) {
        this.textWithGradient = textWithGradient;
    }

    public LogoStyle getStyle() {
        return style;
    }

    public void setStyle(LogoStyle style) {
        this.style = style;
    }

    public int getTextLines() {
        return textLines;
    }

    public void setTextLines(int textLines) {
        this.textLines = textLines;
    }

    public String getLocalLogoPath() {
        return localLogoPath;
    }

    public void setLocalLogoPath(String localLogoPath) {
        this.localLogoPath = localLogoPath;
    }

    /**
     * Sets the path to null rather than back to the empty default, so readers of getLocalLogoPath
     * may see null, "" or a real path.
     */
    public void clearLocalLogoPath(){
        this.localLogoPath = null;
    }
}
