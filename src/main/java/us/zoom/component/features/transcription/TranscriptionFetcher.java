/*
 * Wraps a DetailController in a no-argument callback that runs a TranscriptionMgr action when
 * invoked. Selector 0 ends the transcription detail, and any other value handles the ask-stop
 * click.
 */
package us.zoom.component.features.transcription;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.DetailController;

// Shared lambda class: the selector picks which TranscriptionMgr action runs.
public final class TranscriptionFetcher implements Function0 {
    public final int selector;
    public final DetailController argument;

    public TranscriptionFetcher(DetailController detailController, int n) {
        this.selector = n;
        this.argument = detailController;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return TranscriptionMgr.endTranscriptionDetail(this.argument);
            }
            default: {
                return TranscriptionMgr.handleAskStopClick(this.argument);
            }
        }
    }
}
