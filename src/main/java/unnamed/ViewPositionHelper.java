/*
 * Maps points from a view's local coordinates into window coordinates, writing the results into
 * the caller's buffer.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewPositionHelper {

    public final static ViewPositionHelper instance = new ViewPositionHelper();

    public final void computeWindowOffset(View view, float[] pointsBuffer, Matrix tempMatrix, int[] tempLocation) {

        tempMatrix.reset();
        view.transformMatrixToGlobal(tempMatrix);

        // Walks up to the topmost View ancestor, stopping at the first parent that is not a View.
        View parent = view;
        ViewParent p = view.getParent();
        while (p instanceof View) {
            parent = (View) p;
            p = parent.getParent();
        }

        parent.getLocationOnScreen(tempLocation);
        int parentOnScreenX = tempLocation[0];
        int parentOnScreenY = tempLocation[1];
        parent.getLocationInWindow(tempLocation);

        // Window position minus screen position of the root. For example, a root at screen (0, 80)
        // and window (0, 0) gives dy = -80, which shifts the matrix's screen coordinates into
        // window coordinates.
        int dx = tempLocation[0] - parentOnScreenX;
        int dy = tempLocation[1] - parentOnScreenY;

        tempMatrix.postTranslate(dx, dy);

        ByteUtils.transformPoints(tempMatrix, pointsBuffer);

    }
}
