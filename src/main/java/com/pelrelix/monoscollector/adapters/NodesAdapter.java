/*
 * Shows a list of strings, one text row each, and passes the tapped string to an OnClickListener
 * given at construction. The adapter keeps its own copy of the list, which only
 * setmAccessoriesList replaces.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;

import java.util.ArrayList;

public class NodesAdapter extends RecyclerView.Adapter<NodesAdapter.NodeViewHolder> {
    public static final String TAG = NodesAdapter.class.getSimpleName();
    private ArrayList<String> mArrayList;
    private Context contextParent;
    private OnClickListener onClickListener;

    public NodesAdapter(Context contextParent, ArrayList<String> arrayList, OnClickListener onClickListener) {
        this.contextParent = contextParent;
        // Copies the caller's list so later edits to it do not change the rows until
        // setmAccessoriesList is called.
        this.mArrayList = new ArrayList<>(arrayList);
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public NodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_figure_adapter_item, parent, false);
        return new NodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NodeViewHolder holder, final int position) {
        holder.textViewItem.setText(mArrayList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the string at the position captured when the row was bound. With a null
                // listener, taps do nothing.
                if (onClickListener != null)
                    onClickListener.onClick(
                            mArrayList.get(position)
                    );
            }
        });
    }


    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    public void setmAccessoriesList(ArrayList<String> stringArrayList) {
        mArrayList.clear();
        mArrayList.addAll(stringArrayList);
        // Full refresh, since the whole content may differ, so every visible row rebinds.
        notifyDataSetChanged();
    }

    /**
     * Looks up the name TextView once per holder so that binds only set its text.
     */
    class NodeViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewItem;

        public NodeViewHolder(View view) {
            super(view);
            textViewItem = view.findViewById(R.id.txtv_node_name);
        }
    }

    public interface OnClickListener {
        void onClick(String nodename);
    }
}
