/*
 * Lists strings in a RecyclerView as check boxes and marks those found in a map of collected
 * pieces. In editable mode, toggling a box reports through OnClickListener: onClick when checked
 * and onClickDelete when unchecked. In read-only mode the box is disabled and a tap on the whole
 * row reports instead: onClick for the add_new_baf entry and onClickDelete for any other. The
 * adapter keeps copies of the list and map, and setmAccessoriesList replaces only the list and
 * rebinds all rows.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.holders.SimpleStringViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BafListAdapter extends RecyclerView.Adapter<SimpleStringViewHolder> {

    public interface OnClickListener {
        void onClick(String item);
        void onClickDelete(String item);
        void onClickEdit(String item);
    }

    public static final String TAG = "BafListAdapter";
    private ArrayList<String> mArrayList;

    private Context contextParent;
    private boolean isAccessorie, isEditable;
    private OnClickListener onClickListener;
    /**
     * Holds the strings counted as in the collection; an entry counts only when its value is
     * non-null, and a null map makes every entry count as absent.
     */
    Map<String, String> mBAFPiecesListInCollection = null;

    public BafListAdapter(Context contextParent, ArrayList<String> mArrayList, Map<String, String> mBAFPiecesListInCollection, boolean isAccessorie, OnClickListener onClickListener, boolean isEditable) {
        this.contextParent = contextParent;
        // Copies both inputs so later edits by the caller do not change what rows show.
        this.mArrayList =  new ArrayList<>(mArrayList);
        if(mBAFPiecesListInCollection != null){
            this.mBAFPiecesListInCollection = new HashMap<>(mBAFPiecesListInCollection);
        }
        this.isAccessorie = isAccessorie;
        this.isEditable = isEditable;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public SimpleStringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_string_item,parent,false);
        SimpleStringViewHolder rcv = new SimpleStringViewHolder(listItem);
        return rcv;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleStringViewHolder holder, int position) {
        try{
            // isAccessorie is only passed through to the holder's binding and is not read anywhere
            // else in this adapter.
            holder.bindElement(mArrayList.get(position), isAccessorie);
            boolean isOnCollection = false;
            if (mBAFPiecesListInCollection != null && mBAFPiecesListInCollection.get(mArrayList.get(position)) != null) {
                isOnCollection = true;
            }

            holder.indeterminateCheckBoxItem.setButtonTintList(contextParent.getResources().getColorStateList(R.color.tint_color_checked));
            if(isEditable){
                // The previous listener is removed first because a recycled holder may still carry
                // the listener from another row, and setChecked below would otherwise fire it.
                holder.indeterminateCheckBoxItem.setOnCheckedChangeListener(null);
                holder.indeterminateCheckBoxItem.setState(0);
            }else{
                holder.indeterminateCheckBoxItem.setState(1);
            }
            // Both modes check the box for items in the collection and call setState(1) for the
            // rest.
            if(isEditable) {

                if(isOnCollection){
                    holder.indeterminateCheckBoxItem.setChecked(isOnCollection);
                }else{
                    holder.indeterminateCheckBoxItem.setState(1);
                }

            }else{
                // Read-only rows stop the box from taking focus or clicks, leaving taps to the row
                // listener set below.
                holder.indeterminateCheckBoxItem.setFocusable(false);
                holder.indeterminateCheckBoxItem.setClickable(false);
                if(isOnCollection){
                    holder.indeterminateCheckBoxItem.setChecked(isOnCollection);
                }else{
                    holder.indeterminateCheckBoxItem.setState(1);
                }
            }
            holder.indeterminateCheckBoxItem.setTextColor(contextParent.getResources().getColor(R.color.zekrom_dark));
            holder.indeterminateCheckBoxItem.setEnabled(isEditable);
            if (isEditable){
                // The listener is attached only after the initial state is set, so that setup does
                // not trigger it; later toggles send the row's string to onClick when checked and
                // to onClickDelete when unchecked.
                holder.indeterminateCheckBoxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (onClickListener != null) {
                            if(isChecked){
                                onClickListener.onClick(mArrayList.get(position));

                            }else{
                                onClickListener.onClickDelete(mArrayList.get(position));

                            }
                        }
                    }
                });
            }else{

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onClickListener != null) {
                                // The row whose text equals the add_new_baf string resource acts
                                // as an add entry through onClick; a tap on any other row goes to
                                // onClickDelete.
                                if(mArrayList.get(position).equals(contextParent.getResources().getString(R.string.add_new_baf))){
                                    onClickListener.onClick(mArrayList.get(position));
                                }else{
                                    onClickListener.onClickDelete(mArrayList.get(position));
                                }



                            }
                        }
                    });

            }


        }catch (Exception e){
            // Binding errors are printed and swallowed so one bad row does not stop the list.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Creates a fresh Gson on each call and returns the object's JSON text.
     */
    public static <T> String serializeToJson(T obj) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(obj);
    }

    public void setmAccessoriesList(ArrayList<String> mAccessoriesList) {
        // Refills the owned list in place; the collection map is not touched here, so check states
        // still come from the map given to the constructor.
        this.mArrayList.clear();
        this.mArrayList.addAll(mAccessoriesList);
        notifyDataSetChanged();
    }
}
