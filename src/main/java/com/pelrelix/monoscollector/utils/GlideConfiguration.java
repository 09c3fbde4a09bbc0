/*
 * Configures Glide app-wide as an AppGlideModule, with default request options and a bounded
 * internal disk cache. Also offers a static helper that loads an image URL into an ImageView.
 */
package com.pelrelix.monoscollector.utils;

import android.content.Context;
import android.widget.ImageView;

import com.pelrelix.monoscollector.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

// Appmodulos de Glide para acceso a Glide en cualquier clase y modularidad
// Obtener imagen: GlideConfiguration.setImage(...)
public class GlideConfiguration extends AppGlideModule {

    // 100 Megas de caché interna para imágenes
    private static final int DISK_SIZE = 100*1024*1024;

    /**
     * Glide.with ties the request to the given context's lifecycle. A failed load shows the app's
     * error drawable, and a loaded image fades in, scaled to fit inside the view.
     */
    public static void setImage(Context context, String url, ImageView target){
        Glide.with(context)
                .load(url)
                .error(R.drawable.marvel_legends_logo)
                .transition(DrawableTransitionOptions.withCrossFade())
                .fitCenter()
                .into(target);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .fitCenter()
                        .skipMemoryCache(false));
        // The disk cache lives in the app's internal cache directory, limited to DISK_SIZE: 100 *
        // 1024 * 1024 = 104,857,600 bytes.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

}
