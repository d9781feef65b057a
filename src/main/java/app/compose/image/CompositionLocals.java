/*
 * Static composition local for the image loader, with its default supplied by
 * ChatClickListener.INSTANCE.
 */
package app.compose.image;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class CompositionLocals {
    public static final ProvidableCompositionLocal LocalImageLoader = CompositionLocalKt.staticCompositionLocalOf(ChatClickListener.INSTANCE);
}
