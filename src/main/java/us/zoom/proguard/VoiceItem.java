/*
 * A plain mutable holder of four strings, each of which may be null; the constructor stores them
 * as given and setters replace them one at a time.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

/** The greeting (voice) a call handling page has chosen: its label, url, file id and the prompt file played for it. */
public class VoiceItem {
    @Nullable
    private String label;
    @Nullable
    private String url;
    @Nullable
    private String fileId;
    @Nullable
    private String playFileId;

    /**
     * No argument is checked or derived, so an item built with all nulls is accepted as it is.
     */
    public VoiceItem(@Nullable String label, @Nullable String url, @Nullable String fileId, @Nullable String playFileId) {
        this.label = label;
        this.url = url;
        this.fileId = fileId;
        this.playFileId = playFileId;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setFileId(@Nullable String fileId) {
        this.fileId = fileId;
    }

    /**
     * Replaces only the prompt file; label, url and fileId keep their values.
     */
    public void setPlayFileId(@Nullable String playFileId) {
        this.playFileId = playFileId;
    }

    @Nullable
    public String getPlayFileId() {
        return playFileId;
    }
}
