/*
 * Stand-in for the material colour picker dialog's ColorPicker: a dialog with red, green and blue
 * seek bars (0-255, starting at the values given), a preview of the colour and a select button
 * that hands the opaque colour to the ColorPickerCallback. Dismissing is left to the caller.
 */
package com.pes.androidmaterialcolorpickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPicker extends Dialog {
    private final int[] rgb;
    private ColorPickerCallback callback;
    private View preview;

    public ColorPicker(Activity activity, int red, int green, int blue) {
        super(activity);
        rgb = new int[] {red, green, blue};
    }

    public void setCallback(ColorPickerCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        preview = new View(getContext());
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding * 4));
        for (int i = 0; i < 3; i++) {
            final int channel = i;
            SeekBar bar = new SeekBar(getContext());
            bar.setMax(255);
            bar.setProgress(rgb[i]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    rgb[channel] = progress;
                    preview.setBackgroundColor(color());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            root.addView(bar);
        }
        // The dialog is only the preview, three seek bars and this button, while the library's
        // dialog also has a field for typing the colour in hex.
        Button select = new Button(getContext());
        select.setText(android.R.string.ok);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onColorChosen(color());
                }
            }
        });
        root.addView(select);
        preview.setBackgroundColor(color());
        setContentView(root);
    }

    private int color() {
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }
}
