/*
 * Adapts an AsyncWakeUpper to a Kotlin no-argument function, so that each invoke call returns the
 * value of one of its static factory methods.
 */
package us.zoom.zmsg.message.send.uc;

import kotlin.jvm.functions.Function0;

// Dispatches to one of the owner's lambda bodies, chosen by index.
public final class AsyncWakeUpperTask implements Function0 {
    public final int action;
    public final AsyncWakeUpper upper;

    public AsyncWakeUpperTask(AsyncWakeUpper asyncWakeUpper, int i) {
        this.action = i;
        this.upper = asyncWakeUpper;
    }

    @Override
    public final Object invoke() {
        // Index 0 selects createLazyValue. Every other index, negative ones included, falls
        // through to createLazyFallback.
        switch (this.action) {
            case 0:
                return AsyncWakeUpper.createLazyValue(this.upper);
            default:
                return AsyncWakeUpper.createLazyFallback(this.upper);
        }
    }
}
