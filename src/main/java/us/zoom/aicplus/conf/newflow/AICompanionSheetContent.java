/*
 * Gives a bottom sheet two renderable content functions. invoke unpacks a Composer and an int,
 * then calls a static renderer on the captured sheet: renderContent for kind 0 and
 * renderSheetContent for any other value.
 */
package us.zoom.aicplus.conf.newflow;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AICompanionSheetContent implements Function2 {
    public final /* synthetic */ AICompanionBottomSheet sheet;
    public final /* synthetic */ int kind;

    public /* synthetic */ AICompanionSheetContent(AICompanionBottomSheet aICompanionBottomSheet, int i) {
        this.kind = i;
        this.sheet = aICompanionBottomSheet;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The sheet is passed explicitly because both renderers are static and take it as their
        // first argument.
        AICompanionBottomSheet aICompanionBottomSheet = this.sheet;
        switch (i) {
            case 0:
                return AICompanionBottomSheet.renderContent(aICompanionBottomSheet, composer, intValue);
            default:
                return AICompanionBottomSheet.renderSheetContent(aICompanionBottomSheet, composer, intValue);
        }
    }
}
