/*
 * Enumerates named events for viewing screens and items, and for adding or deleting figures,
 * build-a-figure parts and accessories in a collection or wishlist. Each constant carries a string
 * that toString returns in place of the constant name.
 */
package com.pelrelix.monoscollector.enums

enum class Event(private val mEvent: String) {
    VIEW_ACTIVITY("view_activity"),
    VIEW_FRAGMENT("view_fragment"),
    VIEW_SERIE("view_serie"),
    VIEW_FIGURE("view_figure"),
    VIEW_PACK("view_pack"),
    VIEW_SERIE_COLLECTION("view_serie_collection"),
    VIEW_FIGURE_COLLECTION("view_figure_collection"),
    ADD_COMPLETE_FIGURE_COLLECTION("add_complete_figure_collection"),
    ADD_BAF_FIGURE_COLLECTION("add_baf_figure_collection"),
    ADD_ALL_FIGURES_COLLECTION("add_all_figures_collection"),
    ADD_ONLY_FIGURE_COLLECTION("add_only_figure_collection"),
    ADD_BAF_PIECE_COLLECTION("add_baf_piece_collection"),
    ADD_BAF_ACCESSORY_COLLECTION("add_baf_accessory_collection"),
    DELETE_FIGURE_COLLECTION("delete_figure_collection"),
    DELETE_FIGURE_COLLECTION_CATALOGUE("delete_figure_collection_catalogue"),
    DELETE_FIGURE_COLLECTION_MY_COLLECTION("delete_figure_collection_my_collection"),
    DELETE_BAF_FIGURE_COLLECTION("delete_baf_figure_collection"),
    DELETE_BAF_PIECE_COLLECTION("delete_baf_piece_collection"),
    DELETE_BAF_ACCESSORY_COLLECTION("delete_baf_accessory_collection"),
    DELETE_ALL_FIGURES_COLLECTION("delete_all_figures_collection"),
    ADD_FIGURE_WISHLIST("add_figure_wishlist"),
    DELETE_FIGURE_WISHLIST("delete_figure_wishlist");

    /**
     * Returns the lowercase snake_case key stored with the constant: VIEW_SERIE gives
     * "view_serie", not the default "VIEW_SERIE".
     */
    override fun toString(): String {
        return mEvent
    }
}
