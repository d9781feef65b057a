package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Hears which call the user picked to merge with (MergeSelectBottomSheet). */
public class MergeCallbacks {

    public interface Listener {
        /** hold: merge and put the merged calls on hold (the merge's need-hold flag). */
        void onSelect(@NonNull MergeCallParam mergeCallParam, boolean hold);
    }

    /** A listener that does nothing until the choice it overrides. */
    public static class DefaultListener implements Listener {
        @Override
        public void onSelect(@NonNull MergeCallParam mergeCallParam, boolean hold) {
        }
    }
}
