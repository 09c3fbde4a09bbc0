/*
 * Shows a figure's photos in a three-column grid and opens a single-photo gallery at the photo the
 * user taps. The factory method hands over the figure and the photo list twice: directly through
 * setters, and inside the arguments Bundle that onCreate reads back. onCreateView builds the
 * adapter from whatever list the fragment holds at that moment. The fragment is also the adapter's
 * click listener, so each tap reaches OnClickFigure, which passes the figure and the tapped
 * position on to FragmentGallery through the host activity.
 */
package com.pelrelix.monoscollector.gallery.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.gallery.adapters.GalleryGridAdapter;
import com.pelrelix.monoscollector.gallery.models.GalleryPhoto;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;

import java.util.ArrayList;

public class FragmentGalleryGird extends FragmentBase implements GalleryGridAdapter.GalleryItemOnClickListener {

    public static final String TAG = "FragmentGalleryGird";

    private RecyclerView mRecyclerViewGallery;
    private  GalleryGridAdapter mGalleryGridAdapter;
    /**
     * Starts as an empty list; newInstance or onCreate replace it, and the adapter receives
     * whatever this holds when onCreateView runs.
     */
    private ArrayList<GalleryPhoto> mGalleryPhotosList = new ArrayList<>();
    private View rootView;
    private NewFigureModel mNewFigureModel;

    /**
     * The figure model and photo list go into the arguments Bundle too, so onCreate sets them
     * again on a fragment the system recreates.
     */
    public static FragmentGalleryGird newInstance(NewFigureModel figureModel, ArrayList<GalleryPhoto> list){
        FragmentGalleryGird fragment = new FragmentGalleryGird();
        Bundle args = new Bundle();
        args.putSerializable("figure", figureModel);
        args.putSerializable("photos", list);
        fragment.setArguments(args);
        fragment.setFigureModel(figureModel);
        fragment.setGalleryPhotosList(list);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNewFigureModel = (NewFigureModel) getArguments().getSerializable("figure");
            // Unchecked cast: the Bundle holds the same ArrayList that newInstance stored, and
            // this is null if the arguments lack the "photos" key.
            mGalleryPhotosList = (ArrayList<GalleryPhoto>) getArguments().getSerializable("photos");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery_grid, container,false);
        // 1. get a reference to recyclerView
        mRecyclerViewGallery = rootView.findViewById(R.id.rcv_gallery);

        // mContext is inherited from FragmentBase, and this fragment is passed as the click
        // listener for every grid cell.
        mGalleryGridAdapter = new GalleryGridAdapter(mContext, mGalleryPhotosList, this);

        // The second argument is the span count, so rows hold three photos each.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3);
        // Must run before setAdapter, because RecyclerView throws IllegalStateException if stable
        // ids change while the adapter has registered observers.
        mGalleryGridAdapter.setHasStableIds(true);
        // 2. set layoutManger
        mRecyclerViewGallery.setLayoutManager(mGridLayoutManager);

        mRecyclerViewGallery.setAdapter(mGalleryGridAdapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /***
     * SETTERS
     */

    public void setFigureModel(NewFigureModel newFigureModel) {
        mNewFigureModel = newFigureModel;
    }


    public void setGalleryPhotosList(ArrayList<GalleryPhoto> galleryPhotosList) {
        mGalleryPhotosList = galleryPhotosList;
    }

    @Override
    public void OnClickFigure(GalleryPhoto galleryPhoto, int position) {
        // Passes only the figure and the tapped grid position, not the photo list; FragmentGallery
        // receives the position index, e.g. 4 for the fifth cell.
        FragmentGallery fGallery = FragmentGallery.newInstance(mNewFigureModel, position);
        mActivity.setFragment(true, fGallery, FragmentGallery.TAG);
    }
}
