/*
 * Builds meeting push handling from the ZmPushMeetingEntry enum. init clears the inherited lists,
 * then walks the entries in declaration order. For each one it initialises the entry's strategy
 * and records the strategy's tag and the strategy at matching positions, so list order follows
 * enum order.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZmPushMeetingEntry;

import us.zoom.proguard.Logger2;

/** Meeting pushes: incoming meeting calls, meeting reminders and calendar reminders. */
public class ZMPushMeetingStrategyGroup extends ZMPushBaseStrategyGroup {
    private static final String TAG = "ZMPushMeetingStrategyGroup";
    private static final long serialVersionUID = 1L;

    @Override
    public void init() {
        Logger2.info(TAG, "init: ");
        serverPushTagList.clear();
        strategyList.clear();
        for (ZmPushMeetingEntry entry : ZmPushMeetingEntry.values()) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            strategy.init();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
