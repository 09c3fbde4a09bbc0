/*
 * Stand-in for the material colour picker dialog's ColorPickerCallback: gets the colour the user
 * chose in a ColorPicker (opaque ARGB).
 */
package com.pes.androidmaterialcolorpickerdialog;

public interface ColorPickerCallback {
    void onColorChosen(int color);
}
