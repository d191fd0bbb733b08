/*
 * Group node of a vector image, holding in final fields a name, a rotation about a pivot, a scale,
 * a translation, clip path data and the child elements. Iteration goes through
 * VectorGroupIterator. Equality and the hash cover every field, so two groups with equal fields
 * and equal child lists compare equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VectorGroupNode extends VectorElement implements Iterable, VectorChildren {
    public final String name;
    public final float rotate;
    public final float pivotX;
    public final float pivotY;
    public final float scaleX;
    public final float scaleY;
    public final float translateX;
    public final float translateY;
    public final List clipPathData;
    public final ArrayList children;

    public VectorGroupNode(String name, float rotate, float pivotX, float pivotY, float scaleX, float scaleY, float translateX, float translateY, List clipPathData, ArrayList children) {
        this.name = name;
        this.rotate = rotate;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
        this.clipPathData = clipPathData;
        this.children = children;
    }

    /**
     * Makes a fresh VectorGroupIterator over this group on every call.
     */
    @Override
    public final Iterator iterator() {
        return new VectorGroupIterator(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null && other instanceof VectorGroupNode) {
                VectorGroupNode it = (VectorGroupNode) other;
                if (Checks.areEqual(this.name, it.name) && this.rotate == it.rotate && this.pivotX == it.pivotX && this.pivotY == it.pivotY && this.scaleX == it.scaleX && this.scaleY == it.scaleY && this.translateX == it.translateX && this.translateY == it.translateY && Checks.areEqual(this.clipPathData, it.clipPathData) && this.children.equals(it.children)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.name.hashCode() * 31;
        result = Strings.hash(this.rotate, result, 31);
        result = Strings.hash(this.pivotX, result, 31);
        result = Strings.hash(this.pivotY, result, 31);
        result = Strings.hash(this.scaleX, result, 31);
        result = Strings.hash(this.scaleY, result, 31);
        result = Strings.hash(this.translateX, result, 31);
        result = Strings.hash(this.translateY, result, 31);
        result = (this.clipPathData.hashCode() + result) * 31;
        return this.children.hashCode() + result;
    }
}
