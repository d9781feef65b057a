/*
 * Sets up marketing push handling. init resets the inherited tag and strategy lists, then
 * initialises a single marketing strategy and records its tag and the strategy in step. The two
 * lists stay index-aligned, and calling init again rebuilds them.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushMarketStrategy;

import us.zoom.proguard.Logger2;

/** The marketing pushes: one strategy per payload tag; every strategy whose tag the push carries runs. */
public class ZMPushMarketStrategyGroup extends ZMPushBaseStrategyGroup {
    private static final String TAG = "ZMPushMarketStrategyGroup";
    private static final long serialVersionUID = 1L;

    @Override
    public void init() {
        Logger2.info(TAG, "init: ");
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushBaseStrategy strategy : new ZMPushBaseStrategy[] {
                new ZMPushMarketStrategy()
        }) {
            strategy.init();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
