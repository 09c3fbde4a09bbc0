/*
 * Shows SerieModel entries as selectable rows with a name and alias, reports a tap on a row
 * through OnClickListener, and tracks ticked checkboxes by series id. The constructor sorts the
 * list in place. onBindViewHolder animates new rows, sets the row click and calls bindFigure,
 * which restores the checkbox from selectItemsMap. getSelectedSeries walks the list and returns
 * the series whose id is mapped to true.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.interfaces.RecyclerViewEditSerieClickItem;
import com.pelrelix.monoscollector.models.SerieModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class SelectSerieAdapter extends RecyclerView.Adapter<SelectSerieAdapter.FigureHolder> {
    private final Context contextParent;
    private ArrayList<SerieModel> mListSeries;
    private RecyclerViewEditSerieClickItem recyclerViewEditSerieClickItem;
    private OnClickListener onClickListener;
    /**
     * Maps series id to its last checkbox state; unticking stores false rather than removing the
     * key.
     */
    private Map<String, Boolean> selectItemsMap = new HashMap<>();
    private int lastPosition = -1;

    /**
     * Nothing in this class changes it from -1, so onCreateViewHolder always reaches the default
     * branch and inflates the select layout.
     */
    private int mListType = -1;
    public static final String TAG = "SelectSerieAdapter";

    public SelectSerieAdapter(Context contextParent, ArrayList<SerieModel> mListSeries, OnClickListener onClickListener) {
        this.contextParent = contextParent;
        this.onClickListener = onClickListener;
        this.mListSeries = mListSeries;

        sortList();
    }

    @NonNull
    @Override
    public SelectSerieAdapter.FigureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
    public void onBindViewHolder(@NonNull SelectSerieAdapter.FigureHolder holder, final int position) {

        try {
            setAnimation(holder.itemView, position);
            // On tap the listener reads mListSeries at the position given for this bind; nothing
            // is sent when no listener was passed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null)
                        onClickListener.onClickFigure(mListSeries.get(position));
                }
            });

            holder.bindFigure(mListSeries.get(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return mListSeries != null ? mListSeries.size() : 0;
    }

    public static <T> String serializeToJson(T object) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(object);

    }

    /**
     * Series with ids are ordered by release ascending, so releases 2005 and 2010 put 2005 first.
     * Series without ids are ordered by release descending, so the same releases put 2010 first.
     * In a mixed pair the series with an id always comes first.
     */
    private void sortList() {
        if (mListSeries != null) {
            Collections.sort(mListSeries, new Comparator<SerieModel>() {
                @Override
                public int compare(final SerieModel object1, final SerieModel object2) {
                    // Series with ids come first, by release ascending; series without ids follow,
                    // by release descending.
                    if (object1.getId() != null && object2.getId() != null) {
                        return object1.getRelease() - object2.getRelease();
                    } else if (object1.getId() == null && object2.getId() == null) {
                        return object2.getRelease() - object1.getRelease();
                    } else {
                        return object1.getId() != null ? -1 : 1;
                    }

                }
            });
        }

    }

    /**
     * bafNumber receives a series id from bindFigure; both true and false are stored.
     */
    private void setValueInMap(String bafNumber, Boolean value) {
        Log.d(TAG, "setValueInMap: " + bafNumber + " - " + value);
        selectItemsMap.put(bafNumber, value);

    }


    public void setmListSeries(ArrayList<SerieModel> mListSeries) {
        this.mListSeries = mListSeries;
    }

    public class FigureHolder extends RecyclerView.ViewHolder {

        private final TextView textViewCharacterName;
        private final TextView textViewBAFPiece;
        private final TextView textViewNumber;
        private final CheckBox checkBoxSelectFigure;


        public FigureHolder(View view) {
            super(view);
            textViewCharacterName = view.findViewById(R.id.txtv_character_name);
            textViewBAFPiece = view.findViewById(R.id.txtv_BAF_piece);
            textViewNumber = view.findViewById(R.id.txtv_number_piece);
            checkBoxSelectFigure = view.findViewById(R.id.chbx_select_figure);

        }

        private void setBaseInfo(SerieModel serie) {

            // The alias fills the name view when the name is null or empty, and it also goes into
            // the second text view whenever it is not null.
            if (serie.getNameSerie() != null && !serie.getNameSerie().isEmpty()) {
                textViewCharacterName.setText(serie.getNameSerie());
            } else {
                textViewCharacterName.setText(serie.getAlias());
            }

            if (serie.getAlias() != null)
                textViewBAFPiece.setText(serie.getAlias());


        }

        public void bindFigure(final SerieModel serie, int position) {

            if (serie != null) {
                setBaseInfo(serie);
            }
            // A missing key and a null value both leave the checkbox unticked, so recycled rows do
            // not keep the previous series' tick.
            Boolean isSelected = false;
            if (selectItemsMap.containsKey(serie.getId())) {
                isSelected = selectItemsMap.get(serie.getId());
            }
            if (isSelected != null) {
                checkBoxSelectFigure.setChecked(isSelected);
            } else {
                checkBoxSelectFigure.setChecked(false);
            }

            // The checkbox has already toggled when onClick runs, so isChecked is the new state
            // saved under this series' id.
            checkBoxSelectFigure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox = ((CheckBox) view);
                    setValueInMap(serie.getId(), checkBox.isChecked());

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
     * Implemented by the caller to receive the series whose row was tapped.
     */
    public interface OnClickListener {
        void onClickFigure(SerieModel serie);
    }

    public ArrayList<SerieModel> getSelectedSeries() {
        ArrayList<SerieModel> filteredList = new ArrayList<>();
        for (SerieModel serie : mListSeries) {
            // Keeps only ids mapped to true, in the sorted list order; ids stored as false are
            // skipped.
            if (selectItemsMap.containsKey(serie.getId()) && selectItemsMap.get(serie.getId())) {
                filteredList.add(serie);
            }
        }
        return filteredList;
    }

}
