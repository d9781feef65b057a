/*
 * Opens the chat-mail thread info fragment for group "g1" against the shadows of
 * PBXChatMailGroupMemberFragmentTest. Those shadows return a group with topic Sales, owner u1 and
 * three members, of whom Carol is flagged removed. The test reads the topic and the member count,
 * then taps the owner button and searches every TextView in the dialog that opens for the members'
 * names. Setup is borrowed from the member test, so this test shares that test's static state and
 * sign-in steps.
 */
package us.zoom.zphone.zpbx.ui.chatmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** PHONE-10: a chat-mail thread's info page shows the group's topic and member count; its owner button shows who is in it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PBXChatMailGroupMemberFragmentTest.ShadowPbxModule.class,
        PBXChatMailGroupMemberFragmentTest.ShadowSessionService.class, PBXChatMailGroupMemberFragmentTest.ShadowResponseSink.class})
public class CmmChatMailThreadInfoFragmentTest {

    @Before
    public void setUp() {
        // Reuses the other test's setUp, which clears sentUpdate, resets the response sink
        // singleton so it is rebuilt under these shadows, and opens the main tabs; tearDown closes
        // them again.
        new PBXChatMailGroupMemberFragmentTest().setUp();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void showsTheGroupAndItsActiveMembers() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        CmmChatMailThreadInfoFragment page = new CmmChatMailThreadInfoFragment();
        Bundle args = new Bundle();
        args.putString(CmmChatMailThreadInfoFragment.ARG_GROUP_ID_KEY, "g1");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Sales comes from the shadowed getChatMailGroupByGroupIdImpl, which answers any group id
        // with the same proto.
        assertEquals("Sales", ((TextView) page.requireView().findViewById(R.id.tvTopic)).getText().toString());
        // The expected count is 2: the proto holds three members, but Carol has isRemoved set, so
        // only Alice and Bob count.
        assertEquals(host.getString(R.string.zm_pbx_chatmail_thread_info_member_desc_976866, 2),
                ((TextView) page.requireView().findViewById(R.id.tvMembers)).getText().toString());

        page.requireView().findViewById(R.id.btnAssignOwner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZMPrismDialog dialog = (ZMPrismDialog) ShadowDialog.getLatestDialog();
        // The names are expected together in one TextView, joined by a newline in member order.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Alice\nBob"));
    }

    // Depth-first walk that collects the text of the view itself and of every descendant TextView;
    // a view that is neither a TextView nor a ViewGroup adds nothing.
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof check sits in the loop condition, so a plain View ends the loop before
        // any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
