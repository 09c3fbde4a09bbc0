/*
 * Pages a ViewPager through gallery photos, one inflated ImageScaleView per entry of
 * mGalleryPhotos. Each photo path is turned into a URL by BaseActivity.builBucketdUrl and loaded
 * with Glide. When a load succeeds, its bitmap is appended to bitmapList and reported to
 * OnBitmapReady with the page position. Taps on an image go to OnClickImageListener. No pager
 * state is saved or restored.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.gallery.fragments.FragmentGallery;
import com.pelrelix.monoscollector.ui.ImageScaleView;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class SlidingImageGalleryAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> mGalleryPhotos;
    private LayoutInflater inflater;
    /**
     * Bitmaps are appended in the order loads finish, not in page order, and a page that is
     * instantiated again appends again; getCurrentBitmap indexes this list.
     */
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();
    private OnClickImageListener mClickImageListener;
    private OnBitmapReady mOnBitmapReady;

    public interface OnClickImageListener {
        void onClick();
    }

    public interface OnBitmapReady {
        void bitmapReady(Bitmap bitmap, int position);
    }

    public SlidingImageGalleryAdapter(Context context, ArrayList<String> mGalleryPhotos, OnClickImageListener mListener, OnBitmapReady mOnBitmapReady) {
        this.context = context;
        // Stored by reference, so getCount follows the caller's list.
        this.mGalleryPhotos = mGalleryPhotos;
        this.mClickImageListener = mListener;
        this.mOnBitmapReady = mOnBitmapReady;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as the page's key object.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.mGalleryPhotos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // Inflated without attaching; it is added to the container explicitly below, at index 0.
        View imageLayout = inflater.inflate(R.layout.images_layout, view, false);
        final ImageScaleView imageView = (ImageScaleView) imageLayout.findViewById(R.id.image);
        Glide.with(this.context)
                .load(BaseActivity.builBucketdUrl(mGalleryPhotos.get(position), context))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's normal path.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The cast expects a BitmapDrawable so its Bitmap can be stored and passed
                        // on.
                        final BitmapDrawable drawable = (BitmapDrawable) resource;

                        bitmapList.add(drawable.getBitmap());
                        if (mOnBitmapReady != null) {
                            mOnBitmapReady.bitmapReady(drawable.getBitmap(), position);
                        }


                        // Returning false lets Glide still put the drawable into the
                        // ImageScaleView.
                        return false;
                    }
                })
                .into(imageView);

        view.addView(imageLayout, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickImageListener != null)
                    mClickImageListener.onClick();

            }
        });
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself serves as the key object, so identity comparison is enough.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Returns null, after logging, when the index is outside the bitmaps loaded so far.
     */
    public Bitmap getCurrentBitmap(int index) {
        try {
            return bitmapList.get(index);
        } catch (Exception ex) {
            Log.d(FragmentGallery.TAG, String.valueOf(ex.getMessage()));
            return null;

        }
    }
}
