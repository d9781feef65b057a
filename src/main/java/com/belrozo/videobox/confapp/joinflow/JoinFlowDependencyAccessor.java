/*
 * Acts as a Function0 supplier for one ZmJoinFlowDependencyMgrOld, holding the manager and a fixed
 * index. Each invoke maps that index to one of the manager's static create methods: 0 gives the
 * video preview API, 1 the waiting room API and 2 the call-in API.
 */
package com.belrozo.videobox.confapp.joinflow;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one of the manager's dependencies, chosen by index.
 */
public final class JoinFlowDependencyAccessor implements Function0 {
    public final ZmJoinFlowDependencyMgrOld owner;
    public final int index;

    public JoinFlowDependencyAccessor(ZmJoinFlowDependencyMgrOld zmJoinFlowDependencyMgrOld, int i) {
        index = i;
        owner = zmJoinFlowDependencyMgrOld;
    }

    @Override
    public final Object invoke() {
        int i = index;
        ZmJoinFlowDependencyMgrOld zmJoinFlowDependencyMgrOld = owner;
        switch (i) {
            case 0:
                return ZmJoinFlowDependencyMgrOld.createVideoPreviewApiImpl(zmJoinFlowDependencyMgrOld);
            case 1:
                return ZmJoinFlowDependencyMgrOld.createWaitingRoomApiImpl(zmJoinFlowDependencyMgrOld);
            case 2:
                return ZmJoinFlowDependencyMgrOld.createCallInApiImpl(zmJoinFlowDependencyMgrOld);
            default:
                // Index 3 lands here, and so does any unmatched index such as -1 or 7, so an
                // unexpected index yields a call-out object rather than an error.
                return ZmJoinFlowDependencyMgrOld.createCallOutApiImpl(zmJoinFlowDependencyMgrOld);
        }
    }
}
