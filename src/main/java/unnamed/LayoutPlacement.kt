// Box child placement for the copied Box placement lambda (foundation-layout's internal placeInBox; Alignment.align is mangled).
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * Works out a child's offset inside a box from an alignment and places the child there, within the
 * caller's placement scope.
 */
object LayoutPlacement {
    /**
     * Places [placeable] in a box of [boxWidth] x [boxHeight] by [alignment]. The real placeInBox
     * first takes the alignment of the child's own align modifier, which is internal to
     * foundation-layout, so [measurable] is not read here.
     */
    @JvmStatic
    fun place(scope: Placeable.PlacementScope, placeable: Placeable, measurable: Measurable, layoutDirection: LayoutDirection,
              boxWidth: Int, boxHeight: Int, alignment: Alignment) {
        // Placeable.place is a member of PlacementScope, so the call only compiles inside
        // with(scope).
        with(scope) {
            // align takes the child size, the box size and the direction and returns the top-left
            // offset; centring a 20x10 child in a 100x50 box gives (40, 20).
            placeable.place(alignment.align(IntSize(placeable.width, placeable.height), IntSize(boxWidth, boxHeight), layoutDirection))
        }
    }
}
