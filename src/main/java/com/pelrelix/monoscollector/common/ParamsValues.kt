/*
 * Integer codes for actions, read as ParamsValues.NAME. All five codes are distinct.
 */
package com.pelrelix.monoscollector.common

interface ParamsValues {

    companion object {

        //action result values
        const val VALUE_ACTION_ADD_FIGURE = 2041
        const val VALUE_ACTION_OPEN_YEAR_CATALOGUE = 3605
        const val VALUE_ACTION_OPEN_FIGURE_DETAIL = 9547
        const val VALUE_ACTION_UPDATE_BAF_PIECES = 2031
        const val VALUE_ACTION_CONFIG_FROM_PROFILE = 3592

    }
}
