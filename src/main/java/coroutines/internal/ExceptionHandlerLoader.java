/*
 * Builds the shared collection of coroutine exception handlers once, when the class loads, from a
 * fixed list of two: the Android pre-handler first, then the default handler.
 */
package coroutines.internal;

import coroutines.core.ExceptionHandler;

import handlers.DefaultExceptionHandler;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import util.ListUtils;

public abstract class ExceptionHandlerLoader {
    public static final Collection handlers;

    static {
        Iterator it;
        try {
            it = Arrays.asList(new ExceptionHandler[]{new AndroidExceptionPreHandler(), new DefaultExceptionHandler()}).iterator();
        } catch (Throwable th) {
            // A failure while constructing either handler surfaces as ServiceConfigurationError,
            // which stops this class from initializing, so handlers is never left half-built.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        handlers = (Collection) ListUtils.collect(ListUtils.fromIterator(it));
    }
}
