/*
 * Stand-in for the SegmentedControl library's SegmentedControl<D>: a vertical LinearLayout of rows
 * of TextView segments, one per data item, of which at most one is selected. Segments come from
 * addSegments, or from the framework attribute android:entries (a string array) in XML;
 * android:columnCount or setColumnCount puts that many segments in a row (default: all in one row).
 * Selecting a segment, by a tap or by setSelectedSegment, tells every listener first that the old
 * segment lost the selection (isSelected false), then that the new one has it (isSelected true;
 * isReselected true when it already had it). clearSelection tells nobody.
 */
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

public class SegmentedControl<D> extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final List<SegmentViewHolder<D>> segments = new ArrayList<>();
    private final List<OnSegmentSelectedListener<D>> listeners = new ArrayList<>();
    private int columnCount;
    private boolean distributeEvenly;
    private boolean radiusForEverySegment;
    private int selected = -1;
    private final int accentColor;

    public SegmentedControl(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedValue value = new TypedValue();
        accentColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : Color.rgb(0x3F, 0x51, 0xB5);
        if (attrs != null) {
            columnCount = attrs.getAttributeIntValue(ANDROID_NS, "columnCount", 0);
            int entries = attrs.getAttributeResourceValue(ANDROID_NS, "entries", 0);
            if (entries != 0) {
                List<D> items = new ArrayList<>();
                for (CharSequence item : getResources().getTextArray(entries)) {
                    items.add((D) item.toString());
                }
                addSegments(items);
            }
        }
    }

    public void addSegments(List<D> segmentDataList) {
        for (D data : segmentDataList) {
            final int position = segments.size();
            TextView view = new TextView(getContext());
            view.setText(String.valueOf(data));
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            int padding = dp(8);
            view.setPadding(padding, padding, padding, padding);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedSegment(position);
                }
            });
            segments.add(new SegmentViewHolder<>(data, position, view));
        }
        layoutSegments();
    }

    public void removeAllSegments() {
        segments.clear();
        selected = -1;
        layoutSegments();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        layoutSegments();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
        layoutSegments();
    }

    public void setRadiusForEverySegment(boolean radiusForEverySegment) {
        this.radiusForEverySegment = radiusForEverySegment;
        layoutSegments();
    }

    public void addOnSegmentSelectListener(OnSegmentSelectedListener<D> listener) {
        listeners.add(listener);
    }

    /** Selects the segment at the position (counted over all rows); out of range does nothing. */
    public void setSelectedSegment(int absolutePosition) {
        if (absolutePosition < 0 || absolutePosition >= segments.size()) {
            return;
        }
        int old = selected;
        selected = absolutePosition;
        paintSegments();
        List<OnSegmentSelectedListener<D>> toTell = new ArrayList<>(listeners);
        if (old >= 0 && old != absolutePosition) {
            for (OnSegmentSelectedListener<D> listener : toTell) {
                listener.onSegmentSelected(segments.get(old), false, false);
            }
        }
        for (OnSegmentSelectedListener<D> listener : toTell) {
            listener.onSegmentSelected(segments.get(absolutePosition), true, old == absolutePosition);
        }
    }

    /** The selected position, or -1 when no segment is selected. */
    public int getLastSelectedAbsolutePosition() {
        return selected;
    }

    public void clearSelection() {
        selected = -1;
        paintSegments();
    }

    /** The segment at the position, or null when there is none. */
    public SegmentViewHolder<D> findSegmentByAbsolutePosition(int absolutePosition) {
        return absolutePosition >= 0 && absolutePosition < segments.size() ? segments.get(absolutePosition) : null;
    }

    private void layoutSegments() {
        for (int i = 0; i < getChildCount(); i++) {
            ((LinearLayout) getChildAt(i)).removeAllViews();
        }
        removeAllViews();
        int perRow = columnCount > 0 ? columnCount : Math.max(1, segments.size());
        LinearLayout row = null;
        for (SegmentViewHolder<D> segment : segments) {
            if (segment.getAbsolutePosition() % perRow == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            LayoutParams params = distributeEvenly
                    ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int margin = dp(2);
            params.setMargins(margin, margin, margin, margin);
            row.addView(segment.getView(), params);
        }
        paintSegments();
    }

    private void paintSegments() {
        for (SegmentViewHolder<D> segment : segments) {
            boolean isSelected = segment.getAbsolutePosition() == selected;
            GradientDrawable background = new GradientDrawable();
            background.setColor(isSelected ? accentColor : Color.TRANSPARENT);
            background.setStroke(dp(1), accentColor);
            background.setCornerRadius(radiusForEverySegment ? dp(8) : 0);
            segment.getView().setBackground(background);
            segment.getView().setTextColor(isSelected ? Color.WHITE : accentColor);
            segment.getView().setSelected(isSelected);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
