/*
 * Lists GroupedSerie entries in a RecyclerView through a SortedList ordered by a comparator that
 * can be swapped at runtime. mListGroups keeps the unsorted source, and replaceAll syncs the
 * SortedList to it in one batch. The SortedList callback turns every change into the matching
 * item-range notification. Each bound row's expansion layout joins one ExpansionLayoutCollection
 * set to allow a single open panel. The adapter also acts as a SectionIndexer whose sections are
 * the sorted groups.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.holders.GroupedSerieViewHolder;
import com.pelrelix.monoscollector.holders.SerieViewHolder;
import com.pelrelix.monoscollector.interfaces.RecyclerViewClickItem;
import com.pelrelix.monoscollector.models.GroupedSerie;
import com.pelrelix.monoscollector.models.SerieModel;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NewSerieItemAdapter extends RecyclerView.Adapter<GroupedSerieViewHolder>
        implements SectionIndexer {



    private String TAG = NewSerieItemAdapter.class.getSimpleName();
    private RecyclerViewClickItem mRecyclerViewClickItem;
    private ArrayList<GroupedSerie> mListGroups = new ArrayList<>();
    private String PATH;
    private String PATH_SERIES;
    private Context contextParent;
    /**
     * Shared by all bound rows. openOnlyOne(true) in the constructor makes opening one panel close
     * the others.
     */
    private final ExpansionLayoutCollection expansionsCollection = new ExpansionLayoutCollection();
    private SortedList<GroupedSerie> groupedSerieSortedList;
    private Comparator<GroupedSerie> mComparator;

    public NewSerieItemAdapter(Context context, ArrayList<GroupedSerie> listSeries, RecyclerViewClickItem recyclerViewClickItem, int listType, Comparator<GroupedSerie> comparator) {
        this.contextParent = context;
        this.mListGroups.clear();
        this.mListGroups.addAll(listSeries);

        this.mRecyclerViewClickItem = recyclerViewClickItem;

        this.mComparator = comparator;

        // Comparator and list type must be set before initGroupedList and replaceAll. Inserting
        // into the SortedList calls compare, which reads mComparator, and created view holders get
        // mListType.
        this.mListType = listType;

        initGroupedList();
        replaceAll(mListGroups);

        expansionsCollection.openOnlyOne(true);
    }

    private void initGroupedList() {
        // The callback reads mComparator on each compare, but items already placed are not
        // reordered, which is why setmComparator rebuilds the list.
        groupedSerieSortedList = new SortedList<GroupedSerie>(GroupedSerie.class, new SortedList.Callback<GroupedSerie>() {
            @Override
            public int compare(GroupedSerie o1, GroupedSerie o2) {
                return mComparator.compare(o1, o2);
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }

            @Override
            public boolean areContentsTheSame(GroupedSerie oldItem, GroupedSerie newItem) {
                // Items are matched by id and their contents compared with equals. An item with
                // the same id but different content triggers onChanged and a row rebind.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(GroupedSerie item1, GroupedSerie item2) {
                return item1.getId() == item2.getId();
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
        });
    }

    private int mListType=-1;
    /**
     * Highest position animated so far. It only grows, so each position animates once as the list
     * scrolls down.
     */
    private int lastPosition =-1;

    @NonNull
    @Override
    public GroupedSerieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.serie_group, parent, false);
        return new GroupedSerieViewHolder(view, contextParent, mRecyclerViewClickItem, mListType);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupedSerieViewHolder serieViewHolder, int position) {

        try {
            setAnimation(serieViewHolder.itemView, position);
            serieViewHolder.bindSerie(groupedSerieSortedList.get(position), position);
            // Registers the row's panel with the shared collection so the one-open-panel rule
            // covers it.
            expansionsCollection.add(serieViewHolder.getExpansionLayout());
        } catch (Exception e) {
            // Binding errors are logged and swallowed, leaving the row with whatever the recycled
            // holder showed.
            Log.e(TAG, "Error binding row " + position, e);
            Log.i(TAG, e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return groupedSerieSortedList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return groupedSerieSortedList.size();
    }

    private void setImage(final SerieModel serie, SerieViewHolder serieViewHolder) {
        // Puts a Series folder under the app's files directory, creating it when absent. A serie
        // with a null or empty photo URL gets the primary_light color behind its name.
        PATH = contextParent.getApplicationContext().getFilesDir().getAbsolutePath();
        PATH_SERIES = PATH + "/Series/";
        String serieNameFile = serie.getId().concat(".png");

        File file = new File(PATH_SERIES);
        if (!file.exists()) {
            file.mkdirs();
        }

        File serieFile = new File(PATH_SERIES + serieNameFile);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.navheader)
                .fitCenter();

        if (serie.getUrlPhoto() == null || serie.getUrlPhoto().isEmpty()) {
            serieViewHolder.textViewSerieName.setBackgroundColor(contextParent.getResources().getColor(R.color.primary_light));
        }
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(contextParent, R.anim.slide_in_top);
            viewToAnimate.startAnimation(animation);
            // Example: after rows 0 to 5 bind, rebinding row 3 while scrolling back up plays no
            // animation.
            lastPosition = position;
        }
    }

    /**
     * Replaces only the source list. The SortedList and the visible rows change only when
     * replaceAll runs, as in setFilter or setmComparator.
     */
    public void setmListGroups(ArrayList<GroupedSerie> serieGroup) {
        mListGroups.clear();
        mListGroups.addAll(serieGroup);
    }

    @Override
    public Object[] getSections() {
        return listToArray();
    }

    private Object[] listToArray() {
        // Each sorted group is one section, in display order.
        Object[] groupedSeries = new Object[groupedSerieSortedList.size()];

        for (int i = 0; i < groupedSerieSortedList.size(); i++) {
            groupedSeries[i] = groupedSerieSortedList.get(i);
        }
        return groupedSeries;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // A position past the end maps to the one before it: with 10 groups, position 10 gives
        // section 9.
        return position >= groupedSerieSortedList.size() ? position - 1 : position;
    }

    public void setFilter(ArrayList<GroupedSerie> list) {
        // Like setmListGroups, this replaces the source list. The sorted list is then refilled
        // from it.
        mListGroups.clear();
        mListGroups.addAll(list);
        replaceAll(mListGroups);
    }

    public void setmComparator(Comparator<GroupedSerie> mComparator) {
        this.mComparator = mComparator;
        // Clearing first sends removal notifications for the old rows. A fresh SortedList is then
        // refilled from the source in the new order.
        groupedSerieSortedList.clear();
        initGroupedList();
        replaceAll(mListGroups);
    }
    public void replaceAll(List<GroupedSerie> models) {
        groupedSerieSortedList.beginBatchedUpdates();
        // Walks backwards so that removing an item does not shift the indexes still to be visited.
        // The contains check uses equals.
        for (int i = groupedSerieSortedList.size() - 1; i >= 0; i--) {
            final GroupedSerie model = groupedSerieSortedList.get(i);
            if (!models.contains(model)) {
                groupedSerieSortedList.remove(model);
            }
        }
        // Inside the batch, changes are coalesced and dispatched as range notifications when
        // endBatchedUpdates runs.
        groupedSerieSortedList.addAll(models);
        groupedSerieSortedList.endBatchedUpdates();
    }
}
