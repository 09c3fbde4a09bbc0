/*
 * Binds one child row of an expandable list. The row is a collapsible panel whose header shows a
 * group name and a bracketed item count, and whose body is a three-column grid of the group's
 * series built by FigureGridtemAdapter. The constructor only caches view references and the item
 * click listener. Each bindSerie call reapplies header colors from Utils, builds a new adapter and
 * layout manager for the nested grid, and collapses every row after the first. Colors stay in
 * mThemeColors between binds of the same recycled holder, and getExpansionLayout hands the panel
 * to outside code.
 */
package com.pelrelix.monoscollector.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.FigureGridtemAdapter;
import com.pelrelix.monoscollector.interfaces.ExpandListener;
import com.pelrelix.monoscollector.models.GroupedFigure;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.recyclerview.PreloadFigureProvider;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.Map;

public class GroupedFigureViewHolder extends ChildViewHolder {
    private TextView legendsTextViewGroupName;
    private LinearLayout linearLayoutGroupContainer;
    private RecyclerView recyclerViewListItems;
    private FigureGridtemAdapter figureItemAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Context mContext;
    private FigureGridtemAdapter.WishListAdapterClickListener mWishListAdapterClickListener;
    private RecyclerView mRecyclerViewParent;
    /**
     * Colors keyed "background" and "text". Each key must map to a non-null value, because the
     * Integer is unboxed when passed to the color setters and a null would throw
     * NullPointerException.
     */
    Map<String, Integer> mThemeColors;
    /**
     * Both providers are rebuilt on every bind from the current group's list, so they never carry
     * over from a previous group.
     */
    ListPreloader.PreloadModelProvider preloadModelProvider;
    ListPreloader.PreloadSizeProvider preloadSizeProvider;
    private TextView textViewSubtitle;
    private ExpansionHeader expansionHeader;
    private ExpansionLayout expansionLayout;
    private ImageView headerIndicator;


    /**
     * Public constructor.
     *
     * @param itemView              The {@link View} being hosted in this ViewHolder
     * @param context              Current context, it will be used to load resources
     * @param itemClickListener Interface used to recognize when an item is pressed
     */

    public GroupedFigureViewHolder(View itemView, Context context, FigureGridtemAdapter.WishListAdapterClickListener itemClickListener, ExpandListener expandListener, RecyclerView mRecyclerViewParent) {
        // View lookups happen once here, so each bind only sets values on the cached views.
        super(itemView);
        mContext = context;
        this.mWishListAdapterClickListener = itemClickListener;
        this.mRecyclerViewParent = mRecyclerViewParent;
        legendsTextViewGroupName = (TextView) itemView.findViewById(R.id.txtv_group_name);
        linearLayoutGroupContainer = (LinearLayout) itemView.findViewById(R.id.expl_group_container);
        recyclerViewListItems = (RecyclerView) itemView.findViewById(R.id.rcv_series_list);
        expansionHeader = (ExpansionHeader) itemView.findViewById(R.id.expansionHeader);
        textViewSubtitle = (TextView) itemView.findViewById(R.id.txtv_subtitle);
        expansionLayout = (ExpansionLayout) itemView.findViewById(R.id.expansionLayout);
        headerIndicator = (ImageView) itemView.findViewById(R.id.headerIndicator);

    }

    /**
     * Bind the item of the list to each element width background, event of item clicked and text color.
     *
     * @param groupedFigure Figure item model
     * @param position Position into adapter list
     */
    public void bindSerie(final GroupedFigure groupedFigure, final int position) {

        // Colors are refreshed when the group has a theme or no map exists yet; otherwise the map
        // set by an earlier bind of this recycled holder is reused.
        if (groupedFigure.getTheme()!=null || mThemeColors == null) {
            mThemeColors = Utils.getCombinationColors(mContext, null);
        }

        legendsTextViewGroupName.setText(groupedFigure.getGroupName());
        // The name label and the whole header strip share one background color.
        legendsTextViewGroupName.setBackgroundColor(mThemeColors.get("background"));
        expansionHeader.setBackgroundColor(mThemeColors.get("background"));
        legendsTextViewGroupName.setTextColor(mThemeColors.get("text"));
        textViewSubtitle.setTextColor(mThemeColors.get("text"));

        // Tints the expand indicator with the same text color as the labels on the header.
        headerIndicator.setColorFilter(mThemeColors.get("text"));

        preloadSizeProvider = new FixedPreloadSizeProvider<>(200, 200);
        preloadModelProvider = new PreloadFigureProvider(groupedFigure.getSeriesList(), mContext);

        // A new adapter per bind replaces the previous group's items in the nested grid. The final
        // argument is passed through unchanged.
        figureItemAdapter = new FigureGridtemAdapter(mContext,
                groupedFigure.getSeriesList(),
                mWishListAdapterClickListener,
                1);

        // The nested grid always lays items out in three columns, with a fresh layout manager for
        // each bound group.
        mLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerViewListItems.setLayoutManager(mLayoutManager);
        recyclerViewListItems.setAdapter(figureItemAdapter);
        // Tells RecyclerView that changes to the adapter's content do not change the grid's own
        // size, so it can skip a full relayout of its parent on such changes.
        recyclerViewListItems.setHasFixedSize(true);

        // For a group of 7 series the subtitle reads "(7)"; an empty list gives "(0)".
        String itemsNumber = "("+groupedFigure.getSeriesList().size()+")";

        textViewSubtitle.setText(itemsNumber);

        // Rows at positions 1 and later are collapsed without animation. Position 0 keeps whatever
        // expansion state its panel already has.
        if (position > 0) {
            expansionLayout.collapse(false);
        }

    }

    /**
     * Returns the panel found in the constructor, so callers can expand, collapse or observe it
     * from outside.
     */
    public ExpansionLayout getExpansionLayout() {
        return expansionLayout;
    }
}
