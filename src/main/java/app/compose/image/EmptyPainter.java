/*
 * Singleton PainterProvider that supplies no painter: getPainter always returns null.
 */
package app.compose.image;

import androidx.compose.ui.graphics.painter.Painter;

public final class EmptyPainter extends PainterProvider {
    public static final EmptyPainter INSTANCE = new EmptyPainter();

    @Override
    public final Painter getPainter() {
        return null;
    }
}
