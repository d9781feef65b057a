/*
 * Adapts many zero-argument callbacks to Function0 through one class. Each instance holds a
 * wrapped Function0 B and an index p, and invoke passes B to the static helper that p selects and
 * returns that helper's result unchanged. Case 0 serves navigation, and the other cases serve UI
 * and network helpers in other packages.
 */
package androidx.navigation.internal;

import kotlin.jvm.functions.Function0;

import us.zoom.aicplus.conf.newflow.StartAICompanionUIKt;
import us.zoom.aicplus.conf.newflow.StopAICompanionUIKt;
import us.zoom.android.network.core.NetworkManager;
import us.zoom.component.businessline.meeting.feature.bar.tool.panel.more.MoreElementUIKt;
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.ZmToolbarElementUIKt;
import us.zoom.component.features.captions.ui.ZmCaptionComponentsKt;
import us.zoom.component.features.plist.ui.ZmPListElementUIKt;
import us.zoom.meeting.inperson.ui.ZmDefaultBottomControlbarElementUIKt;
import us.zoom.meeting.inperson.ui.ZmLttContentElementUIKt;
import us.zoom.meeting.inperson.ui.ZmTopBarElementUIKt;
import us.zoom.premeeting.ui.ZmPMIMeetingFragment;
import us.zoom.premeeting.ui.ZmPreMeetingListElementUI;

public final class c_2 implements Function0 {
    /**
     * Fixed at construction. Values 0 to 22 choose the listed helpers, and any other value,
     * including a negative one or one above 22, reaches ZmPreMeetingListElementUI.invokeItemClick.
     */
    public final int p;
    /**
     * invoke never calls B itself; the selected helper receives it as its only argument.
     */
    public final Function0 B;

    public c_2(Function0 function0, int i) {
        this.p = i;
        this.B = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.p) {
            // Only case 0 goes to NavControllerImpl.h, and it receives B like every other branch
            // does.
            case 0:
                return NavControllerImpl.h(this.B);
            // The following cases are grouped by owning class, so two consecutive indices often
            // reach sibling helpers, such as the start and dismiss actions at 1 and 2.
            case 1:
                return StartAICompanionUIKt.invokeStartAction(this.B);
            case 2:
                return StartAICompanionUIKt.invokeDismissAction(this.B);
            case 3:
                return StopAICompanionUIKt.invokeStopAction(this.B);
            case 4:
                return StopAICompanionUIKt.invokeDismissAction(this.B);
            case 5:
                return NetworkManager.invokeProvider(this.B);
            case 6:
                return MoreElementUIKt.invokeItemClick(this.B);
            case 7:
                return MoreElementUIKt.invokeDismissAction(this.B);
            case 8:
                return MoreElementUIKt.invokeMoreClick(this.B);
            // For example, with p = 9 the call becomes ZmToolbarElementUIKt.invokeToolbarClick(B),
            // and with p = 10 it becomes the long-click variant on the same class.
            case 9:
                return ZmToolbarElementUIKt.invokeToolbarClick(this.B);
            case 10:
                return ZmToolbarElementUIKt.invokeToolbarLongClick(this.B);
            case 11:
                return ZmCaptionComponentsKt.invokeCaptionClick(this.B);
            case 12:
                return ZmCaptionComponentsKt.invokeSettingsClick(this.B);
            case 13:
                return ZmCaptionComponentsKt.invokeDismissAction(this.B);
            case 14:
                return ZmPListElementUIKt.invokeItemClick(this.B);
            case 15:
                return ZmDefaultBottomControlbarElementUIKt.invokeControlClick(this.B);
            case 16:
                return ZmLttContentElementUIKt.invokeContentClick(this.B);
            case 17:
                return ZmLttContentElementUIKt.invokeDismissAction(this.B);
            case 18:
                return ZmTopBarElementUIKt.invokeBackClick(this.B);
            case 19:
                return ZmTopBarElementUIKt.invokeTitleClick(this.B);
            case 20:
                return ZmTopBarElementUIKt.invokeLeaveClick(this.B);
            case 21:
                return ZmTopBarElementUIKt.invokeMenuClick(this.B);
            case 22:
                return ZmPMIMeetingFragment.invokeDismissAction(this.B);
            default:
                return ZmPreMeetingListElementUI.invokeItemClick(this.B);
        }
    }
}
