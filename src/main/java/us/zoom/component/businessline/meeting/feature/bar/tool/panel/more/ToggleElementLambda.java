/*
 * Stores an icon resource id, sizes, a click callback and two flags, and renders one of three
 * toggle buttons when invoked with a Composer and an integer. The first constructor takes kind
 * from the caller, while the second fixes it at 2, which selects the reaction button item.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.ReactionButtonGroup;

public final class ToggleElementLambda implements Function2 {
    public final int kind;
    public final int resId;
    public final Function0 onClick;
    public final boolean isSelected;
    public final boolean isVisible;
    public final int widthDp;
    public final int heightDp;

    /**
     * kind is the fourth parameter here; kind 0 or 1 picks the first two branches, and 2 or any
     * other value the last.
     */
    public ToggleElementLambda(int resId, int widthDp, int heightDp, int kind, Function0 onClick, boolean isSelected, boolean isVisible) {
        this.kind = kind;
        this.resId = resId;
        this.onClick = onClick;
        this.isSelected = isSelected;
        this.isVisible = isVisible;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * Fixed to kind 2, so invoke always routes to runReactionButtonItem for objects built this
     * way.
     */
    public ToggleElementLambda(int resId, boolean isSelected, boolean isVisible, Function0 onClick, int widthDp, int heightDp) {
        this.kind = 2;
        this.resId = resId;
        this.isSelected = isSelected;
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The branches differ only in the renderer called; each reads the same five fields.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                int resId = this.resId;
                Function0 onClick = this.onClick;
                boolean isSelected = this.isSelected;
                boolean isVisible = this.isVisible;
                // heightDp is passed after the Composer and before the integer, not next to
                // widthDp; all three renderers take this argument order.
                return MoreElementUIKt.runMoreToggleButton(resId, this.widthDp, onClick, isSelected, isVisible, composer, this.heightDp, intValue);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                int resId = this.resId;
                Function0 onClick = this.onClick;
                boolean isSelected = this.isSelected;
                boolean isVisible = this.isVisible;
                return ReactionButtonGroup.runReactionButton(resId, this.widthDp, onClick, isSelected, isVisible, composer, this.heightDp, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                int resId = this.resId;
                boolean isSelected = this.isSelected;
                boolean isVisible = this.isVisible;
                Function0 onClick = this.onClick;
                return ReactionButtonGroup.runReactionButtonItem(resId, this.widthDp, onClick, isSelected, isVisible, composer, this.heightDp, intValue);
            }
        }
    }
}
