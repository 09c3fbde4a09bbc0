/*
 * Holds the styling for a series logo: a LogoStyle value, a flag for gradient text, and colour
 * strings for the line name, the line background and the series name. It is a plain serializable
 * bean with no logic.
 */
package com.pelrelix.monoscollector.models;

import com.pelrelix.monoscollector.models.enums.LogoStyle;

import java.io.Serializable;

public class SerieLogoStyle implements Serializable {
    private LogoStyle style;
    /**
     * When this flag is false it stays at its default, and the text is expected to use a single
     * colour rather than a gradient.
     */
    private boolean textWithGradient;

    /**
     * Each line element has two colour slots, numbered 1 and 2, stored as strings. No format is
     * checked here, so values are stored exactly as given.
     */
    private String lineNameColorText1;
    private String lineNameColorText2;
    private String lineBgColor1;
    private String lineBgColor2;

    /**
     * The series name has the same pair of colour slots as the line name, but it has no background
     * colours of its own.
     */
    private String serieNameColorText1;
    private String serieNameColorText2;

    public LogoStyle getStyle() {
        return style;
    }

    public void setStyle(LogoStyle style) {
        this.style = style;
    }

    public String getLineNameColorText1() {
        return lineNameColorText1;
    }

    public void setLineNameColorText1(String lineNameColorText1) {
        this.lineNameColorText1 = lineNameColorText1;
    }

    public String getLineNameColorText2() {
        return lineNameColorText2;
    }

    public void setLineNameColorText2(String lineNameColorText2) {
        this.lineNameColorText2 = lineNameColorText2;
    }

    public String getLineBgColor1() {
        return lineBgColor1;
    }

    public void setLineBgColor1(String lineBgColor1) {
        this.lineBgColor1 = lineBgColor1;
    }

    public String getLineBgColor2() {
        return lineBgColor2;
    }

    public void setLineBgColor2(String lineBgColor2) {
        this.lineBgColor2 = lineBgColor2;
    }

    public String getSerieNameColorText1() {
        return serieNameColorText1;
    }

    public void setSerieNameColorText1(String serieNameColorText1) {
        this.serieNameColorText1 = serieNameColorText1;
    }

    public String getSerieNameColorText2() {
        return serieNameColorText2;
    }

    public void setSerieNameColorText2(String serieNameColorText2) {
        this.serieNameColorText2 = serieNameColorText2;
    }

    public boolean isTextWithGradient() {
        return textWithGradient;
    }

    public void setTextWithGradient(boolean textWithGradient) {
        this.textWithGradient = textWithGradient;
    }
}
