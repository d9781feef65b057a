/*
 * Holds three unrelated call shapes behind one Kotlin one-argument function: a meeting text-pair
 * notification, a call into WideNavigationRailKt with a GraphicsLayerScope, and a messenger action
 * result. Each constructor fixes kind by its parameter types, and target, state and extra are
 * stored as Object so invoke can cast them back to whatever its branch requires.
 */
package app.dispatch7;

import androidx.compose.animation.core.Animatable;
import androidx.compose.material3.ModalWideNavigationRailState;
import androidx.compose.material3.RailPredictiveBackState;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.MessengerActionCallback;
import us.zoom.proguard.ConfStatusListener;
import us.zoom.proguard.MessengerActionHandler;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Forwards its argument to one of three unrelated callbacks, chosen by {@code kind}.
 */
public final class WideRailDispatcher implements Function1 {
    public final int kind;
    public final Object target;
    public final Object state;
    public final Object extra;
    public final boolean flag;

    /**
     * Kind 0: state and extra hold the two strings, which invoke passes after flag.
     */
    public WideRailDispatcher(ConfInstInfo target, String state, String extra, boolean flag) {
        kind = 0;
        this.target = target;
        this.flag = flag;
        this.state = state;
        this.extra = extra;
    }

    public WideRailDispatcher(MessengerActionHandler target, ZoomMessenger state, boolean flag, MessengerActionCallback extra) {
        kind = 2;
        this.target = target;
        this.state = state;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Kind 1: captures the Animatable and both rail states; invoke supplies a GraphicsLayerScope
     * as the argument.
     */
    public WideRailDispatcher(Animatable target, ModalWideNavigationRailState state, RailPredictiveBackState extra, boolean flag) {
        kind = 1;
        this.target = target;
        this.state = state;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return ZmMeetingUISink.notifyTextPairFlagChanged((ConfInstInfo) target, flag, (String) state, (String) extra, (ConfStatusListener) obj);
            case 1:
                return WideNavigationRailKt.b((Animatable) target, (ModalWideNavigationRailState) state, (RailPredictiveBackState) extra, flag, (GraphicsLayerScope) obj);
            default:
                // Kind 2 and any other value: the argument is cast to String and passed last,
                // after the handler, messenger, flag and callback.
                return MessengerActionHandler.onActionResult((MessengerActionHandler) target, (ZoomMessenger) state, flag, (MessengerActionCallback) extra, (String) obj);
        }
    }
}
