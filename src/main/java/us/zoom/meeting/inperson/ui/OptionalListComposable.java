/*
 * Packs the arguments of two different composables into one Function2, so either can be replayed
 * later with a Composer and a boxed change value. Each constructor fixes the selector. As a result
 * the shared content field holds a List when the selector is 0 and a Function1 when it is 1.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.SheetContent;

public final class OptionalListComposable implements Function2 {
    public final int selector;
    public final boolean enabled;
    public final int flagsA;
    public final int flagsB;
    /**
     * Typed Object because it holds either a List or a Function1. The cast in invoke relies on the
     * selector set alongside it.
     */
    public final Object content;
    public final boolean selected;
    public final Modifier modifier;

    /**
     * The two constructors take their parameters in different orders. This one starts with the
     * Modifier and takes a List, while the boolean-first one takes a Function1.
     */
    public OptionalListComposable(Modifier modifier, boolean enabled, List content, boolean selected, int flagsA, int flagsB) {
        this.selector = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.selected = selected;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * Sets selector 1, which invoke handles in the default branch.
     */
    public OptionalListComposable(boolean enabled, boolean selected, Function1 content, Modifier modifier, int flagsA, int flagsB) {
        this.selector = 1;
        this.enabled = enabled;
        this.selected = selected;
        this.content = content;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.selector) {

            default:
                Composer composer1 = (Composer) composerArg;

                int intValue = ((Integer) changedArg).intValue();
                return SheetContent.restartSheetContent(this.enabled, this.selected, (Function1) this.content, this.modifier, this.flagsA, this.flagsB, composer1, intValue);
            case 0:
                Composer composer = (Composer) composerArg;

                int intValue1 = ((Integer) changedArg).intValue();
                // The same stored fields are passed here in a different order than in the default
                // branch, matching each target's own signature.
                return ZmDefaultBottomControlbarElementUIKt.invokeDefaultAnimationBar(this.modifier, this.enabled, (List) this.content, this.selected, this.flagsA, this.flagsB, composer, intValue1);
        }
    }
}
