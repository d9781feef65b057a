package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * The character rules of a new password, as the sign-up page lists them (digit, lower and upper
 * case letter, special character, no run of consecutive characters).
 */
public final class PasswordRules {

    private PasswordRules() {
    }

    public static boolean containsDigit(@Nullable String password) {
        return anyMatch(password, 0);
    }

    public static boolean containsLowercase(@Nullable String password) {
        return anyMatch(password, 1);
    }

    public static boolean containsUppercase(@Nullable String password) {
        return anyMatch(password, 2);
    }

    /** A character that is neither a letter, a digit nor white space. */
    public static boolean containsSpecialChar(@Nullable String password) {
        return anyMatch(password, 3);
    }

    private static boolean anyMatch(@Nullable String password, int kind) {
        if (password == null) {
            return false;
        }
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            boolean match;
            switch (kind) {
                case 0:
                    match = Character.isDigit(c);
                    break;
                case 1:
                    match = Character.isLowerCase(c);
                    break;
                case 2:
                    match = Character.isUpperCase(c);
                    break;
                default:
                    match = !Character.isLetterOrDigit(c) && !Character.isWhitespace(c);
                    break;
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the password holds a run of {@code count} characters that are all the same ("1111"),
     * or, with {@code checkSequences}, that go up or down by one ("1234", "dcba"; letters compared
     * ignoring case). A count below 2 never matches.
     */
    public static boolean hasConsecutiveChars(@Nullable String password, int count, boolean checkSequences) {
        if (password == null || count < 2 || password.length() < count) {
            return false;
        }
        String text = password.toLowerCase();
        int same = 1;
        int up = 1;
        int down = 1;
        for (int i = 1; i < text.length(); i++) {
            int diff = text.charAt(i) - text.charAt(i - 1);
            same = diff == 0 ? same + 1 : 1;
            up = diff == 1 ? up + 1 : 1;
            down = diff == -1 ? down + 1 : 1;
            if (same >= count || (checkSequences && (up >= count || down >= count))) {
                return true;
            }
        }
        return false;
    }
}
