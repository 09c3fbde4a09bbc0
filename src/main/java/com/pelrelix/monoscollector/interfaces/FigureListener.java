/*
 * Callbacks for swipe actions on figures: adding to or removing from lists by figure id and a
 * listBit int, adding one figure with its BAF item, adding batches of collection entries, and
 * deleting a BAF piece or accessory by serie, item and key. Batches arrive either as a Queue,
 * optionally with an Event, or as an ArrayList.
 */
package com.pelrelix.monoscollector.interfaces;

import com.pelrelix.monoscollector.enums.Event;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;

import java.util.ArrayList;
import java.util.Queue;

public interface FigureListener {
    void onSwipeAddToList(String figureId, int listBit);
    void onSwipeDeleteFromCollection(String figureId, int listBit);
    void onSwipeDeleteFromWishList(String figureId, int  listBit);
    void onSwipeAddToCollection(NewFigureModel figureModel, SerieBAFItemModel serieBAFItemModel);
    void onSwipeAddFiguresListToCollection(Queue<FigureInCollectionModel> figureInCollectionModelQueue);
    void onSwipeAddBAFPiecesListToCollection(Queue<FigureInCollectionModel> figureInCollectionModelQueue, Event event);
    void onSwipeAddBAFPiecesListToCollection(ArrayList<FigureInCollectionModel> figureInCollectionModelQueue);
    void onDeleteBAFPieceOrAccessory(String serieId, String bafItemId, String key);
}
