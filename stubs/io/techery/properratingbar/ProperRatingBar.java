/*
 * Stand-in for ProperRatingBar (io.techery.properratingbar): a row of stars (android:numStars,
 * default 5); tapping star n sets the rating to n and tells the RatingListener. setRating sets it
 * from code without telling the listener. The first `rating` stars are drawn filled.
 */
package io.techery.properratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProperRatingBar extends LinearLayout {
    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int stars = attrs == null ? 5
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numStars", 5);
        for (int i = 0; i < stars; i++) {
            final int value = i + 1;
            TextView star = new TextView(context);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(value);
                    if (listener != null) {
                        listener.onRatePicked(ProperRatingBar.this);
                    }
                }
            });
            addView(star);
        }
        setRating(0);
    }

    public int getRating() {
        return rating;
    }

    /** Clamped to 0..number of stars. */
    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(getChildCount(), rating));
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(i < this.rating ? "\u2605" : "\u2606");
        }
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }
}
