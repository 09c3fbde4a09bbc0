/*
 * Loads the four Caviar Dreams font styles from the app's assets once, in the constructor, and
 * hands the same Typeface objects back from its getters.
 */
package com.pelrelix.monoscollector.utils;

import android.content.Context;
import android.graphics.Typeface;

public class CollectorTypeFactory {
    Typeface regular;
    Typeface bold;
    Typeface italic;
    Typeface bold_italic;

    /**
     * These paths are relative to the assets folder.
     */
    final String COLLECTOR_REGULAR = "fonts/CaviarDreams.ttf";
    final String COLLECTOR_BOLD = "fonts/CaviarDreams_Bold.ttf";
    final String COLLECTOR_BOLD_ITALIC = "fonts/CaviarDreams_BoldItalic.ttf";
    final String COLLECTOR_ITALIC = "fonts/CaviarDreams_Italic.ttf";

    /**
     * Each new instance reads all four asset files again. A missing file makes createFromAsset
     * throw, so construction fails.
     */
    public CollectorTypeFactory(Context context) {
        regular =Typeface.createFromAsset(context.getAssets(),COLLECTOR_REGULAR);
        bold = Typeface.createFromAsset(context.getAssets(),COLLECTOR_BOLD);
        italic =Typeface.createFromAsset(context.getAssets(),COLLECTOR_ITALIC);
        bold_italic =Typeface.createFromAsset(context.getAssets(),COLLECTOR_BOLD_ITALIC);
    }

    public Typeface getRegular() {
        return regular;
    }

    public Typeface getBold() {
        return bold;
    }

    public Typeface getItalic() {
        return italic;
    }

    public Typeface getBold_italic() {
        return bold_italic;
    }
}
