// A Box's measure policy as its copied placement lambda reads it (foundation-layout's internal BoxMeasurePolicy): the content alignment.
package unnamed;

import androidx.compose.ui.Alignment;

/**
 * An immutable wrapper that fixes one Alignment at construction; the final field is never replaced
 * afterwards.
 */
public final class LayoutSpec {
	public final Alignment element;

	public LayoutSpec(Alignment element) {
		this.element = element;
	}
}
