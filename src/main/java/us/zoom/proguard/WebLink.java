package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * A link of a chat message's body shown as a link preview: its range in the body ([start], [end]) and its URL.
 */
public class WebLink {
    public final int start;
    public final int end;
    @NonNull
    public final String url;

    public WebLink(int start, int end, @NonNull String url) {
        this.start = start;
        this.end = end;
        this.url = url;
    }
}
