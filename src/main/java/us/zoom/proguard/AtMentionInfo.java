package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.model.AtSpan;

/**
 * One mention in a chat input text: the range it covers, its type (1 a slash command, 2 a person,
 * 3 a channel, 5 a person who is not in the channel), and the jid and label it stands for.
 */
public class AtMentionInfo {
    private final int start;
    private final int end;
    private final int type;
    @Nullable
    private final String jid;
    @Nullable
    private final String label;

    public AtMentionInfo(int start, int end, int type, @Nullable String jid, @Nullable String label) {
        this.start = start;
        this.end = end;
        this.type = type;
        this.jid = jid;
        this.label = label;
    }

    /** A mention of a person: the jid of span and the label of labelSpan. */
    public AtMentionInfo(int start, int end, @NonNull AtSpan span, @NonNull AtSpan labelSpan) {
        this(start, end, 2, span.jId, labelSpan.label);
    }

    /** A mention of everyone in the chat: a person mention whose jid is the at-all jid. */
    public AtMentionInfo(int start, int end, @NonNull AtAllSpan span) {
        this(start, end, 2, span.jId, span.label);
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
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
