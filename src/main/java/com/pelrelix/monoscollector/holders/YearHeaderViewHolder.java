/*
 * Header row of an expandable year list. It shows the group's title and rotates an arrow when the
 * expandable list library calls expand or collapse.
 */
package com.pelrelix.monoscollector.holders;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class YearHeaderViewHolder extends GroupViewHolder {
    private TextView textViewYearTitle;
    private ImageView imageViewArrow;

    public YearHeaderViewHolder(View itemView) {
        super(itemView);

        textViewYearTitle = (TextView) itemView.findViewById(R.id.list_item_genre_name);
        imageViewArrow = (ImageView) itemView.findViewById(R.id.list_item_genre_arrow);
    }

    /**
     * Sets the header text to the given group's title.
     */
    public void setTextViewYearTitle(ExpandableGroup genre) {
        textViewYearTitle.setText(genre.getTitle());
    }

    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    /**
     * Turns the arrow from 360 to 180 degrees around its center over 300 ms. fillAfter keeps it at
     * 180 once the animation ends, so an expanded header shows the arrow flipped.
     */
    private void animateExpand() {
        RotateAnimation rotate =
                new RotateAnimation(360, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        imageViewArrow.setAnimation(rotate);
    }

    /**
     * Reverse of animateExpand: turns the arrow from 180 back to 360 degrees, restoring its
     * original orientation.
     */
    private void animateCollapse() {
        RotateAnimation rotate =
                new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        imageViewArrow.setAnimation(rotate);
    }
}
