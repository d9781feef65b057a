/*
 * Static forwarder that passes its three ints unchanged to b_2.c and returns the result.
 */
package com.norroria;

public abstract class IntInterpolator {
    public static int lerpInt(int firstValue, int lastValue, int fraction) {
        return androidx.compose.animation.b_2.c(firstValue, lastValue, fraction);
    }
}
