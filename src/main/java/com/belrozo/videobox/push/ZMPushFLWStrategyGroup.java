package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushFLWStrategy;

import us.zoom.proguard.Logger2;

/** The frontline worker pushes: one strategy per payload tag; every strategy whose tag the push carries runs. */
public class ZMPushFLWStrategyGroup extends ZMPushBaseStrategyGroup {
    private static final String TAG = "ZMPushFLWStrategyGroup";
    private static final long serialVersionUID = 1L;

    @Override
    public void init() {
        Logger2.info(TAG, "init: ");
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushBaseStrategy strategy : new ZMPushBaseStrategy[] {
                new ZMPushFLWStrategy()
        }) {
            strategy.init();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
