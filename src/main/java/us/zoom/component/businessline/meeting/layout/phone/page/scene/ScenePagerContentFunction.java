/*
 * Serves as the four-argument page-content callback of a pager for one of two pages, picked by
 * caseIndex: case 0 forwards to ZmMeetingScenePage and any other index to ZmVideoEffectsHomePage.
 * The pager state, page and state captured at construction are passed first. They are followed by
 * the call's PagerScope, the page index and the Composer, with the Integer arguments unboxed to
 * int.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene;

import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage;
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsHomePage;

public final class ScenePagerContentFunction implements Function4 {

    public final int caseIndex;
    public final PagerState pagerState;
    public final ZmAbsComposePage page;
    public final State state;

    public ScenePagerContentFunction(PagerState pagerState, ZmAbsComposePage zmAbsComposePage, State state, int i) {
        this.caseIndex = i;
        this.pagerState = pagerState;
        this.page = zmAbsComposePage;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.caseIndex) {
            case 0:
                // The page field must be the class that matches the case, or the cast throws
                // ClassCastException.
                return ZmMeetingScenePage.invokePageContent(this.pagerState, (ZmMeetingScenePage) this.page, this.state, (PagerScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
            default:
                return ZmVideoEffectsHomePage.invokePageContent(this.pagerState, (ZmVideoEffectsHomePage) this.page, this.state, (PagerScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
