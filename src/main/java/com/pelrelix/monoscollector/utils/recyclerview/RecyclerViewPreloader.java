/*
 * Lets Glide's ListPreloader, which works from ListView-style scroll callbacks, run on a
 * RecyclerView. The constructor builds the preloader from the model and size providers and wraps
 * it in Glide's RecyclerToListViewScrollListener. Each onScrolled call is passed on to that
 * wrapper, which turns it into the visible range the preloader needs.
 */
package com.pelrelix.monoscollector.utils.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.recyclerview.RecyclerToListViewScrollListener;

public class RecyclerViewPreloader<T> extends RecyclerView.OnScrollListener {
    private final RecyclerToListViewScrollListener recyclerScrollListener;
    public RecyclerViewPreloader(
            @NonNull RequestManager requestManager,
            @NonNull ListPreloader.PreloadModelProvider<T> preloadModelProvider,
            @NonNull ListPreloader.PreloadSizeProvider<T> preloadDimensionProvider,
            int maxPreload) {
        ListPreloader<T> listPreloader = new ListPreloader<>(
                requestManager,
                preloadModelProvider,
                preloadDimensionProvider,
                maxPreload);
        recyclerScrollListener = new RecyclerToListViewScrollListener(listPreloader);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        recyclerScrollListener.onScrolled(recyclerView, dx, dy);
    }

}
