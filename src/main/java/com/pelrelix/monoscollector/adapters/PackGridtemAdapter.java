/*
 * Shows figures in a RecyclerView grid, each with a name, an image and two buttons colored by the
 * figure's state in the collection and wishlist kept by CollectionHelper and WishListHelper. The
 * constructor copies the given list and sorts it by id. On bind, each view is tagged with its
 * figure before the button colors and image are set, and those steps act only when the tag
 * matches. Taps on the buttons or the row go to an optional WishListAdapterClickListener.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.WishListHelper;
import com.pelrelix.monoscollector.enums.FigureType;
import com.pelrelix.monoscollector.holders.FigureInWishlistItemViewHolder;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.utils.GlideConfiguration;
import com.pelrelix.monoscollector.views.activities.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public class PackGridtemAdapter extends RecyclerView.Adapter<FigureInWishlistItemViewHolder> {
    private final String TAG = PackGridtemAdapter.class.getSimpleName();
    private final ArrayList<NewFigureModel> mListFigures;
    private final Context contextParent;
    private final WishListAdapterClickListener mWishListAdapterClickListener;

    public PackGridtemAdapter(@NonNull Context contextParent, @NonNull ArrayList<NewFigureModel> listFigures, @Nullable WishListAdapterClickListener listener, int mListType) {
        this.contextParent = contextParent;
        // The list is copied, so the caller's list is neither sorted nor changed here.
        this.mListFigures = new ArrayList<>(listFigures);
        if (!mListFigures.isEmpty())
            sortList();
        this.mWishListAdapterClickListener = listener;
    }

    private void sortList() {
        Collections.sort(mListFigures, new Comparator<NewFigureModel>() {
            @Override
            public int compare(NewFigureModel o1, NewFigureModel o2) {
                // Ids compare as strings, lexicographically: id "10" sorts before "9".
                return o1.getId().compareTo(o2.getId());
            }
        });
    }


    @NonNull
    @Override
    public FigureInWishlistItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.figure_item_wishlist, parent, false);
        return new FigureInWishlistItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FigureInWishlistItemViewHolder holder, int position) {

        try {
            final NewFigureModel mFigureInCollection = mListFigures.get(position);

            // The id label is hidden in every row.
            holder.textViewFigureId.setVisibility(View.GONE);

            // Figures of type FIGURE show the character name, and any other type shows the
            // principal name.
            if (mFigureInCollection.getFigureType() == FigureType.FIGURE) {
                holder.textViewFigureName.setText(mFigureInCollection.getCharacterName());
            } else {
                holder.textViewFigureName.setText(mFigureInCollection.getPrincipalName());
            }

            // Must come before configButtonsColors and newSetImage, which compare each view's tag
            // with this figure and skip the update when they differ.
            setTAG(mFigureInCollection, holder);

            configButtonsColors(holder.imageViewButtonCollection, true, mFigureInCollection);
            configButtonsColors(holder.imageViewButtonWishList, false, mFigureInCollection);

            // Wishlist and collection taps send only the figure id, while a row tap sends the
            // whole figure. With a null listener, taps are ignored.
            holder.imageViewButtonWishList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWishListAdapterClickListener != null)
                        mWishListAdapterClickListener.OnClickWishLitIcon(mFigureInCollection.getId());
                }
            });

            holder.imageViewButtonCollection.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mWishListAdapterClickListener != null)
                        mWishListAdapterClickListener.OnClickCollectionIcon(mFigureInCollection.getId());
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mWishListAdapterClickListener != null)
                        mWishListAdapterClickListener.OnClickFigure(mFigureInCollection);
                }
            });

            newSetImage(mFigureInCollection, holder);
        } catch (Exception e) {
            // Any binding error is logged, and the row stays as far as it got bound.
            Log.i(TAG, String.valueOf(e.getMessage()));
            Log.i(TAG, e.toString());
            e.printStackTrace();
        }
    }

    private void setTAG(final NewFigureModel figure, FigureInWishlistItemViewHolder holder) {
        holder.imageViewFigure.setTag(figure);
        holder.imageViewButtonCollection.setTag(figure);
        holder.imageViewButtonWishList.setTag(figure);
    }

    /**
     * The first parameter is whichever button is being styled, and buttonCollection picks the
     * rule. Collection gets shape_circle_success when the figure is owned and marked in hand, dark
     * gray otherwise. Wishlist gets shape_circle_blue_light when its id is a wishlist key, dark
     * gray otherwise.
     */
    private void configButtonsColors(ImageView imageViewButtonCollection, boolean buttonCollection, NewFigureModel mFigureInCollection) {
        Object tag = imageViewButtonCollection.getTag();
        // Logs both set sizes on every call, so twice per bound row.
        Log.d(TAG, "Collection: " + CollectionHelper.getInstance().getFiguresInMyCollection().size());
        Log.d(TAG, "Wishlist: " + WishListHelper.getInstance().getFiguresInMyWishList().size());

        if (Objects.equals(tag, mFigureInCollection)) {
            if (buttonCollection) {
                if (isFigureInMyCollection(mFigureInCollection.getId()))
                    imageViewButtonCollection.setBackground(
                            contextParent.getResources().getDrawable(R.drawable.shape_circle_success));
                else
                    imageViewButtonCollection.setBackground(
                            contextParent.getResources().getDrawable(R.drawable.shape_circle_dark_gray));
            } else {
                if (WishListHelper.getInstance().getFiguresInMyWishList().containsKey(mFigureInCollection.getId()))
                    imageViewButtonCollection.setBackground(
                            contextParent.getResources().getDrawable(R.drawable.shape_circle_blue_light));
                else
                    imageViewButtonCollection.setBackground(
                            contextParent.getResources().getDrawable(R.drawable.shape_circle_dark_gray));
            }
        }

    }

    private boolean isFigureInMyCollection(String id) {
        if (CollectionHelper.getInstance().getFiguresInMyCollection().containsKey(id)) {
            // The stored value is cast to FigureInCollectionModel. A figure in the collection but
            // not in hand counts as false, the same as an absent one.
            return ((FigureInCollectionModel) CollectionHelper.getInstance().getFiguresInMyCollection().get(id)).isFigureInHand();
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return mListFigures.size();
    }

    private void newSetImage(@NonNull final NewFigureModel figure, @NonNull FigureInWishlistItemViewHolder holder) {
        // Loads the photo through GlideConfiguration from the bucket URL built by BaseActivity,
        // only when the image view is still tagged with this figure.
        NewFigureModel tag = (NewFigureModel) holder.imageViewFigure.getTag();
        if (Objects.equals(tag, figure))
            GlideConfiguration.setImage(contextParent, BaseActivity.builBucketdUrl(figure.getUrlPhoto(), contextParent), holder.imageViewFigure);
    }

    /**
     * Replaces the contents without sorting and without notifying the RecyclerView.
     */
    public void setmListFigures(ArrayList<NewFigureModel> mListFigures) {
        this.mListFigures.clear();
        this.mListFigures.addAll(mListFigures);
    }

    /**
     * Callbacks for the three tap targets. OnClickFigure receives the NewFigureModel typed as
     * Object.
     */
    public interface WishListAdapterClickListener {
        void OnClickWishLitIcon(String id);

        void OnClickCollectionIcon(String id);

        void OnClickFigure(Object object);
    }
}
