/*
 * Defines the fixed set of parameter keys, each stored with a lowercase snake_case string that
 * toString returns instead of the constant name, for use wherever the text form is needed.
 */
package com.pelrelix.monoscollector.enums;

public enum ParamKey {
    SERIE_ID("serie_id"),
    SERIE_NAME("serie_name"),
    SERIE_RELEASE("serie_release"),
    FIGURE_ID("figure_id"),
    FIGURE_NAME("figure_name"),
    PACK_ID("pack_id"),
    PACK_NAME("pack_name"),
    SECTION_ROOT("section_root"),
    FRAGMENT_NAME("fragment_name"),
    ACTIVITY_NAME("activity_name"),
    SERIE_MODEL("serie_model"),
    YEAR_MODEL("year_model"),
    LAYOUT_VIEW("layout_view");

    private final String mParam;

    ParamKey(String param) { mParam = param; }

    /**
     * Returns the stored text, so SERIE_ID prints as serie_id.
     */
    @Override public String toString() {
        return mParam;
    }
}
