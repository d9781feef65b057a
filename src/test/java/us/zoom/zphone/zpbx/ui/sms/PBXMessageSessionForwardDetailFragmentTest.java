/*
 * Hosts the forward detail fragment for session s1 in a plain activity. It checks the queue name,
 * the forward type title, the extension number and the direct number rows. Three shadows feed the
 * fragment: the message manager returns a session only for s1, the session returns a fixed
 * extension and target contact, and the line manager returns two caller ids. setUp clears both
 * managers' static instance fields before each test, so each test gets new singletons.
 */
package us.zoom.zphone.zpbx.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.proguard.SipLineManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

/**
 * Forwarded SMS session details: the call queue the session belongs to is shown with its extension, and of its direct
 * numbers the one the conversation uses is marked as in use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PBXMessageSessionForwardDetailFragmentTest.ShadowMessageManager.class,
        PBXMessageSessionForwardDetailFragmentTest.ShadowSession.class, PBXMessageSessionForwardDetailFragmentTest.ShadowLines.class})
public class PBXMessageSessionForwardDetailFragmentTest {

    @Implements(CmmSIPMessageManager.class)
    public static class ShadowMessageManager {
        @Implementation
        protected IPBXMessageSession getSession(String sessionId) {
            // Any other id gets null, so the page finds a session only when its arguments carry
            // s1; 7L becomes the handle passed to the session's Impl methods.
            return "s1".equals(sessionId) ? new IPBXMessageSession(7L) : null;
        }
    }

    @Implements(IPBXMessageSession.class)
    public static class ShadowSession {
        @Implementation
        protected byte[] getExtensionImpl(long handle) {
            // The handle is ignored, and each call returns the same extension whose name and
            // number the assertions read back.
            return PhoneProtos.PBXExtension.newBuilder().setId("cq1").setName("Sales Queue").setLevel(2).setNumber("801")
                    .build().toByteArray();
        }

        @Implementation
        protected byte[] getTargetContactImpl(long handle) {
            // The contact's number equals the first caller id returned below, which should mark
            // that row as in use.
            return PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14155550100").build().toByteArray();
        }
    }

    @Implements(SipLineManager.class)
    public static class ShadowLines {
        @Implementation
        protected List<PhoneProtos.SipCallerIDProto> getCallerIdList(String extensionId) {
            // Returns two caller ids for any extension id: the first matches the target contact
            // and the second does not.
            return Arrays.asList(PhoneProtos.SipCallerIDProto.newBuilder().setNumber("+14155550100").build(),
                    PhoneProtos.SipCallerIDProto.newBuilder().setNumber("+14155550199").build());
        }
    }

    @Before
    public void setUp() {
        // Resets the cached singletons so the managers are created again under this test's
        // shadows.
        ReflectionHelpers.setStaticField(CmmSIPMessageManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SipLineManager.class, "instance", null);
    }

    @Test
    public void showsTheQueueAndMarksTheDirectNumberInUse() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PBXMessageSessionForwardDetailFragment page = new PBXMessageSessionForwardDetailFragment();
        Bundle args = new Bundle();
        // The key is a literal string, the one the fragment reads its session id from.
        args.putString("ARG_SESSION_ID", "s1");
        page.setArguments(args);
        // commitNow attaches the page at once, and draining the looper then runs any work it
        // posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Sales Queue", ((TextView) page.requireView().findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(host.getString(R.string.zm_sip_sms_lbl_forward_name_cq_261011),
                ((TextView) page.requireView().findViewById(R.id.forwardTypeTitleText)).getText().toString());
        assertEquals("801", ((TextView) page.requireView().findViewById(R.id.txtExtension)).getText().toString());
        ViewGroup numbers = page.requireView().findViewById(R.id.layoutDirectNumber);
        // One row for each of the two caller ids.
        assertEquals(2, numbers.getChildCount());
        // Rows keep the caller id order, so child 0 is the number the contact uses and child 1 is
        // the other one.
        String used = ((TextView) numbers.getChildAt(0).findViewById(R.id.txtNumber)).getText().toString();
        String other = ((TextView) numbers.getChildAt(1).findViewById(R.id.txtNumber)).getText().toString();
        // Formatting the in-use label with an empty number and trimming it leaves the label's own
        // text. The used row must start with that text and the other row must not.
        assertTrue(used, used.startsWith(host.getString(R.string.zm_sip_sms_did_in_use_224489, "").trim()));
        assertFalse(other, other.startsWith(host.getString(R.string.zm_sip_sms_did_in_use_224489, "").trim()));
    }
}
