/*
 * Shared string constants for titles, messages, animations, containers, icons, dialog types, model
 * objects and direct values. They live in the interface's companion object, so callers read them
 * as ParamsKeys.NAME.
 */
package com.pelrelix.monoscollector.common

interface ParamsKeys {

    companion object {
        //Strings
        const val TITLE = "title"
        const val MESSAGE = "message"
        const val TAG = "Tag"
        const val IS_INIT_FRAGMENT = "initFragment"
        const val CALLBACK = "callback"
        const val ANIM_ENTER = "AnimationEnter"
        const val ANIM_EXIT = "AnimationExit"
        const val POP_ENTER = "AnimationPopEnter"
        const val POP_EXIT = "AnimationPopExit"
        const val ID_CONTAINER= "IdContainer"
        const val LIST_TYPE = "listType"
        const val SHOW_CANCEL_BUTTON= "show_cancel_button"

        //Icons
        const val ICON = "icon"
        const val ICON_COLOR = "iconColor"

        const val DIALOG_TYPE = "dialogType"

        //Data Classes
        const val SERIE_MODEL = "serieModel"
        const val KEY_FIGURE_MODEL = "figureModel"
        const val KEY_BAF_ITEM_MODEL = "serieBAFModel"
        const val KEY_BAF_PIECES_LIST = "BAFPiecesList"

        //Direct params
        const val KEY_PENDING_RESULT="pendingResult"
        const val KEY_ACTION="actionAfterConfig"
        const val KEY_GROUPED_SERIE= "groupedSerie"
        const val KEY_FIGURE_POSITION= "figurePosition"
    }
}
