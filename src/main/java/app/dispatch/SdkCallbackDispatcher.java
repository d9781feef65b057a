/*
 * Acts as a Function1 that hands its stored label and two long values, together with the argument
 * it receives, to one static sink method picked by mode. The three-argument constructor fixes the
 * mode at 1. The other constructor takes the mode from the caller, and any value other than 0 or 1
 * reaches ZmMessengerUISink.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.d72;
import us.zoom.proguard.jl1;
import us.zoom.proguard.kz1;
import us.zoom.rtms.sdk.jni.RTMSCallUi;

/**
 * Passes the stored values together with the invoked argument to one of three
 * SDK sink callbacks, selected by {@code mode}.
 */
public final class SdkCallbackDispatcher implements Function1 {

    public final int mode;
    public final long valueA;
    public final long valueB;
    public final String label;

    public SdkCallbackDispatcher(long valueA, long valueB, String label) {
        mode = 1;
        this.valueA = valueA;
        this.valueB = valueB;
        this.label = label;
    }

    public SdkCallbackDispatcher(String label, long valueA, long valueB, int mode) {
        this.mode = mode;
        this.label = label;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    @Override
    public Object invoke(Object observer) {
        // The argument is cast to the type its target expects, so an argument of the wrong type
        // throws ClassCastException. The target's result is returned unchanged.
        switch (mode) {
            case 0:
                return RTMSCallUi.j(label, valueA, valueB, (jl1) observer);
            case 1:
                // This target takes the two longs before the label, unlike the other two.
                return ZmBOControlSink.g(valueA, valueB, label, (kz1) observer);
            default:
                return ZmMessengerUISink.F(label, valueA, valueB, (d72) observer);
        }
    }
}
