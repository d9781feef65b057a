/*
 * Packs a boolean with a case number so that one Function1 object can stand for any of 28
 * one-argument callbacks. When invoked, it casts its single argument to the type the selected case
 * expects. It then passes the stored boolean and that argument to a static method and returns that
 * method's result. The case number is final, so an instance always takes the same branch.
 */
package dispatch2;

import androidx.compose.material3.InteractiveListItemKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.belrozo.videobox.conference.ui.fragment.presentmode.fragment.PresentModeFragment;

import kotlin.jvm.functions.Function1;

import us.zoom.component.businessline.meeting.feature.bar.tool.ui.ZmToolbarElementUIKt;
import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AanAppListener;
import us.zoom.proguard.AanAppNotifier;
import us.zoom.proguard.BOControlObserver;
import us.zoom.proguard.ChatContext;
import us.zoom.proguard.ChatUtilsCallbacks;
import us.zoom.proguard.FlagListener;
import us.zoom.proguard.FlagNotifier;
import us.zoom.proguard.FloatingActionHandler;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.proguard.PresentModeListener;
import us.zoom.proguard.PresentModeObserver;
import us.zoom.proguard.StateListener;
import us.zoom.proguard.StateNotifier;
import us.zoom.proguard.SwitchListener;
import us.zoom.proguard.SwitchNotifier;
import us.zoom.proguard.ToggleListener;
import us.zoom.proguard.ToggleNotifier;
import us.zoom.proguard.TranscriptionModel;
import us.zoom.proguard.TranscriptionNotifier;
import us.zoom.proguard.WaitingRoomApiCallback;
import us.zoom.proguard.WaitingRoomNotifier;
import us.zoom.unite.navigation.DefaultDetailNavigationConfigHandler;
import us.zoom.unite.navigation.DetailNavigationConfigHandler;
import us.zoom.unite.navigation.NavigationHandler;
import us.zoom.unite.navigation.NavigationUiCallback;

/**
 * Implements the raw Function1 interface, so input and result are untyped Objects. An argument of
 * the wrong type for the chosen case fails at the cast with a ClassCastException rather than at
 * compile time.
 */
public final class BoolSinkFunction implements Function1 {
    /**
     * Values 0 to 26 pick explicit cases; every other value, negative or larger, falls through to
     * the final call after the switch.
     */
    public final int switchId;
    /**
     * Forwarded unchanged as the first argument of whichever target is selected.
     */
    public final boolean flag;

    /**
     * The constructor takes the boolean first and switchId second, so callers must follow this
     * order rather than the field order.
     */
    public BoolSinkFunction(boolean flag, int switchId) {
        this.switchId = switchId;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each case returns at once, so exactly one target runs per call. For example, new
        // BoolSinkFunction(true, 1).invoke(o) casts o to BOControlObserver and returns
        // ZmBOControlSink.startAction(true, o).
        switch (switchId) {
            case 0:
                return ZmBOControlSink.reachParticipantLimitsAction(this.flag, (BOControlObserver) p1);
            case 1:
                return ZmBOControlSink.startAction(this.flag, (BOControlObserver) p1);
            case 2:
                return ZmBOControlSink.stopAction(this.flag, (BOControlObserver) p1);
            case 3:
                // Cases 3 to 5 take a SemanticsPropertyReceiver rather than an observer, so the
                // same class also serves as a Compose semantics lambda.
                return InteractiveListItemKt.r(this.flag, (SemanticsPropertyReceiver) p1);
            case 4:
                return InteractiveListItemKt.h(this.flag, (SemanticsPropertyReceiver) p1);
            case 5:
                return TimePickerKt.u(this.flag, (SemanticsPropertyReceiver) p1);
            case 6:
                return PresentModeFragment.notifyPresentModeObserver(this.flag, (PresentModeObserver) p1);
            case 7:
                return PresentModeFragment.notifyPresentModeListener(this.flag, (PresentModeListener) p1);
            case 8:
                return ZmMessengerUISink.selfMioLicenseStatus(this.flag, (MessengerUIObserver) p1);
            case 9:
                return ZmMessengerUISink.notifyXmppConnectDomainChange(this.flag, (MessengerUIObserver) p1);
            case 10:
                // Case 10 expects a DrawScope, so an instance built with this id works as a
                // drawing callback.
                return ZmToolbarElementUIKt.drawUnselectedRingWrapper(this.flag, (DrawScope) p1);
            case 11:
                return ToggleNotifier.notifyToggle(this.flag, (ToggleListener) p1);
            case 12:
                return WaitingRoomNotifier.notifyWaitingRoom(this.flag, (WaitingRoomApiCallback) p1);
            case 13:
                return ChatUtilsCallbacks.notifyChatContext(this.flag, (ChatContext) p1);
            case 14:
                return StateNotifier.notifyState(this.flag, (StateListener) p1);
            case 15:
                return SwitchNotifier.notifySwitch(this.flag, (SwitchListener) p1);
            case 16:
                return AanAppNotifier.notifyAanApp(this.flag, (AanAppListener) p1);
            case 17:
                return TranscriptionNotifier.notifyTranscription(this.flag, (TranscriptionModel) p1);
            case 18:
                return TranscriptionNotifier.notifyTranscriptionChanged(this.flag, (TranscriptionModel) p1);
            case 19:
                return FlagNotifier.notifyFlag(this.flag, (FlagListener) p1);
            case 20:
                return DefaultDetailNavigationConfigHandler.highlightNavigationWrapper(this.flag, (ZMPrismDefaultTopBar) p1);
            case 21:
                return NavigationHandler.wrapNavigationState(this.flag, (NavigationUiCallback) p1);
            case 22:
                return NavigationHandler.wrapFabFlag(this.flag, (FloatingActionHandler) p1);
            case 23:
                return NavigationHandler.wrapDetailFlag(this.flag, (DetailNavigationConfigHandler) p1);
            case 24:
                return NavigationHandler.wrapDetailConfigFlag(this.flag, (DetailNavigationConfigHandler) p1);
            case 25:
                return NavigationHandler.wrapNavigationVisible(this.flag, (NavigationUiCallback) p1);
            case 26:
                return NavigationHandler.wrapNavigationFlag(this.flag, (NavigationUiCallback) p1);
        }
        // Reached for any switchId not matched above, such as 27 or -1; the argument must then be
        // castable to NavigationUiCallback.
        return NavigationHandler.wrapNavigationShow(this.flag, (NavigationUiCallback) p1);
    }
}
