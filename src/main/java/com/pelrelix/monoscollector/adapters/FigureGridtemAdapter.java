/*
 * Shows figures in a grid as cards with a name, a photo and two buttons, one for the collection
 * and one for the wishlist. The button backgrounds show the shared collection and wishlist state
 * at the time of binding. Taps on the buttons or the card go to the WishListAdapterClickListener
 * as the figure id or the figure itself. Build-a-figure items show their series' BAF photo, and
 * other figures show their own photo.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.core.firebase.WishListHelper;
import com.pelrelix.monoscollector.enums.FigureType;
import com.pelrelix.monoscollector.holders.FigureInWishlistItemViewHolder;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.utils.GlideConfiguration;
import com.pelrelix.monoscollector.views.activities.BaseActivity;

import java.util.ArrayList;
import java.util.Objects;

public class FigureGridtemAdapter extends RecyclerView.Adapter<FigureInWishlistItemViewHolder>{

    private final String TAG = FigureGridtemAdapter.class.getSimpleName();

    private final Context contextParent;
    /**
     * Private copy of the list given to the constructor; setmListFigures refills this same list.
     */
    private final ArrayList<NewFigureModel> mListFigures;
    private final WishListAdapterClickListener mWishListAdapterClickListener;

    public FigureGridtemAdapter(Context context, ArrayList<NewFigureModel> figureArrayList, WishListAdapterClickListener clickListener, int listType) {
        contextParent = context;
        mListFigures = new ArrayList<>(figureArrayList);
        mWishListAdapterClickListener = clickListener;
    }

    @NonNull
    @Override
    public FigureInWishlistItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.figure_item_wishlist, parent, false);
        return new FigureInWishlistItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull FigureInWishlistItemViewHolder holder, final int position) {
        try {
            holder.textViewFigureName.setText(mListFigures.get(position).getPrincipalName());
            holder.textViewFigureId.setVisibility(View.GONE);

            // Each view is tagged with the figure it shows, and configButtonsColors and
            // newSetImage act only while the tag matches the figure they are given.
            holder.imageViewFigure.setTag(mListFigures.get(position));
            holder.imageViewButtonCollection.setTag(mListFigures.get(position));
            holder.imageViewButtonWishList.setTag(mListFigures.get(position));

            // The tags were set just above, so the tag checks in configButtonsColors pass during
            // this bind.
            configButtonsColors(holder.imageViewButtonCollection, true, mListFigures.get(position));
            configButtonsColors(holder.imageViewButtonWishList, false,  mListFigures.get(position));

            // The click handlers read the row at the position given to this bind, and they do
            // nothing when no listener was supplied.
            holder.imageViewButtonWishList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mWishListAdapterClickListener != null) {
                        mWishListAdapterClickListener.OnClickWishLitIcon(mListFigures.get(position).getId());
                    }
                }
            });
            holder.imageViewButtonCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mWishListAdapterClickListener != null) {
                        mWishListAdapterClickListener.OnClickCollectionIcon(mListFigures.get(position).getId());
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWishListAdapterClickListener != null) {
                        mWishListAdapterClickListener.OnClickFigure(mListFigures.get(position));
                    }
                }
            });

            newSetImage(mListFigures.get(position), holder);
        } catch (Exception e) {
            // An exception during the bind is logged and the row keeps whatever was already set on
            // it; String.valueOf turns a null message into the text "null".
            Log.i(TAG, String.valueOf(e.getMessage()));
            Log.i(TAG, e.toString());
            e.printStackTrace();
        }
    }

    private void configButtonsColors(ImageView imageViewButtonCollection, boolean isCollectionButton, NewFigureModel figure) {

        // The collection button is green when the figure is collected and in hand, and dark gray
        // otherwise. The wishlist button is light blue when the figure id is a wishlist key, and
        // dark gray otherwise.
        if (Objects.equals((NewFigureModel) imageViewButtonCollection.getTag(), figure)) {
            if (isCollectionButton) {
                if (isFigureInMyCollection(figure.getId())) {
                    imageViewButtonCollection.setBackground(contextParent.getResources().getDrawable(R.drawable.shape_circle_success));
                } else {
                    imageViewButtonCollection.setBackground(contextParent.getResources().getDrawable(R.drawable.shape_circle_dark_gray));
                }
            } else {
                if (WishListHelper.getInstance().getFiguresInMyWishList().containsKey(figure.getId())) {
                    imageViewButtonCollection.setBackground(contextParent.getResources().getDrawable(R.drawable.shape_circle_blue_light));
                } else {
                    imageViewButtonCollection.setBackground(contextParent.getResources().getDrawable(R.drawable.shape_circle_dark_gray));
                }
            }
        }

    }

    /**
     * A figure that is in the collection but not in hand counts as not collected here.
     */
    private boolean isFigureInMyCollection(String figureId) {
        if (CollectionHelper.getInstance().getFiguresInMyCollection().containsKey(figureId)) {
            return CollectionHelper.getInstance().getFiguresInMyCollection().get(figureId).isFigureInHand();
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return mListFigures != null ? mListFigures.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the String hash of the figure id, so the same figure gets the same id
        // each time it is bound.
        return mListFigures.get(position).getId().hashCode();
    }

    public interface WishListAdapterClickListener {
        void OnClickWishLitIcon(String itemId);
        void OnClickCollectionIcon(String itemId);
        void OnClickFigure(NewFigureModel newFigureModel);
    }

    private void useBAFImage(NewFigureModel figure, ImageView imageView) {

        String url;
        // The parent series is found from the figure id, then looked up again by its id in the
        // series catalogue, and its BAF photo is used.
        SerieModel serieModel = FiguresHelper.getInstance().getSerieParent(figure.getId());
        String serieParent = serieModel.getId();
        // The BAF photo value is used as is only when it contains both the storage bucket string
        // and the Firebase storage start string; in every other case it is passed through
        // BaseActivity.builBucketdUrl.
        url = SerieHelper.getInstance().getAllSeries().get(serieParent).getUrlPhotoBAF()
                .contains(contextParent.getString(R.string.google_storage_bucket)) ?
                SerieHelper.getInstance().getAllSeries().get(serieParent).getUrlPhotoBAF().contains(contextParent.getString(R.string.firebase_storage_start)) ?
                        new String(SerieHelper.getInstance().getAllSeries().get(serieParent).getUrlPhotoBAF()) :
                        new String(BaseActivity.builBucketdUrl(SerieHelper.getInstance().getAllSeries().get(serieParent).getUrlPhotoBAF(), contextParent)) :
                        new String(BaseActivity.builBucketdUrl(SerieHelper.getInstance().getAllSeries().get(serieParent).getUrlPhotoBAF(), contextParent));

        Log.d(TAG, "header url: " + url);

        GlideConfiguration.setImage(contextParent, url, imageView);
    }

    private void newSetImage(final NewFigureModel figure, final FigureInWishlistItemViewHolder holder) {

        if (Objects.equals((NewFigureModel) holder.imageViewFigure.getTag(), figure)) {

            // BAF and BAF accessory figures take their picture from the parent series; every other
            // type loads its own photo through builBucketdUrl.
            if (figure.getFigureType() == FigureType.BAF || figure.getFigureType() == FigureType.BAF_ACCESSORY) {

                useBAFImage(figure, holder.imageViewFigure);

            } else {
                String url = BaseActivity.builBucketdUrl(figure.getUrlPhoto(), contextParent);
                GlideConfiguration.setImage(contextParent, url, holder.imageViewFigure);
            }
        }
    }

    /**
     * Refills the existing list without a change notification, so the grid shows the new contents
     * only once the RecyclerView is told to refresh.
     */
    public void setmListFigures(ArrayList<NewFigureModel> figureArrayList) {
        this.mListFigures.clear();
        this.mListFigures.addAll(figureArrayList);
    }

}
