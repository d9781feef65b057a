package us.zoom.component.businessline.meeting.feature.invite.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.MeetingPageLoaders;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;
import us.zoom.zimmsg.contacts.MMSelectContactsFragment;

/**
 * MEETING_SHELL-8: the invite page opens over the meeting screen; the Contacts tab's Invite opens the contact picker
 * with the user's contacts only, and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmMainInvitePageTest.ShadowConfInst.class, ZmMainInvitePageTest.ShadowConfContext.class})
public class ZmMainInvitePageTest {

    /** The native core: the meeting has its context. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst extends ShadowCmmConfInst {
        @Implementation
        protected static long getConfContextImpl(int confInstType) {
            return 1;
        }
    }

    /** The native core: the meeting lets its participants invite. */
    @Implements(CmmConfContext.class)
    public static class ShadowConfContext {
        @Implementation
        protected static boolean isMeetingSupportInviteImpl(long nativeHandle) {
            return true;
        }
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void theContactsTabInvitesTheUsersContacts() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();

        AppContextProvider.INSTANCE.getEventBus().post(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
            new ZmMeetingDialogEvent.InviteEvent(ZmMeetingDialogEvent.Action.SHOW, kotlin.Unit.INSTANCE));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(MeetingSupport.click(MeetingSupport.root(dialog.getWindow().getDecorView()),
            activity.getString(R.string.zm_lbl_invite_tab_contacts)));
        idle();
        assertTrue(MeetingSupport.click(MeetingSupport.root(dialog.getWindow().getDecorView()),
            activity.getString(R.string.zm_btn_invite)));
        idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MMSelectContactsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(((SelectContactsParamter) started.getSerializableExtra(MMSelectContactsFragment.ARG_PARAMETERS))
            .isShowOnlyContacts);
        assertEquals(null, MeetingPageLoaders.INSTANCE.getAlertLoader().getState().getValue().getAlertPage());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
