/*
 * Binds two ints and a case number into a one-argument function. invoke casts its argument to what
 * the chosen case needs: an observer, a TextFieldBuffer or a WindowParamUpdate. It then calls a
 * static method with first, second and the argument in that order and returns its result. Because
 * switchId is final, an instance never changes branch.
 */
package dispatch2;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;

import kotlin.jvm.functions.Function1;

import us.zoom.component.businessline.meeting.feature.sharescreen.view.ShareScreenFuncBar;
import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink;
import us.zoom.component.sdk.meetingsdk.sink.pbo.ZmPBOControlSink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.component.sdk.premeetingsdk.sink.ZmMoveMeetingUISink;
import us.zoom.proguard.BOControlObserver;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.proguard.MoveMeetingSink;
import us.zoom.proguard.PBOControlObserver;
import us.zoom.uicommon.widget.view.AbsFloatingWindow;
import us.zoom.uicommon.widget.view.AbsFloatingWindow.WindowParamUpdate;

public final class IntSinkFunction implements Function1 {
    /**
     * Cases 0 to 7 are explicit; any other value reaches AbsFloatingWindow.moveWindowTo.
     */
    public final int switchId;
    public final int first;
    public final int second;

    /**
     * a is stored in first and b in second, with switchId as the last constructor parameter.
     */
    public IntSinkFunction(int a, int b, int switchId) {
        this.switchId = switchId;
        this.first = a;
        this.second = b;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (switchId) {
            case 0:
                return ZmBOControlSink.boStatusChangedAction(this.first, this.second, (BOControlObserver) p1);
            case 1:
                // Cases 1 to 3 take a TextFieldBuffer in place of an observer.
                return ImeEditCommand_androidKt.f(this.first, this.second, (TextFieldBuffer) p1);
            case 2:
                return ImeEditCommand_androidKt.e(this.first, this.second, (TextFieldBuffer) p1);
            case 3:
                return ImeEditCommand_androidKt.c(this.first, this.second, (TextFieldBuffer) p1);
            case 4:
                return ZmPBOControlSink.dispatchPBOPermissionChanged(this.first, this.second, (PBOControlObserver) p1);
            case 5:
                return ZmMessengerUISink.myPresenceChanged(this.first, this.second, (MessengerUIObserver) p1);
            case 6:
                return ZmMoveMeetingUISink.dispatchStateChange(this.first, this.second, (MoveMeetingSink) p1);
            case 7:
                // Case 7 and the default both expect a WindowParamUpdate but route to different
                // static methods.
                return ShareScreenFuncBar.moveFloatToWindow(this.first, this.second, (WindowParamUpdate) p1);
        }
        // For example, switchId 8 or -1 calls AbsFloatingWindow.moveWindowTo(first, second, p1).
        return AbsFloatingWindow.moveWindowTo(this.first, this.second, (WindowParamUpdate) p1);
    }
}
