package com.pelrelix.monoscollector.common

/**
 * Dialog type text enum
 * The type of dialog to be shown (WARNING, ERROR, ALERT or DEFAULT)
 */
enum class DialogType {
    /**
     * Reordering these constants changes their ordinal and compareTo results.
     */
    WARNING, ALERT, ERROR, DEFAULT
}
