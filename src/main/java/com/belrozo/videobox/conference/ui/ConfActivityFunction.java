/*
 * Wraps a ZmConfActivity as a Kotlin Function1 over a Boolean. The type number fixed at
 * construction picks which of the activity's static flag handlers runs, and that handler's result
 * is returned.
 */
package com.belrozo.videobox.conference.ui;

import kotlin.jvm.functions.Function1;

public final class ConfActivityFunction implements Function1 {
    public final int type;
    public final ZmConfActivity activity;

    public ConfActivityFunction(ZmConfActivity zmConfActivity, int type) {
        this.type = type;
        this.activity = zmConfActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        ZmConfActivity zmConfActivity = this.activity;
        // The cast runs before the switch, so a value that is not a Boolean throws for every type.
        // A null is passed on to the handler as null.
        Boolean bool = (Boolean) obj;
        switch (type) {
            case 0:
                return ZmConfActivity.handleFlagEvent(zmConfActivity, bool);
            case 1:
                return ZmConfActivity.handleFlagUpdate(zmConfActivity, bool);
            default:
                return ZmConfActivity.handleOtherFlagEvent(zmConfActivity, bool);
        }
    }
}
