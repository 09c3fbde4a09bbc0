/*
 * Binds one checkbox row to a build-a-figure item id. The id is looked up in the accessory or the
 * piece map of the FiguresHelper singleton, and the checkbox text becomes that entry's Spanish or
 * English name, chosen from CoreApp's current language.
 */
package com.pelrelix.monoscollector.holders;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.models.BAFModel;
import com.pelrelix.monoscollector.models.enums.Language;
import com.pelrelix.monoscollector.ui.TriStatesCheckBox;
import com.pelrelix.monoscollector.views.activities.FigureActivity;

public class SimpleStringViewHolder extends RecyclerView.ViewHolder {
    public TriStatesCheckBox indeterminateCheckBoxItem;

    public SimpleStringViewHolder(View view) {
        super(view);
        indeterminateCheckBoxItem = (TriStatesCheckBox) view.findViewById(R.id.indeterm_checkbox);
    }

    /**
     * Show the BAF name of the item in the current language, or the item id when no name is found
     *
     */
    public void bindElement(String itemId, boolean isAccessory) {
        Log.d(FigureActivity.TAG, "itemId: " + itemId);

        // Stays empty when the id is absent from the chosen map, which leads to the fallback
        // below.
        String nameBAF = "";

        if (isAccessory) {
            if (FiguresHelper.getInstance().getAllBAFAccessoriesMap().containsKey(itemId)) {
                // Spanish is used only for Language.ES; every other language gets the English
                // name. Map values are cast to BAFModel, so both maps must hold that type.
                nameBAF = CoreApp.getInstance().getLanguage() == Language.ES ?
                        ((BAFModel) FiguresHelper.getInstance().getAllBAFAccessoriesMap().get(itemId)).getBafNameEs() :
                        ((BAFModel) FiguresHelper.getInstance().getAllBAFAccessoriesMap().get(itemId)).getBafNameEn();
            }
        } else {
            if (FiguresHelper.getInstance().getAllBAFPiecesMap().containsKey(itemId)) {
                nameBAF = CoreApp.getInstance().getLanguage() == Language.ES ?
                        ((BAFModel) FiguresHelper.getInstance().getAllBAFPiecesMap().get(itemId)).getBafNameEs() :
                        ((BAFModel) FiguresHelper.getInstance().getAllBAFPiecesMap().get(itemId)).getBafNameEn();
            }
        }

        // For example, an id found in the map while the language is ES shows its Spanish name. An
        // id missing from the map, or an entry whose name is the empty string, shows the id
        // itself.
        String itemName = nameBAF.isEmpty() ? itemId : nameBAF;

        indeterminateCheckBoxItem.setText(itemName);

    }
}
