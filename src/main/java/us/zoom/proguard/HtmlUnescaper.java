package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * Turns HTML character references in a text back into the characters: the named ones a server puts into plain
 * text (&amp;amp; &amp;lt; &amp;gt; &amp;quot; &amp;apos; &amp;nbsp;) and numeric ones (&amp;#39; &amp;#x27;).
 * Anything else is left as it is.
 */
public final class HtmlUnescaper {

    private HtmlUnescaper() {
    }

    @NonNull
    public static String unescape(@NonNull String text) {
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int end = c == '&' ? text.indexOf(';', i + 1) : -1;
            String decoded = end > i + 1 ? decode(text.substring(i + 1, end)) : null;
            if (decoded == null) {
                out.append(c);
                i++;
            } else {
                out.append(decoded);
                i = end + 1;
            }
        }
        return out.toString();
    }

    private static String decode(String entity) {
        switch (entity) {
            case "amp": return "&";
            case "lt": return "<";
            case "gt": return ">";
            case "quot": return "\"";
            case "apos": return "'";
            case "nbsp": return "\u00a0";
            default: break;
        }
        if (entity.length() < 2 || entity.charAt(0) != '#') {
            return null;
        }
        try {
            boolean hex = entity.charAt(1) == 'x' || entity.charAt(1) == 'X';
            int code = hex ? Integer.parseInt(entity.substring(2), 16) : Integer.parseInt(entity.substring(1));
            return Character.isValidCodePoint(code) ? new String(Character.toChars(code)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
