/*
 * Holds the views of one series row: the name, parts of a progress bar, a build-a-figure image and
 * name, and a store logo container. bindSerie only sets the series name. Most other views are
 * public fields, and the row container is reached through getLinearLayoutSerieItem, so binding
 * code outside can set them directly. correctWidth shrinks a TextView's font until its text fits a
 * pixel width.
 */
package com.pelrelix.monoscollector.holders;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.models.SerieModel;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class SerieViewHolder extends ChildViewHolder {
    public LinearLayout linearLayoutTitleContainer;
    public TextView textViewSerieName;
    private LinearLayout linearLayoutSerieItem;
    private TextView textViewBAFName;
    private ImageView imageViewBuildAFigure;
    public LinearLayout linearLayoutProgressBorder;
    public LinearLayout linearLayoutProgressIndicator;
    public LinearLayout linearLayoutProgressContainer;
    public TextView textViewProgress;
    public LinearLayout linearLayoutLogoContainer;
    public ImageView imageViewStoreLogo;


    /**
     * Public constructor.
     *
     * @param itemView              The {@link View} being hosted in this ViewHolder
     */

    public SerieViewHolder(View itemView) {
        super(itemView);
        linearLayoutTitleContainer = (LinearLayout) itemView.findViewById(R.id.linl_title_container);
        textViewSerieName = (TextView) itemView.findViewById(R.id.txtv_serie_name);
        linearLayoutSerieItem = (LinearLayout) itemView.findViewById(R.id.serie_item);
        textViewBAFName = (TextView) itemView.findViewById(R.id.txtv_baf_name);
        imageViewBuildAFigure = (ImageView) itemView.findViewById(R.id.build_a_figure);
        linearLayoutProgressBorder = (LinearLayout) itemView.findViewById(R.id.linl_border_progress);
        linearLayoutProgressIndicator = (LinearLayout) itemView.findViewById(R.id.linl_progress_indicator);
        linearLayoutProgressContainer = (LinearLayout) itemView.findViewById(R.id.linl_progress_container);
        textViewProgress = (TextView) itemView.findViewById(R.id.txtv_progress);
        linearLayoutLogoContainer = (LinearLayout) itemView.findViewById(R.id.logo_container);
        imageViewStoreLogo = (ImageView) itemView.findViewById(R.id.imgv_store_logo);

    }

    /**
     * Bind the serie name to the title of the item
     *
     * @param serieModel Serie item model
     */
    public void bindSerie(final SerieModel serieModel) {
        this.textViewSerieName.setText(serieModel.getNameSerie());

    }



    public LinearLayout getLinearLayoutSerieItem() {
        return linearLayoutSerieItem;
    }

    /**
     * Shrink the text size of the textView until its text fits the given width
     *
     * @param textView  TextView to correct width
     * @param maxWidth Maximum width in pixels
     */
    public void correctWidth(TextView textView, int maxWidth) {

        // A separate Paint copies the view's typeface and size, so the text can be measured at
        // candidate sizes without touching the view until the final size is known.
        Paint textPaint = new Paint();
        Rect bounds = new Rect();

        textPaint.setTypeface(textView.getTypeface());
        // getTextSize returns pixels, so the whole loop works in pixels.
        float textSize = textView.getTextSize();
        textPaint.setTextSize(textSize);
        String textToDraw = textView.getText().toString();
        textPaint.getTextBounds(textToDraw, 0, textToDraw.length(), bounds);
        // Lowers the size by one pixel per step until the measured width is at most maxWidth. For
        // example, 40 px text measuring 260 px wide with maxWidth 240 tries 39, 38 and so on,
        // stopping at the first size that measures 240 or less. Empty text measures 0 wide, so the
        // loop does not run.
        while (bounds.width() > maxWidth) {
            textPaint.setTextSize(--textSize);
            textPaint.getTextBounds(textToDraw, 0, textToDraw.length(), bounds);
        }

        // COMPLEX_UNIT_PX is required because textSize is in pixels. The one-argument setTextSize
        // reads its value as scaled pixels and would scale it again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
