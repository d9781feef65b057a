/*
 * Abstract source of a Compose Painter; EmptyPainter shows that the result may be null.
 */
package app.compose.image;

import androidx.compose.ui.graphics.painter.Painter;

public abstract class PainterProvider {
    public abstract Painter getPainter();
}
