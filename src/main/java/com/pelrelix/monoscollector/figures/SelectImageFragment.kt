/*
 * Fragment that lists the image files under a figure's storage folder and shows them in a
 * three-column grid. When one is tapped, it saves that image's URL as the figure's photo. onCreate
 * reads the id, item and image type from the arguments and picks a storage reference. It then
 * lists that reference and resolves each file's download URL into mItems. When the last URL
 * request finishes, initGallery builds the adapter. Taps come back through onClickImage, which
 * needs a non-null mFigureId.
 */
package com.pelrelix.monoscollector.figures

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelrelix.monoscollector.core.FirebaseCore
import com.pelrelix.monoscollector.core.firebase.FiguresHelper
import com.pelrelix.monoscollector.databinding.FragmentGalleryGridBinding
import com.pelrelix.monoscollector.models.enums.ImageType
import com.pelrelix.monoscollector.views.fragments.FragmentBase
import com.google.firebase.database.DatabaseReference
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

class SelectImageFragment(
    var mFigureId: String? = null,
    var mFigureItem: String? = null,
    var mImageType: ImageType = ImageType.FIGURE
) : FragmentBase(), ImageStorageAdapter.SelectImageListener {

    private var _binding: FragmentGalleryGridBinding? = null
    private var mAdapter: ImageStorageAdapter? = null
    private var mItems: ArrayList<Uri> = arrayListOf()

    private val binding get() = _binding!!

    companion object {
        val TAG = SelectImageFragment::class.java.simpleName

        /**
         * Passes the values to the constructor and also into the arguments bundle, which onCreate
         * reads back under the same keys.
         */
        fun newInstance(
            id: String?,
            item: String,
            imageType: ImageType,
        ): SelectImageFragment {
            val fragment = SelectImageFragment(id, item, imageType)
            val args = Bundle()
            args.putString("figureId", id)
            args.putString("figureItem", item)
            args.putSerializable("imageType", imageType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGalleryGridBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mFigureId = it.getString("figureId")
            mFigureItem = it.getString("figureItem")
            mImageType = it.getSerializable("imageType") as ImageType
        }

        val storage = FirebaseStorage.getInstance()

        // The item takes priority over the id. If both are null or empty the path becomes an empty
        // string, so the !! below does not throw.
        val path = if (!mFigureItem.isNullOrEmpty()) {
            mFigureItem
        } else if (!mFigureId.isNullOrEmpty()) {
            mFigureId
        } else {
            ""
        }

        var listRef: StorageReference? = null
        // GALLERY uses the gallery reference for the path; every other image type uses the figure
        // reference.
        if (mImageType == ImageType.GALLERY) {
            listRef = FiguresHelper.getInstance().getGalleryReference(path!!)
        } else {
            listRef = FiguresHelper.getInstance().getFigureReference(path!!)
        }

        listRef?.listAll()?.addOnCompleteListener {
            if (!it.isSuccessful) return@addOnCompleteListener
            // Sub-folders are only logged; only the entries in items become grid images.
            it.result.prefixes.forEach { prefix ->
                Log.d("SelectImageFragment", prefix.toString())
                Log.d("SelectImageFragment", prefix.path)
                Log.d("SelectImageFragment", prefix.bucket)
            }

            // The gallery is built once every download URL has arrived
            var n = it.result.items.size
            // n counts the URL requests still pending, and every callback decrements it whether or
            // not it succeeded. With three files and one failed request, n goes 3, 2, 1, 0 and the
            // grid shows two images, in the order their requests finished. An empty folder starts
            // n at 0, so initGallery is never called.
            it.result.items.forEach { item ->
                item.downloadUrl.addOnCompleteListener { item2 ->
                    n--
                    if (item2.isSuccessful) mItems.add(item2.result)
                    if (n == 0) {
                        Log.d(TAG, "size: " + mItems.size)
                        initGallery()
                    }
                }
            }
        }
    }

    fun initGallery() {
        mAdapter = ImageStorageAdapter(mContext, mItems, mImageType, this)
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(mContext, 3)
        mAdapter!!.setHasStableIds(true)
        binding.rcvGallery.layoutManager = layoutManager
        binding.rcvGallery.adapter = mAdapter
    }

    override fun onClickImage(url: String) {
        Log.d(TAG, "url: $url")
        val databaseReference: DatabaseReference = FirebaseCore.getInstance().figuresBRef
        // Writes the URL to the urlPhoto child of this figure's node under figuresBRef, then
        // leaves the screen.
        databaseReference.child(mFigureId!!).child("urlPhoto").setValue(url)
        mActivity.onBackPressed()
    }
}
