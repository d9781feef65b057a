package us.zoom.zphone.zpbx.ui.sms;

import java.util.List;

import kotlin.Unit;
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
        // Type 0 needs a List argument, and all other types need a Boolean. The handlers return
        // nothing, so Unit is returned.
        switch (this.type) {
            case 0 -> SmsScheduleMsgListFragment.applyScheduleList(
                    this.fragment, (List) obj);
            case 1 -> SmsScheduleMsgListFragment.lambdaBindRefreshing(
                    this.fragment, (Boolean) obj);
            default -> SmsScheduleMsgListFragment.updateEmptyVisibility(
                    this.fragment, (Boolean) obj);
        }
        return Unit.INSTANCE;
    }
}
