/*
 * Captures the seven values of a more-panel action item and forwards them all to runMoreActionItem
 * when invoked with a Composer and an integer.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MoreElementActionLambda implements Function2 {
    public final int kind;
    public final int count;
    public final Function0 onAction;
    public final boolean isChecked;
    public final boolean isEnabled;
    public final int order;
    public final int depth;

    /**
     * Parameters arrive as kind, count, order, depth, then the callback and flags, but invoke
     * passes order and depth after the two flags, so keep both orders in step when adding fields.
     */
    public MoreElementActionLambda(int kind, int count, int order, int depth, Function0 onAction, boolean isChecked, boolean isEnabled) {
        this.kind = kind;
        this.count = count;
        this.onAction = onAction;
        this.isChecked = isChecked;
        this.isEnabled = isEnabled;
        this.order = order;
        this.depth = depth;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {

        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // kind is handed to runMoreActionItem rather than switched on here, and that call's result
        // is returned as is.
        return MoreElementUIKt.runMoreActionItem(this.kind, this.count, this.onAction, this.isChecked, this.isEnabled, this.order, this.depth, composer, intValue);
    }
}
