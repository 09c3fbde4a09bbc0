/*
 * Loads the regular and bold fonts named by the two asset paths once, in the constructor, and
 * returns the same Typeface objects from its getters.
 */
package com.pelrelix.monoscollector.utils;

import android.content.Context;
import android.graphics.Typeface;

public class LegendsTypeFactory {
    Typeface regular;
    Typeface bold;

    final String AGENCY_REGULAR = "fonts/Agency_fb.ttf";
    final String AGENCY_BOLD = "fonts/Agency_bold_fb.ttf";

    /**
     * A missing asset makes createFromAsset throw here, so construction fails.
     */
    public LegendsTypeFactory(Context context) {
        regular =Typeface.createFromAsset(context.getAssets(),AGENCY_REGULAR);
        bold = Typeface.createFromAsset(context.getAssets(),AGENCY_BOLD);
    }

    public Typeface getRegular() {
        return regular;
    }

    public Typeface getBold() {
        return bold;
    }
}
