/*
 * Turns the learn-more sheet into two no-argument callbacks. Kind 0 calls invokeDismiss and any
 * other kind calls invokeParsePromptItem, each with the captured sheet, and invoke returns that
 * result.
 */
package us.zoom.aicplus.conf.newflow;

import kotlin.jvm.functions.Function0;

public final class LearnMoreSheetSupplier implements Function0 {
    public final /* synthetic */ ZmAICompanionLearnMoreBottomSheet sheet;
    public final /* synthetic */ int kind;

    /**
     * Nothing is checked here, so a null sheet is stored as given and passed on to the static
     * method on every call.
     */
    public /* synthetic */ LearnMoreSheetSupplier(ZmAICompanionLearnMoreBottomSheet zmAICompanionLearnMoreBottomSheet, int i) {
        this.kind = i;
        this.sheet = zmAICompanionLearnMoreBottomSheet;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ZmAICompanionLearnMoreBottomSheet zmAICompanionLearnMoreBottomSheet = this.sheet;
        switch (i) {
            case 0:
                return ZmAICompanionLearnMoreBottomSheet.invokeDismiss(zmAICompanionLearnMoreBottomSheet);
            default:
                return ZmAICompanionLearnMoreBottomSheet.invokeParsePromptItem(zmAICompanionLearnMoreBottomSheet);
        }
    }
}
