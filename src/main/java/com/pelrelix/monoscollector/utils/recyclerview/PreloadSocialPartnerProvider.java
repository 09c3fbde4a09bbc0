/*
 * Feeds Glide's list preloader with logo URLs from a list of social models. For a position it
 * returns that model's logo URL, or nothing when the URL is null or empty, and each URL returned
 * becomes a Glide load request built on the stored context.
 */
package com.pelrelix.monoscollector.utils.recyclerview;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrelix.monoscollector.models.SocialModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreloadSocialPartnerProvider implements ListPreloader.PreloadModelProvider {
    private Fragment mFragment;
    private ArrayList<SocialModel> mSocialModelList;
    private Context mContext;

    @NonNull
    @Override
    public List getPreloadItems(int position) {
        // The position must be valid for the current list; positions have to follow the same list
        // the adapter shows.
        String url = mSocialModelList.get(position).getLogoUrl();
        // TextUtils.isEmpty covers both null and "", so entries without a logo produce no preload
        // request.
        if (TextUtils.isEmpty(url)) {
            return Collections.emptyList();
        }

        return Collections.singletonList(url);
    }

    // Items come from getPreloadItems, which yields logo URLs
    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull Object item) {
        String url = (String) item;
        return Glide.with(mContext).load(url);
    }

    public PreloadSocialPartnerProvider(ArrayList<SocialModel> socialList, Context context) {
        mSocialModelList = socialList;
        mContext = context;
    }

    public ArrayList<SocialModel> getmListFigures() {
        return mSocialModelList;
    }

    /**
     * Swapping the list changes what every later position maps to, so it should change together
     * with the adapter's data.
     */
    public void setmListFigures(ArrayList<SocialModel> mSocialModelList) {
        this.mSocialModelList = mSocialModelList;
    }
}
