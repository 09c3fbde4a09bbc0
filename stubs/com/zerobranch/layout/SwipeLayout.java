/*
 * Stand-in for SwipeLayout (com.zerobranch.layout): a FrameLayout whose front child (its last child
 * that is not a side view) slides sideways to reveal a side view behind it. The left side view is
 * the child with android:layout_gravity left/start or the id "left_view"; the right one the child
 * with layout_gravity right/end or the id "right_view". A horizontal drag moves the front view;
 * released past half the side view's width it stays open, else it closes. The side views are
 * invisible while the layout is closed, and the front view is drawn over them. openLeft/openRight/close
 * do the same from code. Opening tells the SwipeActionsListener onOpen(current direction, false),
 * closing an open layout tells it onClose(). The current direction is a plain number that the
 * code sets (setCurrentDirection) and reads back in onOpen; it starts at 1.
 */
package com.zerobranch.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private int currentDirection = 1;
    private SwipeActionsListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private boolean open;
    private boolean enabledSwipe = true;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View front = frontView();
        if (front != null && indexOfChild(front) != getChildCount() - 1) {
            front.bringToFront();
        }
        showSides(false);
    }

    public void setOnActionsListener(SwipeActionsListener listener) {
        this.listener = listener;
    }

    public void setCurrentDirection(int direction) {
        currentDirection = direction;
    }

    /** Reveals the left side view. */
    public void openLeft() {
        View left = sideView(true);
        if (left != null) {
            settle(left.getWidth());
        }
    }

    /** Reveals the right side view. */
    public void openRight() {
        View right = sideView(false);
        if (right != null) {
            settle(-right.getWidth());
        }
    }

    public void close() {
        settle(0);
    }

    /** Closes the layout; the stand-in moves at once, with or without animation. */
    public void close(boolean animated) {
        close();
    }

    public void setEnabledSwipe(boolean enabled) {
        enabledSwipe = enabled;
    }

    public boolean isLeftOpen() {
        View front = frontView();
        return front != null && front.getTranslationX() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enabledSwipe) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                View front = frontView();
                startTranslation = front == null ? 0 : front.getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    showSides(true);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View front = frontView();
        if (front == null || !enabledSwipe) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = front.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                showSides(true);
                front.setTranslationX(clamp(startTranslation + event.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float x = front.getTranslationX();
                    View side = sideView(x > 0);
                    settle(side != null && Math.abs(x) > side.getWidth() / 2f ? (x > 0 ? side.getWidth() : -side.getWidth()) : 0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the front view to the offset and tells the listener when that opens or closes the layout. */
    private void settle(float offset) {
        View front = frontView();
        if (front == null) {
            return;
        }
        front.setTranslationX(offset);
        boolean nowOpen = offset != 0;
        showSides(nowOpen);
        boolean wasOpen = open;
        open = nowOpen;
        if (listener != null) {
            if (nowOpen) {
                listener.onOpen(currentDirection, false);
            } else if (wasOpen) {
                listener.onClose();
            }
        }
    }

    private void showSides(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isSide(child, true) || isSide(child, false)) {
                child.setVisibility(show ? VISIBLE : INVISIBLE);
            }
        }
    }

    private float clamp(float offset) {
        View left = sideView(true);
        View right = sideView(false);
        float max = left == null ? 0 : left.getWidth();
        float min = right == null ? 0 : -right.getWidth();
        return Math.max(min, Math.min(max, offset));
    }

    private View frontView() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!isSide(child, true) && !isSide(child, false)) {
                return child;
            }
        }
        return null;
    }

    private View sideView(boolean left) {
        for (int i = 0; i < getChildCount(); i++) {
            if (isSide(getChildAt(i), left)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean isSide(View child, boolean left) {
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY
                && gravity == (left ? Gravity.LEFT : Gravity.RIGHT)) {
            return true;
        }
        if (child.getId() != NO_ID && (child.getId() >>> 24) != 0) {
            try {
                return getResources().getResourceEntryName(child.getId()).equals(left ? "left_view" : "right_view");
            } catch (RuntimeException e) {
                return false;
            }
        }
        return false;
    }

    public interface SwipeActionsListener {
        void onOpen(int direction, boolean isContinuous);

        void onClose();
    }
}
