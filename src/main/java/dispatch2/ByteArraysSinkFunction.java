/*
 * Captures three byte arrays and a case number. invoke forwards the arrays in order, plus its
 * argument cast to the observer type of the chosen branch, to one of two static dispatch methods
 * and returns that method's result.
 */
package dispatch2;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink;
import us.zoom.component.sdk.meetingsdk.sink.pbo.ZmPBOControlSink;
import us.zoom.proguard.BOControlObserver;
import us.zoom.proguard.PBOControlObserver;

public final class ByteArraysSinkFunction implements Function1 {
    public final int switchId;
    public final byte[] bytesA;
    public final byte[] bytesB;
    public final byte[] bytesC;

    /**
     * The constructor takes the third array after switchId, so its argument order differs from the
     * field order.
     */
    public ByteArraysSinkFunction(byte[] first, byte[] second, int switchId, byte[] third) {
        this.switchId = switchId;
        this.bytesA = first;
        this.bytesB = second;
        this.bytesC = third;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (switchId) {
            case 0:
                return ZmBOControlSink.roomUpdateAction(this.bytesA, this.bytesB, this.bytesC, (BOControlObserver) p1);
        }
        // Taken for every switchId except 0; the argument must be castable to PBOControlObserver.
        return ZmPBOControlSink.dispatchPBOUpdate(this.bytesA, this.bytesB, this.bytesC, (PBOControlObserver) p1);
    }
}
