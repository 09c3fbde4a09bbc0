/*
 * Records, for one entry identified by id, two maps from string keys to Boolean flags: a general
 * figure list and a BAF figure list. It implements Android's Parcelable through the standard
 * CREATOR pattern, so it can be passed in Intents and Bundles.
 */
package com.pelrelix.monoscollector.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class SerieBAFInCollectionModel implements Parcelable, Cloneable {
    private String id;

    /**
     * Both maps stay null until their setters are called. The getters return the stored maps
     * directly, without copying them.
     */
    private Map<String, Boolean> figuresList;
    private Map<String, Boolean> figuresBAF;

    public SerieBAFInCollectionModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, Boolean> getFiguresList() {
        return figuresList;
    }

    public void setFiguresList(Map<String, Boolean> figuresList) {
        this.figuresList = figuresList;
    }

    public Map<String, Boolean> getFiguresBAF() {
        return figuresBAF;
    }

    public void setFiguresBAF(Map<String, Boolean> figuresBAF) {
        this.figuresBAF = figuresBAF;
    }

    protected SerieBAFInCollectionModel(Parcel in) {
    }

    /**
     * Returning 0 declares that the parcel contents contain no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel and to allocate typed
     * arrays. It must stay public, static and named CREATOR for Parcelable to find it.
     */
    public static final Creator<SerieBAFInCollectionModel> CREATOR = new Creator<SerieBAFInCollectionModel>() {
        @Override
        public SerieBAFInCollectionModel createFromParcel(Parcel in) {
            return new SerieBAFInCollectionModel(in);
        }

        @Override
        public SerieBAFInCollectionModel[] newArray(int size) {
            return new SerieBAFInCollectionModel[size];
        }
    };
}
