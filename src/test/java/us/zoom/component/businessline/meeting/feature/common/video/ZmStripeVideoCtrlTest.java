/*
 * Drives the video stripe's paging controller directly and reads its current page index after each
 * call. The test starts with no page count set, gives it three pages and steps past the end, then
 * shrinks the count to two. The index never drops below zero or reaches the page count, and
 * shrinking the count pulls the index back to the new last page.
 */
package us.zoom.component.businessline.meeting.feature.common.video;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/** The video stripe pages within its page count, and a shrinking count pulls the current page back. */
@RunWith(RobolectricTestRunner.class)
public class ZmStripeVideoCtrlTest {
    /**
     * Main-dispatcher scope handed to the controller; each test instance owns its own.
     */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @After
    public void tearDown() {
        // Cancels the scope so coroutines the controller started do not outlive the test.
        CoroutineScopeKt.cancel(scope, null);
    }

    @Test
    public void pagesStayWithinThePageCount() {
        ZmStripeVideoCtrl ctrl = new ZmStripeVideoCtrl(ZmMeetingSDKMgr.INSTANCE, new ZmMeetingEventBus(), scope, null);
        ctrl.onClickPrevPage();
        // Before any page count is given, stepping back from page 0 leaves the index at 0.
        assertEquals(0, (int) ctrl.getCurrentPageIndexState().getValue());

        ctrl.onStripePageCountChanged(3);
        ctrl.onClickNextPage();
        ctrl.onClickNextPage();
        ctrl.onClickNextPage();
        // With 3 pages the index goes 0→1→2, and the third next is held at 2, the last valid
        // index.
        assertEquals(2, (int) ctrl.getCurrentPageIndexState().getValue());

        ctrl.onStripePageCountChanged(2);
        // Shrinking to 2 pages moves index 2 to 1, the new last page.
        assertEquals(1, (int) ctrl.getCurrentPageIndexState().getValue());
        ctrl.onClickPrevPage();
        assertEquals(0, (int) ctrl.getCurrentPageIndexState().getValue());
    }
}
