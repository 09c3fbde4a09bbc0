package com.pelrelix.monoscollector.holders;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;

/**
 * {@link RecyclerView.ViewHolder} that shows the icon of a sign-in provider.
 */
public class ProviderViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageViewProvider;

    public ProviderViewHolder(View view) {
        super(view);
        imageViewProvider = (ImageView) view.findViewById(R.id.imgv_provider);
    }

    /**
     * Shows the provider icon for the given position: Google, Facebook, or mail for any other one.
     *
     * @param position Position of the item on the list
     */
    public void bindElement(int position, Resources resources) {
        // The icon depends only on list position, so the provider list must keep Google first and
        // Facebook second. Any other position, including a negative one, gets the mail icon.
        switch (position) {
            case 0:
                imageViewProvider.setImageDrawable(resources.getDrawable(R.drawable.ic_google_hex));
                break;
            case 1:
                imageViewProvider.setImageDrawable(resources.getDrawable(R.drawable.ic_facebook_hex));
                break;
            default:
                imageViewProvider.setImageDrawable(resources.getDrawable(R.drawable.ic_mail));
                break;
        }

    }
}
