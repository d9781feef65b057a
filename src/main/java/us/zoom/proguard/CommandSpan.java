package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * A command in the chat input: a slash command (type 1) or a channel mention (type 3), with the jid
 * it is for and the text it was inserted as.
 */
public class CommandSpan implements ChatSpanMarker {
    private final int type;
    @Nullable
    private final String jid;
    @Nullable
    private final String label;

    public CommandSpan(int type, @Nullable String jid, @Nullable String label) {
        this.type = type;
        this.jid = jid;
        this.label = label;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    @Nullable
    public String getLabel() {
        return label;
    }
}
