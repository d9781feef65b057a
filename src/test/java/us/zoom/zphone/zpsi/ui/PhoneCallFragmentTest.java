/*
 * Checks the third-party PBX phone tab: PhoneCallFragment, added to a plain ZMActivity, shows
 * PSICallHistoryFragment, whose list is filled from the call log service. The shadows chain the
 * native lookups: the module creator returns handle 2, the module its call service 3, and the call
 * service its call log service 4. The log service then returns two entries with times 1000 and
 * 2000. The test expects the entry with id 2, the later time, first, then checks that a back press
 * leaves select mode and returns true while the next one returns false.
 */
package us.zoom.zphone.zpsi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.IModuleBase;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpsi.server.IPSICallLogService;
import us.zoom.zphone.zpsi.server.IPSICallService;

/**
 * PHONE-24/25: the third-party PBX phone tab lists the PBX's call history, newest first; the history's select mode
 * is left by the first back press, and the next back press goes on to the activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneCallFragmentTest.ShadowModuleCreator.class, PhoneCallFragmentTest.ShadowModule.class,
        PhoneCallFragmentTest.ShadowPsiCallService.class, PhoneCallFragmentTest.ShadowCallLogService.class})
public class PhoneCallFragmentTest {
    /** The native core: a SIP-integration module whose call service keeps two calls in its history. */
    @Implements(ISIPModuleCreator.class)
    public static class ShadowModuleCreator extends ShadowCmmSIPCallManager.ShadowISIPModuleCreator {
        @Implementation
        protected static long getSipIntegrationModuleInstanceImpl(long handle) {
            // Handle 2 starts the chain; each later shadow returns the next handle.
            return 2L;
        }
    }

    @Implements(IModuleBase.class)
    public static class ShadowModule {
        @Implementation
        protected static long getCallServiceImpl(long handle) {
            return 3L;
        }
    }

    @Implements(IPSICallService.class)
    public static class ShadowPsiCallService {
        @Implementation
        protected static long getCallLogServiceImpl(long handle) {
            return 4L;
        }
    }

    @Implements(IPSICallLogService.class)
    public static class ShadowCallLogService {
        @Implementation
        protected static byte[] loadCallHistoryImpl(long handle) {
            // Entry 1 at time 1000 and entry 2 at time 2000 are stored oldest first, so a
            // newest-first list has to reorder them.
            return PhoneProtos.CallHistoryList.newBuilder()
                    .addCallhistorys(PhoneProtos.CallHistoryProto.newBuilder().setId("1").setNumber("+14085550100").setTime(1000L))
                    .addCallhistorys(PhoneProtos.CallHistoryProto.newBuilder().setId("2").setNumber("+14085550199").setTime(2000L))
                    .build().toByteArray();
        }

        @Implementation
        protected static boolean isSupportDeleteMultipleCallLogsImpl(long handle) {
            return true;
        }
    }

    @Before
    public void setUp() {
        // Opened before each test; tearDown closes it after the page is destroyed.
        SignInSupport.openMainTabs();
    }

    // Assigned by the test; tearDown calls into it, so a test that does not assign it ends in a
    // NullPointerException there.
    private ActivityController<ZMActivity> page;

    /** Closing the page lets the tab drop the listeners it added to the call manager's singletons. */
    @After
    public void tearDown() {
        // pause, stop and destroy run in lifecycle order before the main tabs close.
        page.pause().stop().destroy();
        SignInSupport.closeMainTabs();
    }

    @Test
    public void historyListsNewestFirstAndBackLeavesSelectMode() {
        page = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity host = page.get();
        PhoneCallFragment tab = new PhoneCallFragment();
        // commitNow adds the tab at once, so its view exists before the looper is idled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "phone").commitNow();
        // Two seconds of looper time lets posted and delayed work run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The tab's current child is expected to be the history fragment; the cast throws
        // otherwise.
        PSICallHistoryFragment history = (PSICallHistoryFragment) tab.getCurrentFragment();
        RecyclerView list = history.requireView().findViewById(AppResources.ViewIds.recyclerViewCallHistory);
        CallHistoryAdapter rows = (CallHistoryAdapter) list.getAdapter();
        assertEquals(2, rows.getItemCount());
        // Id 2 has the later time, so newest first puts it at position 0.
        assertEquals("2", rows.getItem(0).getId());

        history.enterSelectMode();
        assertTrue(history.isInSelectMode());
        // true means the tab consumed the press by leaving select mode.
        assertTrue(tab.onBackPressed());
        assertFalse(history.isInSelectMode());
        // With select mode off, the press is not consumed and would go on to the activity.
        assertFalse(tab.onBackPressed());
    }
}
