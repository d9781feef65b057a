/*
 * Zero-argument callback that reads a value from a captured compose State. Kind 0 reads the list
 * state, 1 the banner state, and any other kind the selected date, each through a static page
 * helper whose result is returned.
 */
package us.zoom.premeeting.page;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

/** Value derived from a compose state, picked by {@code kind}. */
public final class PreMeetingStateSupplier implements Function0 {
    public final int kind;
    public final State state;

    public PreMeetingStateSupplier(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ZmPreMeetingPage.readListState(this.state);
            case 1:
                return ZmPreMeetingPage.readBannerState(this.state);
            default:
                return ZmPreMeetingPage.readSelectedDate(this.state);
        }
    }
}
