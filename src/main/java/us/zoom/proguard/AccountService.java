package us.zoom.proguard;


/**
 * The calls that ZmAccountNative answers for the rest of the app; it is the one implementation.
 */
public interface AccountService {
    boolean isTwEmojiLibEnabled();

    boolean isMultipleAccountsSwitchDisabled();

    boolean isFilterTwEmojiEnabled();

    String getDeviceUserName();

    void setDeviceUserName(String deviceUserName);

    AccountConfig getAccountConfig();
}
