/*
 * Names a group of NewFigureModel entries with a release int, a theme and an expanded flag that
 * starts true, and gives each group built by the three-argument constructor a fresh id.
 */
package com.pelrelix.monoscollector.models;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class GroupedFigure {
    private String groupName;
    private ArrayList<NewFigureModel> seriesList = new ArrayList<>();
    private boolean expanded = true;
    private int release;
    private long id;
    private String theme;

    /**
     * Shared by all instances. getAndIncrement returns the old value atomically, so ids go 0, 1, 2
     * within a process run even across threads. The no-argument constructor leaves id at 0 until
     * setId.
     */
    private static AtomicLong nextId = new AtomicLong();

    public GroupedFigure() {
    }


    public GroupedFigure(String groupName, int release, ArrayList<NewFigureModel> seriesList) {
        this.groupName = groupName;
        // Stores the caller's list itself, so later changes to that list show in this group.
        this.seriesList = seriesList;
        this.release = release;
        this.id = nextId.getAndIncrement();
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }


    public ArrayList<NewFigureModel> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(ArrayList<NewFigureModel> seriesList) {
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
