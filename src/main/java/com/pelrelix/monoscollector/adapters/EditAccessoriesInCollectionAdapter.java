/*
 * Lists catalogue accessories as tri-state checkboxes, each labelled with its localized name and
 * amount and checked when its id is a key of the collection map. The adapter holds its own copies
 * of the list and the map. setAccessoriesList swaps the list and refreshes the rows, while
 * setAccessoriesInCollection swaps the map, which takes effect as rows are next bound. Checking a
 * box reports the id and item to onClick, and unchecking reports the id to onClickDelete.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.models.AccessoryCatalaogue;
import com.pelrelix.monoscollector.models.enums.Language;
import com.pelrelix.monoscollector.ui.TriStatesCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EditAccessoriesInCollectionAdapter extends RecyclerView.Adapter<EditAccessoriesInCollectionAdapter.AccessoryViewHolder> {

    public static final String TAG = EditAccessoriesInCollectionAdapter.class.getSimpleName();

    private ArrayList<AccessoryCatalaogue> mAccessoriesList;
    /**
     * Keys are accessory ids; a null or empty map leaves every box unchecked when rows are bound.
     */
    private Map<String, AccessoryCatalaogue> mAccessoriesInCollection;
    private boolean onlyShowInfo;
    private OnClickListener onClickListener;
    private Language mCurrentLanguage;
    private Context contextParent;

    /**
     * The list is copied so later changes to the caller's list don't reach the adapter; the map is
     * copied only when non-null, otherwise the field stays null until setAccessoriesInCollection
     * supplies one.
     */
    public EditAccessoriesInCollectionAdapter(Context contextParent, ArrayList<AccessoryCatalaogue> catalaogueArrayList, boolean onlyShowInfo, OnClickListener onClickListener, Map<String, AccessoryCatalaogue> accessoryCatalaogueMap) {
        this.contextParent = contextParent;
        this.mAccessoriesList = new ArrayList<>(catalaogueArrayList);
        if (accessoryCatalaogueMap != null) {
            this.mAccessoriesInCollection = new HashMap<>(accessoryCatalaogueMap);
        }
        this.onlyShowInfo = onlyShowInfo;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public AccessoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.edit_accessorie_in_collection_item, parent, false);
        return new AccessoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AccessoryViewHolder holder, final int position) {
        // An exception while binding is printed and the row keeps whatever the reused view last
        // showed.
        try {
            holder.bindAccessory(mAccessoriesList.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mAccessoriesList.size();
    }

    @Override
    public void onViewRecycled(@NonNull AccessoryViewHolder holder) {
        // Dropping the listener here stops the next bind's setChecked from firing the previous
        // row's listener and reporting a toggle for the wrong accessory.
        holder.checkBox.setOnCheckedChangeListener(null);
    }

    class AccessoryViewHolder extends RecyclerView.ViewHolder {
        private TriStatesCheckBox checkBox;

        AccessoryViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.indeterm_checkbox);
        }

        void bindAccessory(final AccessoryCatalaogue accessoryCatalaogue) {

            String accesoryId = accessoryCatalaogue.getId();
            String accessoryName = "";
            // The name comes from the shared accessory catalogue, not from the item itself; an id
            // missing from the catalogue leaves only the amount part in the label. Spanish text is
            // used only when the app language is ES, and English otherwise.
            if (FiguresHelper.getInstance().getAllAccessories().containsKey(accesoryId)) {
                mCurrentLanguage = CoreApp.getInstance().getLanguage();
                accessoryName = mCurrentLanguage == Language.ES ? FiguresHelper.getInstance().getAllAccessories().get(accesoryId).getAccessoryNameEs() : FiguresHelper.getInstance().getAllAccessories().get(accesoryId).getAccessoryNameEn();
            }

            if (mAccessoriesInCollection != null && !mAccessoriesInCollection.isEmpty()) {
                // Checked state depends only on whether the id is a key; the value stored in the
                // map is not read.
                checkBox.setChecked(mAccessoriesInCollection.containsKey(accessoryCatalaogue.getId()));
            } else {
                checkBox.setChecked(false);
            }

            checkBox.setButtonTintList(contextParent.getResources().getColorStateList(R.color.tint_color_checked));
            // Attaching the listener after setChecked means the state set above is not reported
            // through this listener.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.d("TRACK_COLLEC", "onCheckedChanged -" + isChecked);
                    if (isChecked) {
                        onClickListener.onClick(accessoryCatalaogue.getId(), accessoryCatalaogue);
                    } else {
                        onClickListener.onClickDelete(accessoryCatalaogue.getId());
                    }
                }
            });
            // For an accessory named Shield with amount 2 the label reads "Shield (x2)"; the
            // default locale decides how the digits are formatted.
            checkBox.setText(String.format(Locale.getDefault(), "%s (x%d)", accessoryName, accessoryCatalaogue.getAmount()));
        }
    }

    public void setAccessoriesList(ArrayList<AccessoryCatalaogue> accessoriesList) {
        this.mAccessoriesList.clear();
        this.mAccessoriesList.addAll(accessoriesList);
        // Rebinding every row recomputes each checkbox from the current collection map.
        notifyDataSetChanged();
    }

    /**
     * No change notification is sent, so visible rows keep their checked state until they are
     * bound again. A null argument empties the existing map, or leaves the field null if there was
     * none.
     */
    public void setAccessoriesInCollection(Map<String, AccessoryCatalaogue> accessoriesList) {
        Log.d("TRACK_COLLEC", "setAccessoriesInCollection");

        if (mAccessoriesInCollection != null) {
            if (accessoriesList != null) {
                Log.d("TRACK_COLLEC", accessoriesList.toString());
                this.mAccessoriesInCollection.clear();
                this.mAccessoriesInCollection = new HashMap<>(accessoriesList);
            } else {
                this.mAccessoriesInCollection.clear();
            }
        } else if (accessoriesList != null) {
            this.mAccessoriesInCollection = new HashMap<>(accessoriesList);
        }
    }

    public interface OnClickListener {
        void onClick(String accesoryId, AccessoryCatalaogue accessoryCatalaogue);

        void onClickDelete(String accesoryId);

        void onClickEdit(String accesoryId);
    }
}
