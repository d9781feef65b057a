/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once by reflection; if the
 * lookup throws, the field is null and callers must check it before invoking.
 */
package coroutines.internal;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ScheduledExecutorSupport {
    public static final Method removeOnCancelMethod;

    static {
        Method method;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable unused) {
            method = null;
        }
        removeOnCancelMethod = method;
    }
}
