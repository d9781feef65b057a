/*
 * Wraps a deferred call as a Kotlin Function0. The presenter, text and timestamp are fixed at
 * construction, and each invoke() passes the text and timestamp to the presenter and returns Unit,
 * so the caller gets no value back.
 */
package us.zoom.zphone.zpbx.ui.coverview.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SummaryValueSupplier implements Function0 {

    public final SummaryPresenter owner;
    public final String text;
    public final long timestamp;

    public SummaryValueSupplier(SummaryPresenter owner, String text, long timestamp) {
        this.owner = owner;
        this.text = text;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        SummaryPresenter summaryPresenter = this.owner;
        String text = this.text;
        long timestamp = this.timestamp;
        // Passes the captured values through: the presenter starts creating the summary document.
        summaryPresenter.beginCreateSummaryDoc(text, timestamp);
        return Unit.INSTANCE;
    }
}
