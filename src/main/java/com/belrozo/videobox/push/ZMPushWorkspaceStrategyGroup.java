package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushWorkspaceStrategy;

import us.zoom.proguard.Logger2;

/** The workspace reservation pushes: one strategy per payload tag; every strategy whose tag the push carries runs. */
public class ZMPushWorkspaceStrategyGroup extends ZMPushBaseStrategyGroup {
    private static final String TAG = "ZMPushWorkspaceStrategyGroup";
    private static final long serialVersionUID = 1L;

    @Override
    public void init() {
        Logger2.info(TAG, "init: ");
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushBaseStrategy strategy : new ZMPushBaseStrategy[] {
                new ZMPushWorkspaceStrategy()
        }) {
            strategy.init();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
