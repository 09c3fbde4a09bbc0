package com.pelrelix.monoscollector.utils;

import android.text.InputFilter;
import android.text.Spanned;

//Para manejar el evento que se activa al especificar el texto
public class AlphanumericFilter implements InputFilter {
    /**
     * Allows letters, digits, '_', '-' and '.'. One disallowed char drops the whole insertion, so
     * pasting "a b" inserts nothing. isLetterOrDigit is Unicode-aware, so "ñ" passes.
     */
    @Override
    public CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        for (int i = start; i < end; i++) {

            if (!Character.isLetterOrDigit(source.charAt(i)) &&
                    !Character.toString(source.charAt(i)).equals("_") &&
                    !Character.toString(source.charAt(i)).equals("-") &&
                    !Character.toString(source.charAt(i)).equals(".")) {
                        return "";
            }
        }
        // Return null se usa para aceptar el carácter introducido

        return null;
    }
}
