/*
 * Stand-in for VectorMaster's VectorMasterView: shows a vector drawable whose paths the code can
 * recolour by name. The drawable is the one named by the framework attribute android:src in XML
 * (e.g. android:src="@drawable/logo"). Its <vector>, <group> and <path> elements are read into
 * GroupModels and PathModels (name, path data, fill and stroke colours with their alphas, group
 * transforms); onDraw fits the viewport into the view, centred, and draws each path in its current
 * colours. Clip paths and gradients are not drawn.
 */
package com.sdsmdg.harjot.vectormaster;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;

import androidx.core.graphics.PathParser;

import com.sdsmdg.harjot.vectormaster.models.GroupModel;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

public class VectorMasterView extends View {
    private static final int[] VECTOR_ATTRS = sorted(android.R.attr.width, android.R.attr.height,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight);
    private static final int[] GROUP_ATTRS = sorted(android.R.attr.name, android.R.attr.pivotX,
            android.R.attr.pivotY, android.R.attr.rotation, android.R.attr.scaleX, android.R.attr.scaleY,
            android.R.attr.translateX, android.R.attr.translateY);
    private static final int[] PATH_ATTRS = sorted(android.R.attr.name, android.R.attr.pathData,
            android.R.attr.fillColor, android.R.attr.strokeColor, android.R.attr.strokeWidth,
            android.R.attr.fillAlpha, android.R.attr.strokeAlpha, android.R.attr.fillType);

    private final GroupModel root = new GroupModel(null, new Matrix());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float viewportWidth;
    private float viewportHeight;
    private int intrinsicWidth;
    private int intrinsicHeight;

    public VectorMasterView(Context context) {
        this(context, null);
    }

    public VectorMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Takes the drawable from android:src, unlike VectorMaster, which reads it from its own
        // vector_src attribute.
        int src = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (src != 0) {
            try (XmlResourceParser parser = getResources().getXml(src)) {
                read(parser);
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot read the vector drawable of android:src", e);
            }
        }
    }

    /** The path with this android:name, searched in all groups; null when there is none. */
    public PathModel getPathModelByName(String name) {
        return findPath(root, name);
    }

    /** The group with this android:name, searched in all groups; null when there is none. */
    public GroupModel getGroupModelByName(String name) {
        return findGroup(root, name);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(intrinsicWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(intrinsicHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (viewportWidth <= 0 || viewportHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min(width / viewportWidth, height / viewportHeight);
        int save = canvas.save();
        canvas.translate(getPaddingLeft() + (width - viewportWidth * scale) / 2,
                getPaddingTop() + (height - viewportHeight * scale) / 2);
        canvas.scale(scale, scale);
        root.draw(canvas, paint);
        canvas.restoreToCount(save);
    }

    private void read(XmlResourceParser parser) throws Exception {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        Deque<GroupModel> groups = new ArrayDeque<>();
        groups.push(root);
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.END_TAG && "group".equals(parser.getName())) {
                groups.pop();
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if ("vector".equals(tag)) {
                TypedArray a = getResources().obtainAttributes(attrs, VECTOR_ATTRS);
                intrinsicWidth = a.getDimensionPixelSize(index(VECTOR_ATTRS, android.R.attr.width), 0);
                intrinsicHeight = a.getDimensionPixelSize(index(VECTOR_ATTRS, android.R.attr.height), 0);
                viewportWidth = a.getFloat(index(VECTOR_ATTRS, android.R.attr.viewportWidth), intrinsicWidth);
                viewportHeight = a.getFloat(index(VECTOR_ATTRS, android.R.attr.viewportHeight), intrinsicHeight);
                a.recycle();
            } else if ("group".equals(tag)) {
                TypedArray a = getResources().obtainAttributes(attrs, GROUP_ATTRS);
                float pivotX = a.getFloat(index(GROUP_ATTRS, android.R.attr.pivotX), 0);
                float pivotY = a.getFloat(index(GROUP_ATTRS, android.R.attr.pivotY), 0);
                Matrix matrix = new Matrix();
                matrix.postTranslate(-pivotX, -pivotY);
                matrix.postScale(a.getFloat(index(GROUP_ATTRS, android.R.attr.scaleX), 1),
                        a.getFloat(index(GROUP_ATTRS, android.R.attr.scaleY), 1));
                matrix.postRotate(a.getFloat(index(GROUP_ATTRS, android.R.attr.rotation), 0));
                matrix.postTranslate(a.getFloat(index(GROUP_ATTRS, android.R.attr.translateX), 0) + pivotX,
                        a.getFloat(index(GROUP_ATTRS, android.R.attr.translateY), 0) + pivotY);
                GroupModel group = new GroupModel(a.getString(index(GROUP_ATTRS, android.R.attr.name)), matrix);
                a.recycle();
                groups.peek().addGroupModel(group);
                groups.push(group);
            } else if ("path".equals(tag)) {
                TypedArray a = getResources().obtainAttributes(attrs, PATH_ATTRS);
                String pathData = a.getString(index(PATH_ATTRS, android.R.attr.pathData));
                Path path = pathData == null ? new Path() : PathParser.createPathFromPathData(pathData);
                path.setFillType(a.getInt(index(PATH_ATTRS, android.R.attr.fillType), 0) == 1
                        ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
                int fill = withAlpha(color(a, android.R.attr.fillColor),
                        a.getFloat(index(PATH_ATTRS, android.R.attr.fillAlpha), 1));
                int stroke = withAlpha(color(a, android.R.attr.strokeColor),
                        a.getFloat(index(PATH_ATTRS, android.R.attr.strokeAlpha), 1));
                groups.peek().addPathModel(new PathModel(a.getString(index(PATH_ATTRS, android.R.attr.name)),
                        path, fill, stroke, a.getFloat(index(PATH_ATTRS, android.R.attr.strokeWidth), 0)));
                a.recycle();
            }
        }
    }

    /** The colour of the attribute; transparent when it is absent or not a plain colour (a gradient). */
    private static int color(TypedArray a, int attr) {
        try {
            return a.getColor(index(PATH_ATTRS, attr), Color.TRANSPARENT);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }

    private static int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    private static PathModel findPath(GroupModel group, String name) {
        for (PathModel path : group.getPathModels()) {
            if (name.equals(path.getName())) {
                return path;
            }
        }
        for (GroupModel child : group.getGroupModels()) {
            PathModel found = findPath(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static GroupModel findGroup(GroupModel group, String name) {
        for (GroupModel child : group.getGroupModels()) {
            if (name.equals(child.getName())) {
                return child;
            }
            GroupModel found = findGroup(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** obtainAttributes wants the attribute ids in ascending order. */
    private static int[] sorted(int... attrs) {
        int[] copy = attrs.clone();
        Arrays.sort(copy);
        return copy;
    }

    private static int index(int[] attrs, int attr) {
        return Arrays.binarySearch(attrs, attr);
    }
}
