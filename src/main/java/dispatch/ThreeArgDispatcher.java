/*
 * Routes three arguments to one of fifteen branches, each a static call or, for code 2, a
 * constructor, chosen by an action code fixed at construction and with no bound object. invoke
 * casts each argument to the types the chosen branch needs, so a mismatch throws
 * ClassCastException only when called.
 */
package dispatch;

import functions.Function3;

import androidx.camera.core.CompositionSettings;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.Operation;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.belrozo.videobox.channelmeeting.IMChannelMeetingDetailsFragment;
import com.belrozo.videobox.confapp.landavio.callback.OldRTMSUiSink;
import com.belrozo.videobox.confapp.landavio.dataresource.OldAanAppsDataResource;

import us.zoom.component.features.landavio.ZmAanUiMgr;
import us.zoom.meeting.inperson.ui.ZmLttContentElementUIKt;
import us.zoom.zimmsg.draft.sentmessage.MMRecentSentMessagesFragment;
import us.zoom.zimmsg.teamchat.tab.IMTabBarController;

/** Unbound three-argument callback that forwards to the static handler selected by {@code action}. */
public final class ThreeArgDispatcher implements Function3 {

    /**
     * Codes 0 to 13 pick a case; every other value reaches the IMTabBarController default.
     */
    public final int action;

    public ThreeArgDispatcher(int action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (action) {
            case 0:
                return OldRTMSUiSink.e((String) obj, (String) obj2, (String) obj3);
            case 1:
                return OldAanAppsDataResource.a((String) obj, (String) obj2, (String) obj3);
            case 2:
                // Creates a fresh DualSurfaceProcessor on each call, built from one DynamicRange
                // and two CompositionSettings.
                return new DualSurfaceProcessor((DynamicRange) obj, (CompositionSettings) obj2, (CompositionSettings) obj3);
            case 3:
                // Cases 3 and 4 take the same measure arguments but call different helpers, f and
                // d.
                return AccessibilityUtilKt.f((MeasureScope) obj, (Measurable) obj2, (Constraints) obj3);
            case 4:
                return AccessibilityUtilKt.d((MeasureScope) obj, (Measurable) obj2, (Constraints) obj3);
            case 5:
                // Passes the three arguments straight through after casting them to Applier,
                // SlotWriter and RememberManager.
                return Operation.TestOperation.a((Applier) obj, (SlotWriter) obj2, (RememberManager) obj3);
            case 6:
                // Cases 6, 12, 13 and the default share an Integer, String, Throwable shape; the
                // Integer stays boxed, so null passes through.
                return IMChannelMeetingDetailsFragment.h((Integer) obj, (String) obj2, (Throwable) obj3);
            case 7:
                return ZmAanUiMgr.c((String) obj, (String) obj2, (String) obj3);
            case 8:
                return ZmAanUiMgr.d((String) obj, (String) obj2, (String) obj3);
            case 9:
                // Cases 9 to 11 take the same Integer and two strings but reach three different
                // helpers.
                return ZmLttContentElementUIKt.k((Integer) obj, (String) obj2, (String) obj3);
            case 10:
                return ZmLttContentElementUIKt.A((Integer) obj, (String) obj2, (String) obj3);
            case 11:
                return ZmLttContentElementUIKt.r((Integer) obj, (String) obj2, (String) obj3);
            case 12:
                return MMRecentSentMessagesFragment.n((Integer) obj, (String) obj2, (Throwable) obj3);
            case 13:
                // Fully qualified because its simple name clashes with the imported
                // MMRecentSentMessagesFragment used in case 12.
                return us.zoom.zimmsg.teamchat.sent.MMRecentSentMessagesFragment.n((Integer) obj, (String) obj2, (Throwable) obj3);
            default:
                return IMTabBarController.F((Integer) obj, (String) obj2, (Throwable) obj3);
        }
    }
}
