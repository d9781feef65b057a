package us.zoom.proguard;

/**
 * The signed-in account's settings as the core holds them, for the pages that ask what the account allows.
 */
public interface AccountConfig {
    /** Whether the account lets its users search chat messages. */
    boolean isMessageSearchEnabled();
}
