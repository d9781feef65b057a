package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Chat text forms. */
public final class TextFormatUtils {
    private TextFormatUtils() {
    }

    /** The text of styled content without its styles; null for none. */
    @Nullable
    public static String toPlainText(@Nullable CharSequence styledContent) {
        return styledContent == null ? null : styledContent.toString();
    }

    /**
     * The preview of a reply: the replied-to text quoted on the first line, the reply under it;
     * the reply alone when the replied-to message has no text.
     */
    @NonNull
    public static String buildReplyPreview(@Nullable String repliedText, @NonNull String reply) {
        if (StringUtils.isEmpty(repliedText)) {
            return reply;
        }
        return "\"" + repliedText + "\"\n" + reply;
    }
}
