/*
 * Shows one RecyclerView row per year of figures, built once at construction from the
 * year-to-figures map held by SerieHelper. mapToList turns each year entry into a FiguresInYear
 * holding that year's figure ids. onBindViewHolder hands each one to FiguresByYearViewHolder with
 * the overall figure total from FiguresHelper and a color cycled from the colors_years resource.
 * Row taps go to the registered OnClickListener with the tapped year's FiguresInYear.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.holders.FiguresByYearViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Map;

public class FiguresByYearAdapter extends RecyclerView.Adapter<FiguresByYearViewHolder> {
    public static final String TAG = FiguresByYearAdapter.class.getSimpleName();
    private ArrayList<FiguresInYear> mFiguresByYearList;
    private Context contextParent;
    private OnClickListener onClickListener;
    /**
     * Colors cycled across rows by position, filled in the constructor from the colors_years array
     * resource.
     */
    private int[] arrayColors = {};

    public FiguresByYearAdapter(Context context) {
        this.contextParent = context;
        // The year list is built only here, so later changes in SerieHelper's map reach this
        // adapter only through a new instance.
        mapToList();
        arrayColors = contextParent.getResources().getIntArray(R.array.colors_years);
    }

    @NonNull
    @Override
    public FiguresByYearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.figures_by_year_item, parent, false);
        return new FiguresByYearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FiguresByYearViewHolder holder, int position) {

        try {
            FiguresInYear mFigureInCollection = mFiguresByYearList.get(position);
            // The color index wraps: with 5 colors, position 7 gets color 2. An empty color array
            // makes the modulo throw, which the catch below logs, leaving that row unbound.
            holder.bindElement(mFigureInCollection, FiguresHelper.getInstance().getTotalFigures(), arrayColors[position % arrayColors.length], contextParent.getResources().getColor(android.R.color.white), contextParent);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after binding still receives
                    // clicks. With none set, taps do nothing.
                    if (onClickListener != null)
                        onClickListener.onClick(
                                mFiguresByYearList.get(position)
                        );
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mFiguresByYearList.size();
    }

    /**
     * Serializes any object with a default Gson instance and returns its JSON string.
     */
    public static <T> String serializeToJson(T myClass) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(myClass);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setmAccessoriesList(ArrayList<String> stringArrayList) {
        notifyDataSetChanged();
    }

    /**
     * Metodo para mapear la tabla
     */
    private void mapToList() {
        mFiguresByYearList = new ArrayList<>();
        // The order of the year list follows the iteration order of this map.
        Map<Integer, Map<String, String>> map = SerieHelper.getInstance().getAllFiguresByYearOrder();
        for (Map.Entry<Integer, Map<String, String>> entry : map.entrySet()) {
            FiguresInYear figuresInYear = new FiguresInYear(entry.getKey());
            // Only the inner map's values, the figure ids, are kept. Its keys are dropped.
            for (Map.Entry<String, String> integerStringEntry : entry.getValue().entrySet()) {
                figuresInYear.getListFiguresId().add(integerStringEntry.getValue());
            }
            mFiguresByYearList.add(figuresInYear);

            Log.d(TAG, "totalFigures in year " + entry.getKey() + " - " + entry.getValue().size());
        }
    }

    /**
     * Inner class with a private constructor, so only the adapter creates instances. The getter
     * hands out the live id list, which mapToList fills directly, while the setter stores a copy.
     */
    public class FiguresInYear {
        private int year;
        private ArrayList<String> listFiguresId;

        private FiguresInYear(int year) {
            this.year = year;
            listFiguresId = new ArrayList<>();
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public ArrayList<String> getListFiguresId() {
            return listFiguresId;
        }

        public void setListFiguresId(ArrayList<String> listFiguresId) {
            this.listFiguresId = new ArrayList<>(listFiguresId);
        }
    }

    public interface OnClickListener {
        void onClick(FiguresInYear figuresId);

        void onClickDelete(String figureId);

        void onClickEdit(String figureId);
    }
}
