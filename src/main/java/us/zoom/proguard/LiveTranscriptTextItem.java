package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A spoken sentence of the transcript: who said it, when it first arrived and its text. The
 * search on the transcript page fills searchResult with the start offsets of the search key in
 * the text and stores the key length, so the list can highlight each hit.
 */
public class LiveTranscriptTextItem extends LiveTranscriptItem {
    private final int seq;
    @Nullable
    private final String speakerName;
    @Nullable
    private String text;
    private final long time;
    @NonNull
    private final List<Integer> searchResult = new ArrayList<>();
    private int searchKeyLength;

    public LiveTranscriptTextItem(@Nullable String id, int seq, @Nullable String speakerName, @Nullable String text,
        long time) {
        super(id);
        this.seq = seq;
        this.speakerName = speakerName;
        this.text = text;
        this.time = time;
    }

    public int getSeq() {
        return seq;
    }

    @Nullable
    public String getSpeakerName() {
        return speakerName;
    }

    @Nullable
    public String getText() {
        return text;
    }

    public void setText(@Nullable String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    @NonNull
    public List<Integer> getSearchResult() {
        return searchResult;
    }

    public int getSearchKeyLength() {
        return searchKeyLength;
    }

    public void setSearchKeyLength(int searchKeyLength) {
        this.searchKeyLength = searchKeyLength;
    }
}
