/*
 * Provides two composable content functions for the learn-more bottom sheet. invoke unpacks a
 * Composer and an int, then calls invokeSheetContent for kind 0 or invokeLearnMoreContent for any
 * other kind, passing the captured sheet first.
 */
package us.zoom.aicplus.conf.newflow;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LearnMoreSheetContent implements Function2 {
    public final /* synthetic */ ZmAICompanionLearnMoreBottomSheet sheet;
    public final /* synthetic */ int kind;

    public /* synthetic */ LearnMoreSheetContent(ZmAICompanionLearnMoreBottomSheet zmAICompanionLearnMoreBottomSheet, int i) {
        this.kind = i;
        this.sheet = zmAICompanionLearnMoreBottomSheet;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind, Composer, int and sheet are all read before the switch, so a wrong argument type
        // fails before either static method is reached.
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        ZmAICompanionLearnMoreBottomSheet zmAICompanionLearnMoreBottomSheet = this.sheet;
        switch (i) {
            case 0:
                return ZmAICompanionLearnMoreBottomSheet.invokeSheetContent(zmAICompanionLearnMoreBottomSheet, composer, intValue);
            default:
                return ZmAICompanionLearnMoreBottomSheet.invokeLearnMoreContent(zmAICompanionLearnMoreBottomSheet, composer, intValue);
        }
    }
}
