/*
 * Maps numeric font codes to font resource ids and loads those fonts once, caching each Typeface
 * by resource id in a process-wide singleton. Views call selectCollectorTypeFace to turn an
 * attribute string into an id, then call loadFont on the instance from getInstance.
 */
package com.pelrelix.monoscollector.utils.fontmanager;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.pelrelix.monoscollector.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FontManager {

    private Context mContext;
    /**
     * Keyed by font resource id; an entry is added on first load and is never removed.
     */
    private Map<Integer, Typeface> fontCache = new HashMap<>();

    private static FontManager instance;

    private FontManager(Context context) {
        // The first caller's application Context is kept for every later load, and contexts passed
        // afterwards are ignored.
        this.mContext = context;
    }

    public static synchronized FontManager getInstance(Context context) {

        if (instance == null) {
            // Storing the application Context avoids holding on to an activity.
            instance = new FontManager(context.getApplicationContext());
        }
        return instance;
    }


    Typeface loadFont(int id) {
        // If ResourcesCompat.getFont returns null, requireNonNull throws, so a null typeface never
        // enters the cache.
        if (!fontCache.containsKey(id))
            fontCache.put(id, Objects.requireNonNull(ResourcesCompat.getFont(mContext, id)));
        return fontCache.get(id);
    }


    static int selectCollectorTypeFace(String num) {
        // A missing attribute gives the default font; codes 6 to 9 pick variants, and any other
        // number also falls back to the default. A non-numeric string throws
        // NumberFormatException.
        if (num == null) {
            return R.font.myriadpro_regular;
        }
        switch (Integer.parseInt(num)) {
            case 6:
                return R.font.myriadpro_cond;
            case 7:
                return R.font.myriadpro_boldcond;
            case 8:
                return R.font.myriadpro_light;
            case 9:
                return R.font.myriadpro_semibold;
            default:
                return R.font.myriadpro_regular;

        }
    }

    static int selectLegendsTypeFace(String num) {
        // Code 1 picks one font and every other number picks the other; null or non-numeric input
        // throws NumberFormatException.
        switch (Integer.parseInt(num)) {
            case 1:
                return R.font.agency_bold_fb;
            default:
                return R.font.agency_fb;

        }
    }
}
