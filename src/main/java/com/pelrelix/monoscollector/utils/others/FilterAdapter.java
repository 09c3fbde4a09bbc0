/*
 * An ArrayAdapter of strings that keeps its own list of the initial items and hands out a custom
 * Filter from getFilter instead of the adapter's default one.
 */
package com.pelrelix.monoscollector.utils.others;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends ArrayAdapter<String> {
    ArrayList<String> completeList = new ArrayList<>();
    public FilterAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        // completeList is a separate list holding the same strings, so later changes to the passed
        // list do not reach it.
        completeList = new ArrayList<String>(objects.size());
        completeList.addAll(objects);
    }

    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            filterResults.values = completeList;
            filterResults.count = completeList.size();
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }
}
