package app.broadcast.delete;

import com.norroria.api.network.FlyNetworkCallbackInterfaceImpl;
import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

/**
 * Continuation state of the suspending {@code getUserListSuccess} call; resuming
 * it stores the result and re-enters that call.
 */
public final class UserListContinuation extends Ea.c_2 {
    /**
     * The sign bit of label marks a resumed call, and the lower bits hold the step to continue
     * from.
     */
    public int label;
    public HashMap map;
    public FlyCallback callback;
    public Object result;
    public final FlyNetworkCallbackInterfaceImpl impl;

    public UserListContinuation(FlyNetworkCallbackInterfaceImpl impl, Ca.f completion) {
        super(completion);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The value is stored before re-entering, so the resumed call finds it on this object.
        result = value;
        // flags the call as being resumed
        label |= Integer.MIN_VALUE;
        // Null goes in the first argument; this continuation carries the state.
        return impl.getUserListSuccess(null, this);
    }
}
