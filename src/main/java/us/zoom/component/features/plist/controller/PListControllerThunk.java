/*
 * Wraps eight actions on one Compose MutableState as a no-argument Kotlin function, choosing the
 * action by the kind fixed at construction. The actions come from ZmPListPageController,
 * ZmTopBarElementUIKt and ZmPreMeetingListElementUI. Each receives the same state object and its
 * result is returned unchanged.
 */
package us.zoom.component.features.plist.controller;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import us.zoom.meeting.inperson.ui.ZmTopBarElementUIKt;
import us.zoom.premeeting.ui.ZmPreMeetingListElementUI;

public final class PListControllerThunk implements Function0 {
    public final int kind;
    public final MutableState state;

    public PListControllerThunk(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        // Holds the same reference as the field. Case 2 reads this local while the other cases
        // read the field, and the result is the same.
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                return ZmPListPageController.resetSelectionState(state);
            case 1:
                return ZmTopBarElementUIKt.toggleTopBarState(state);
            case 2:
                return ZmTopBarElementUIKt.dismissTopBarState(mutableState);
            case 3:
                return ZmPreMeetingListElementUI.showStateCheck(state);
            case 4:
                return ZmPreMeetingListElementUI.showStateSwitch(state);
            case 5:
                return ZmPreMeetingListElementUI.showStateBadge(state);
            case 6:
                return ZmPreMeetingListElementUI.showStateToggle(state);
            // Every kind other than 0 to 6 runs showStateIndicator.
            default:
                return ZmPreMeetingListElementUI.showStateIndicator(state);
        }
    }
}
