package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatGroupNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * CHAT-10: a private channel made public lets everyone add members and, while external contacts may not join public
 * channels, keeps it to the organization.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZMChannelTypeFragmentTest.ShadowMessenger.class, ZMChannelTypeFragmentTest.ShadowGroup.class})
public class ZMChannelTypeFragmentTest {

    static IMProtos.zGroupProperty sent;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            return 9;
        }

        @Implementation
        protected String modifyGroupPropertyV2Impl(String groupId, byte[] property) throws Exception {
            sent = IMProtos.zGroupProperty.parseFrom(property);
            return "req-1";
        }
    }

    @Implements(ZmChatGroupNative.class)
    public static class ShadowGroup {
        @Implementation
        protected String getGroupDescImpl(String groupId) {
            return "about design";
        }

        @Implementation
        protected String getGroupClassificationIDImpl(String groupId) {
            return "";
        }

        @Implementation
        protected byte[] getGroupPropertyImpl(String groupId) {
            return IMProtos.zGroupProperty.newBuilder().setName("design").setIsPublic(false)
                    .setIsOnlyAdminCanAddMembers(true).setIsRestrictSameOrg(false).build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        sent = null;
        // The message SDK's facades are made anew for this test's shadows (another test may have left them).
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void makingAChannelPublic() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZMChannelTypeFragment page = new ZMChannelTypeFragment();
        Bundle args = new Bundle();
        args.putString(ZMChannelTypeFragment.KEY_GROUP_ID, "design@conf");
        args.putBoolean(ZMChannelTypeFragment.KEY_PUBLIC_CHANNEL, false);
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.requireView().findViewById(R.id.panelPublicGroup).performClick();
        assertTrue(sent.getIsPublic());
        assertFalse(sent.getIsOnlyAdminCanAddMembers());
        assertTrue(sent.getIsRestrictSameOrg());
    }
}
