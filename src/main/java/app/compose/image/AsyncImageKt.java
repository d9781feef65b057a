/*
 * Composable entry points that load an image with the ImageLoader taken from the current
 * composition and pass every other argument to AsyncImageWithLoader. Both follow one pattern: open
 * a restart group, trace if tracing is on, fetch the loader, and forward the arguments with the
 * Compose changed flags repacked for the longer argument list. They then end tracing and close the
 * group. When endRestartGroup returns a scope, an object holding the arguments (OrderEntry or
 * NetworkClient) is registered so the runtime can call the same function again on recomposition.
 */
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
    public static final void AsyncImage(final Object model,

                                        final String contentDescription, final Modifier modifier,

                                        final Function1 transform, final Function1 onState, final Alignment alignment,

                                        final ContentScale contentScale, final float alpha, final ColorFilter colorFilter, final int filterQuality,

                                        Composer composer, final int changed) {

        // The group key must stay the same between compositions so the runtime can match this
        // group, and this start is always closed by the endRestartGroup call below.
        Composer restartComposer = composer.startRestartGroup(-941517612);

        if (ComposerKt.isTraceInProgress()) {

            ComposerKt.traceEventStart(-941517612, changed, -1, "coil.compose.AsyncImage (SingletonAsyncImage.kt:99)");
        }

        ProvidableCompositionLocal locals = CompositionLocals.LocalImageLoader;

        // The loader becomes the third argument of the forwarded call, so modifier and every later
        // parameter move one 3-bit slot higher in the flags built next.
        ImageLoader imageLoader = ImageLoaders.current(restartComposer);

        // Each shifted mask moves a 3-bit field of changed up by three bits. For example, bits 7–9 of
        // changed land in 7168, which is bits 10–12. Bits 28–30 do not fit, so (changed >> 27) & 14 carries
        // them into bits 1–3 of the second flags word.
        AsyncImageWithLoader.AsyncImage(model, contentDescription, imageLoader, modifier, transform, onState, alignment, contentScale, alpha, colorFilter, filterQuality, restartComposer, (changed & 112) | 520 | ((changed << 3) & 7168) | ((changed << 3) & 57344) | ((changed << 3) & 458752) | ((changed << 3) & 3670016) | ((changed << 3) & 29360128) | ((changed << 3) & 234881024) | ((changed << 3) & 1879048192), (changed >> 27) & 14);

        if (ComposerKt.isTraceInProgress()) {

            ComposerKt.traceEventEnd();
        }

        // The result may be null, and then no restart object is registered.
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();

        if (scopeUpdateScope != null) {

            // The original changed value is stored rather than the repacked one, because a restart
            // calls AsyncImage itself, which uses its own parameter layout.
            scopeUpdateScope.updateScope(new OrderEntry(model, contentDescription, modifier, transform, onState, alignment, contentScale, alpha, colorFilter, filterQuality, changed));
        }

    }

    public static final void AsyncImagePainters(final Object model,

                                                final String contentDescription,

                                                final Modifier modifier,

                                                final Painter placeholder,

                                                final Painter error,

                                                final Painter fallback,

                                                final Function1 onLoading,

                                                final Function1 onSuccess,

                                                final Function1 onError,

                                                final Alignment alignment,

                                                final ContentScale contentScale,

                                                final float alpha,

                                                final ColorFilter colorFilter,

                                                final int filterQuality,

                                                Composer composer,

                                                final int changed,

                                                final int changed1) {

        // Same group pattern as AsyncImage, with its own stable key; endRestartGroup below closes
        // it.
        Composer restartComposer = composer.startRestartGroup(2027616330);

        if (ComposerKt.isTraceInProgress()) {

            ComposerKt.traceEventStart(2027616330, changed, changed1, "coil.compose.AsyncImage (SingletonAsyncImage.kt:43)");
        }

        ProvidableCompositionLocal locals = CompositionLocals.LocalImageLoader;

        // With the loader inserted there are fifteen parameters, and only ten 3-bit slots fit in
        // one int. The last five go into the second word: alignment from bits 28–30 of changed,
        // then contentScale, alpha, colorFilter and filterQuality from changed1. Example: changed1
        // bits 1–3 (contentScale) give 14, and shifting by three gives 112, which is bits 4–6 of
        // the second word.
        ImageLoader imageLoader = ImageLoaders.current(restartComposer);

        // As in AsyncImage, changed fields move up three bits. changed1 fields also move up three bits, into
        // the second flags word next to the carried top bits of changed.
        AsyncImageWithLoader.AsyncImagePainters(model, contentDescription, imageLoader, modifier, placeholder, error, fallback, onLoading, onSuccess, onError, alignment, contentScale, alpha, colorFilter, filterQuality, restartComposer, (changed & 112) | 2392584 | ((changed << 3) & 7168) | ((changed << 3) & 29360128) | ((changed << 3) & 234881024) | ((changed << 3) & 1879048192), ((changed >> 27) & 14) | ((changed1 << 3) & 112) | ((changed1 << 3) & 896) | ((changed1 << 3) & 7168) | ((changed1 << 3) & 57344), 0);

        if (ComposerKt.isTraceInProgress()) {

            ComposerKt.traceEventEnd();
        }

        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();

        if (scopeUpdateScope != null) {

            // NetworkClient keeps both original flag words so that a restart calls
            // AsyncImagePainters again with its own layout.
            scopeUpdateScope.updateScope(new NetworkClient(model, contentDescription, modifier, placeholder, error, fallback, onLoading, onSuccess, onError, alignment, contentScale, alpha, colorFilter, filterQuality, changed, changed1));
        }

    }
}
