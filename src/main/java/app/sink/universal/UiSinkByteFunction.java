/*
 * Holds a timestamp and a byte array, and the order of the constructor parameters sets kind.
 * invoke then forwards both values to a ZmBOUniversalUiSink or ZmMessengerUISink callback.
 */
package app.sink.universal;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmBOUniversalUiSink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.d72;
import us.zoom.proguard.pz1;

public final class UiSinkByteFunction implements Function1 {
    // Selects which sink callback this instance forwards to.
    public final int kind;
    public final long timestamp;
    public final byte[] bytes;

    /**
     * The (long, byte[]) order sets kind 0, which later calls ZmBOUniversalUiSink.c with a pz1
     * argument.
     */
    public UiSinkByteFunction(long timestamp, byte[] bytes) {
        this.kind = 0;
        this.timestamp = timestamp;
        this.bytes = bytes;
    }

    /**
     * The (byte[], long) order sets kind 1, which later calls ZmMessengerUISink.c2 with a d72
     * argument.
     */
    public UiSinkByteFunction(byte[] bytes, long timestamp) {
        this.kind = 1;
        this.bytes = bytes;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        byte[] bytes;
        long timestamp;
        switch (this.kind) {
            case 0:
                bytes = this.bytes;
                timestamp = this.timestamp;
                return ZmBOUniversalUiSink.c(timestamp, bytes, (pz1) obj);
            default:
                bytes = this.bytes;
                timestamp = this.timestamp;
                return ZmMessengerUISink.c2(bytes, timestamp, (d72) obj);
        }
    }
}
