package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;

/** The call option bits of a phone call that are about call queues. */
public final class CallQueueCallbackFactory {
    /** The call is the callback a caller waiting in a call queue asked for. */
    public static final long FLAG_CALL_QUEUE_CALLBACK = 0x40L;

    private CallQueueCallbackFactory() {
    }

    public static boolean fromCallOptions(long callOptions) {
        return (callOptions & FLAG_CALL_QUEUE_CALLBACK) != 0;
    }

    public static boolean hasFlag(@Nullable CmmCallParkParamBean bean, long flag) {
        return bean != null && (bean.getCallOptions() & flag) == flag;
    }
}
