/*
 * Captures every argument of runMoreElementList, including the item list, three callbacks, five
 * flags and three sizes, and forwards them when invoked with a Composer and an integer. There is
 * no kind field and a single renderer, so each instance draws the list the same way on every call.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MoreElementListLambda implements Function2 {
    public final Modifier modifier;
    public final int columnCount;
    /**
     * The list is stored by reference, so changes the caller makes to it after construction are
     * visible when invoke runs.
     */
    public final List items;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Function1 onSelect;
    public final boolean isChecked;
    public final boolean isHighlighted;
    public final boolean isFocusable;
    public final boolean isDismissible;
    public final boolean isDivided;
    public final int widthDp;
    public final int heightDp;
    public final int itemSpacing;

    /**
     * Constructor and invoke use the same argument order, so the fields map one to one onto
     * runMoreElementList's parameters ahead of the Composer.
     */
    public MoreElementListLambda(Modifier modifier, int columnCount, List items,
                                                Function0 onPrimaryClick, Function0 onSecondaryClick,
                                                Function1 onSelect, boolean isChecked, boolean isHighlighted,
                                                boolean isFocusable, boolean isDismissible,
                                                boolean isDivided, int widthDp, int heightDp, int itemSpacing) {
        this.modifier = modifier;
        this.columnCount = columnCount;
        this.items = items;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onSelect = onSelect;
        this.isChecked = isChecked;
        this.isHighlighted = isHighlighted;
        this.isFocusable = isFocusable;
        this.isDismissible = isDismissible;
        this.isDivided = isDivided;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.itemSpacing = itemSpacing;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {

        Composer composer = (Composer) p1;
        // A null or non-Integer second argument fails here on cast or unboxing, before the
        // renderer is reached.
        int intValue = ((Integer) p2).intValue();
        return MoreElementUIKt.runMoreElementList(this.modifier, this.columnCount, this.items, this.onPrimaryClick, this.onSecondaryClick, this.onSelect, this.isChecked, this.isHighlighted, this.isFocusable, this.isDismissible, this.isDivided, this.widthDp, this.heightDp, this.itemSpacing, composer, intValue);
    }
}
