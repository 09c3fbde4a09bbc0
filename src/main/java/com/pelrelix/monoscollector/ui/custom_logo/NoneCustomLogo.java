/*
 * Shows a logo that is a picture rather than drawn text. setImage loads a remote image with Glide
 * into the main image view, and setLocalImage shows a bitmap directly. Both constructors inflate
 * the same layout and bind the same views through bindViews. Since no color setter is overridden,
 * setThemeModel changes nothing here.
 */
package com.pelrelix.monoscollector.ui.custom_logo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class NoneCustomLogo extends CustomLogo {

    /**
     * Binds the same views as the one-argument constructor, so the setters work with it too.
     */
    public NoneCustomLogo(Context context, AttributeSet attrs) {
        // CustomLogo skips its default inflation for subclasses, so this layout is the only one
        // attached.
        super(context, attrs);
        this.mContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomLogo, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.layout_none_custom_logo, this, true);
        bindViews();
        a.recycle();
    }

    public NoneCustomLogo(Context context) {
        super(context);
        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.layout_none_custom_logo, this, true);
        bindViews();
    }

    /**
     * Binds the views of the inflated layout that the setters use.
     */
    private void bindViews() {
        textViewLineName1a = mRootView.findViewById(R.id.txtv_line1a);
        textViewLineName1b = mRootView.findViewById(R.id.txtv_line1b);
        textViewLineName2 = mRootView.findViewById(R.id.txtv_line2);

        textViewSerieName1 = mRootView.findViewById(R.id.txtv_serie1);

        linearLayoutLineBg1 = mRootView.findViewById(R.id.linl_line_container);
        linearLayoutSerieBg1 = mRootView.findViewById(R.id.linl_serie_name_container);

        // Unlike the other logos, the image field is bound to imgv_main, and both image setters
        // write to it.
        imageViewBafMain = mRootView.findViewById(R.id.imgv_main);
    }

    @Override
    public void setImage(String url) {
        // A null or empty url leaves the current image as it is.
        if (url != null && !url.isEmpty()) {

            // The placeholder shows while the image loads. AUTOMATIC lets Glide choose what to
            // keep in its disk cache, the memory cache stays on, and fitCenter scales the image to
            // fit the view while keeping its proportions.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.marvel_legends_logo)
                    .fitCenter();

            // A url that does not contain the firebase_storage_start string is treated as a path
            // and turned into a full URL by BaseActivity.builBucketdUrl. A url that does contain
            // it is used unchanged.
            if (!url.contains(mContext.getString(R.string.firebase_storage_start))) {
                url = BaseActivity.builBucketdUrl(url, mContext);
            }

            // Glide loads asynchronously and ties the request to mContext, so the image appears
            // later, not when this method returns.
            Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .into(imageViewBafMain);
        }
    }

    @Override
    public void setLocalImage(Bitmap imageUri) {
        // Shows the given bitmap right away, with no caching, placeholder or url handling.
        imageViewBafMain.setImageBitmap(imageUri);
    }
}
