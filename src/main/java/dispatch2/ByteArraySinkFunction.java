/*
 * Holds two byte arrays and a case number. On invoke it passes both arrays, followed by the
 * argument cast to the matching observer type, to one of two static sink methods and returns the
 * result.
 */
package dispatch2;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.BOControlObserver;
import us.zoom.proguard.MessengerUIObserver;

public final class ByteArraySinkFunction implements Function1 {
    public final int switchId;
    public final byte[] bytesA;
    public final byte[] bytesB;

    /**
     * Both arrays are kept by reference, so changes the caller makes before invoke runs are seen
     * by the target.
     */
    public ByteArraySinkFunction(byte[] first, byte[] second, int switchId) {
        this.switchId = switchId;
        this.bytesA = first;
        this.bytesB = second;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (switchId) {
            case 0:
                return ZmBOControlSink.configsChangedAction(this.bytesA, this.bytesB, (BOControlObserver) p1);
        }
        // Any switchId other than 0 lands here and requires a MessengerUIObserver.
        return ZmMessengerUISink.fileIntegrationShareSelectedV2(this.bytesA, this.bytesB, (MessengerUIObserver) p1);
    }
}
