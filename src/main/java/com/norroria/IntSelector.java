/*
 * Static forwarder to b_2.h that moves the boolean argument to the last position.
 */
package com.norroria;

public abstract class IntSelector {
    public static int pick(boolean fraction, int firstValue, int lastValue) {
        return androidx.compose.animation.b_2.h(firstValue, lastValue, fraction);
    }
}
