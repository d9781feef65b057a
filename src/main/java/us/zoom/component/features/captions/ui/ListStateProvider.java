/*
 * Reports on a stored LazyListState each time it is called. Mode 0 asks
 * ZmCaptionComponentsKt.isCaptionListScrolled, and any other mode asks
 * ZmLttContentElementUIKt.isAtTop, both with the same state.
 */
package us.zoom.component.features.captions.ui;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

import us.zoom.meeting.inperson.ui.ZmLttContentElementUIKt;

public final class ListStateProvider implements Function0 {
    public final int mode;
    public final LazyListState state;

    public ListStateProvider(LazyListState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode){
            case 0:
                return ZmCaptionComponentsKt.isCaptionListScrolled(state);
            default:
                return ZmLttContentElementUIKt.isAtTop(state);
        }
    }
}
