/*
 * Builds the dark-themed Album picker widget with a Spanish title, the app's status bar and
 * toolbar colors, and white selectors.
 */
package com.pelrelix.monoscollector.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.pelrelix.monoscollector.R;
import com.yanzhenjie.album.api.widget.Widget;

public class ImageUtils {

    /**
     * Colors come from the passed Resources. The bucket check selector pairs white with the accent
     * color, while media items and buttons use white for both states.
     */
    public static Widget createNewWidget(Context context, Resources resources){

        return Widget.newDarkBuilder(context)
                .title("Selecciona")
                .statusBarColor(resources.getColor(R.color.primary_dark))
                .toolBarColor(resources.getColor(R.color.accent))
                .mediaItemCheckSelector(Color.WHITE, Color.WHITE)
                .bucketItemCheckSelector(resources.getColor(R.color.white), resources.getColor(R.color.accent))
                .buttonStyle(
                        Widget.ButtonStyle.newDarkBuilder(context)
                                .setButtonSelector(Color.WHITE, Color.WHITE)
                                .build())
                .build();
    }
}
