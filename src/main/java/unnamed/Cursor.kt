// The copied text-field cursor (foundation's legacy Modifier.cursor): its blink (CoroutineLambda) and its drawing
// (CursorDrawer).
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.floor
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both entry points are static for Java callers: the blink is started through CoroutineLambda and
 * the drawing is run through CursorDrawer, and the two share one CursorAnimation.
 */
object Cursor {
    /** Shows the cursor, then (with blinking on) hides and shows it every 500 ms; a new call restarts it. */
    @JvmStatic
    suspend fun snapToVisibleAndAnimate(animation: CursorAnimation) {
        // coroutineScope does not return until the launched blink ends, so a call to this function
        // stays suspended for as long as the cursor animates.
        coroutineScope {
            // Taking the old job out before launching the new one means the new job waits for the
            // old one to finish. The old blink's finally block has therefore set alpha to 0 before
            // the new blink sets it to 1.
            val oldJob = animation.job.getAndSet(null)
            // compareAndSet stores the new job only when the slot is still empty after the
            // getAndSet above.
            animation.job.compareAndSet(null, launch {
                oldJob?.cancelAndJoin()
                try {
                    animation.cursorAlpha.floatValue = 1f
                    // With blinking off, the cursor stays at alpha 1 until this coroutine is
                    // cancelled, and then the finally block hides it.
                    if (!animation.blinkEnabled) awaitCancellation()
                    // Each cycle lasts one second: the cursor is hidden at 500 ms and shown again
                    // at 1000 ms, repeating until the job is cancelled.
                    while (true) {
                        delay(500)
                        animation.cursorAlpha.floatValue = 0f
                        delay(500)
                        animation.cursorAlpha.floatValue = 1f
                    }
                } finally {
                    // This also runs on cancellation, so a cancelled blink leaves the cursor
                    // hidden until the next blink shows it.
                    animation.cursorAlpha.floatValue = 0f
                }
            })
        }
    }

    /** Draws the content, then a 2 dp cursor line at the caret, snapped to whole pixels and kept inside the field. */
    @JvmStatic
    fun draw(drawer: CursorDrawer, scope: ContentDrawScope): Unit = with(scope) {
        // The content is drawn first, so the cursor line lands on top of the text.
        drawContent()
        val alpha = drawer.animation.cursorAlpha.floatValue
        // A hidden cursor skips the caret lookup and the line entirely, so only the content
        // appears during the off half of a blink.
        if (alpha == 0f) return@with
        // The high 32 bits of the packed selection are taken as the caret's source offset, which
        // is then mapped into the displayed text before the layout is asked for a rect. For
        // example, 0x0000000500000007 gives source offset 5.
        val caret = drawer.offsetMap.originalToTransformed((drawer.fieldValue.selection shr 32).toInt())
        // Before any layout exists, the rect falls back to zero at the origin, so the line has
        // zero height at the left edge.
        val rect = drawer.fieldState.layoutResult?.getCursorRect(caret) ?: Rect(0f, 0f, 0f, 0f)
        // The width is 2 dp rounded down to whole pixels, but at least 1. For example, density
        // 2.75 gives 5.5, which floors to 5, and density 0.4 gives 0.8, which is raised to 1.
        val width = floor(2.dp.toPx()).coerceAtLeast(1f)
        // The centre sits half a width right of the caret's left edge and is then clamped so the
        // stroke stays inside the drawing width. For example, width 5 in a 100 px field keeps the
        // centre within 2.5..97.5, and the lower bound wins if the field is narrower than the
        // stroke.
        val centre = (rect.left + width / 2).coerceAtMost(size.width - width / 2).coerceAtLeast(width / 2)
        // An odd-width stroke covers whole pixels when its centre sits mid-pixel, and an even
        // width does so when its centre sits on a pixel boundary. For example, width 5 and centre
        // 12.3 give 12.5, while width 2 and centre 12.6 give 13.
        val x = if (width.toInt() % 2 == 1) floor(centre) + 0.5f else Math.rint(centre.toDouble()).toFloat()
        // The packed color is rebuilt into a Color on every draw and faded by the current blink
        // alpha.
        drawLine(SolidColor(Color(drawer.brush.colorValue.toULong())), Offset(x, rect.top), Offset(x, rect.bottom), width, alpha = alpha)
    }
}
