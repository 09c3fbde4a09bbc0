/*
 * RecyclerView adapter that shows image URIs in a grid and loads each one into its cell through
 * GlideConfiguration. The image type given at construction sets how cells behave. GALLERY cells
 * show a selection checkbox. FIGURE cells pass a tap on the image to the SelectImageListener as
 * the URI string. The adapter reads the caller's mItems list directly, so the caller owns that
 * list.
 */
package com.pelrelix.monoscollector.figures

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.databinding.GalleryItemLayoutBinding
import com.pelrelix.monoscollector.models.enums.ImageType
import com.pelrelix.monoscollector.utils.GlideConfiguration

class ImageStorageAdapter(
    var mContext: Context,
    var mItems: ArrayList<Uri>,
    var mImageType: ImageType,
    var mListener: SelectImageListener
) :
    RecyclerView.Adapter<ImageStorageAdapter.ImageViewHolder>() {

    /**
     * Receives the tapped image's URI as a string.
     */
    interface SelectImageListener {
        fun onClickImage(url: String)
    }

    class ImageViewHolder(
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {

        val binding: GalleryItemLayoutBinding = GalleryItemLayoutBinding.bind(itemView)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.gallery_item_layout, parent, false)
        return ImageViewHolder(v)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {

        // Visibility is set in both branches because recycled holders keep whatever state their
        // last binding gave them.
        if (mImageType == ImageType.GALLERY) {
            holder.binding.cboxSelect.visibility = View.VISIBLE
        } else {
            holder.binding.cboxSelect.visibility = View.GONE
        }

        if (mImageType == ImageType.FIGURE) {

            holder.binding.imgvMain.setOnClickListener {
                mListener.onClickImage(mItems[position].toString())
            }
        }


        GlideConfiguration.setImage(mContext, mItems[position].toString(), holder.binding.imgvMain)

    }

    override fun getItemCount(): Int {
        return mItems.size
    }
}
