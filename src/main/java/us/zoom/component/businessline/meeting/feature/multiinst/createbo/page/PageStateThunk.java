/*
 * Binds a Compose MutableState to a case number as a no-argument function. invoke passes the state
 * to one of two static ZmCreateBOPage helpers and returns their result.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class PageStateThunk implements Function0 {
    public final int caseIndex;
    public final MutableState state;

    public PageStateThunk(MutableState mutableState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ZmCreateBOPage.onStateReset(this.state);
            // Every value except 0 runs clearSelection.
            default:
                return ZmCreateBOPage.clearSelection(this.state);
        }
    }
}
