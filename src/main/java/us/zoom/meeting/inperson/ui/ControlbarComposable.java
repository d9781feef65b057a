/*
 * Binds a default bottom-bar state and an int to one of three control-bar composables. They are
 * exposed as a Function2 that Compose calls with a Composer and a boxed change value.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.proguard.BottomBarState;

public final class ControlbarComposable implements Function2 {
    public final BottomBarState.DefaultBottomState item;
    public final int selector;
    public final int flags;

    /**
     * Parameters arrive as item, flags, selector, with the selector last rather than first as in
     * the field order.
     */
    public ControlbarComposable(BottomBarState.DefaultBottomState item, int flags, int selector) {
        this.selector = selector;
        this.item = item;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        int intValue = ((Integer) changedArg).intValue();

        // Selectors 0 and 1 are explicit, and any other value draws the default control bar. All
        // three targets receive item and flags in the same position.
        switch (this.selector) {
            case 0:
                return ZmDefaultBottomControlbarElementUIKt.invokeFullControlBarBinder(this.item, this.flags, composer, intValue);
            case 1:
                return ZmDefaultBottomControlbarElementUIKt.invokeFullControlBarUpdater(this.item, this.flags, composer, intValue);
            default:
                return ZmDefaultBottomControlbarElementUIKt.invokeDefaultControlBar(this.item, this.flags, composer, intValue);
        }
    }
}
