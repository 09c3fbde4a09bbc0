/*
 * Binds one row per series into a RecyclerView: the series name, a logo built from the series'
 * theme logo model or its photo, and, for exclusive series, the store's logo or name. When
 * listType is not 0, the row also shows a progress bar of owned pieces out of the series total.
 * That count is built from the CollectionHelper and FiguresHelper singletons. Taps go to whichever
 * of the two click callbacks the chosen constructor supplied. The adapter keeps its own copy of
 * the series list, and setmListFigures refills that same instance.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.listeners.RecyclerViewClickListener;
import com.pelrelix.monoscollector.common.Extensions;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.enums.FigureType;
import com.pelrelix.monoscollector.holders.FigureInCollectionHeaderViewHolder;
import com.pelrelix.monoscollector.holders.SerieViewHolder;
import com.pelrelix.monoscollector.interfaces.RecyclerViewClickItem;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.StoreModel;
import com.pelrelix.monoscollector.models.enums.LogoStyle;
import com.pelrelix.monoscollector.ui.PercentDrawable;
import com.pelrelix.monoscollector.ui.custom_logo.CustomLogo;
import com.pelrelix.monoscollector.ui.custom_logo.NoneCustomLogo;
import com.pelrelix.monoscollector.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class SerieItemAdapter extends RecyclerView.Adapter<SerieViewHolder> {
    private String TAG = SerieItemAdapter.class.getSimpleName();

    /**
     * Private copy of the caller's list; later updates go through setmListFigures, which clears
     * and refills this instance instead of replacing it.
     */
    private ArrayList<SerieModel> mListFigures;
    /**
     * Set only by the constructor that takes a RecyclerViewClickListener; onBindViewHolder uses it
     * only when mRecyclerViewClickItem is null.
     */
    private RecyclerViewClickListener mRecyclerVewClickListener;
    /**
     * Set only by the constructor that takes a RecyclerViewClickItem; when present it takes
     * priority over mRecyclerVewClickListener on every tap.
     */
    private RecyclerViewClickItem mRecyclerViewClickItem;

    private Context contextParent;

    /**
     * 0 hides the progress area and centres the name; any other value shows progress computed from
     * the collection.
     */
    private int listType = -1;

    private String PATH;

    private int lastPosition = -1;
    private String PATH_SERIES;
    /**
     * Overwritten on every setProgressIndicator call with the colours for the series being bound;
     * read there under the keys "background" and "text".
     */
    Map<String, Integer> mThemeColors;

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter.
     */
    public SerieItemAdapter(Context contextParent, ArrayList<SerieModel> list, RecyclerViewClickListener mRecyclerVewClickListener, int listType) {
        this.contextParent = contextParent;
        this.mListFigures = new ArrayList<>(list);
        this.mRecyclerVewClickListener = mRecyclerVewClickListener;
        this.listType = listType;
    }

    public SerieItemAdapter(Context contextParent, ArrayList<SerieModel> list, RecyclerViewClickItem mRecyclerViewClickItem, int listType) {
        this.contextParent = contextParent;
        this.mListFigures = new ArrayList<>(list);
        this.mRecyclerViewClickItem = mRecyclerViewClickItem;
        this.listType = listType;
    }

    @Override
    public SerieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.serie_item, parent, false);
        return new SerieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SerieViewHolder holder, final int position) {
        // Any exception while binding is logged and swallowed, so a row can be left partly bound
        // rather than crashing the list.
        try {
            // The listener captures the position given at bind time and reads the series at that
            // index when tapped.
            holder.getLinearLayoutSerieItem().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRecyclerViewClickItem != null) {
                        Log.d(TAG, mListFigures.get(position).getNameSerie() + " clicked");
                        mRecyclerViewClickItem.OnClick(mListFigures.get(position));
                    } else {
                        if (mRecyclerVewClickListener != null) {
                            mRecyclerVewClickListener.onClickSerie(mListFigures.get(position));
                        }
                        Log.d(TAG, "mRecyclerViewClickItem null");
                    }

                }
            });
            if (this.listType == 0) {
                holder.linearLayoutProgressContainer.setVisibility(View.GONE);
                holder.textViewSerieName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            } else {
                holder.linearLayoutProgressContainer.setVisibility(View.VISIBLE);
                // Reads this series' entries from the CoreApp collection map by series id; a
                // missing id yields null, which getBAFPieces treats as 0.
                final String id = mListFigures.get(position).getId();
                final ArrayList<FigureInCollectionModel> figureInCollectionModelArrayList = CoreApp.getInstance().getMyCollection().getCollection().get(id);
                getBAFPieces(figureInCollectionModelArrayList, position);

                final int total = mListFigures.get(position).getFiguresInSerie();
                // The shown progress comes from setProgressIndicator, which counts through
                // getPiecesFromPack rather than the entries read above.
                setProgressIndicator(mListFigures.get(position), holder);
            }
            // Visibility is reset on each bind because holders are recycled; constructLogo below
            // may hide the title container again, and the exclusive branch may show it once more.
            holder.linearLayoutTitleContainer.setVisibility(View.VISIBLE);
            holder.textViewSerieName.setVisibility(View.VISIBLE);
            holder.textViewSerieName.setText(mListFigures.get(position).getNameSerie());
            // The store logo starts hidden and is shown only when an exclusive series has a store
            // with a non-empty logo URL.
            holder.imageViewStoreLogo.setVisibility(View.GONE);
            constructLogo(mListFigures.get(position), holder);
            if (mListFigures.get(position).isExclusive()) {
                holder.linearLayoutTitleContainer.setVisibility(View.VISIBLE);
                // The store is looked up only when exclusiveInfo is non-empty and is a key of the
                // stores map, so getStoreInfo gets a known id.
                if (mListFigures.get(position).getExclusiveInfo() != null && !mListFigures.get(position).getExclusiveInfo().isEmpty() && FirebaseCore.getInstance().getStoresMap().containsKey(mListFigures.get(position).getExclusiveInfo())) {

                    final StoreModel store = FirebaseCore.getInstance().getStoreInfo(mListFigures.get(position).getExclusiveInfo());
                    Log.d(FigureInCollectionHeaderViewHolder.class.getSimpleName(), "id: " + mListFigures.get(position).getExclusiveInfo());
                    Log.d(TAG, "store: " + store.getUrlLogo());
                    Log.d(TAG, "store: " + store.getName());
                    // With a logo URL, the image replaces the series name; without one, the name
                    // text is replaced by the store's name.
                    if (!store.getUrlLogo().isEmpty()) {
                        holder.textViewSerieName.setVisibility(View.GONE);
                        holder.imageViewStoreLogo.setVisibility(View.VISIBLE);
                        Extensions.loadUrl(holder.imageViewStoreLogo, store.getUrlLogo());
                    } else {
                        holder.textViewSerieName.setText(store.getName());
                        holder.imageViewStoreLogo.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception ex) {
            Log.i(TAG, String.valueOf(ex.getMessage()));
            Log.i(TAG, ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Counts owned pieces of a series from its filtered collection. A PACK entry adds the size of
     * its own filtered children list, but only if its raw collection entry is non-empty. A BAF
     * entry adds 1 whether or not it is in hand, and any other type adds 1 only when
     * isFigureInHand is true. Null entries and ids absent from getAllFigures add nothing. Example:
     * a pack with 3 filtered children, one BAF and two figures with one in hand gives 3+1+1 = 5.
     */
    private int getPiecesFromPack(String id) {
        int number = 0;
        for (FigureInCollectionModel f :
                CollectionHelper.getInstance().getFilteredCollection(id)) {
            if (f != null) {
                //obtain figureModel item in the list
                NewFigureModel figure = FiguresHelper.getInstance().getAllFigures().get(f.getId());
                if (figure != null) {
                    if (figure.getFigureType() == FigureType.PACK) {

                        // The emptiness check uses the unfiltered collection, while the count uses
                        // the size of a clone of the filtered list.
                        if (CollectionHelper.getInstance().getCollection().get(figure.getId()) != null && !CollectionHelper.getInstance().getCollection().get(figure.getId()).isEmpty()) {
                            ArrayList<FigureInCollectionModel> childrenCollection = Utils.cloneListFigureInCollectionModel(CollectionHelper.getInstance().getFilteredCollection(figure.getId()));
                            number += childrenCollection.size();
                        }

                    } else {
                        if (figure.getFigureType() == FigureType.BAF) {
                            number++;
                        } else {
                            if (f.isFigureInHand()) {
                                number++;
                            }
                        }
                    }
                }
            }

        }
        return number;
    }

    /**
     * Styles the progress row with the series' colour combination and sets it to owned pieces out
     * of getFiguresInSerie.
     */
    private void setProgressIndicator(SerieModel currentSerie, final SerieViewHolder holder) {
        mThemeColors = Utils.getCombinationColors(contextParent, currentSerie);
        // The cast expects the border view's background to be a GradientDrawable; a
        // ClassCastException here ends up in onBindViewHolder's catch.
        final GradientDrawable drawable = (GradientDrawable) holder.linearLayoutProgressBorder.getBackground();
        // Stroke width is 3 pixels, in the theme's background colour.
        drawable.setStroke(3, mThemeColors.get("background"));

        int total = currentSerie.getFiguresInSerie();
        int current = getPiecesFromPack(currentSerie.getId());

        // Integer percent, with 0 when the total is 0 to avoid dividing by zero. Example: 7 of 12
        // gives 700 / 12 = 58.
        int percent = total == 0 ? 0 : current * 100 / total;
        holder.linearLayoutProgressIndicator.setBackground(new PercentDrawable(percent, mThemeColors.get("background")));

        holder.textViewProgress.setText(String.format("%d / %d", current, total));
        // Strictly above 50 uses the theme's text colour, so 58 uses it while 6 of 12 (exactly 50)
        // stays white.
        if (percent > 50) {
            holder.textViewProgress.setTextColor(mThemeColors.get("text"));

        } else {
            holder.textViewProgress.setTextColor(Color.WHITE);
        }

    }

    /**
     * Rebuilds the logo area for a series. With a theme logo model, the style supplies the
     * CustomLogo. NONE shows the series photo, and every other style applies the theme. VINTAGE
     * prefers a non-empty alias over the name. The title container is then hidden. Without a theme
     * model, a non-empty photo URL gets a NoneCustomLogo. Otherwise the container stays empty and
     * the title remains visible.
     */
    private void constructLogo(final SerieModel figureGenered, final SerieViewHolder holder) {
        Log.d(TAG, figureGenered.getId() + " - " + figureGenered.getNameSerie());
        // Clearing first is needed because a recycled holder still holds the previous row's logo
        // view.
        holder.linearLayoutLogoContainer.removeAllViews();

        if (figureGenered.getThemeLogoModel() != null) {
            final CustomLogo logo = figureGenered.getThemeLogoModel().getStyle().getCustomLogo(this.contextParent);
            if (figureGenered.getThemeLogoModel().getStyle() == LogoStyle.NONE) {
                logo.setImage(figureGenered.getUrlPhoto());
            } else {
                logo.setThemeModel(figureGenered.getThemeLogoModel());
            }

            if (figureGenered.getThemeLogoModel().getStyle() == LogoStyle.VINTAGE) {
                if (figureGenered.getAlias() != null && !figureGenered.getAlias().isEmpty()) {
                    logo.setSerieName(figureGenered.getAlias(), figureGenered.getThemeLogoModel().getTextLines());
                } else {
                    logo.setSerieName(figureGenered.getNameSerie(), figureGenered.getThemeLogoModel().getTextLines());
                }
            } else {
                logo.setSerieName(figureGenered.getNameSerie(), figureGenered.getThemeLogoModel().getTextLines());
            }
            holder.linearLayoutLogoContainer.addView(logo);
            holder.linearLayoutLogoContainer.invalidate();
            holder.linearLayoutTitleContainer.setVisibility(View.GONE);
        } else {
            if (figureGenered.getUrlPhoto() != null && !figureGenered.getUrlPhoto().isEmpty()) {
                final NoneCustomLogo logo = new NoneCustomLogo(this.contextParent);
                logo.setImage(figureGenered.getUrlPhoto());

                holder.linearLayoutLogoContainer.addView(logo);
                holder.linearLayoutLogoContainer.invalidate();
                holder.linearLayoutTitleContainer.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mListFigures.size();
    }

    /**
     * Replaces the contents in place; it does not notify the RecyclerView, so the caller has to.
     */
    public void setmListFigures(ArrayList<SerieModel> mListFigures) {
        this.mListFigures.clear();
        this.mListFigures.addAll(mListFigures);
    }

    /**
     * Returns the list size when it equals the series' getNumberPieces; otherwise it counts
     * entries whose getNumber is non-zero. Null gives 0. Example: 4 entries against 6 pieces, with
     * numbers 1, 0, 2, 0, gives 2.
     */
    private int getBAFPieces(ArrayList<FigureInCollectionModel> list, int position) {
        int counter = 0;
        if (list != null) {
            if (list.size() == mListFigures.get(position).getNumberPieces()) {
                return list.size();
            } else {
                for (FigureInCollectionModel f : list) {
                    if (f.getNumber() != 0) {
                        counter++;
                    }
                }
                return counter;
            }
        } else {
            return 0;
        }
    }

}
