/*
 * Composable that remembers a Painter2 for an Integer model. It uses the composition's image
 * loader and passes AsyncImagePainterFactory.remember Notification2.INSTANCE, a null argument,
 * ContentScale.Fit and the default filter quality.
 */
package app.compose.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.ContentScale;

import app.loader.ImageLoader;

import app.util2.ImageLoaders;

abstract public class RememberAsyncImagePainterKt {
    public static final Painter2 rememberAsyncImagePainter(final Integer obj, Composer composerR, final int i) {

        // A replaceable group rather than a restart group, because the function returns a value
        // and so cannot be re-run on its own; endReplaceableGroup below must pair with it.
        composerR.startReplaceableGroup(-1494234083);

        final Notification2 notification = Notification2.INSTANCE;

        final ContentScale fit = ContentScale.Companion.getFit();

        final int iDefaultFilterQuality_f_v9h1I = DrawScope.Companion.getDefaultFilterQuality_f_v9h1I();

        if (ComposerKt.isTraceInProgress()) {

            ComposerKt.traceEventStart(-1494234083, i, -1, "coil.compose.rememberAsyncImagePainter (SingletonAsyncImagePainter.kt:91)");
        }

        ProvidableCompositionLocal locals = CompositionLocals.LocalImageLoader;

        ImageLoader imageLoaderH = ImageLoaders.current((Composer) composerR);

        // The loader is inserted as the second argument, so slots 1 to 5 of i each move up one
        // slot. For example, bits 4–6 of i shift into 896, which is bits 7–9, and 72 ORs in fixed
        // bits.
        Painter2 painter2A = AsyncImagePainterFactory.remember(obj, imageLoaderH, notification, null, fit, iDefaultFilterQuality_f_v9h1I, (Composer) composerR, (i << 3) & 896 | 72 | ((i << 3) & 7168) | ((i << 3) & 57344) | ((i << 3) & 458752));

        if (ComposerKt.isTraceInProgress()) {

            ComposerKt.traceEventEnd();
        }

        composerR.endReplaceableGroup();

        return painter2A;
    }
}
