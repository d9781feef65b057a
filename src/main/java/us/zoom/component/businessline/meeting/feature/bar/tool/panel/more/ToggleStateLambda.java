/*
 * Captures a flag, an icon resource id and a visibility flag, and on invoke draws either the
 * more-panel toggle icon or the reaction toggle icon, picked by kind.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.proguard.ReactionButtonGroup;

public final class ToggleStateLambda implements Function2 {
    public final int kind;
    public final boolean isFlagged;
    public final int resId;
    public final boolean isVisible;

    /**
     * Constructor order is resId, kind, isFlagged, isVisible, but both renderers take isFlagged
     * first, then resId.
     */
    public ToggleStateLambda(int resId, int kind, boolean isFlagged, boolean isVisible) {
        this.kind = kind;
        this.isFlagged = isFlagged;
        this.resId = resId;
        this.isVisible = isVisible;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        boolean isFlagged = this.isFlagged;
        int resId = this.resId;
        boolean isVisible = this.isVisible;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // Kind 0 selects the more-panel icon; any other value selects the reaction icon.
        switch (kind) {
            case 0:

                return MoreElementUIKt.runMoreToggleIcon(isFlagged, resId, isVisible, composer, intValue);
            default:

                return ReactionButtonGroup.runReactionToggleIcon(isFlagged, resId, isVisible, composer, intValue);
        }
    }
}
