/*
 * Wraps one DialogController in a no-argument callback. When invoked, it runs one of five
 * TranscriptionMgr stop-dialog actions, chosen by a selector fixed at construction, and returns
 * that action's result.
 */
package us.zoom.component.features.transcription;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.DialogController;

// Shared lambda class: the selector picks which TranscriptionMgr action runs.
public final class TranscriptionDispatcher implements Function0 {
    public final int selector;
    public final DialogController argument;

    public TranscriptionDispatcher(DialogController dialogController, int n) {
        this.selector = n;
        this.argument = dialogController;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return TranscriptionMgr.resumeStop(this.argument);
            }
            case 1: {
                return TranscriptionMgr.confirmAskHost(this.argument);
            }
            case 2: {
                return TranscriptionMgr.sendStopRequest(this.argument);
            }
            case 3: {
                return TranscriptionMgr.confirmStopAsk(this.argument);
            }
            // Selector 4 and every value outside 0 to 3, including negatives, land here and run
            // confirmStop.
            default: {
                return TranscriptionMgr.confirmStop(this.argument);
            }
        }
    }
}
