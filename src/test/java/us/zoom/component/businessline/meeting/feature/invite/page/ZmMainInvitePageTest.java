package us.zoom.component.businessline.meeting.feature.invite.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;

import us.zoom.component.businessline.meeting.MeetingScreen;
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.InviteAPI;
import us.zoom.proguard.MeetingAPI;
import us.zoom.proguard.MeetingPageLoaders;
import us.zoom.videomeetings.R;

/** The meeting's invite: the page opens over the meeting screen, and the tab the user picks is what the invite API invites. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmMainInvitePageTest.ShadowConfInst.class, ZmMainInvitePageTest.ShadowConfContext.class})
public class ZmMainInvitePageTest {

    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected long getConfContextImpl(int confInstType) {
            return 1;
        }
    }

    /** The meeting lets its participants invite. */
    @Implements(CmmConfContext.class)
    public static class ShadowConfContext {
        @Implementation
        protected boolean isMeetingSupportInviteImpl(long nativeHandle) {
            return true;
        }
    }

    @Test
    public void theRoomsTabInvitesRooms() {
        List<String> invites = new ArrayList<>();
        Object inviteApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {InviteAPI.class},
            (proxy, method, args) -> invites.add(method.getName()));
        Object meetingApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MeetingAPI.class},
            (proxy, method, args) -> "getInviteAPI".equals(method.getName()) ? inviteApi : null);
        MeetingScreen screen = MeetingScreen.start((MeetingAPI) meetingApi);

        AppContextProvider.INSTANCE.getEventBus().post(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
            new ZmMeetingDialogEvent.InviteEvent(ZmMeetingDialogEvent.Action.SHOW, kotlin.Unit.INSTANCE));
        screen.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(MeetingScreen.click(MeetingScreen.root(dialog.getWindow().getDecorView()),
            screen.activity.getString(R.string.zm_lbl_invite_tab_rooms)));
        screen.idle();
        assertTrue(MeetingScreen.click(MeetingScreen.root(dialog.getWindow().getDecorView()),
            screen.activity.getString(R.string.zm_btn_invite)));
        screen.idle();

        assertEquals(List.of("inviteZoomRooms"), invites);
        assertEquals(null, MeetingPageLoaders.INSTANCE.getAlertLoader().getState().getValue().getAlertPage());
        screen.close();
    }
}
