/*
 * Stand-in for SwitcherC (com.bitvale.switcher): an on/off switch; the app only holds it as a view
 * type, so it is a plain Switch.
 */
package com.bitvale.switcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitcherC extends Switch {

    public SwitcherC(Context context) {
        super(context);
    }

    public SwitcherC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
