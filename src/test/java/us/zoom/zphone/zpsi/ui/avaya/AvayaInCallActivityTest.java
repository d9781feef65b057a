/*
 * Checks that the in-call activity allows merging two calls, both of which the shadowed call
 * service resolves to call items. The shadow makes the lookup succeed only for the ids "host" and
 * "pick". The activity is built but never started, and canMergeCall is called on it directly.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.server.IPBXCallService;

/** The Avaya in-call screen offers a merge of two calls the call manager holds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AvayaInCallActivityTest.ShadowPbxCallService.class)
public class AvayaInCallActivityTest {

    @Implements(IPBXCallService.class)
    public static class ShadowPbxCallService {
        @Implementation
        protected long getCallItemByCallIDImpl(long handle, String callId) {
            // "host" and "pick" both resolve to item 4. Any other id resolves to 0, meaning no
            // item was found.
            return "host".equals(callId) || "pick".equals(callId) ? 4L : 0L;
        }
    }

    @Before
    public void setUp() {
        // The main tabs are opened before the activity is built, and the tear-down closes them
        // again.
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void twoMergeableCallsOfTheCallManagerCanMerge() {
        // The activity is only constructed, with no setup, so no lifecycle callback runs before
        // canMergeCall.
        AvayaInCallActivity activity = Robolectric.buildActivity(AvayaInCallActivity.class).get();

        assertTrue(activity.canMergeCall(call("host"), call("pick")));
    }

    private static SipCallInfo call(String id) {
        // Only getCallId is overridden; the id is all that the shadowed lookup uses.
        return new SipCallInfo() {
            @Override
            public String getCallId() {
                return id;
            }
        };
    }
}
