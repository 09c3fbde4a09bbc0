/*
 * Stand-in for the expansion panel library's ExpansionHeader: a FrameLayout that, when clicked,
 * expands its ExpansionLayout if it is collapsed and collapses it otherwise. Its layout is the one
 * named by the framework attribute android:labelFor (looked up from the header's parent upwards),
 * or else the next ExpansionLayout among its siblings.
 */
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class ExpansionHeader extends FrameLayout {

    public ExpansionHeader(Context context) {
        this(context, null);
    }

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpansionLayout layout = findExpansionLayout();
                if (layout == null) {
                    return;
                }
                if (layout.isExpanded()) {
                    layout.collapse(true);
                } else {
                    layout.expand(true);
                }
            }
        });
    }

    private ExpansionLayout findExpansionLayout() {
        int id = getLabelFor();
        if (id != View.NO_ID) {
            for (ViewParent parent = getParent(); parent instanceof View; parent = parent.getParent()) {
                View found = ((View) parent).findViewById(id);
                if (found instanceof ExpansionLayout) {
                    return (ExpansionLayout) found;
                }
            }
        }
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = parent.indexOfChild(this) + 1; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof ExpansionLayout) {
                    return (ExpansionLayout) parent.getChildAt(i);
                }
            }
        }
        return null;
    }
}
