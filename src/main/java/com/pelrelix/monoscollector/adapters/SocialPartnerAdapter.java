/*
 * Lists social partners in a RecyclerView, each row showing a name, a logo loaded through
 * GlideConfiguration and a type label. FacebookSocialModel entries get the Facebook border and a
 * page or group label from their facebook type. Every other SocialModel gets the YouTube border
 * and channel label. Taps pass the row's model to SocialPartnerClickListener. The adapter works on
 * its own copy of the list.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.holders.SocialPartnerViewHolder;
import com.pelrelix.monoscollector.models.FacebookSocialModel;
import com.pelrelix.monoscollector.models.SocialModel;
import com.pelrelix.monoscollector.utils.GlideConfiguration;
import com.pelrelix.monoscollector.views.activities.BaseActivity;

import java.util.ArrayList;
import java.util.Objects;

public class SocialPartnerAdapter extends RecyclerView.Adapter<SocialPartnerViewHolder> {
    private final String TAG = SocialPartnerAdapter.class.getSimpleName();
    private final ArrayList<SocialModel> mSocialPartnerList;

    private SocialPartnerClickListener partnerClickListener;

    private final Context contextParent;

    public interface SocialPartnerClickListener {
        public void onClickPartner(SocialModel partner);
    }

    public SocialPartnerAdapter(Context context, ArrayList<SocialModel> partnerList, SocialPartnerClickListener partnerClickListener) {
        this.contextParent = context;
        // Copied so that later changes to the caller's list do not reach the adapter.
        this.mSocialPartnerList = new ArrayList<>(partnerList);
        this.partnerClickListener = partnerClickListener;
    }

    @Override
    public SocialPartnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_partner_item, parent, false);
        return new SocialPartnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SocialPartnerViewHolder holder, final int position) {
        try {
            holder.textViewPartnerName.setText(this.mSocialPartnerList.get(position).getSocialName());
            // Tags the logo view with the bound model; newSetImage compares this tag with the
            // model before loading.
            holder.imageViewPartnerLogo.setTag(this.mSocialPartnerList.get(position));
            this.newSetImage(this.mSocialPartnerList.get(position), holder);

            // The listener reads the item at the position captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (partnerClickListener != null)
                        partnerClickListener.onClickPartner(mSocialPartnerList.get(position));

                }
            });

            if (mSocialPartnerList.get(position) instanceof FacebookSocialModel) {
                holder.linearLayoutContainer.setBackground(this.contextParent.getResources().getDrawable(R.drawable.rounded_border_facebook));
                FacebookSocialModel facebook = (FacebookSocialModel) mSocialPartnerList.get(position);
                // Facebook type 0 is labelled as a page; any other value as a group.
                if (facebook.getFacebookType() == 0) {
                    holder.textViewType.setText(this.contextParent.getResources().getString(R.string.social_facebook_page));
                } else {
                    holder.textViewType.setText(this.contextParent.getResources().getString(R.string.social_facebook_group));
                }
            } else {
                // Anything that is not a FacebookSocialModel is styled and labelled as a YouTube
                // channel.
                holder.linearLayoutContainer.setBackground(this.contextParent.getResources().getDrawable(R.drawable.rounded_border_youtube));
                holder.textViewType.setText(this.contextParent.getResources().getString(R.string.social_youtube_channel));
            }


        } catch (Exception ex) {
            Log.i(TAG, String.valueOf(ex.getMessage()));
            Log.i(TAG, ex.toString());
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.mSocialPartnerList.size();
    }

    /**
     * Loads the logo from its bucket URL only when the view's tag equals this model.
     */
    private void newSetImage(final SocialModel model, final SocialPartnerViewHolder holder) {
        if (Objects.equals((SocialModel) holder.imageViewPartnerLogo.getTag(), model)) {
            GlideConfiguration.setImage(this.contextParent, BaseActivity.builBucketdUrl(model.getLogoUrl(), this.contextParent), holder.imageViewPartnerLogo);
        }
    }

    /**
     * Refills the same list instance and does not notify the RecyclerView; the caller has to.
     */
    public void setmSocialPartnerList(ArrayList<SocialModel> mSocialPartnerList) {
        this.mSocialPartnerList.clear();
        this.mSocialPartnerList.addAll(mSocialPartnerList);
    }
}
