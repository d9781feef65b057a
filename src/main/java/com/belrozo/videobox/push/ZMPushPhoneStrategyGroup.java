/*
 * Builds phone push handling. init clears the inherited tag and strategy lists, then walks seven
 * strategies in array order: PBX calls, voicemail, messages, call queues, transfer payloads, fax
 * and push-to-talk. Each is initialised before its tag and the strategy are added at the same
 * index.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushPhonePBXCallStrategy;
import com.belrozo.videobox.push.strategy.ZMPushPhoneVoiceMailStrategy;
import com.belrozo.videobox.push.strategy.ZMPushPhoneMessageStrategy;
import com.belrozo.videobox.push.strategy.ZMPushPhoneCallQueueStrategy;
import com.belrozo.videobox.push.strategy.ZMPushPhoneTransferPayloadStrategy;
import com.belrozo.videobox.push.strategy.ZMPushNewFaxStrategy;
import com.belrozo.videobox.push.strategy.ZMPushPTTStrategy;

import us.zoom.proguard.Logger2;

/** The phone (calls, voicemail, messages, call queues, fax, push-to-talk) pushes: one strategy per payload tag; every strategy whose tag the push carries runs. */
public class ZMPushPhoneStrategyGroup extends ZMPushBaseStrategyGroup {
    private static final String TAG = "ZMPushPhoneStrategyGroup";
    private static final long serialVersionUID = 1L;

    @Override
    public void init() {
        Logger2.info(TAG, "init: ");
        serverPushTagList.clear();
        strategyList.clear();
        // Array order becomes list order in both lists, so reordering entries here reorders them
        // there. Every init run creates fresh strategy instances.
        for (ZMPushBaseStrategy strategy : new ZMPushBaseStrategy[] {
                new ZMPushPhonePBXCallStrategy(),
                new ZMPushPhoneVoiceMailStrategy(),
                new ZMPushPhoneMessageStrategy(),
                new ZMPushPhoneCallQueueStrategy(),
                new ZMPushPhoneTransferPayloadStrategy(),
                new ZMPushNewFaxStrategy(),
                new ZMPushPTTStrategy()
        }) {
            // init runs before the strategy is added, so every listed strategy has already been
            // prepared.
            strategy.init();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
