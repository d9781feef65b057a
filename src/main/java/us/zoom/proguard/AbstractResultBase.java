package us.zoom.proguard;

import androidx.annotation.NonNull;

/** What the meeting chat pages ask of the meeting about their own looks. */
public final class AbstractResultBase {
    private AbstractResultBase() {
    }

    /**
     * PLACEHOLDER: the meeting chat shows its sticker tips and the meeting's topic as its title; no line says which
     * setting decides it, answers no.
     */
    public static boolean m(@NonNull ServiceHub hub) {
        return false;
    }

    /** PLACEHOLDER: the meeting chat's mute button is hidden; no line says when, answers no (it shows). */
    public static boolean n(@NonNull ConfContextHolder holder) {
        return false;
    }
}
