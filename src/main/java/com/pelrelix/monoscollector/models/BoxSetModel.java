package com.pelrelix.monoscollector.models;

/**
 * An old-format box set: a PackModel that also records how many figures the box holds.
 * NewFigureModel.createFromOldPackModel converts it to the current model.
 */
public class BoxSetModel extends PackModel {
    private int content;

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }
}
