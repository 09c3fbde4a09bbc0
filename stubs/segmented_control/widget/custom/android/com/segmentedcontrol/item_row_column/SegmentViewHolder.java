/*
 * Stand-in for the SegmentedControl library's SegmentViewHolder: one segment of a SegmentedControl,
 * i.e. its data item, its position counted over all rows, and the TextView that shows it.
 */
package segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column;

import android.widget.TextView;

public class SegmentViewHolder<D> {
    private final D segmentData;
    private final int absolutePosition;
    private final TextView view;

    public SegmentViewHolder(D segmentData, int absolutePosition, TextView view) {
        this.segmentData = segmentData;
        this.absolutePosition = absolutePosition;
        this.view = view;
    }

    public D getSegmentData() {
        return segmentData;
    }

    public int getAbsolutePosition() {
        return absolutePosition;
    }

    public TextView getView() {
        return view;
    }
}
