/*
 * Shows a list of accessories as rows, each with a localized name, its amount and a delete icon
 * that reports the accessory id to the listener. Names come from the FiguresHelper accessories
 * catalogue. The list is copied on construction and replaced as a whole through
 * setmAccessoriesList, which refreshes the RecyclerView.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.models.AccessoryBase;
import com.pelrelix.monoscollector.models.AccessoryCatalaogue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Locale;

public class EditAccessoriesAdapter extends RecyclerView.Adapter<EditAccessoriesAdapter.AccessorieViewHolder>  {
    public static final String TAG = EditAccessoriesAdapter.class.getSimpleName();

    private ArrayList<AccessoryCatalaogue> mAccessoriesList;
    private Context contextParent;
    private boolean onlyShowInfo;
    private OnClickListener onClickListener;

    public interface OnClickListener{
        void onClick(String id);
        void onClickDelete(String id);
        void onClickEdit(String id);
    }

    public EditAccessoriesAdapter(Context c, ArrayList<AccessoryCatalaogue> list, boolean onlyShowInfo, OnClickListener onClickListener) {
        this.contextParent = c;
        // Copies the list, so later changes to the caller's list are not seen here until
        // setmAccessoriesList is called.
        mAccessoriesList = new ArrayList<>(list);
        this.onlyShowInfo = onlyShowInfo;
        this.onClickListener = onClickListener;
    }

    @Override
    public AccessorieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AccessorieViewHolder result;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_accessorie_item, parent, false);
        result = new AccessorieViewHolder(view);
        return result;
    }

    @Override
    public void onBindViewHolder(AccessorieViewHolder holder, int position) {
        // Any exception while binding is printed, and the row keeps whatever was bound before it.
        try {
            holder.bindAccessorie(mAccessoriesList.get(position));
            Log.d(TAG, "position: " + position);
            Log.d(TAG, "position: pair" + position % 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mAccessoriesList.size();
    }

    /**
     * Serializes any object with Gson's default settings; it reads no adapter state.
     */
    public static <T> String serializeToJson(T o){
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(o);
        return json;
    }

    /**
     * Clears the rows, copies in the new entries, then redraws every row through
     * notifyDataSetChanged.
     */
    public void setmAccessoriesList(ArrayList<AccessoryCatalaogue> accessoryList) {
        mAccessoriesList.clear();
        mAccessoriesList.addAll(accessoryList);
        notifyDataSetChanged();
    }

    public class AccessorieViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linearLayoutAccessorie;
        public LinearLayout linearLayoutAccessorieEdit;
        public TextView textViewAccessorieNameEdit;
        public ImageView imageButtonDelete;

        public AccessorieViewHolder(View itemView) {
            super(itemView);
            textViewAccessorieNameEdit = (TextView) itemView.findViewById(R.id.txtv_accessorie_edit);
            linearLayoutAccessorie = (LinearLayout) itemView.findViewById(R.id.linl_accessorie);
            linearLayoutAccessorieEdit = (LinearLayout) itemView.findViewById(R.id.linl_accessorie_edit);
            imageButtonDelete = (ImageView) itemView.findViewById(R.id.imgv_delete_icon);
        }

        /**
         * Looks the accessory id up in the catalogue and uses the Spanish name when the default
         * locale's language is "es", the English name otherwise. An id missing from the catalogue
         * leaves the name empty, giving text such as " (x2)", and leaves the background as the
         * layout set it.
         */
        public void bindAccessorie(AccessoryCatalaogue accessory) {

            String accessorieName = "";
            final String accessorie = accessory.getId();

            if(FiguresHelper.getInstance().getAllAccessories().containsKey(accessorie)) {
                if (Locale.getDefault().getLanguage().equalsIgnoreCase("es")) {
                    accessorieName = FiguresHelper.getInstance().getAllAccessories().get(accessorie).getAccessoryNameEs();
                } else {
                    accessorieName = FiguresHelper.getInstance().getAllAccessories().get(accessorie).getAccessoryNameEn();
                }
                textViewAccessorieNameEdit.setBackgroundColor(contextParent.getResources().getColor(android.R.color.transparent));
            }

            final String name = accessorieName;
            textViewAccessorieNameEdit.setText(String.format ("%s (x%d)", name, accessory.getAmount()));


            // The delete icon reports the accessory id captured at bind time, and only when a
            // listener was given.
            imageButtonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onClickListener != null){
                        onClickListener.onClickDelete(accessorie);
                    }
                }
            });
        }
    }
}
