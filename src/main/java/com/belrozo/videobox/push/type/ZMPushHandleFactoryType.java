/*
 * Maps each push category to the strategy group that handles it, with one enum constant per
 * category. Each group instance is created once, when the enum class is first initialized. It is
 * then shared by every caller that asks for it, so any state a group keeps is held for the whole
 * process rather than for each push. Callers pick a constant and call getStrategyGroup to reach
 * its handlers.
 */
package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.ZMPushAvayaStrategyGroup;
import com.belrozo.videobox.push.ZMPushBaseStrategyGroup;
import com.belrozo.videobox.push.ZMPushCCIStrategyGroup;
import com.belrozo.videobox.push.ZMPushChatStrategyGroup;
import com.belrozo.videobox.push.ZMPushDocsStrategyGroup;
import com.belrozo.videobox.push.ZMPushFLWStrategyGroup;
import com.belrozo.videobox.push.ZMPushMailStrategyGroup;
import com.belrozo.videobox.push.ZMPushMarketStrategyGroup;
import com.belrozo.videobox.push.ZMPushMeetingStrategyGroup;
import com.belrozo.videobox.push.ZMPushMitelStrategyGroup;
import com.belrozo.videobox.push.ZMPushPhoneStrategyGroup;
import com.belrozo.videobox.push.ZMPushWorkspaceStrategyGroup;
import com.belrozo.videobox.push.ZMPushZMEventStrategyGroup;
import com.belrozo.videobox.push.ZmPushBookingStrategyGroup;

public enum  ZMPushHandleFactoryType {
    CCI(new ZMPushCCIStrategyGroup()),
    PHONE(new ZMPushPhoneStrategyGroup()),
    MARKET(new ZMPushMarketStrategyGroup()),
    MAIL(new ZMPushMailStrategyGroup()),
    ZOOM_EVENT(new ZMPushZMEventStrategyGroup()),
    MEETING(new ZMPushMeetingStrategyGroup()),
    CHAT(new ZMPushChatStrategyGroup()),
    WORKSPACE(new ZMPushWorkspaceStrategyGroup()),
    FLW(new ZMPushFLWStrategyGroup()),
    AVAYA(new ZMPushAvayaStrategyGroup()),
    MITEL(new ZMPushMitelStrategyGroup()),
    DOCS(new ZMPushDocsStrategyGroup()),
    BOOKING(new ZmPushBookingStrategyGroup());

    /**
     * Set once in the constructor and never replaced, so every call returns the same instance.
     */
    @NonNull
    private final ZMPushBaseStrategyGroup mZMPushHandleStrategyGroup;

    ZMPushHandleFactoryType(@NonNull ZMPushBaseStrategyGroup zmPushHandleStrategyGroup) {
        mZMPushHandleStrategyGroup = zmPushHandleStrategyGroup;
    }

    @NonNull
    public ZMPushBaseStrategyGroup getStrategyGroup() {
        return mZMPushHandleStrategyGroup;
    }
}
