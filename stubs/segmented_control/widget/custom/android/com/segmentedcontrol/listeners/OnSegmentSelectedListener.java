/*
 * Stand-in for the SegmentedControl library's OnSegmentSelectedListener: told by SegmentedControl
 * when a segment is selected (isSelected true, isReselected true when it was already the selected
 * one) and when the previously selected segment loses the selection (isSelected false).
 */
package segmented_control.widget.custom.android.com.segmentedcontrol.listeners;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;

public interface OnSegmentSelectedListener<D> {
    void onSegmentSelected(SegmentViewHolder<D> segmentViewHolder, boolean isSelected, boolean isReselected);
}
