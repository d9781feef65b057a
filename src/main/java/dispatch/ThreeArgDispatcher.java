package dispatch;

import kotlin.jvm.functions.Function3;


import com.belrozo.videobox.channelmeeting.IMChannelMeetingDetailsFragment;
import com.belrozo.videobox.confapp.landavio.callback.OldRTMSUiSink;
import com.belrozo.videobox.confapp.landavio.dataresource.OldAanAppsDataResource;

import us.zoom.component.features.landavio.ZmAanUiMgr;
import us.zoom.meeting.inperson.ui.ZmLttContentElementUIKt;
import us.zoom.zimmsg.draft.sentmessage.MMRecentSentMessagesFragment;
import us.zoom.zimmsg.teamchat.tab.IMTabBarController;

/** Unbound three-argument callback that forwards to the static handler selected by {@code action}. */
public final class ThreeArgDispatcher implements Function3 {

    public final int action;

    public ThreeArgDispatcher(int i) {
        action = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // No target is bound, so all three arguments come from the caller. Any action outside 0 to
        // 13 falls through to the default. Actions 2 to 5 were library lambdas (CameraX, material3,
        // compose runtime) that R8 had merged in; the libraries run their own.
        switch (action) {
            case 0:
                return OldRTMSUiSink.e((String) obj, (String) obj2, (String) obj3);
            case 1:
                return OldAanAppsDataResource.a((String) obj, (String) obj2, (String) obj3);
            case 6:
                // The Integer is passed without unboxing, so a null first argument reaches the
                // handler unchanged.
                return IMChannelMeetingDetailsFragment.h((Integer) obj, (String) obj2, (Throwable) obj3);
            case 7:
                return ZmAanUiMgr.c((String) obj, (String) obj2, (String) obj3);
            case 8:
                return ZmAanUiMgr.d((String) obj, (String) obj2, (String) obj3);
            case 9:
                return ZmLttContentElementUIKt.k((Integer) obj, (String) obj2, (String) obj3);
            case 10:
                return ZmLttContentElementUIKt.A((Integer) obj, (String) obj2, (String) obj3);
            case 11:
                return ZmLttContentElementUIKt.r((Integer) obj, (String) obj2, (String) obj3);
            case 12:
                return MMRecentSentMessagesFragment.n((Integer) obj, (String) obj2, (Throwable) obj3);
            case 13:
                // This has the same simple class name as action 12 but comes from the
                // teamchat.sent package.
                return us.zoom.zimmsg.teamchat.sent.MMRecentSentMessagesFragment.n((Integer) obj, (String) obj2, (Throwable) obj3);
            default:
                return IMTabBarController.F((Integer) obj, (String) obj2, (Throwable) obj3);
        }
    }
}
