/*
 * Stand-in for VectorMaster's GroupModel: one <group> of the vector drawable a VectorMasterView
 * shows, with its android:name, its transform and the paths directly inside it. Nested groups are
 * children of it.
 */
package com.sdsmdg.harjot.vectormaster.models;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class GroupModel {
    private final String name;
    private final Matrix matrix;
    private final List<PathModel> pathModels = new ArrayList<>();
    private final List<GroupModel> groupModels = new ArrayList<>();
    /** Paths and groups in document order, for drawing. */
    private final List<Object> children = new ArrayList<>();

    public GroupModel(String name, Matrix matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    public String getName() {
        return name;
    }

    public List<PathModel> getPathModels() {
        return pathModels;
    }

    public List<GroupModel> getGroupModels() {
        return groupModels;
    }

    public void addPathModel(PathModel pathModel) {
        pathModels.add(pathModel);
        children.add(pathModel);
    }

    public void addGroupModel(GroupModel groupModel) {
        groupModels.add(groupModel);
        children.add(groupModel);
    }

    public void draw(Canvas canvas, Paint paint) {
        int save = canvas.save();
        canvas.concat(matrix);
        for (Object child : children) {
            if (child instanceof PathModel) {
                ((PathModel) child).draw(canvas, paint);
            } else {
                ((GroupModel) child).draw(canvas, paint);
            }
        }
        canvas.restoreToCount(save);
    }
}
