/*
 * Shows catalogue accessories in a RecyclerView. In info mode each row shows a name and amount; in
 * edit mode it shows the name with split, delete and edit buttons. The adapter keeps its own copy
 * of the list, and setmAccessoriesList replaces its contents and rebinds every row. Each bound row
 * looks up its display name in FiguresHelper's accessory map, in the app's current language. Its
 * buttons report back through OnClickListener: split passes the display name, while delete and
 * edit pass the accessory id.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.models.AccessoryBase;
import com.pelrelix.monoscollector.models.AccessoryCatalaogue;
import com.pelrelix.monoscollector.models.enums.Language;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class AccessoriesAdapter extends RecyclerView.Adapter<AccessoriesAdapter.AccessorieViewHolder>{

    /**
     * Callbacks fired by the row buttons; each call is guarded by a null check, so a null listener
     * makes the buttons do nothing.
     */
    public interface OnClickListener {
        void onClick(String item);
        void onClickDelete(String item);
        void onClickEdit(String item);
    }

    public static final String TAG = "AccessoriesAdapter";
    private ArrayList<AccessoryCatalaogue> mAccessoriesList;
    /**
     * Chooses which of the row's two layouts is visible on bind: true shows the info layout, false
     * shows the edit layout.
     */
    private boolean onlyShowInfo;
    private OnClickListener onClickListener;
    private Context contextParent;

    public AccessoriesAdapter(Context contextParent, ArrayList<AccessoryCatalaogue>mAccessoriesList, boolean onlyShowInfo, OnClickListener onClickListener) {
        this.contextParent = contextParent;
        // Copies the list so later changes to the caller's list do not reach the adapter unless
        // passed through setmAccessoriesList.
        this.mAccessoriesList =  new ArrayList<>(mAccessoriesList);
        this.onlyShowInfo = onlyShowInfo;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public AccessorieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.accessorie_item,parent,false);
        AccessoriesAdapter.AccessorieViewHolder rcv = new AccessoriesAdapter.AccessorieViewHolder(listItem);
        return rcv;
    }

    @Override
    public void onBindViewHolder(@NonNull AccessorieViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so a failing row keeps whatever
        // its recycled view last showed instead of stopping the list.
        try{
            holder.bindAccessory(mAccessoriesList.get(position));

            Log.d(TAG,"position: "+position);
            Log.d(TAG,"position: pair"+(position%2));
            // Visibility is set in both branches because views are recycled and may arrive with
            // the other layout visible.
            if(onlyShowInfo){
                holder.linearLayoutAccessorieInfo.setVisibility(View.VISIBLE);
                holder.linearLayoutAccessorieEdit.setVisibility(View.GONE);
            }else{
                holder.linearLayoutAccessorieInfo.setVisibility(View.GONE);
                holder.linearLayoutAccessorieEdit.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mAccessoriesList.size();
    }

    /**
     * Builds a new Gson instance on every call and returns the object's JSON text.
     */
    public static <T> String serializeToJson(T obj) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(obj);
    }

    public void setmAccessoriesList(ArrayList<AccessoryCatalaogue> mAccessoriesList) {
        // Clears and refills the owned list rather than keeping the argument, so the caller's list
        // stays separate; notifyDataSetChanged then rebinds every visible row.
        this.mAccessoriesList.clear();
        this.mAccessoriesList.addAll(mAccessoriesList);
        notifyDataSetChanged();
    }

    class AccessorieViewHolder extends RecyclerView.ViewHolder{
        private TextView textViewAccessorieNameInfo;
        public TextView textViewAccessorieNameEdit;
        public LinearLayout linearLayoutAccessorie,linearLayoutAccessorieInfo,linearLayoutAccessorieEdit;
        public ImageButton imageButtonSplit, imageButtonDelete, imageButtonEdit;

        public AccessorieViewHolder(View itemView) {
            super(itemView);
            this.textViewAccessorieNameInfo = (TextView) itemView.findViewById(R.id.txtv_accessorie_info);
            this.textViewAccessorieNameEdit = (TextView) itemView.findViewById(R.id.txtv_accessorie_edit);
            this.linearLayoutAccessorie = itemView.findViewById(R.id.linl_accessorie);
            this.linearLayoutAccessorieInfo = itemView.findViewById(R.id.linl_accessorie_info);
            this.linearLayoutAccessorieEdit = itemView.findViewById(R.id.linl_accessorie_edit);
            this.imageButtonSplit = itemView.findViewById(R.id.imgb_split);
            this.imageButtonDelete = itemView.findViewById(R.id.imgb_delete);
            this.imageButtonEdit = itemView.findViewById(R.id.imgb_edit);
        }

        /**
         * The item id is the key into FiguresHelper's accessory map. For an id not in the map the
         * name stays empty and the text backgrounds are left as they were, so with an amount of 3
         * the info text reads " (x3)".
         */
        private void bindAccessory(AccessoryCatalaogue accessoryCatalaogueItem) {
            String accessoryName = "";
            String accessoryNameItem = accessoryCatalaogueItem.getId();
            if(FiguresHelper.getInstance().getAllAccessories().containsKey(accessoryNameItem)){
                // Spanish names are used only when the app language is ES; every other language
                // gets the English name.
                if(CoreApp.getInstance().getLanguage() == Language.ES){
                    accessoryName = ((AccessoryBase) FiguresHelper.getInstance().getAllAccessories().get(accessoryNameItem)).getAccessoryNameEs();
                }else{
                    accessoryName = ((AccessoryBase) FiguresHelper.getInstance().getAllAccessories().get(accessoryNameItem)).getAccessoryNameEn();
                }
                textViewAccessorieNameInfo.setBackgroundColor(contextParent.getResources().getColor(android.R.color.transparent));
                textViewAccessorieNameEdit.setBackgroundColor(contextParent.getResources().getColor(android.R.color.transparent));
            }


            // For a name "Sword" and an amount of 2 the info text becomes "Sword (x2)"; the edit
            // text shows the name without the amount.
            textViewAccessorieNameInfo.setText(String.format(("%s (x%d)"),accessoryName,accessoryCatalaogueItem.getAmount()));
            textViewAccessorieNameEdit.setText(accessoryName);

            // Copied into a final local so the anonymous split listener captures the name resolved
            // for this bind.
            final String finalAccessoryName = accessoryName;
            imageButtonSplit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClick(finalAccessoryName);
                    }
                }
            });

            // Delete and edit pass the raw id, unlike split, which passes the display name.
            imageButtonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClickDelete(accessoryNameItem);
                    }
                }
            });

            imageButtonEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClickEdit(accessoryNameItem);
                    }
                }
            });
        }
    }
}
