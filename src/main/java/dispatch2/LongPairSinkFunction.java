/*
 * Captures two longs and a case number. invoke passes both longs and its argument, cast as its
 * case requires, to one of three static methods and returns the result.
 */
package dispatch2;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink;
import us.zoom.proguard.AICompanionHeaderContent;
import us.zoom.proguard.BOControlObserver;

public final class LongPairSinkFunction implements Function1 {
    public final int switchId;
    public final long longA;
    public final long longB;

    public LongPairSinkFunction(long a, long b, int switchId) {
        this.switchId = switchId;
        this.longA = a;
        this.longB = b;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (switchId) {
            case 0:
                // Cases 0 and 1 both expect a BOControlObserver and differ only in the sink method
                // called.
                return ZmBOControlSink.recvLeaveBONotifyAction(this.longA, this.longB, (BOControlObserver) p1);
            case 1:
                return ZmBOControlSink.recvJoinBONotifyAction(this.longA, this.longB, (BOControlObserver) p1);
        }
        // Any switchId other than 0 or 1 reaches this call, which needs the argument to be a
        // DrawScope.
        return AICompanionHeaderContent.drawHeader(this.longA, this.longB, (DrawScope) p1);
    }
}
