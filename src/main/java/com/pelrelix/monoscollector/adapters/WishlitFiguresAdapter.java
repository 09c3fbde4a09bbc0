/*
 * Shows wishlist figure groups in a RecyclerView, one expandable panel per group, in the order set
 * by a comparator the caller supplies. Each incoming list is copied into mListGroups and passed
 * through replaceAll into a SortedList, whose callback turns every insert, removal, move or change
 * into the matching RecyclerView notification. Binding hands each group to a
 * GroupedFigureViewHolder along with the click, expand and RecyclerView references given to the
 * constructor. It also registers the holder's expansion layout in a shared collection that is set
 * to open only one panel at a time.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.holders.GroupedFigureViewHolder;
import com.pelrelix.monoscollector.interfaces.ExpandListener;
import com.pelrelix.monoscollector.models.GroupedFigure;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class WishlitFiguresAdapter
        extends RecyclerView.Adapter<GroupedFigureViewHolder> implements SectionIndexer {

    private String TAG = WishlitFiguresAdapter.class.getSimpleName();
    private Context contextParent;
    private  FigureGridtemAdapter.WishListAdapterClickListener mWishListAdapterClickListener;
    /**
     * Copy of the last list passed in; it is both the input to replaceAll and what getSections
     * returns.
     */
    private ArrayList<GroupedFigure> mListGroups = new ArrayList<>();
    private ExpandListener mExpandListener;

    private final ExpansionLayoutCollection expansionsCollection = new ExpansionLayoutCollection();
    private RecyclerView mRecyclerView;
    /**
     * The displayed data: adapter positions index this sorted list, not mListGroups.
     */
    private SortedList<GroupedFigure> groupedSerieSortedList;
    Comparator<GroupedFigure> mComparator;
    private String PATH_SERIES, PATH;

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    public WishlitFiguresAdapter(Context context,
                                 ArrayList<GroupedFigure> list,
                                 FigureGridtemAdapter.WishListAdapterClickListener listener,
                                 ExpandListener listenerExpand,
                                 RecyclerView mRecyclerView,
                                 Comparator<GroupedFigure> mComparator) {
        contextParent = context;
        this.mListGroups.clear();
        this.mListGroups.addAll(list);
        mWishListAdapterClickListener = listener;
        this.mExpandListener = listenerExpand;
        this.mRecyclerView = mRecyclerView;
        this.mComparator = mComparator;

        // compare reads the comparator field through the outer instance each time it runs, so the
        // field must already be assigned (done above) before replaceAll first adds items.
        this.groupedSerieSortedList = new SortedList<>(GroupedFigure.class, new SortedList.Callback<GroupedFigure>() {

            @Override
            public int compare(GroupedFigure o1, GroupedFigure o2) {
                return WishlitFiguresAdapter.this.mComparator.compare(o1, o2);
            }

            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }

            @Override
            public boolean areContentsTheSame(GroupedFigure oldItem, GroupedFigure newItem) {
                return oldItem.equals(newItem);
            }

            // Identity is decided by id, so an incoming group with an existing id updates that row
            // instead of adding a second one; areContentsTheSame then uses equals to decide
            // whether the row needs a change notification.
            @Override
            public boolean areItemsTheSame(GroupedFigure item1, GroupedFigure item2) {
                return item1.getId() == item2.getId();
            }
        });

        this.replaceAll(mListGroups);
        // With this enabled, expanding any registered panel collapses the one already open.
        expansionsCollection.openOnlyOne(true);
    }

    @Override
    public GroupedFigureViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.serie_group, viewGroup, false);
        GroupedFigureViewHolder holder =
                new GroupedFigureViewHolder(view, contextParent, mWishListAdapterClickListener, mExpandListener, mRecyclerView);
        return holder;
    }

    @Override
    public void onBindViewHolder(GroupedFigureViewHolder holder, int position) {
        // Any exception from animating, binding or registering is logged and swallowed, so a
        // failing group leaves the row showing its previous content instead of crashing the list.
        try {
            setAnimation(holder.itemView, position);
            holder.bindSerie(groupedSerieSortedList.get(position), position);
            // Registered on every bind, so a recycled holder that now shows another group stays in
            // the one-open-at-a-time set.
            expansionsCollection.add(holder.getExpansionLayout());
        }catch (Exception e){
            Log.i(TAG, String.valueOf(e.getMessage()));
            Log.i(TAG, e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id of the group at that sorted position, the same value areItemsTheSame compares.
        return groupedSerieSortedList.get(position).getId();
    }


    @Override
    public int getItemCount() {
        return groupedSerieSortedList.size();
    }

    /**
     * lastPosition only grows, so a row animates only when it is bound past every earlier row. For
     * example, after rows 0 to 6 have shown, rebinding row 3 on scroll up plays nothing, while row
     * 7 slides in and sets lastPosition to 7. It is not reset when the list is replaced.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(contextParent, R.anim.slide_in_top);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public void setmListGroups(ArrayList<GroupedFigure> list){
        mListGroups.clear();
        mListGroups.addAll(list);
        this.replaceAll(mListGroups);
    }

    /**
     * Does the same as setmListGroups: replaces the copy, then merges it into the sorted list.
     */
    public void setFilter(ArrayList<GroupedFigure> list) {
        this.mListGroups.clear();
        this.mListGroups.addAll(list);
        this.replaceAll(mListGroups);
    }


    /**
     * Every section maps to row 0.
     */
    @Override
    public int getPositionForSection(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        // Sections are the group objects in incoming-list order, not in sorted display order.
        return mListGroups.toArray();
    }

    @Override
    public int getSectionForPosition(int position) {

        // Positions at or past the end step back by one. With 5 groups, position 5 gives section
        // 4, but position 7 gives 6 because only a single step is taken.
        if (position >= groupedSerieSortedList.size()){

            return position - 1;
        }else {
            return position;
        }
    }

    /**
     * Between beginBatchedUpdates and endBatchedUpdates, SortedList gathers the removals and
     * additions and dispatches combined notifications when the batch ends.
     */
    public void replaceAll(List<GroupedFigure> groupedFigures) {
        groupedSerieSortedList.beginBatchedUpdates();
        // Iterates backwards so that removing index i does not shift the indices still to be
        // visited. contains uses equals, so a group whose contents changed is removed here and
        // re-added below.
        for (int i = groupedSerieSortedList.size() - 1; i >= 0; i--) {
            final GroupedFigure model = groupedSerieSortedList.get(i);
            if (!groupedFigures.contains(model)) {
                groupedSerieSortedList.remove(model);
            }
        }
        // Inserts groups that are not present in sorted position and replaces any that match an
        // existing id.
        groupedSerieSortedList.addAll(groupedFigures);
        groupedSerieSortedList.endBatchedUpdates();
    }
}
