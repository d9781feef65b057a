/*
 * Forwards text, start and end to b_2.f, reordered as start, end, text.
 */
package com.norroria.api.models;

import androidx.compose.animation.b_2;

public abstract class TextIndexUtils {
    public static int indexOfWithin(String text, int start, int end) {
        return b_2.f(start, end, text);
    }
}
