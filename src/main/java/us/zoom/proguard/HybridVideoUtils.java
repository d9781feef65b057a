package us.zoom.proguard;

/**
 * The contact-center hybrid session state that the voice-app prompts read before a meeting, a
 * call or a hybrid video takes the audio: whether a hybrid call is on and whether the hybrid video
 * meeting is on. The prompts clear the flags once the user has chosen to leave them.
 */
public final class HybridVideoUtils {
    private static volatile boolean inHybridCall;
    private static volatile boolean hybridVideoActive;

    private HybridVideoUtils() {
    }

    public static boolean isInHybridCall() {
        return inHybridCall;
    }

    public static void setInHybridCall(boolean inCall) {
        inHybridCall = inCall;
    }

    public static boolean isHybridVideoActive() {
        return hybridVideoActive;
    }

    public static void setHybridVideoActive(boolean active) {
        hybridVideoActive = active;
    }
}
