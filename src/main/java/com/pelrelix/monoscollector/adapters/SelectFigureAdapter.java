/*
 * Shows NewFigureModel entries as rows with a name, number, id and photo, and lets the user tick
 * rows to build a selection. The constructor sorts the list once. The int list type picks the row
 * layout in onCreateViewHolder, and type 3 also shows each figure's item text. Ticked figures are
 * kept in a map keyed by figure id: bindFigure reads it to restore each checkbox on recycled rows,
 * and getSelectedFigures reads it to return the selection. The image view's tag is set to the
 * bound figure before binding, and setBaseInfo loads the photo only when that tag matches.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.interfaces.RecyclerViewEditSerieClickItem;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.PackModel;
import com.pelrelix.monoscollector.utils.GlideConfiguration;
import com.pelrelix.monoscollector.views.activities.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SelectFigureAdapter extends RecyclerView.Adapter<SelectFigureAdapter.FigureHolder> {

    private final Context contextParent;
    private ArrayList<PackModel> mListFigures;
    private ArrayList<NewFigureModel> mNewFigures = new ArrayList<>();
    private RecyclerViewEditSerieClickItem recyclerViewEditSerieClickItem;
    /**
     * Maps figure id to figure for every ticked row; unticking removes the entry, so the map holds
     * only current selections.
     */
    private Map<String, NewFigureModel> newSelectItemsMap = new HashMap<>();
    /**
     * Highest position animated by setAnimation so far; -1 means none yet.
     */
    private int lastPosition = -1;

    /**
     * 0 picks the catalogue layout, 1 and 2 the collection layout, and any other value the select
     * layout; 3 also enables the item text in setBaseInfo.
     */
    private int mListType = -1;
    public static final String TAG = "SelectFigureAdapter";

    public SelectFigureAdapter(Context contextParent, ArrayList<PackModel> mListFigures, RecyclerViewEditSerieClickItem recyclerViewEditSerieClickItem, int listType) {
        this.contextParent = contextParent;
        if (recyclerViewEditSerieClickItem != null)
            this.recyclerViewEditSerieClickItem = recyclerViewEditSerieClickItem;
        this.mListFigures = mListFigures;

        this.mListType = listType;
        sortList();
    }

    /**
     * mListNewFigures becomes the displayed list and is sorted in place, so the order of the
     * caller's list changes too.
     */
    public SelectFigureAdapter(Context contextParent, ArrayList<NewFigureModel> mListNewFigures, ArrayList<PackModel> mListFigures, RecyclerViewEditSerieClickItem recyclerViewEditSerieClickItem, int listType) {
        this.contextParent = contextParent;
        if (recyclerViewEditSerieClickItem != null)
            this.recyclerViewEditSerieClickItem = recyclerViewEditSerieClickItem;
        this.mNewFigures = mListNewFigures;

        this.mListType = listType;
        sortList();
    }

    @NonNull
    @Override
    public SelectFigureAdapter.FigureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder");

        View view = null;
        switch (mListType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.figure_item_catalogue, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.figure_item_my_collection, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.figure_item_my_collection, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.figure_item_select, parent, false);
                break;
        }
        return new FigureHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectFigureAdapter.FigureHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder");

        // The tag must be set before bindFigure, because setBaseInfo compares it with the figure
        // to decide whether to load the photo.
        holder.imageViewFigure.setTag(mNewFigures.get(position));
        try {
            holder.bindFigure(mNewFigures.get(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mNewFigures != null ? mNewFigures.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Id strings map to item ids through hashCode; RecyclerView consults this only when stable
        // ids are enabled.
        return mNewFigures.get(position).getId().hashCode();
    }

    private void sortList() {
        if (mNewFigures != null) {
            // Sorts in place: figures with ids come first, ordered by number ascending, and
            // figures without ids go last. For numbers 5 and 2 the compare gives 3, so 2 comes
            // first. A figure with a null id compared against one with an id gives 1, which moves
            // the null one after it.
            Collections.sort(mNewFigures, new Comparator<NewFigureModel>() {
                @Override
                public int compare(final NewFigureModel object1, final NewFigureModel object2) {
                    if (object1.getId() != null && object2.getId() != null) {

                        return object1.getNumber() - object2.getNumber();
                    } else if (object1.getId() == null) {
                        return object2.getId() == null ? 0 : 1;
                    } else {
                        return -1;
                    }

                }
            });
        }
    }

    /**
     * Selection is keyed by id, so two figures that share an id also share one tick.
     */
    private void setValueInMap(final NewFigureModel newFigure, Boolean value) {
        Log.d(TAG, "setValueInMap: " + newFigure.getId() + " - " + value);
        if (value)
            newSelectItemsMap.put(newFigure.getId(), newFigure);
        else
            newSelectItemsMap.remove(newFigure.getId());

    }


    public void setmListFigures(ArrayList<PackModel> mListFigures) {
        this.mListFigures = mListFigures;
    }

    public class FigureHolder extends RecyclerView.ViewHolder {

        private final TextView textViewCharacterName;
        private final TextView textViewBAFPiece;
        private final TextView textViewNumber;
        private final TextView textViewId;
        private final CheckBox checkBoxSelectFigure;
        private final ImageView imageViewFigure;


        public FigureHolder(View view) {
            super(view);
            textViewCharacterName = view.findViewById(R.id.txtv_character_name);
            textViewBAFPiece = view.findViewById(R.id.txtv_BAF_piece);
            textViewNumber = view.findViewById(R.id.txtv_number_piece);
            textViewId = view.findViewById(R.id.txtv_id);
            checkBoxSelectFigure = view.findViewById(R.id.chbx_select_figure);
            imageViewFigure = view.findViewById(R.id.imgv_serie_logo);

        }

        private void setBaseInfo(NewFigureModel figure) {
            // In onBindViewHolder the tag was just set to this figure, so the photo loads on that
            // path. A null or empty photo url leaves whatever image the view showed before.
            if (Objects.equals(imageViewFigure.getTag(), figure)) {
                if (figure.getUrlPhoto() != null && !figure.getUrlPhoto().isEmpty()) {
                    GlideConfiguration.setImage(contextParent, BaseActivity.builBucketdUrl(figure.getUrlPhoto(), contextParent), imageViewFigure);
                }
            } else {
                Log.d(TAG, "tag no match: ");
            }

            // Falls back to the principal name when the character name is null or empty.
            if (figure.getCharacterName() != null && !figure.getCharacterName().isEmpty()) {
                textViewCharacterName.setText(figure.getCharacterName());
            } else {
                textViewCharacterName.setText(figure.getPrincipalName());
            }

            if (mListType == 3 && figure.getItem() != null)
                textViewBAFPiece.setText(figure.getItem());
        }

        private void bindFigure(final NewFigureModel figure, int position) {
            setBaseInfo(figure);

            // The tick is read from the map rather than kept in the view, so recycled rows do not
            // show another figure's tick.
            checkBoxSelectFigure.setChecked(newSelectItemsMap.containsKey(figure.getId()));
            // A number of 0 is shown as "#".
            if (figure.getNumber() != 0)
                textViewNumber.setText(String.valueOf(figure.getNumber()));
            else
                textViewNumber.setText("#");

            textViewId.setText(figure.getId());
            // The checkbox has already toggled when onClick runs, so isChecked gives the new state
            // to store.
            checkBoxSelectFigure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox = ((CheckBox) view);
                    setValueInMap(figure, checkBox.isChecked());
                }
            });
        }
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(contextParent, R.anim.slide_in_top);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Returns the ticked figures in HashMap iteration order, not list order, and builds a new list
     * on each call.
     */
    public ArrayList<NewFigureModel> getSelectedFigures() {
        ArrayList<NewFigureModel> filteredList = new ArrayList<>();
        for (Map.Entry<String, NewFigureModel> figure : newSelectItemsMap.entrySet()) {
            if (figure.getValue() != null) {
                filteredList.add(figure.getValue());
            }
        }
        return filteredList;
    }
}
