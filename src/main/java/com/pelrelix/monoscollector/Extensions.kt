/*
 * Two extensions: one loads an image URL, SVG included, into an ImageView through Coil, and one
 * resolves a string to the int value of a same-named field of a given class by reflection.
 */
package com.pelrelix.monoscollector

import android.content.Context
import android.util.Log
import android.widget.ImageView
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import java.lang.reflect.Field

fun ImageView.loadUrl(url: String) {
    val imageLoader = ImageLoader.Builder(context)
        .componentRegistry {
            add(SvgDecoder(this@loadUrl.context))
        }
        .build()
    val request = ImageRequest.Builder(context)
        .crossfade(true)
        .crossfade(500)
        .placeholder(R.drawable.ic_am_photo)
        .error(R.drawable.ic_am_photo)
        .data(url)
        .target(this)
        .build()
    imageLoader.enqueue(request)
}

fun String.getResId(c: Class<*>): Int {
    Log.d("Extension", "string $this")
    return try {
        val field: Field = c.getDeclaredField(this)
        // For a static field the argument to getInt is ignored; a missing, non-int or non-static
        // field throws, and the catch returns -1.
        field.getInt(field)
    } catch (e: Exception) {
        Log.d("Extension", "error ${e.message}")
        e.printStackTrace()
        -1
    }
}
