package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Receives the annotation-toolbar callbacks that AnnoUIControlSink relays; each has an empty default. */
public interface AnnoUIControlObserver {
    default void onNotifyEvents(int confInstType, long shareSourceId, @Nullable byte[] toolbarViewInfo) {
    }

    default void onSetAnnoToolHandle(int confInstType, long shareSourceId, long toolbarViewHandle) {
    }
}
