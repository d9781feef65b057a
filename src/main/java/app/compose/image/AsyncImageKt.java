package app.compose.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import app.loader.ImageLoader;

import app.util2.ImageLoaders;

import kotlin.jvm.functions.Function1;

abstract public class AsyncImageKt {
    public static final void AsyncImage(final Object obj,

                                        final String str, final Modifier modifier,

                                        final Function1 function1, final Function1 function12, final Alignment alignment,

                                        final ContentScale contentScale, final float f, final ColorFilter colorFilter, final int i,

                                        Composer composerR, final int i2) {

        // startRestartGroup and endRestartGroup must pair on every path with the same key. That is
        // why this method has no early return.
        Composer composerR2 = composerR.startRestartGroup(-941517612);

        // Tracing is optional. The start and end calls are both guarded by the same check.
        if (ComposerKt.isTraceInProgress()) {

            ComposerKt.traceEventStart(-941517612, i2, -1, "coil.compose.AsyncImage (SingletonAsyncImage.kt:99)");
        }

        ProvidableCompositionLocal locals = CompositionLocals.LocalImageLoader;

        ImageLoader imageLoaderH = ImageLoaders.current((Composer) composerR2);

        // Each shifted mask moves a 3-bit field of i2 up by three bits. For example, bits 7–9 of
        // i2 land in 7168, which is bits 10–12. Bits 28–30 do not fit, so (i2 >> 27) & 14 carries
        // them into bits 1–3 of the second flags word.
        AsyncImageWithLoader.AsyncImage(obj, str, imageLoaderH, modifier, function1, function12, alignment, contentScale, f, colorFilter, i, (Composer) composerR2, (i2 & 112) | 520 | ((i2 << 3) & 7168) | ((i2 << 3) & 57344) | ((i2 << 3) & 458752) | ((i2 << 3) & 3670016) | ((i2 << 3) & 29360128) | ((i2 << 3) & 234881024) | ((i2 << 3) & 1879048192), (i2 >> 27) & 14);

        if (ComposerKt.isTraceInProgress()) {

            ComposerKt.traceEventEnd();
        }

        // The result is null when nothing needs restarting, and then no restart lambda is
        // registered.
        ScopeUpdateScope scopeUpdateScopeX = composerR2.endRestartGroup();

        if (scopeUpdateScopeX != null) {

            // The restart lambda captures the same arguments, so recomposition can rerun only this
            // call.
            scopeUpdateScopeX.updateScope(new OrderEntry(obj, str, modifier, function1, function12, alignment, contentScale, f, colorFilter, i, i2));
        }

    }

    public static final void AsyncImagePainters(final Object obj,

                                                final String str,

                                                final Modifier modifier,

                                                final Painter painter,

                                                final Painter painter2,

                                                final Painter painter3,

                                                final Function1 function1,

                                                final Function1 function12,

                                                final Function1 function13,

                                                final Alignment alignment,

                                                final ContentScale contentScale,

                                                final float f,

                                                final ColorFilter colorFilter,

                                                final int i,

                                                Composer composerR,

                                                final int i2,

                                                final int i3) {

        // Its group key differs from the other overload's key, so the two calls keep separate
        // slots in the composition.
        Composer composerR2 = composerR.startRestartGroup(2027616330);

        if (ComposerKt.isTraceInProgress()) {

            ComposerKt.traceEventStart(2027616330, i2, i3, "coil.compose.AsyncImage (SingletonAsyncImage.kt:43)");
        }

        ProvidableCompositionLocal locals = CompositionLocals.LocalImageLoader;

        ImageLoader imageLoaderH = ImageLoaders.current((Composer) composerR2);

        // As in AsyncImage, i2 fields move up three bits. i3 fields also move up three bits, into
        // the second flags word next to the carried top bits of i2.
        AsyncImageWithLoader.AsyncImagePainters(obj, str, imageLoaderH, modifier, painter, painter2, painter3, function1, function12, function13, alignment, contentScale, f, colorFilter, i, (Composer) composerR2, (i2 & 112) | 2392584 | ((i2 << 3) & 7168) | ((i2 << 3) & 29360128) | ((i2 << 3) & 234881024) | ((i2 << 3) & 1879048192), ((i2 >> 27) & 14) | ((i3 << 3) & 112) | ((i3 << 3) & 896) | ((i3 << 3) & 7168) | ((i3 << 3) & 57344), 0);

        if (ComposerKt.isTraceInProgress()) {

            ComposerKt.traceEventEnd();
        }

        ScopeUpdateScope scopeUpdateScopeX = composerR2.endRestartGroup();

        if (scopeUpdateScopeX != null) {

            // The restart lambda keeps all three flag words so a rerun sees the same change state.
            scopeUpdateScopeX.updateScope(new NetworkClient(obj, str, modifier, painter, painter2, painter3, function1, function12, function13, alignment, contentScale, f, colorFilter, i, i2, i3));
        }

    }
}
