package us.zoom.zphone.zpbx.ui.sms;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SmsScheduleListFunction implements Function1 {
    public final int type;
    public final SmsScheduleMsgListFragment fragment;

    public SmsScheduleListFunction(SmsScheduleMsgListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Type 0 needs a List argument, and all other types need a Boolean. The handler's result
        // is returned as is.
        return switch (this.type) {
            case 0 -> SmsScheduleMsgListFragment.bindScheduleList(
                    this.fragment, (List) obj);
            case 1 -> SmsScheduleMsgListFragment.lambdaBindRefreshing(
                    this.fragment, (Boolean) obj);
            default -> SmsScheduleMsgListFragment.bindRefreshing(
                    this.fragment, (Boolean) obj);
        };
    }
}
