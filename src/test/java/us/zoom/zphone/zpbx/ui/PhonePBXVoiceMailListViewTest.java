/*
 * Checks that the voicemail list merges voicemail items and chat mail groups from shadowed native
 * services and orders them by time, newest first. The module shadow hands out service handles. The
 * voicemail service shadow serves item handles from either the normal list or the trash list,
 * depending on the static inTrash flag. The item shadow derives each id and time from its handle,
 * and the session service shadow supplies one group as protobuf bytes. Each test builds a host
 * activity, constructs the list view and calls loadData before reading the adapter.
 */
package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.proguard.ChatMailInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSessionService;
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem;
import us.zoom.zphone.zpbx.server.CmmVoicemailService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailGroupMemberFragmentTest;

/** PHONE-7: the voicemail list shows the core's voicemails and chat mail conversations together, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhonePBXVoiceMailListViewTest.ShadowPbxModule.class,
        PhonePBXVoiceMailListViewTest.ShadowVoicemailService.class, PhonePBXVoiceMailListViewTest.ShadowVoicemailItem.class,
        PhonePBXVoiceMailListViewTest.ShadowSessionService.class})
public class PhonePBXVoiceMailListViewTest {

    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        /**
         * These handles are fixed values; the service shadows below ignore their handle argument,
         * so any value reaches them.
         */
        @Implementation
        protected static long getVoicemailServiceImpl(long handle) {
            return 6L;
        }

        @Implementation
        protected static long getChatmailSessionServiceImpl(long handle) {
            return 3L;
        }
    }

    // This is static so the instance shadows can read it, and setUp resets it because its value
    // would otherwise carry over from one test to the next.
    static boolean inTrash;

    @Implements(CmmVoicemailService.class)
    public static class ShadowVoicemailService {
        @Implementation
        protected boolean isVoicemailFilterSelectedImpl(long handle, int filterType) {
            // Filter 16 reads as selected only while inTrash is set, which makes the list load the
            // trash items instead of the normal ones.
            return inTrash && filterType == 16;
        }

        @Implementation
        protected int getTrashVoiceMailItemCountImpl(long handle) {
            return 1;
        }

        @Implementation
        protected long getTrashVoiceMailItemByIndexImpl(long handle, int index) {
            // The single trash item is handle 101, the same handle as normal index 1, so it shows
            // up as vm1.
            return 101L;
        }

        @Implementation
        protected int getVoiceMailItemCountImpl(long handle) {
            return 2;
        }

        @Implementation
        protected long getVoiceMailItemByIndexImpl(long handle, int index) {
            // Index 0 maps to handle 100 and index 1 to handle 101.
            return 100L + index;
        }
    }

    @Implements(CmmSIPVoiceMailItem.class)
    public static class ShadowVoicemailItem {
        @Implementation
        protected String getIdImpl(long handle) {
            // Handle 100 gives "vm0" and handle 101 gives "vm1".
            return "vm" + (handle - 100);
        }

        @Implementation
        protected long getCreateTimeImpl(long handle) {
            // vm0 is at 3000 and vm1 at 1000, on either side of the group's 2000, so the sort has
            // to interleave the two sources.
            return handle == 100L ? 3000L : 1000L;
        }
    }

    @Implements(CmmChatMailSessionService.class)
    public static class ShadowSessionService {
        @Implementation
        protected byte[] getGroupListImpl(long handle) {
            // One group "g1" with a last chat mail time of 2000, serialised to bytes for the list
            // to parse.
            return PhoneProtos.CmmChatMailGroupProtoList.newBuilder()
                    .addGroups(PhoneProtos.CmmChatMailGroupProto.newBuilder().setId("g1").setGroupName("Sales").setLastChatmailTime(2000L))
                    .build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        inTrash = false;
        // Reuses the setup of another test class, so whatever it prepares applies here too.
        new PBXChatMailGroupMemberFragmentTest().setUp();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void voicemailsAndConversationsAreListedNewestFirst() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhonePBXVoiceMailListView list = new PhonePBXVoiceMailListView(host);
        list.loadData();

        StringBuilder ids = new StringBuilder();
        for (ChatMailInfo item : list.getDataAdapter().getItems()) {
            ids.append(item.getId()).append(' ');
        }
        // The expected order by time is vm0 (3000), g1 (2000), vm1 (1000); the trailing space
        // comes from the append loop.
        assertEquals("vm0 g1 vm1 ", ids.toString());
        // g1 sits between the two voicemails, so its index is 1.
        assertEquals(1, list.getDataAdapter().indexOfJid("g1"));
    }

    @Test
    public void theRecentlyDeletedListShowsOnlyDeletedVoicemails() {
        inTrash = true;
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhonePBXVoiceMailListView list = new PhonePBXVoiceMailListView(host);
        list.loadData();

        // Only the one trash voicemail appears; neither vm0 nor the chat mail group g1 is listed.
        assertEquals(1, list.getDataAdapter().getCount());
        assertEquals("vm1", list.getDataAdapter().getItems().get(0).getId());
    }
}
