/*
 * Shows a toast built from a custom card layout, with optional background and text colors taken
 * from a map. The last toast is kept in a static field so that a new one is not stacked over one
 * still on screen. Also scales a color's alpha.
 */
package com.pelrelix.monoscollector.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.pelrelix.monoscollector.R;

import java.util.Map;

public class CustomToast {

    public static Toast toast;

    /**
     * A null context does nothing. The colors map may be null, and only its "background" and
     * "text" keys are read.
     */
    public static void show(Context context, String text, boolean lengthLong, Map<String, Integer> colors){
        if(context != null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View toastLayout = inflater.inflate(
                    R.layout.custom_toast,
                    null
            );

            CardView toastCoordinatorLayout = (CardView) toastLayout.findViewById(R.id.toast_layout_root);


            // set a message
            TextView toastTextView = (TextView) toastLayout.findViewById(R.id.text);

            if(colors != null) {
                if (colors.get("background") != null)
                    toastCoordinatorLayout.setCardBackgroundColor(colors.get("background"));
                if (colors.get("text") != null)
                    toastTextView.setTextColor(colors.get("text"));
            }

            toastTextView.setText(text);
            toastLayout.requestLayout();

            // Only show a new toast when no previous one is visible
            if (toast == null || toast.getView().getWindowVisibility() != View.VISIBLE) {
                // The application context keeps the static field from holding the caller's
                // context. When the previous toast is still visible, the freshly built layout is
                // dropped and this text is never shown.
                toast = new Toast(context.getApplicationContext());
                toast.setDuration(lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setView(toastLayout);
                toast.show();

            }
        }

    }

    /**
     * Only alpha is scaled and rounded. For example, alpha 200 with factor 0.5 gives 100, while
     * red, green and blue are copied unchanged.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }
}
