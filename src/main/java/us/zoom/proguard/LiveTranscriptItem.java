package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * One row of a call's live transcript, as LiveTranscriptManager keeps it for the transcript page.
 * The id is the sentence id the native core gives, so a later version of the same sentence
 * replaces the row instead of adding one.
 */
public class LiveTranscriptItem {
    @Nullable
    private final String id;

    public LiveTranscriptItem(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public String getId() {
        return id;
    }
}
