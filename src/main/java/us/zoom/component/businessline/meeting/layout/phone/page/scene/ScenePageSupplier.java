/*
 * Supplies a value on demand for one of two uses, chosen by caseIndex. Case 0 hands the held
 * value, cast to PagerState, to the main page's pager-state reader. Any other index hands it, cast
 * to State, to ZmMeetingScenePage.readState.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class ScenePageSupplier implements Function0 {

    public final int caseIndex;
    public final Object value;

    public ScenePageSupplier(Object obj, int i) {
        this.caseIndex = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ZmMeetingScenePage$MainPage$2$1.readPagerState((PagerState) this.value);
            default:
                return ZmMeetingScenePage.readState((State) this.value);
        }
    }
}
