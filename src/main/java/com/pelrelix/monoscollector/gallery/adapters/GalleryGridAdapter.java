/*
 * Shows gallery photos in a RecyclerView grid. Each row inflates gallery_item_layout and loads the
 * photo's bucket URL into its ImageView through GlideConfiguration. Taps are passed to a
 * GalleryItemOnClickListener along with the photo and its position. The adapter keeps its own copy
 * of the list, and both binding and setGalleryList work on that copy.
 */
package com.pelrelix.monoscollector.gallery.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.gallery.models.GalleryPhoto;
import com.pelrelix.monoscollector.utils.GlideConfiguration;
import com.pelrelix.monoscollector.views.activities.BaseActivity;

import java.util.ArrayList;
import java.util.Objects;

public class GalleryGridAdapter extends RecyclerView.Adapter<GalleryGridAdapter.GalleryItemViewHolder> {

    private final String TAG = GalleryGridAdapter.class.getSimpleName();
    private final ArrayList<GalleryPhoto> mGalleryList;
    private final GalleryItemOnClickListener mGalleryItemOnClickListener;
    //Recive el this.getContext() de quien instancio todo el componente.
    private final Context contextParent;

    public GalleryGridAdapter(Context contextParent, ArrayList<GalleryPhoto> mGalleryList, GalleryItemOnClickListener mGalleryItemOnClickListener) {
        this.contextParent = contextParent;
        // Copies the caller's list, so later changes to that list never reach the adapter; passing
        // a null list throws here.
        this.mGalleryList = new ArrayList<>(mGalleryList);
        this.mGalleryItemOnClickListener = mGalleryItemOnClickListener;
    }

    @NonNull
    @Override
    public GalleryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item_layout, parent, false);
        return new GalleryItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryItemViewHolder holder, final int position) {
        // The tag records which photo this view was last bound to, and newSetImage compares
        // against it before loading anything.
        holder.imageViewPhoto.setTag(mGalleryList.get(position));
        try {
            newSetImage(mGalleryList.get(position),holder);
            // --- Figures click
            holder.imageViewPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is optional; when it is null, taps on a photo do nothing.
                    if (mGalleryItemOnClickListener != null) {
                        // Reads the photo by the position captured when this row was bound, and
                        // passes both to the listener.
                        mGalleryItemOnClickListener.OnClickFigure(mGalleryList.get(position), position);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while loading the image or wiring the click is only logged, which leaves
            // the row without an image or a click handler.
            Log.i(TAG, String.valueOf(e.getMessage()));
            Log.i(TAG, e.toString());
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mGalleryList.size();
    }

    //Overridr de metodo ID
    @Override
    public long getItemId(int position) {
        // Ids come from the hash of the photo's timestamp, so two photos with equal timestamps get
        // the same id.
        return mGalleryList.get(position).getTimeStamp().hashCode();
    }

    public interface GalleryItemOnClickListener {
        void OnClickFigure(GalleryPhoto mGalleryPhoto, int i);
    }

    static class GalleryItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageViewPhoto;

        public GalleryItemViewHolder(View itemView) {
            super(itemView);
            imageViewPhoto = itemView.findViewById(R.id.imgv_main);
        }
    }

    //Establece la imagen con Glide solo si el holder sigue mostrando la misma foto
    private void newSetImage(GalleryPhoto photo, GalleryItemViewHolder mHolder) {
        // The image loads only when the view's tag equals the given photo under Objects.equals;
        // onBindViewHolder sets that tag just before this call.
        if (Objects.equals((GalleryPhoto) mHolder.imageViewPhoto.getTag(), photo)) {
            GlideConfiguration.setImage(contextParent, BaseActivity.builBucketdUrl(photo.getUrlPhoto(), contextParent), mHolder.imageViewPhoto);
        }
    }

    public void setGalleryList(ArrayList<GalleryPhoto> sortedList) {
        // Replaces the contents in place, so the binding methods keep reading the same list
        // object.
        mGalleryList.clear();
        mGalleryList.addAll(sortedList);
    }
}
