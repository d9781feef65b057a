/*
 * Routes many composable entry points through one Function2 class, so each entry point does not
 * need its own lambda type. The Compose runtime calls invoke with the current Composer and a boxed
 * int. The router unboxes that int and hands it, together with the stored value, to the static
 * entry picked by selector. Every target receives its arguments in the same order (value,
 * composer, int), so adding a case needs only a new index and a method with that shape.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.prism.compose.widgets.bottomsheet.ZMPrismBottomSheetKt;
import us.zoom.prism.compose.widgets.coachmark.ZMPrismCoachMarkKt;
import us.zoom.proguard.ComposeWidgetA;
import us.zoom.proguard.ComposeWidgetB;
import us.zoom.proguard.ComposeWidgetC;
import us.zoom.proguard.ComposeWidgetD;
import us.zoom.proguard.ComposeWidgetE;

public final class ComposableRouter implements Function2 {
    public final int selector;
    /**
     * Passed unchanged as the first argument to whichever target runs; its meaning is up to that
     * target.
     */
    public final int value;

    /**
     * The arguments come value first and selector second, so swapping them at a call site would
     * route to the wrong composable with no error.
     */
    public ComposableRouter(int value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Fields are copied into locals before the switch, and the switch reads only these locals.
        int selector = this.selector;
        Composer composer = (Composer) composerArg;

        // changedArg must be a non-null Integer. A null throws NullPointerException on unboxing
        // and any other type throws ClassCastException, both before any target runs.
        int intValue = ((Integer) changedArg).intValue();
        int value = this.value;

        // Selectors 0 to 28 map one-to-one to cases, while 29 and any other value reach the
        // default branch. For example, new ComposableRouter(5, 13).invoke(composer, 0) calls
        // restartTopBar(5, composer, 0).
        switch (selector) {
            case 0:
                return CircleBorderTextKt.adaptiveCircleBorderTextPreviewEntry(value, composer, intValue);
            case 1:
                return CircleBorderTextKt.circleBorderTextVariationsPreviewEntry(value, composer, intValue);
            case 2:
                return CircleBorderTextKt.smallCircleBorderTextPreviewEntry(value, composer, intValue);
            case 3:
                return CircleBorderTextKt.circleBorderTextPreviewEntry(value, composer, intValue);
            case 4:
                return CircleBorderTextKt.smallCircleBorderTextDurationComparisonPreviewEntry(value, composer, intValue);
            case 5:
                return ZmDefaultBottomControlbarElementUIKt.invokeDragIndicatorPreview(value, composer, intValue);
            case 6:
                return ZmDefaultBottomControlbarElementUIKt.invokeDragIndicator(value, composer, intValue);
            case 7:
                return ZmDefaultBottomControlbarElementUIKt.invokeDefaultBottomBarPreview(value, composer, intValue);
            case 8:
                return ZmDefaultBottomControlbarElementUIKt.invokeDefaultFullBottomBarPreview(value, composer, intValue);
            case 9:
                return ZmLttContentElementUIKt.restartContentElement(value, composer, intValue);
            case 10:
                return ZmLttContentElementUIKt.restartContentList(value, composer, intValue);
            case 11:
                return ZmLttContentElementUIKt.restartContentItem(value, composer, intValue);
            case 12:
                return ZmLttContentElementUIKt.restartContentPlaceholder(value, composer, intValue);
            case 13:
                return ZmTopBarElementUIKt.restartTopBar(value, composer, intValue);
            case 14:
                return ZmTopBarElementUIKt.restartTopBarTitle(value, composer, intValue);
            case 15:
                return ZmTopBarElementUIKt.restartTopBarActions(value, composer, intValue);
            case 16:
                return ZmTopBarElementUIKt.restartTopBarPreview(value, composer, intValue);
            case 17:
                return ZmTopBarElementUIKt.restartCoachMark(value, composer, intValue);
            case 18:
                return ZmTopBarElementUIKt.restartTopBarIcon(value, composer, intValue);
            case 19:
                return ZMPrismBottomSheetKt.showPreviewModalBottomSheet(value, composer, intValue);
            case 20:
                return ZMPrismBottomSheetKt.showStandardBottomSheetPreview(value, composer, intValue);
            case 21:
                return ZMPrismCoachMarkKt.invokePreviewZMCoachMark(value, composer, intValue);
            case 22:
                return ZMPrismCoachMarkKt.invokePreviewNewLabel(value, composer, intValue);
            case 23:
                return ComposeWidgetA.restartPreview(value, composer, intValue);
            case 24:
                return ComposeWidgetB.restartPreview(value, composer, intValue);
            case 25:
                return ComposeWidgetC.restartPreview(value, composer, intValue);
            case 26:
                return ComposeWidgetD.restartContent(value, composer, intValue);
            case 27:
                return ComposeWidgetD.restartPreview(value, composer, intValue);
            case 28:
                return ComposeWidgetE.restartContent(value, composer, intValue);
            default:
                // Every selector outside 0–28 ends here, so a bad index renders this entry rather
                // than throwing.
                return ComposeWidgetE.restartPreview(value, composer, intValue);
        }
    }
}
