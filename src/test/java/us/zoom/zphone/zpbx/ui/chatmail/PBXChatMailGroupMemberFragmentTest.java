/*
 * Runs the chat-mail group member fragment for group "g1" against shadows of the native PBX
 * module, session service and response sink. The session-service shadow supplies the group proto
 * and also captures any update the fragment sends, parsing it into the static sentUpdate. The test
 * checks that the list shows the two members not flagged removed, types "bob" into the search bar
 * and waits for the adapter to narrow. It then clicks the row's remove button, confirms the dialog
 * and inspects the captured update. CmmChatMailThreadInfoFragmentTest reuses these shadows and
 * setUp, so changes here reach that test too.
 */
package us.zoom.zphone.zpbx.ui.chatmail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.prism.topbar.ZMPrismSearchTopBar;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.chatmail.CmmChatMailResponseSinkUI;
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSessionService;
import us.zoom.zphone.zpbx.server.IPBXModule;

/** PHONE-10: a chat-mail thread's member page lists the members still in it, searches them, and removing one asks first, then sends the removal to the core. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PBXChatMailGroupMemberFragmentTest.ShadowPbxModule.class,
        PBXChatMailGroupMemberFragmentTest.ShadowSessionService.class, PBXChatMailGroupMemberFragmentTest.ShadowResponseSink.class})
public class PBXChatMailGroupMemberFragmentTest {

    // Last update parsed from the bytes the fragment passed to updateChatMailGroupImpl; it stays
    // null until a removal is confirmed.
    static PhoneProtos.CmmChatMailGroupUpdateParam sentUpdate;

    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getChatmailSessionServiceImpl(long handle) {
            // The session-service shadow ignores its handle argument, so the exact value returned
            // here is not checked.
            return 3L;
        }
    }

    @Implements(CmmChatMailResponseSinkUI.class)
    public static class ShadowResponseSink {
        @Implementation
        protected long initGroupUpdateSinkImpl() {
            // Fixed sink value; updateChatMailGroupImpl ignores its sink argument.
            return 4L;
        }
    }

    @Implements(CmmChatMailSessionService.class)
    public static class ShadowSessionService {
        @Implementation
        protected byte[] getChatMailGroupByGroupIdImpl(long handle, String groupId) {
            // Every group id gets this group: three members with Carol flagged removed, so two
            // should be listed.
            return PhoneProtos.CmmChatMailGroupProto.newBuilder().setId(groupId).setGroupName("Sales").setOwnerUserId("u1")
                    .addMembers(member("u1", "Alice", "1001", false))
                    .addMembers(member("u2", "Bob", "1002", false))
                    .addMembers(member("u3", "Carol", "1003", true))
                    .build().toByteArray();
        }

        @Implementation
        protected boolean updateChatMailGroupImpl(long handle, long sink, byte[] data) throws Exception {
            // Decoding here lets the assertions read fields instead of raw bytes; throws Exception
            // lets a parse failure fail the test.
            sentUpdate = PhoneProtos.CmmChatMailGroupUpdateParam.parseFrom(data);
            return true;
        }
    }

    // Builds a member whose jid is the user id plus @xmpp and whose group id is always g1.
    static PhoneProtos.CmmChatMailGroupMemberProto member(String userId, String name, String number, boolean removed) {
        return PhoneProtos.CmmChatMailGroupMemberProto.newBuilder().setUserId(userId).setJid(userId + "@xmpp").setGroupId("g1")
                .setDisplayName(name).setExtensionNumber(number).setIsRemoved(removed).build();
    }

    @Before
    public void setUp() {
        // Cleared so that a value left by an earlier test cannot break the null check made before
        // the confirm.
        sentUpdate = null;
        // The sink is made once per JVM: build it anew so it carries this test's shadow.
        ReflectionHelpers.setStaticField(CmmChatMailResponseSinkUI.class, "instance", null);
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    // Gives the list an exact 1080 by 1920 size and lays it out, so rows are bound and
    // findViewHolderForAdapterPosition can return a holder.
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void removingAMemberAsksFirstThenSendsTheRemoval() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PBXChatMailGroupMemberFragment page = new PBXChatMailGroupMemberFragment();
        Bundle args = new Bundle();
        args.putString(PBXChatMailGroupMemberFragment.GROUP_ID_KEY, "g1");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.listView);
        layout(list);
        // Two, not three: Carol's removed flag keeps her out of the list.
        assertEquals(2, list.getAdapter().getItemCount());

        ((ZMPrismSearchTopBar) page.requireView().findViewById(R.id.searchTopBar)).getEdtSearch().setText("bob");
        // the list adapter works out the filtered list on a background thread, then posts it to the main thread
        long end = System.currentTimeMillis() + 5000;
        // Idles repeatedly until the count leaves 2 or five seconds of wall time pass; if the
        // filtered list never arrives, the loop ends and the next assertion fails.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (list.getAdapter().getItemCount() == 2 && System.currentTimeMillis() < end);
        // Laid out again so that position 0 has a holder for the filtered row.
        layout(list);
        // Only Bob matches "bob".
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnRemove).performClick();
        // The click alone sends nothing, because the confirm dialog comes first.
        assertEquals(null, sentUpdate);
        ZMPrismDialog confirm = (ZMPrismDialog) ShadowDialog.getLatestDialog();
        // Confirming starts the removal, and the idle lets any posted work reach
        // updateChatMailGroupImpl before the checks.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("g1", sentUpdate.getGroupId());
        // The removed member is named by Bob's extension 1002 run through
        // PhoneNumberFormatter.formatNumber, not by user id or jid.
        assertEquals(PhoneNumberFormatter.formatNumber("1002"), sentUpdate.getDeleteMembers(0));
    }
}
