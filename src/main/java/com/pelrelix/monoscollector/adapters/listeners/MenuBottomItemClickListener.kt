/*
 * Callback through which a bottom menu row reports its action when tapped.
 */
package com.pelrelix.monoscollector.adapters.listeners

import com.pelrelix.monoscollector.enums.MenuBottomAction

interface MenuBottomItemClickListener{
    fun onSelectItem(action: MenuBottomAction)
}
