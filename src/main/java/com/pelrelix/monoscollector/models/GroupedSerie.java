package com.pelrelix.monoscollector.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A group of series shown under one header (a release year or a first letter), the SerieModel
 * counterpart of GroupedFigure. Serializable because it travels as the "groupedSerie" Intent extra.
 */
public class GroupedSerie implements Serializable {
    private String groupName;
    private ArrayList<SerieModel> seriesList = new ArrayList<>();
    /**
     * Groups start expanded.
     */
    private boolean expanded = true;
    private int release;
    private long id;
    private String theme;

    /**
     * Shared by every instance, so each group built through the two-argument constructor gets its
     * own stable id for the adapters.
     */
    private static AtomicLong nextId = new AtomicLong();

    public GroupedSerie() {
    }

    public GroupedSerie(String groupName, ArrayList<SerieModel> seriesList) {
        this.groupName = groupName;
        // The list is stored by reference, not copied.
        this.seriesList = seriesList;
        this.id = nextId.getAndIncrement();
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<SerieModel> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(ArrayList<SerieModel> seriesList) {
        this.seriesList = seriesList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getRelease() {
        return release;
    }

    public void setRelease(int release) {
        this.release = release;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
