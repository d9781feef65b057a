/*
 * Turns each of three click handlers of a ZmHostToolsPrimaryPage into a Function0 that can be
 * passed as a callback, choosing the handler by kind at call time and returning its result.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.page;

import kotlin.jvm.functions.Function0;

public final class HostToolsPrimaryLambda implements Function0 {
    /**
     * 0 routes to onCloseClicked, 1 to onExpelClicked, and any other value to onSuspendClicked.
     */
    public final int kind;
    public final ZmHostToolsPrimaryPage page;

    public HostToolsPrimaryLambda(ZmHostToolsPrimaryPage zmHostToolsPrimaryPage, int i) {
        this.kind = i;
        this.page = zmHostToolsPrimaryPage;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ZmHostToolsPrimaryPage zmHostToolsPrimaryPage = this.page;
        switch (kind) {
            case 0:
                return ZmHostToolsPrimaryPage.onCloseClicked(zmHostToolsPrimaryPage);
            case 1:
                return ZmHostToolsPrimaryPage.onExpelClicked(zmHostToolsPrimaryPage);
            default:
                return ZmHostToolsPrimaryPage.onSuspendClicked(zmHostToolsPrimaryPage);
        }
    }
}
