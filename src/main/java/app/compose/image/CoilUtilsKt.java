/*
 * Turns any image model into an ImageRequest during composition. An ImageRequest is returned
 * unchanged, and anything else becomes the data of a new builder created with the composition's
 * Android Context. The class also holds two zero-valued constants.
 */
package app.compose.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Constraints;

import app.request.ImageRequest;
import app.request.ImageRequestBuilder;

public abstract class CoilUtilsKt {

    public static final int zeroInt = 0;

    public static final long zeroConstraints = Constraints.Companion.fixed_JhjzzOo(0, 0);

    public static final ImageRequest requestOf(Composer composer, Object data) {

        if (ComposerKt.isTraceInProgress()) {

            ComposerKt.traceEventStart(1151830858, 8, -1, "coil.compose.requestOf (Utils.kt:21)");
        }

        ImageRequest build;

        // No copy is made: the caller gets back the same request object it passed in.
        if (data instanceof ImageRequest) {

            build = (ImageRequest) data;

        } else {

            // consume reads LocalContext, so this call must run inside composition.
            ImageRequestBuilder builder = new ImageRequestBuilder(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));

            builder.data = data;

            build = builder.build();

        }

        if (ComposerKt.isTraceInProgress()) {

            ComposerKt.traceEventEnd();
        }

        return build;
    }
}
