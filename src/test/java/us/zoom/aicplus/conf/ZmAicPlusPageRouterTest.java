package us.zoom.aicplus.conf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MEETING_FEATURES-13: the AI Companion button opens the start page while no AI Companion feature runs. */
@RunWith(RobolectricTestRunner.class)
public class ZmAicPlusPageRouterTest {

    @Test
    public void startPageWhileCompanionIsOff() {
        ZmAicPlusPageRouter router = ZmAicPlusPageRouter.INSTANCE;
        router.setCurrentPage(ZmAicPlusPageRouter.Page.WEBVIEW);
        // The native core reports no AI Companion feature started in this meeting.
        assertEquals(ZmAicPlusPageRouter.Page.START, router.resolvePage());
        router.clearCurrentPage(ZmAicPlusPageRouter.Page.WEBVIEW);
    }
}
