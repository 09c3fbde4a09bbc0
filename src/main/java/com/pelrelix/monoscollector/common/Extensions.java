/*
 * Loads an image from a URL, including SVG, into an ImageView asynchronously, with a 500 ms
 * crossfade and a photo drawable shown while loading and on failure.
 */
package com.pelrelix.monoscollector.common;

import android.widget.ImageView;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.SvgDecoder;
import coil.request.ImageRequest;

import com.pelrelix.monoscollector.R;

public class Extensions {
    public static void loadUrl(ImageView img, String url) {
        // A new ImageLoader is built on each call, with the SVG decoder registered so vector URLs
        // decode along with the bitmap formats.
        SvgDecoder svgDecoder = new SvgDecoder(img.getContext());
        ComponentRegistry componentRegistry = new ComponentRegistry.Builder()
                .add(svgDecoder).build();

        ImageLoader imageLoader = new ImageLoader.Builder(img.getContext())
                .componentRegistry(componentRegistry)
                .build();

        ImageRequest request = new ImageRequest.Builder(img.getContext())
                .crossfade(true)
                .crossfade(500)
                .placeholder(R.drawable.ic_am_photo)
                .error(R.drawable.ic_am_photo)
                .data(url)
                .target(img)
                .build();


        // Returns at once; the ImageView is filled when the request completes.
        imageLoader.enqueue(request);
    }
}
