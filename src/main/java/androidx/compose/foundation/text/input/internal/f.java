/*
 * Bundles an IntConsumer and an int into a Runnable, so the pair can be handed to any code that
 * runs Runnables. caseIndex 0 calls the Api34Legacy helper, and any other value calls the Api34
 * helper. Each helper receives the consumer and the value in that order.
 */
package androidx.compose.foundation.text.input.internal;

import java.util.function.IntConsumer;

public final class f implements Runnable {
    // Selects the lambda body that run() executes.
    public final int caseIndex;
    public final IntConsumer consumer;
    public final int value;

    public f(IntConsumer consumer, int value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.consumer = consumer;
        this.value = value;
    }

    @Override
    public final void run() {
        // run returns void, so each branch returns right after its helper and nothing is passed
        // back to the caller.
        switch (this.caseIndex) {
            case 0:
                Api34LegacyPerformHandwritingGestureImpl.a(this.consumer, this.value);
                return;
            default:
                Api34PerformHandwritingGestureImpl.a(this.consumer, this.value);
                return;
        }
    }
}
