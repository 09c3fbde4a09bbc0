/*
 * Stand-in for ClickNumberPickerView (pl.polak): a row of a minus button, the value and a plus
 * button; each button changes the value by 1, never below 0. The value's TextView carries the id
 * tv_value_numberpicker when the app's resources define that id, so callers can restyle it.
 */
package pl.polak.clicknumberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClickNumberPickerView extends LinearLayout {
    private final TextView valueView;
    private float value;

    public ClickNumberPickerView(Context context) {
        this(context, null);
    }

    public ClickNumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        int id = getResources().getIdentifier("tv_value_numberpicker", "id", context.getPackageName());
        if (id != 0) {
            valueView.setId(id);
        }
        addView(newButton("-", -1), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(newButton("+", 1), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setPickerValue(0);
    }

    public float getValue() {
        return value;
    }

    public void setPickerValue(float value) {
        this.value = Math.max(0, value);
        valueView.setText(this.value == Math.rint(this.value)
                ? String.valueOf((long) this.value) : String.valueOf(this.value));
    }

    private Button newButton(String label, final int step) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPickerValue(value + step);
            }
        });
        return button;
    }
}
