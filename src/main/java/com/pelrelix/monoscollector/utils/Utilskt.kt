/*
 * Copies the values of a String-keyed AccessoryCatalaogue map into a new ArrayList in the map's
 * iteration order and drops the keys; a null map gives an empty list.
 */
package com.pelrelix.monoscollector.utils

import com.pelrelix.monoscollector.models.AccessoryCatalaogue

class Utilskt {
    companion object {
        fun mapToArray(originalMap : Map<String, AccessoryCatalaogue>?): ArrayList<AccessoryCatalaogue> {
            val newArray = ArrayList<AccessoryCatalaogue>()

            if (originalMap != null){
                for (key in originalMap) {
                    val modelObject = key.value
                    newArray.add(modelObject)
                }
            }

            return newArray
        }
    }
}
