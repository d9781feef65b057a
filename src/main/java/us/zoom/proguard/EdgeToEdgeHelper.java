package us.zoom.proguard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Lets a screen's content draw edge to edge: the wrapped view keeps its own padding and adds the system bars'
 * (and, in edge-to-edge mode, the cutout's) insets, so nothing lies under the bars.
 */
public class EdgeToEdgeHelper {
    private boolean withCutout;

    /** Also keeps the content out of the display cutout. */
    @NonNull
    public EdgeToEdgeHelper edgeToEdge() {
        withCutout = true;
        return this;
    }

    public void wrap(@NonNull View view) {
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        final int types = WindowInsetsCompat.Type.systemBars() | (withCutout ? WindowInsetsCompat.Type.displayCutout() : 0);
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(types);
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }
}
