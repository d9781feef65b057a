package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.Map;

/** A text with $(name) placeholders filled from a map (an unknown name stays as written). */
public class TemplateFormatter {
    @NonNull
    private final String template;

    public TemplateFormatter(@NonNull String template) {
        this.template = template;
    }

    @NonNull
    public String format(@NonNull Map<String, String> values) {
        String text = template;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            text = text.replace("$(" + entry.getKey() + ")", entry.getValue() == null ? "" : entry.getValue());
        }
        return text;
    }
}
