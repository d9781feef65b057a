/*
 * Drives the host-tools flow end to end on Robolectric: join from the welcome screen, raise the
 * toolbar, tap Security, and then start the resulting intent as a SimpleActivity. Static shadows
 * make the native user always the host and give the conference non-zero context and status
 * handles. The chat-access dialog's native setter is also shadowed and records the mode it is
 * handed. openHostTools, root and the two host shadows are reused by the general and security page
 * tests. The chat test follows Participants to the chat row and picks the first choice in the
 * dialog's list.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.dialog.conf.HostControlAccessDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-5: the host opens the host tools from the meeting's toolbar; its Participants row opens the
 * participants page, whose chat row opens the chat access dialog for the meeting's chat; the choice picked there is
 * handed to the core for the meeting's chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmHostToolsParticipantsPageTest.ShadowHost.class, ZmHostToolsParticipantsPageTest.ShadowConfInst.class,
        ZmHostToolsParticipantsPageTest.ShadowChatPrivilege.class})
public class ZmHostToolsParticipantsPageTest {
    // Set by each test so tearDown can destroy the screen; it stays null if opening failed.
    private ActivityController<SimpleActivity> hostTools;

    /** The native core: the user hosts the meeting. */
    @Implements(CmmUser.class)
    public static class ShadowHost extends ShadowCmmConfInst.ShadowCmmUser {
        /**
         * Both host checks return true for any handle, so the page offers host-only rows.
         */
        @Implementation
        protected static boolean isHostCoHostImpl(long handle) {
            return true;
        }

        @Implementation
        protected static boolean isHostImpl(long handle) {
            return true;
        }
    }

    /** The native core: the meeting has its context and status. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst extends ShadowCmmConfInst {
        /**
         * Returns 1 for any instance type, so callers get a non-zero context handle.
         */
        @Implementation
        protected static long getConfContextImpl(int confInstType) {
            return 1;
        }

        @Implementation
        protected static long getConfStatusObjImpl(int confInstType) {
            return 1;
        }
    }

    /** The core's chat-privilege setter: records the chat mode it is handed. */
    @Implements(HostControlAccessDialog.class)
    public static class ShadowChatPrivilege {
        /**
         * -1 until the setter is called; no enum ordinal is negative, so a missing call fails the
         * final assertion.
         */
        static int mode = -1;

        /**
         * Records the chat mode and reports success; the second argument is ignored.
         */
        @Implementation
        protected static boolean setChatPrivilegeImpl(int chatMode, int code) {
            mode = chatMode;
            return true;
        }
    }

    @After
    public void tearDown() {
        // The mode is reset because the field is static and outlives this test instance.
        ShadowChatPrivilege.mode = -1;
        if (hostTools != null) {
            hostTools.pause().stop().destroy();
        }
        MeetingSupport.endMeeting();
    }

    /**
     * Joins from the welcome screen as the host (this class's shadows) and taps the toolbar's Security, which opens
     * the host tools screen; returns that screen.
     */
    public static ActivityController<SimpleActivity> openHostTools() {
        ZmMainMeetingActivity meeting = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // A tap on the meeting area brings up the toolbar, so its visible items are populated
        // before the search below.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        // Every visible item with id btn_security is clicked; the loop does not stop at the first
        // match.
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue()) {
            if ("btn_security".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        idle();
        // Security starts a new activity; its intent is taken from the meeting activity's shadow
        // and built through setup() into a live SimpleActivity.
        ActivityController<SimpleActivity> hostTools =
                Robolectric.buildActivity(SimpleActivity.class, shadowOf(meeting).getNextStartedActivity()).setup();
        idle();
        return hostTools;
    }

    @Test
    public void chatRowOpensTheMeetingsChatAccess() {
        hostTools = openHostTools();
        SimpleActivity screen = hostTools.get();

        assertTrue(MeetingSupport.click(root(screen), screen.getString(R.string.zm_lbl_participants)));
        idle();
        assertTrue(MeetingSupport.click(root(screen), screen.getString(R.string.zm_title_participants_can_chat_with)));
        idle();

        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("HostControlAccessDialog");
        assertNotNull(dialog);
        // The dialog receives its mode as the ordinal of MEETING in its arguments.
        assertEquals(ChatWithMode.MEETING.ordinal(), dialog.requireArguments().getInt("mode"));

        // Finds the dialog's choice list by searching its window's views depth-first.
        ListView choices = findList(((DialogFragment) dialog).getDialog().getWindow().getDecorView());
        // Clicks position 0 with no view and id 0, which the assertion below requires to map to
        // MEETING.
        choices.performItemClick(null, 0, 0);
        idle();
        assertEquals(ChatWithMode.MEETING.ordinal(), ShadowChatPrivilege.mode);
    }

    // Depth-first search through view groups; returns the first ListView found, or null when there
    // is none.
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The semantics root of [screen], laid out at a phone's size. */
    public static SemanticsNode root(SimpleActivity screen) {
        View decor = screen.getWindow().getDecorView();
        // Compose only builds semantics for laid-out content, so the decor is measured exactly at
        // 1080×1920 before the search.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return MeetingSupport.root(decor);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
