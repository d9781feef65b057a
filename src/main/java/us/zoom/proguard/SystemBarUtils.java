package us.zoom.proguard;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Sizes and styles of the system bars, read from a window's decor view. */
public final class SystemBarUtils {

    private SystemBarUtils() {
    }

    @NonNull
    private static WindowInsetsCompat insetsOf(@NonNull View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        return insets != null ? insets : WindowInsetsCompat.CONSUMED;
    }

    /** The status bar's height (0 before the view is attached). */
    public static int getStatusBarHeight(@NonNull View decorView) {
        return insetsOf(decorView).getInsets(WindowInsetsCompat.Type.statusBars()).top;
    }

    public static final class NavigationBar {
        private NavigationBar() {
        }

        public static int getHeight(@NonNull View decorView) {
            return insetsOf(decorView).getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        }
    }

    public static final class Cutout {
        private Cutout() {
        }

        /** The display cutout's top inset (0 without a cutout). */
        public static int getInsets(@NonNull View decorView) {
            return insetsOf(decorView).getInsets(WindowInsetsCompat.Type.displayCutout()).top;
        }
    }

    public static final class StatusBar {
        private StatusBar() {
        }

        /** Light status bar icons, for a dark head color behind them. */
        public static void applyHeadStyle(@NonNull Window window) {
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.setAppearanceLightStatusBars(false);
        }

        /** Back to the theme's status bar icons. */
        public static void restoreStyle(@NonNull Window window) {
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.setAppearanceLightStatusBars(!DisplayUtils.isDarkMode());
        }
    }
}
