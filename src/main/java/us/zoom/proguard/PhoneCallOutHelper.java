package us.zoom.proguard;

/**
 * Calling a phone out of the meeting besides the meeting's own call-out type. Placeholder: no line in the tree
 * says what else supports it, so only the meeting item's call-out type counts.
 */
public final class PhoneCallOutHelper {
    private PhoneCallOutHelper() {
    }

    public static boolean isCallOutSupported() {
        return false;
    }
}
