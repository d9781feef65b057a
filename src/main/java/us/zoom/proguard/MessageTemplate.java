package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * A message text with named fields written as {name} (the invitation texts: {joinMeetingUrl},
 * {meetingId}), filled from a map. A field the map does not name stays as written.
 */
public class MessageTemplate {
    @NonNull
    private final String template;

    public MessageTemplate(@Nullable String template) {
        this.template = template == null ? "" : template;
    }

    @NonNull
    public String render(@Nullable Map<String, String> values) {
        if (values == null || values.isEmpty()) {
            return template;
        }
        StringBuilder out = new StringBuilder(template.length());
        int i = 0;
        while (i < template.length()) {
            int open = template.indexOf('{', i);
            int close = open < 0 ? -1 : template.indexOf('}', open + 1);
            if (close < 0) {
                out.append(template, i, template.length());
                break;
            }
            String name = template.substring(open + 1, close);
            String value = values.get(name);
            out.append(template, i, open);
            if (value != null) {
                out.append(value);
            } else {
                out.append(template, open, close + 1);
            }
            i = close + 1;
        }
        return out.toString();
    }
}
