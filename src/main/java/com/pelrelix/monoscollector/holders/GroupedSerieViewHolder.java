/*
 * Binds one child row of an expandable list that shows a group name, a bracketed item count and a
 * two-column grid of SerieModel items built by SerieItemAdapter. Each bindSerie call builds a new
 * adapter, layout manager and image preloader for the group's list. It detaches the previous
 * bind's preloader first, so scroll listeners do not pile up on a recycled holder. The list type
 * given to the constructor is passed to every adapter this holder creates, and rows after the
 * first are collapsed.
 */
package com.pelrelix.monoscollector.holders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.SerieItemAdapter;
import com.pelrelix.monoscollector.interfaces.RecyclerViewClickItem;
import com.pelrelix.monoscollector.models.GroupedSerie;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.utils.recyclerview.PreloadSerieProvider;
import com.pelrelix.monoscollector.utils.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class GroupedSerieViewHolder extends ChildViewHolder {
    private TextView legendsTextViewGroupName;
    private RecyclerView recyclerViewListItems;
    private SerieItemAdapter figureItemAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Context mContext;
    private RecyclerViewClickItem mRecyclerViewClickItem;
    private TextView textViewSubtitle;

    /**
     * Starts at -1 but the constructor replaces it with its listType argument before any bind.
     */
    private int mListType = -1;

    ListPreloader.PreloadModelProvider preloadModelProvider;
    ListPreloader.PreloadSizeProvider preloadSizeProvider;
    /**
     * The preloader currently attached as a scroll listener to the nested grid; null until the
     * first bind.
     */
    RecyclerViewPreloader<SerieModel> preloader;
    private ExpansionLayout expansionLayout;


    /**
     * Public constructor.
     *
     * @param itemView              The {@link View} being hosted in this ViewHolder
     * @param context              Current context, it will be used to load resources
     * @param recyclerViewClickItem Interface used to recognize when an item is pressed
     */

    public GroupedSerieViewHolder(View itemView, Context context, RecyclerViewClickItem recyclerViewClickItem, int listType) {
        super(itemView);
        mContext = context;
        this.mRecyclerViewClickItem = recyclerViewClickItem;
        this.mListType = listType;
        legendsTextViewGroupName = (TextView) itemView.findViewById(R.id.txtv_group_name);
        LinearLayout linearLayoutGroupContainer = (LinearLayout) itemView.findViewById(R.id.expl_group_container);
        recyclerViewListItems = (RecyclerView) itemView.findViewById(R.id.rcv_series_list);
        textViewSubtitle = (TextView) itemView.findViewById(R.id.txtv_subtitle);
        expansionLayout = (ExpansionLayout) itemView.findViewById(R.id.expansionLayout);


    }

    /**
     * Bind the item of the list to each element width background, event of item clicked and text color.
     *
     * @param groupedSerie Figure item model
     * @param position Position into adapter list
     */
    public void bindSerie(final GroupedSerie groupedSerie, final int position) {

        legendsTextViewGroupName.setText(groupedSerie.getGroupName());
        // Images are preloaded at a fixed 200 by 200 pixel size for every item.
        preloadSizeProvider = new FixedPreloadSizeProvider<>(200, 200);
        preloadModelProvider = new PreloadSerieProvider(groupedSerie.getSeriesList(), mContext);
        // The holder is reused for other groups, so the listener added by the last bind must be
        // removed. Otherwise every bind would add another listener still preloading an old list.
        if (preloader != null) {
            recyclerViewListItems.removeOnScrollListener(preloader);
        }

        // The new preloader is tied to Glide's request manager for this context and to the current
        // group's list.
        preloader = new RecyclerViewPreloader<>(
                Glide.with(mContext),
                preloadModelProvider,
                preloadSizeProvider,
                50);
        figureItemAdapter = new SerieItemAdapter(mContext, groupedSerie.getSeriesList(), mRecyclerViewClickItem, mListType);

        // Items are laid out in two columns.
        mLayoutManager = new GridLayoutManager(mContext, 2);
        // The preloader listens to scrolling of the nested grid, not the outer list.
        recyclerViewListItems.addOnScrollListener(preloader);
        recyclerViewListItems.setLayoutManager(mLayoutManager);
        recyclerViewListItems.setAdapter(figureItemAdapter);
        recyclerViewListItems.setHasFixedSize(true);
        // A group of 12 series shows "(12)".
        String itemsNumber = "("+groupedSerie.getSeriesList().size()+")";

        textViewSubtitle.setText(itemsNumber);

        // Rows at positions 1 and later are collapsed without animation. Position 0 keeps the
        // expansion state its panel already has.
        if (position > 0) {
            expansionLayout.collapse(false);
        }


    }

    public ExpansionLayout getExpansionLayout() {
        return expansionLayout;
    }
}
