/*
 * Turns a presenter into a no-argument callback. Kind 0 calls the start flow's onPromptItemClick
 * with it, any other kind calls the stop flow's stopPresenterAction, and invoke returns whatever
 * that helper returns.
 */
package us.zoom.aicplus.conf.newflow;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.AICompanionPresenter;

public final class AICompanionStateSupplier implements Function0 {
    public final /* synthetic */ AICompanionPresenter presenter;
    public final /* synthetic */ int kind;

    /**
     * Both values are final, so the branch and the presenter are fixed for the whole life of the
     * callback.
     */
    public /* synthetic */ AICompanionStateSupplier(AICompanionPresenter aICompanionPresenter, int i) {
        this.kind = i;
        this.presenter = aICompanionPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        AICompanionPresenter aICompanionPresenter = this.presenter;
        switch (i) {
            case 0:
                return StartAICompanionUIKt.onPromptItemClick(aICompanionPresenter);
            default:
                return StopAICompanionUIKt.stopPresenterAction(aICompanionPresenter);
        }
    }
}
