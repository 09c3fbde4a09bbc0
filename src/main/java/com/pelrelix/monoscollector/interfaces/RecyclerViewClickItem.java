/*
 * Click callbacks from list items: a serie; a figure or a pack, each with the ImageView and name
 * for a transition; a collection figure with its entry; and edit or split actions on a figure's
 * BAF and number. The two OnClickFigure overloads differ only in taking a NewFigureModel or a
 * PackModel.
 */
package com.pelrelix.monoscollector.interfaces;

import android.widget.ImageView;

import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.PackModel;
import com.pelrelix.monoscollector.models.SerieModel;

public interface RecyclerViewClickItem {
    void OnClick(SerieModel serieModel);
    void OnClickFigure(NewFigureModel newFigureModel, int flag, ImageView imageTransitionName, String positionTransition);
    void OnClickFigureInMyCollection(NewFigureModel newFigureModel, FigureInCollectionModel figureModel, int flag);
    void OnClickEditBAF(NewFigureModel newFigureModel, int group);
    void OnClickEditNumber(NewFigureModel newFigureModel, int group);
    void OnClickSplitBAF(String serieId, NewFigureModel newFigureModel);
    void OnClickFigure(PackModel packModel, int flag, ImageView imageTransitionName, String positionTransition);
}
