package com.belrozo.videobox.emoji;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.SpanUpdateListener;

/**
 * The emoji text views now on screen (registered while attached). When emoji data changes,
 * refreshAll has each of them build its text again.
 */
public final class BigPictureContent {
    @NonNull
    private static final List<SpanUpdateListener> listeners = new CopyOnWriteArrayList<>();

    private BigPictureContent() {
    }

    public static void register(@NonNull SpanUpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.onAttach();
        }
    }

    public static void unregister(@NonNull SpanUpdateListener listener) {
        if (listeners.remove(listener)) {
            listener.onDetach();
        }
    }

    public static void refreshAll() {
        for (SpanUpdateListener listener : new ArrayList<>(listeners)) {
            listener.refreshText();
        }
    }
}
