/*
 * Freezes the eighteen inputs of runMoreElementPanel, among them two item lists, four callbacks,
 * five flags and several sizes and spacings, and replays them when invoked with a Composer and an
 * integer. It performs no branching, so it only carries values from construction to the one
 * renderer call.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MoreElementPanelLambda implements Function2 {
    public final Modifier modifier;
    public final int widthDp;
    public final int heightDp;
    public final int columnCount;
    /**
     * Both lists are held by reference and passed in the same order, first then second; swapping
     * them in the constructor call swaps them in the renderer.
     */
    public final List itemsFirst;
    public final List itemsSecond;
    public final Function0 onItemClick;
    public final Function0 onDismiss;
    public final Function1 onLongPress;
    public final Function1 onSwipe;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isExpanded;
    public final boolean isVisible;
    public final boolean isLoading;
    public final int spacingStart;
    public final int spacingEnd;
    public final int spacingTop;

    /**
     * The Modifier parameter is named panel but is stored in the modifier field; every other
     * parameter keeps its name.
     */
    public MoreElementPanelLambda(Modifier panel, int widthDp, int heightDp, int columnCount, List itemsFirst, List itemsSecond,
                                                Function0 onItemClick, Function0 onDismiss,
                                                Function1 onLongPress, Function1 onSwipe,
                                                boolean isEnabled, boolean isSelected,
                                                boolean isExpanded, boolean isVisible,
                                                boolean isLoading, int spacingStart,
                                                int spacingEnd, int spacingTop) {
        this.modifier = panel;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.columnCount = columnCount;
        this.itemsFirst = itemsFirst;
        this.itemsSecond = itemsSecond;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
        this.onLongPress = onLongPress;
        this.onSwipe = onSwipe;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.isExpanded = isExpanded;
        this.isVisible = isVisible;
        this.isLoading = isLoading;
        this.spacingStart = spacingStart;
        this.spacingEnd = spacingEnd;
        this.spacingTop = spacingTop;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {

        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // The Composer and integer are appended after the eighteen stored values, and the
        // renderer's return value is passed back unchanged.
        return MoreElementUIKt.runMoreElementPanel(this.modifier, this.widthDp, this.heightDp, this.columnCount, this.itemsFirst, this.itemsSecond, this.onItemClick, this.onDismiss, this.onLongPress, this.onSwipe, this.isEnabled, this.isSelected, this.isExpanded, this.isVisible, this.isLoading, this.spacingStart, this.spacingEnd, this.spacingTop, composer, intValue);
    }
}
