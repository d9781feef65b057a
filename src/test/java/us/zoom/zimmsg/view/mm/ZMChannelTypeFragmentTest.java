/*
 * Robolectric test in which a manager changes a private channel to public from the channel type
 * page. The test reaches that page from the main tabs through the chat, info and More options
 * pages, building each SimpleActivity from the previously started intent. The group shadow
 * supplies a stored property with name "design", private, members addable only by admins and not
 * restricted to the organization. The ZoomGroup shadow makes the user a manager, and the messenger
 * shadow captures the property the page sends. Tapping the public option must send public,
 * admins-only adding turned off and restriction to the organization turned on. setUp clears the
 * capture and prepares ActivityLauncher; tearDown destroys the pages newest first and closes the
 * tabs.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowLooper;

import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatGroupNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ChatNavigator;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;

/**
 * CHAT-10: a private channel made public lets everyone add members and, while external contacts may not join public
 * channels, keeps it to the organization.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZMChannelTypeFragmentTest.ShadowMessenger.class, ZMChannelTypeFragmentTest.ShadowGroup.class,
        ZMChannelTypeFragmentTest.ShadowManagedGroup.class})
public class ZMChannelTypeFragmentTest {

    // Captured by ShadowMessenger when the page sends; null until then.
    static IMProtos.zGroupProperty sent;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            // Every group ID resolves to the same handle.
            return 9;
        }

        @Implementation
        protected String modifyGroupPropertyV2Impl(String groupId, byte[] property) throws Exception {
            // Decodes the sent bytes so each flag can be asserted; the request ID returned next is
            // never checked.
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
            // Returns the same classification ID for every group.
            return "";
        }

        @Implementation
        protected byte[] getGroupPropertyImpl(String groupId) {
            // The starting flags are private, admins-only adding on and no organization
            // restriction; each flag is reversed in the expected result.
            return IMProtos.zGroupProperty.newBuilder().setName("design").setIsPublic(false)
                    .setIsOnlyAdminCanAddMembers(true).setIsRestrictSameOrg(false).build().toByteArray();
        }
    }

    /** The user manages design@conf. */
    @Implements(ZoomGroup.class)
    public static class ShadowManagedGroup {
        @Implementation
        protected boolean isGroupOperatorable() {
            // Without this, the More options page would not offer Change channel type to the user.
            return true;
        }
    }

    private final List<ActivityController<SimpleActivity>> pages = new ArrayList<>();

    @Before
    public void setUp() {
        // Cleared so a send from an earlier test cannot satisfy the assertions.
        sent = null;
        ActivityLauncher.prepare();
    }

    @After
    public void tearDown() {
        // Destroys the five pages newest first before the tabs are closed.
        for (int i = pages.size() - 1; i >= 0; i--) {
            pages.get(i).pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    private SimpleActivity open(Intent intent) {
        ActivityController<SimpleActivity> page = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        // Recorded so tearDown can destroy it.
        pages.add(page);
        // Runs the page's posted work so its views and any activity it starts are ready.
        ShadowLooper.idleMainLooper();
        ActivityLauncher.prepare(); // the next page starts SimpleActivity again at once
        return page.get();
    }

    @Test
    public void makingAChannelPublic() {
        // From the main tabs: design@conf opened as the chat list does, its title, its info's More options, then
        // Change channel type.
        IMActivity main = SignInSupport.openMainTabs();
        // Opens design@conf as the chat list does; every shadow answers for any ID, so this JID
        // has no special handling.
        ChatNavigator.openSession("design@conf");
        SimpleActivity chat = open(shadowOf(main).getNextStartedActivity());
        chat.findViewById(R.id.panelTitleCenter).performClick();
        SimpleActivity info = open(shadowOf(chat).getNextStartedActivity());
        info.findViewById(R.id.optionMoreOptions).performClick();
        SimpleActivity options = open(shadowOf(info).getNextStartedActivity());
        // The button starts the channel type page, whose intent is read on the next line.
        options.findViewById(R.id.btnChangeChannelType).performClick();
        Intent opened = shadowOf(options).getNextStartedActivity();
        // Confirms the hosted fragment before casting it on the next line.
        assertEquals(ZMChannelTypeFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        ZMChannelTypeFragment page = (ZMChannelTypeFragment) open(opened).findMainFragment();

        // The tap sends the property synchronously, since the assertions follow without a looper
        // idle.
        page.requireView().findViewById(R.id.panelPublicGroup).performClick();
        // A null sent here means tapping the public option sent nothing.
        assertTrue(sent.getIsPublic());
        // A public channel lets every member add others, so admins-only adding goes from true to
        // false.
        assertFalse(sent.getIsOnlyAdminCanAddMembers());
        // From false to true: in this setup external contacts may not join public channels, so the
        // channel is kept to the organization.
        assertTrue(sent.getIsRestrictSameOrg());
    }
}
