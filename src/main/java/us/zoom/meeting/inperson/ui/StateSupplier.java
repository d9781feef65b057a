/*
 * Defers reads or updates of Compose state to a later no-argument call. invoke passes the stored
 * source and state to one of three static helpers, chosen by selector.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StateSupplier implements Function0 {
    public final int selector;
    public final State state;
    public final Object source;

    public StateSupplier(Object source, State state, int selector) {
        this.selector = selector;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 and 1 both treat source and state as MutableState and differ only in which
        // helper they call. Any other value treats source as a LazyListState and reads it together
        // with state.
        switch (this.selector) {

            default:
                LazyListState lazyListState = (LazyListState) this.source;

                return ZmLttContentElementUIKt$ContentList$3$2$1.readListState(lazyListState, this.state);
            case 0:
                MutableState mutableState2 = (MutableState) this.source;
                return ZmTopBarElementUIKt.hideCoachMarkAndFlag(mutableState2, (MutableState) this.state);
            case 1:
                MutableState mutableState1 = (MutableState) this.source;
                return ZmTopBarElementUIKt.resetCoachMarkState(mutableState1, (MutableState) this.state);
        }
    }
}
