package us.zoom.proguard;

import android.widget.Toast;

import androidx.annotation.NonNull;

/** Placeholder: readies a built toast before show (ShowTipsAction's fallback); nothing in the tree says what it sets, so it sets nothing. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void prepare(@NonNull Toast toast) {
    }
}
