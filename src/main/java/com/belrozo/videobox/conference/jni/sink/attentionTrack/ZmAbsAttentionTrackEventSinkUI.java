package com.belrozo.videobox.conference.jni.sink.attentionTrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;

/**
 * The meeting's attention-tracking sink: the native core reports that a user's attention status changed
 * (the user's meeting window went to or left the foreground), and the sink hands it to every registered screen.
 */
public abstract class ZmAbsAttentionTrackEventSinkUI {

    /** A screen's callback for attention changes. */
    public interface AttentionTrackEventSinkUIListener extends EventListener2 {
        default void OnUserAttentionStatusChanged(int userId, boolean available) {}
    }

    /** A listener that ignores what it does not override. */
    public static class SimpleAttentionTrackEventSinkUIListener implements AttentionTrackEventSinkUIListener {
    }

    @NonNull
    private final ListenerList mListeners = new ListenerList();

    public void addListener(@Nullable AttentionTrackEventSinkUIListener listener) {
        if (listener == null) {
            return;
        }
        // A screen is registered at most once, however often it resumes.
        removeListener(listener);
        mListeners.add(listener);
    }

    public void removeListener(@Nullable AttentionTrackEventSinkUIListener listener) {
        mListeners.remove(listener);
    }

    /** Sink (called by the native core). */
    protected void OnUserAttentionStatusChanged(int userId, boolean available) {
        for (EventListener2 listener : mListeners.getAll()) {
            ((AttentionTrackEventSinkUIListener) listener).OnUserAttentionStatusChanged(userId, available);
        }
    }
}
