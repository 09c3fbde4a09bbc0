/*
 * Lists the sign-in providers linked to a Firebase user, one row per UserInfo. The constructor
 * copies the given list and maps each provider id to a small index: 0 when it contains "google", 1
 * when it contains "facebook", and 2 otherwise. onBindViewHolder passes that index and the app
 * resources to ProviderViewHolder.bindElement.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.holders.ProviderViewHolder;
import com.pelrelix.monoscollector.views.fragments.FragmentAccount;
import com.google.firebase.auth.UserInfo;

import java.util.ArrayList;

public class ProvidersAdapter extends RecyclerView.Adapter<ProviderViewHolder> {
    private Context mContext;
    /**
     * Parallel to mStringList: entry i holds the index for provider i, so both lists keep the same
     * size and getItemCount can use either.
     */
    private ArrayList<Integer> mIndexList = new ArrayList<>();
    private ArrayList<UserInfo> mStringList = new ArrayList<>();
    public static final String TAG = "ProvidersAdapter";

    public ProvidersAdapter(ArrayList<UserInfo> stringList, Context context) {
        // Copies the entries into this adapter's own list, so later changes to the caller's list
        // do not affect it.
        mStringList.addAll(stringList);
        mContext = context;
        populateIndexList();
    }

    @Override
    public ProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.provider_item, parent, false);
        return new ProviderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProviderViewHolder holder, int position) {
        holder.bindElement(mIndexList.get(position), mContext.getResources());
    }

    @Override
    public int getItemCount() {
        return mStringList.size();
    }

    /**
     * Rebuilt from scratch each time. The checks are substring matches, so an id such as
     * "google.com" gives 0, "facebook.com" gives 1 and "password" gives 2.
     */
    private void populateIndexList() {
        mIndexList.clear();
        for (UserInfo stringVal : mStringList) {
            // Logs under FragmentAccount's tag rather than this class's TAG.
            Log.d(FragmentAccount.TAG, stringVal.getProviderId());
            if (stringVal.getProviderId().contains("google")) {
                mIndexList.add(0);
            } else if (stringVal.getProviderId().contains("facebook")) {
                mIndexList.add(1);
            } else {
                mIndexList.add(2);
            }
        }
    }
}
