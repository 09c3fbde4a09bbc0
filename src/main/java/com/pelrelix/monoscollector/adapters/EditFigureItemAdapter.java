/*
 * Shows a series' build-a-figure rows as editable figure cards, sorted by their number. Each row's
 * figure id is looked up in the shared figure catalogue. The card shows the character name, the
 * row's number, the figure photo and two nested BafListAdapter lists, one for the row's BAF pieces
 * and one for its BAF accessories, each ending in an add-new entry. Taps on the number and on the
 * nested lists go to the RecyclerViewClickItem together with the figure, and rows slide in the
 * first time they are bound while scrolling down.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.enums.KeysEnum;
import com.pelrelix.monoscollector.holders.FigureItemViewHolder;
import com.pelrelix.monoscollector.interfaces.RecyclerViewClickItem;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class EditFigureItemAdapter extends RecyclerView.Adapter<FigureItemViewHolder> {
    public static final String TAG = EditFigureItemAdapter.class.getSimpleName();

    private final Context contextParent;
    /**
     * The constructor and setmListFigures refill this list in place rather than replacing the list
     * object.
     */
    private ArrayList<SerieBAFItemModel> mListFigures = new ArrayList<>();

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    private int mListType = -1;
    /**
     * These fields hold only the nested adapters built for the most recently bound row, because
     * each bind replaces them.
     */
    private BafListAdapter simpleStringAdapterBAFPieces;
    private BafListAdapter simpleStringAdapterBAFAccessories;
    private RecyclerViewClickItem recyclerViewClickItem;

    public EditFigureItemAdapter(Context context, ArrayList<SerieBAFItemModel> figureList, RecyclerViewClickItem clickItem) {
        contextParent = context;
        recyclerViewClickItem = clickItem;
        mListFigures.clear();
        mListFigures.addAll(figureList);

        // Sorting happens only here; setmListFigures keeps whatever order it is given.
        sortList();
    }

    @NonNull
    @Override
    public FigureItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.figure_item_edit, parent, false);
        return new FigureItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FigureItemViewHolder holder, final int position) {
        try {
            setAnimation(holder.itemView, position);
            // The figure details come from the shared figure catalogue, looked up by the row's
            // figure id. A row whose figure is not in the catalogue is hidden. If the bind throws,
            // the exception is printed and the row is left as it was.
            NewFigureModel currentFigure = FiguresHelper.getInstance().getAllFigures().get(mListFigures.get(position).getFigureId());
            if (currentFigure == null) {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
            holder.itemView.setVisibility(View.VISIBLE);
            bindFigure(holder, currentFigure, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mListFigures != null ? mListFigures.size() : 0;
    }

    private void bindFigure(final FigureItemViewHolder holder, final NewFigureModel figure, int position) {
        final SerieBAFItemModel bafItemModel = mListFigures.get(position);
        holder.fieldViewCharacterName.setSingleTitle(figure.getCharacterName());
        holder.viewWishlistIndicator.setVisibility(View.GONE);
        figure.getNumber();
        // The number that is shown, and passed on a tap, is the row's own number from the series
        // item, not the figure's.
        holder.textViewNumber.setText(String.valueOf(bafItemModel.getNumber()));
        holder.textViewNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerViewClickItem != null) {
                    recyclerViewClickItem.OnClickEditNumber(figure,bafItemModel.getNumber());
                }
            }
        });

        // Both nested lists are built with no collection model, so each starts from an empty map
        // of owned entries.
        prepareBAFPiecesAdapter(bafItemModel, null, holder, figure);

        prepareBAFAccessoriesAdapter(bafItemModel, null, holder, figure);


        // The tag records which figure this holder shows, and setFigureImage loads only while the
        // tag still matches. When there is no photo URL, any pending load is cleared and the
        // placeholder image is shown.
        holder.imageViewFigure.setTag(figure);
        if (figure.getUrlPhoto() != null) {
            setFigureImage(figure, holder);
        } else {
            Glide.with(contextParent).clear(holder.imageViewFigure);
            holder.imageViewFigure.setImageResource(R.drawable.marvel_legends_logo);
        }
    }

    private void setFigureImage(final NewFigureModel figure, final FigureItemViewHolder holder) {

        Log.d(TAG, figure.getUrlPhoto());
        // Images use Glide's automatic disk cache and the memory cache, show the logo while
        // loading and are scaled to fit inside the view.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .placeholder(R.drawable.marvel_legends_logo)
                .fitCenter();

        // bindFigure set the tag to this figure just before this call, so the load runs for the
        // figure being bound. Glide's into() also replaces any earlier request on the same
        // ImageView, and the stored photo value is turned into a bucket URL by builBucketdUrl
        // first.
        if (Objects.equals((NewFigureModel) holder.imageViewFigure.getTag(), figure)) {
            Glide
                    .with(contextParent)
                    .load(BaseActivity.builBucketdUrl(figure.getUrlPhoto(), contextParent))
                    .apply(options)
                    .into(holder.imageViewFigure);
        }


    }

    private void prepareBAFPiecesAdapter(SerieBAFItemModel bafItemModel, FigureInCollectionModel figureInCollectionModel, FigureItemViewHolder holder, final NewFigureModel figure) {

        // Owned pieces default to an empty map and come from the collection model only when one is
        // given.
        Map<String, String> pieceObjectMap = new HashMap<>();
        if (figureInCollectionModel != null) {
            pieceObjectMap = figureInCollectionModel.getBafPiecesList();
        }

        // The row's piece map is turned into a list and the add-new label is appended, so that
        // label is the last entry. Tapping any entry asks to edit the BAF with selector 0.
        // Deleting a piece sends OnClickSplitBAF the bafPiecesList key followed by a slash and the
        // piece id.
        simpleStringAdapterBAFPieces = new BafListAdapter(contextParent, addNewElement(Utils.getArrayListFromMap(bafItemModel.getBafPiecesList())), pieceObjectMap, false, new BafListAdapter.OnClickListener() {
            @Override
            public void onClick(String pieceId) {
                if (recyclerViewClickItem != null) {
                    recyclerViewClickItem.OnClickEditBAF(figure,0);
                }
            }

            @Override
            public void onClickDelete(String pieceId) {
                if (recyclerViewClickItem != null) {
                    recyclerViewClickItem.OnClickSplitBAF(KeysEnum.bafPiecesList.toString() + "/" + pieceId,figure);
                }
            }

            @Override
            public void onClickEdit(String pieceId) {
            }
        }, false);

        // A new LinearLayoutManager is made on each bind because one layout manager instance can
        // be attached to only one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(contextParent);

        holder.fieldViewBafPieces.initRecyclerList(manager, simpleStringAdapterBAFPieces);

    }


    /**
     * Appends to and returns the same list it receives, so the caller's list gains the label too.
     */
    private ArrayList<String> addNewElement(ArrayList<String> listReceived) {
        listReceived.add(contextParent.getResources().getString(R.string.add_new_baf));
        return listReceived;
    }

    private void prepareBAFAccessoriesAdapter(SerieBAFItemModel bafItemModel, FigureInCollectionModel figureInCollectionModel, FigureItemViewHolder holder, final NewFigureModel figure) {

        Map<String, String> pieceObjectMap = new HashMap<>();
        if (figureInCollectionModel != null) {
            pieceObjectMap = figureInCollectionModel.getBafAccessoriesList();
        }

        // Built like the pieces list but from the accessories map, with selector 1 for edits;
        // delete and edit on an accessory do nothing.
        simpleStringAdapterBAFAccessories = new BafListAdapter(contextParent, addNewElement(Utils.getArrayListFromMap(bafItemModel.getBafAccessoriesList())), pieceObjectMap, true, new BafListAdapter.OnClickListener() {
            @Override
            public void onClick(String pieceId) {

                if (recyclerViewClickItem != null) {
                    recyclerViewClickItem.OnClickEditBAF(figure,1);
                }
            }

            @Override
            public void onClickDelete(String pieceId) {

            }

            @Override
            public void onClickEdit(String pieceId) {

            }
        }, false);

        LinearLayoutManager manager = new LinearLayoutManager(contextParent);

        holder.fieldViewBafAccessories.initRecyclerList(manager, simpleStringAdapterBAFAccessories);

    }

    private void sortList() {
        if (mListFigures != null) {
            Collections.sort(mListFigures, new Comparator<SerieBAFItemModel>() {
                @Override
                public int compare(SerieBAFItemModel bafItemModel, SerieBAFItemModel t1) {
                    // Orders rows by ascending number: comparing 3 with 7 returns -4, so number 3
                    // comes first; equal numbers return 0 and keep their relative order, since
                    // Collections.sort is stable.
                    return bafItemModel.getNumber() - t1.getNumber();
                }
            });
        }
    }

    /**
     * Replaces the rows in the given order, without sorting and without notifying the
     * RecyclerView.
     */
    public void setmListFigures(ArrayList<SerieBAFItemModel> figureArrayList) {
        this.mListFigures.clear();
        this.mListFigures.addAll(figureArrayList);
    }

    /**
     * Only positions beyond the highest one animated so far are animated. After rows 0 to 5 have
     * been bound, scrolling back to row 3 does not animate it, but row 6 will animate.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated

        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(contextParent, R.anim.slide_in_top);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;

        }
    }
}
