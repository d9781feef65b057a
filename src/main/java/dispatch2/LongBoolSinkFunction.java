/*
 * Pairs a long and a boolean with a case number so a single Function1 can represent any of
 * thirteen callbacks. invoke casts its argument to BOControlObserver for cases 0 to 10, or to
 * PBOControlObserver for any other value. It passes longArg, flag and the argument to the selected
 * static method and returns the result.
 */
package dispatch2;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink;
import us.zoom.component.sdk.meetingsdk.sink.pbo.ZmPBOControlSink;
import us.zoom.proguard.BOControlObserver;
import us.zoom.proguard.PBOControlObserver;

public final class LongBoolSinkFunction implements Function1 {
    public final int switchId;
    public final long longArg;
    public final boolean flag;

    /**
     * switchId comes last here, after the long and the boolean.
     */
    public LongBoolSinkFunction(long longArg, boolean flag, int switchId) {
        this.switchId = switchId;
        this.longArg = longArg;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each case returns directly, so a call reaches exactly one target. For example, switchId
        // 4 with longArg 7 and flag false calls renameBOAction(7, false, observer).
        switch (switchId) {
            case 0:
                return ZmBOControlSink.clearAllAction(this.longArg, this.flag, (BOControlObserver) p1);
            case 1:
                return ZmBOControlSink.moveUserToBOAction(this.longArg, this.flag, (BOControlObserver) p1);
            case 2:
                return ZmBOControlSink.createBOAction(this.longArg, this.flag, (BOControlObserver) p1);
            case 3:
                return ZmBOControlSink.applyDraftConfigAction(this.longArg, this.flag, (BOControlObserver) p1);
            case 4:
                return ZmBOControlSink.renameBOAction(this.longArg, this.flag, (BOControlObserver) p1);
            case 5:
                return ZmBOControlSink.broadcastMessageAction(this.longArg, this.flag, (BOControlObserver) p1);
            case 6:
                return ZmBOControlSink.applyBuildAction(this.longArg, this.flag, (BOControlObserver) p1);
            case 7:
                return ZmBOControlSink.broadcastMessageToBOAction(this.longArg, this.flag, (BOControlObserver) p1);
            case 8:
                return ZmBOControlSink.removeBOAction(this.longArg, this.flag, (BOControlObserver) p1);
            case 9:
                return ZmBOControlSink.moveUserToMainSessionAction(this.longArg, this.flag, (BOControlObserver) p1);
            case 10:
                return ZmBOControlSink.setRoomUserLimitsAction(this.longArg, this.flag, (BOControlObserver) p1);
            case 11:
                // Case 11 and the default switch to the PBO sink, so the argument must be castable
                // to PBOControlObserver instead of BOControlObserver.
                return ZmPBOControlSink.dispatchCloseAllPBOConfirm(this.longArg, this.flag, (PBOControlObserver) p1);
        }
        // Any switchId outside 0 to 11 arrives here.
        return ZmPBOControlSink.dispatchClosePBOConfirm(this.longArg, this.flag, (PBOControlObserver) p1);
    }
}
