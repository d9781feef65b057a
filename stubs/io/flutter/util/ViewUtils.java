// Stand-in for the Flutter engine (io.flutter.util): the engine is not served by any registry.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    public interface ViewVisitor {
        boolean run(View view);
    }

    /** Whether the view has focus. */
    public static boolean a(View view) {
        return view.hasFocus();
    }

    /** Whether the view is an instance of one of the types. */
    public static boolean b(Class<? extends View>[] types, View view) {
        for (Class<? extends View> type : types) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }
}
