package us.zoom.proguard;

/** Bit-flag checks on the int masks the native core hands out (login types, features). */
public final class FlagUtils {
    private FlagUtils() {
    }

    /** True when every bit of {@code flag} is set in {@code value}; a zero flag is never set. */
    public static boolean hasFlag(int value, int flag) {
        return flag != 0 && (value & flag) == flag;
    }
}
