/*
 * Replays one call to TextPaintKt.render with nine captured arguments. When invoked with a
 * Composer as its first argument, it forwards the captured values, that composer and flags derived
 * from the captured changed value, then returns Unit. The second argument is not read.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StepInvoker implements Function2 {
    public final ContentModel model;
    public final ListModel listModel;
    public final ItemModel itemModel;
    public final ShapeSpec shape;
    public final StyleSpec style;
    public final long color;
    public final float weight;
    public final Function2 content;
    /**
     * Bit flags supplied by the caller; altered only at invoke time.
     */
    public final int changed;

    public StepInvoker(ContentModel contentModel, ListModel listModel, ItemModel itemModel, ShapeSpec shapeSpec, StyleSpec styleSpec, long j, float f, Function2 contentBlock, int changed) {
        this.model = contentModel;
        this.listModel = listModel;
        this.itemModel = itemModel;
        this.shape = shapeSpec;
        this.style = styleSpec;
        this.color = j;
        this.weight = f;
        this.content = contentBlock;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composition = (Composer) obj;
        // The captured flags have their lowest bit set before updateChangedFlags. The composition
        // is taken from the first argument.
        int flags = SharedFunctions.updateChangedFlags(this.changed | 1);
        // E.g. changed 6 becomes 7 before updateChangedFlags, while 7 stays 7.
        TextPaintKt.render(this.model, this.listModel, this.itemModel, this.shape, this.style, this.color, this.weight, this.content, composition, flags);
        return Unit.INSTANCE;
    }
}
