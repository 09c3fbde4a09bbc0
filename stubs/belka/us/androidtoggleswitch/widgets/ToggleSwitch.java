/*
 * Stand-in for ToggleSwitch (belka.us.androidtoggleswitch): a two-state toggle; the app only holds
 * it as a view type, so it is a plain ToggleButton (labels from android:textOn / android:textOff).
 */
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class ToggleSwitch extends ToggleButton {

    public ToggleSwitch(Context context) {
        super(context);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
