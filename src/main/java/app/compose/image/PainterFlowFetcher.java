/*
 * Fetcher whose result is FlowOperators.first applied to a kind-0 FlowWrapper over the stateFlow
 * of the held Painter2.
 */
package app.compose.image;

import app.fetch.Fetcher;

import app.flow.FlowOperators;

import app.loader.FetchContinuation;

public final class PainterFlowFetcher implements Fetcher {
    public final Painter2 state;

    public PainterFlowFetcher(Painter2 state) {
        this.state = state;
    }

    @Override
    public final Object fetch(FetchContinuation continuation) {
        return FlowOperators.first(new FlowWrapper(this.state.stateFlow, 0), continuation);
    }
}
