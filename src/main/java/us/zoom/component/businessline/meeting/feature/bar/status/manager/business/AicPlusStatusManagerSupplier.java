/*
 * Lets two no-argument suppliers of ZmAicPlusStatusManager share one Function0 class. The stored
 * index picks which static initialisation body runs, with the stored manager as its only argument.
 */
package us.zoom.component.businessline.meeting.feature.bar.status.manager.business;

import kotlin.jvm.functions.Function0;

public final class AicPlusStatusManagerSupplier implements Function0 {
    public final int opIndex;
    public final ZmAicPlusStatusManager owner;

    public AicPlusStatusManagerSupplier(ZmAicPlusStatusManager zmAicPlusStatusManager, int opIndex) {
        this.opIndex = opIndex;
        this.owner = zmAicPlusStatusManager;
    }

    @Override
    public final Object invoke() {
        int op = this.opIndex;
        ZmAicPlusStatusManager zmAicPlusStatusManager = this.owner;
        switch (op) {
            case 0:
                return ZmAicPlusStatusManager._init_$lambda_2(zmAicPlusStatusManager);
            default:
                return ZmAicPlusStatusManager._init_$lambda_1(zmAicPlusStatusManager);
        }
    }
}
