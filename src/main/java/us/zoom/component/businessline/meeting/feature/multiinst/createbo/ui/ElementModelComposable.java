/*
 * Adapts composable content to the two-argument function shape that Compose uses. invoke receives
 * the Composer and the changed bitmask as boxed objects, casts and unboxes them, and forwards them
 * with the captured model and flags to one of three ZmCreateBOElementUIKt functions.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.proguard.BoElementData;

public final class ElementModelComposable implements Function2 {
    public final int caseIndex;
    /**
     * flags is captured once and passed unchanged to each target, next to the changed value
     * supplied by the caller.
     */
    public final int flags;
    public final BoElementData model;

    public ElementModelComposable(BoElementData boElementData, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = boElementData;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                // intValue() requires the second argument to be a non-null Integer; the same
                // unboxing happens in every branch.
                return ZmCreateBOElementUIKt.createLabelContent(this.model, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return ZmCreateBOElementUIKt.headerContent(this.model, this.flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ZmCreateBOElementUIKt.createLabelWithContent(this.model, this.flags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
