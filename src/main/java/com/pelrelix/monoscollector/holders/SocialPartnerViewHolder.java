/*
 * Looks up the logo, name, type label and container views of a partner row once in the
 * constructor, then exposes them as public fields for binding code.
 */
package com.pelrelix.monoscollector.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

/**
 * ViewHolder class for a social partner row.
 */
public class SocialPartnerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageViewPartnerLogo;
    public LinearLayout linearLayoutContainer;

    /**
     * Both text fields are cast to CollectorTextView, so the row layout must use that class for
     * these ids.
     */
    public CollectorTextView textViewPartnerName;

    public CollectorTextView textViewType;

    public SocialPartnerViewHolder(View view) {
        super(view);

        imageViewPartnerLogo = (ImageView) view.findViewById(R.id.imgv_logo);
        textViewPartnerName = (CollectorTextView) view.findViewById(R.id.txtv_partner_name);
        linearLayoutContainer = (LinearLayout) view.findViewById(R.id.linl_row_container);
        textViewType = (CollectorTextView) view.findViewById(R.id.txtv_type);
    }

}
