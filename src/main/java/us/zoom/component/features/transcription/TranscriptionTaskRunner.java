/*
 * Bundles a DialogController with a follow-up callback, so that invoking it runs one of three
 * TranscriptionMgr dismissal actions picked by the selector given at construction. Both stored
 * values are handed to the chosen action.
 */
package us.zoom.component.features.transcription;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.DialogController;

// Shared lambda class: the selector picks which TranscriptionMgr action runs.
public final class TranscriptionTaskRunner implements Function0 {
    public final int selector;
    public final DialogController argument;
    public final Function0 function;

    public TranscriptionTaskRunner(DialogController dialogController, Function0 function0, int n) {
        this.selector = n;
        this.argument = dialogController;
        this.function = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return TranscriptionMgr.dismissStopDialog(this.argument, this.function);
            }
            case 1: {
                return TranscriptionMgr.dismissAndNotify(this.argument, this.function);
            }
            default: {
                // Selector 2 and any value other than 0 or 1 route here.
                return TranscriptionMgr.confirmStopDismiss(this.argument, this.function);
            }
        }
    }
}
