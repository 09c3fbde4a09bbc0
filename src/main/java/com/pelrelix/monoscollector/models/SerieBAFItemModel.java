/*
 * Represents one figure slot in a BAF series: a figure id, its number and two string-to-string
 * maps of BAF pieces and accessories. Instances come from an id, a PackModel or a NewFigureModel,
 * and figure type lookups go through FiguresHelper's shared collection of all figures, keyed by
 * figureId. isHeader marks a row whose id is "header", compared ignoring case. clone gives a
 * shallow copy.
 */
package com.pelrelix.monoscollector.models;

import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.enums.FigureType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SerieBAFItemModel implements Cloneable, Serializable {
    private String figureId;
    int number;
    Map<String, String> bafPiecesList;
    Map<String, String> bafAccessoriesList;

    /**
     * Only this constructor fills in every field: an empty id, number -1 and two empty maps.
     */
    public SerieBAFItemModel() {
        figureId = "";
        number = -1;
        bafPiecesList = new HashMap<>();
        bafAccessoriesList = new HashMap<>();
    }

    /**
     * This constructor sets only the id. number stays 0, and both maps stay null.
     */
    public SerieBAFItemModel(String figureId) {
        this.figureId = figureId;
    }

    /**
     * Only the id and number are copied from the model. bafPiecesList gets a fresh empty map, but
     * bafAccessoriesList stays null.
     */
    public SerieBAFItemModel(PackModel model) {
        figureId = model.getId();
        number = model.getNumber();
        bafPiecesList = new HashMap<>();
    }

    /**
     * This works the same way as the PackModel constructor: bafAccessoriesList stays null here as
     * well.
     */
    public SerieBAFItemModel(NewFigureModel model) {
        figureId = model.getId();
        number = model.getNumber();
        bafPiecesList = new HashMap<>();
    }

    public String getFigureId() {
        return figureId;
    }

    public void setFigureId(String figureId) {
        this.figureId = figureId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Map<String, String> getBafPiecesList() {
        return bafPiecesList;
    }

    public void setBafPiecesList(Map<String, String> bafPiecesList) {
        this.bafPiecesList = bafPiecesList;
    }

    public Map<String, String> getBafAccessoriesList() {
        return bafAccessoriesList;
    }

    public void setBafAccessoriesList(Map<String, String> bafAccessoriesList) {
        this.bafAccessoriesList = bafAccessoriesList;
    }

    /**
     * When figureId has no entry in the shared figure collection, the lookup returns null, and
     * calling getFigureType on it throws a NullPointerException. isFigureBAF guards against this
     * case.
     */
    public FigureType getFigureType() {
        NewFigureModel model = FiguresHelper.getInstance().getAllFigures().get(figureId);
        return model.getFigureType();
    }

    /**
     * Object.clone copies the fields shallowly, so the clone shares both maps with the original,
     * and editing one instance's maps changes the other's.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Scans the entries in the map's iteration order and returns the first key whose value equals
     * value, or null if none does. A null value throws a NullPointerException on the equals call.
     */
    public static <K, V> K getKey(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * A figureId of "Header" or "HEADER" also counts. A null figureId throws.
     */
    public boolean isHeader() {
        return figureId.equalsIgnoreCase("header");
    }

    /**
     * This returns false for an unknown id instead of throwing. The second lookup passes
     * requireNonNull because the first one already found the same key.
     */
    public boolean isFigureBAF() {
        NewFigureModel model = FiguresHelper.getInstance().getAllFigures().get(figureId);
        if (model == null) {
            return false;
        }
        return Objects.requireNonNull(FiguresHelper.getInstance().getAllFigures().get(figureId)).getFigureType() == FigureType.BAF;
    }

    @Override
    public String toString() {
        return "SerieBAFItemModel{" +
                "figureId='" + figureId + '\'' +
                ", number=" + number +
                ", bafPiecesList=" + bafPiecesList +
                ", bafAccessoriesList=" + bafAccessoriesList +
                '}';
    }
}
