package com.pelrelix.monoscollector.utils;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelrelix.monoscollector.databinding.PopupwindowBinding;
import com.pelrelix.monoscollector.interfaces.KeyboardHeightObserver;

/**
 * Measures the soft keyboard of an activity. An invisible, zero-wide popup of full height is
 * resized by the keyboard; each time its visible frame changes, the part of the screen below it
 * is the keyboard height, which is reported to the observer when it differs from the last one.
 */
public class KeyboardHeightProvider {
    private final Activity activity;
    private final PopupWindow popupWindow;
    private final View popupView;
    private KeyboardHeightObserver observer;
    private int keyboardHeight = 0;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
        popupView = PopupwindowBinding.inflate(activity.getLayoutInflater()).getRoot();
        popupWindow = new PopupWindow(popupView, 0, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                handleOnGlobalLayout();
            }
        });
    }

    /**
     * Shows the popup; the activity's window must be attached by then (call it from a post on a
     * view of the activity).
     */
    public void start() {
        View parentView = activity.findViewById(android.R.id.content);
        if (!popupWindow.isShowing() && parentView.getWindowToken() != null) {
            popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        observer = null;
        popupWindow.dismiss();
    }

    /**
     * null stops the reports.
     */
    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private void handleOnGlobalLayout() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        int height = Math.max(0, screenSize.y - rect.bottom);
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (observer != null) {
                observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}
