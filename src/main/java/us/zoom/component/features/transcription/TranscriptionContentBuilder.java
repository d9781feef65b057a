/*
 * Turns a Compose call that takes a Composer and an Integer into one of two TranscriptionMgr
 * composable entries, chosen by a selector fixed at construction. Selector 0 composes the detail
 * page entry and any other value composes the stop dialog entry. Both entries receive the same
 * stored manager, callback and index.
 */
package us.zoom.component.features.transcription;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared composable lambda class: the selector picks which TranscriptionMgr entry is composed.
public final class TranscriptionContentBuilder implements Function2 {
    public final int selector;
    public final TranscriptionMgr manager;
    public final Function0 function;
    public final int index;

    /**
     * The index argument comes before the selector in the parameter list, so callers must pass
     * them in that order.
     */
    public TranscriptionContentBuilder(TranscriptionMgr transcriptionMgr, Function0 function0, int n, int n2) {
        this.selector = n2;
        this.manager = transcriptionMgr;
        this.function = function0;
        this.index = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.selector) {
            case 0: {
                return TranscriptionMgr.detailPageEntry(this.manager, this.function, this.index, (Composer) object, (Integer) object2);
            }
            default: {
                return TranscriptionMgr.stopDialogEntry(this.manager, this.function, this.index, (Composer) object, (Integer) object2);
            }
        }
    }
}
