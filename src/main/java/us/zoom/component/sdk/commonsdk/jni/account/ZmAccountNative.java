/*
 * Java side of native account queries. Each public method first asks ZmNativeGate whether it is
 * loaded. If it is not, the method returns a fixed fallback (false, null, or nothing) without
 * touching native code; otherwise it calls the matching private native method and returns its
 * answer.
 */
package us.zoom.component.sdk.commonsdk.jni.account;

import us.zoom.proguard.AccountConfig;
import us.zoom.proguard.AccountService;
import us.zoom.proguard.ZmNativeGate;

public class ZmAccountNative implements AccountService, AccountConfig {
    private final String tag = "ZmAccountNative";
    
    @Override
    public boolean isTwEmojiLibEnabled() {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return false;
        return isTwEmojidLibEnableImpl();
    }

    @Override
    public boolean isMultipleAccountsSwitchDisabled() {
       if (!ZmNativeGate.INSTANCE.isLoaded()) return false;
       return isMultipleAccountsSwitchDisabledImpl();
    }

    @Override
    public boolean isFilterTwEmojiEnabled() {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return false;
        return isFilterTwEmojidEnableImpl();
    }

    @Override
    public String getDeviceUserName() {
        // Returns null rather than an empty string when the gate is not loaded, so callers must
        // handle null.
        if (!ZmNativeGate.INSTANCE.isLoaded()) return null;
        return getDeviceUserNameImpl();
    }

    @Override
    public void setDeviceUserName(String deviceUserName) {
        // When the gate is not loaded the new name is dropped; nothing is queued for a later call.
        if (!ZmNativeGate.INSTANCE.isLoaded()) return;
        setDeviceUserNameImpl(deviceUserName);
    }

    /** The account's settings are answered by this same native account object. */
    @Override
    public AccountConfig getAccountConfig() {
        return this;
    }

    @Override
    public boolean isMessageSearchEnabled() {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return false;
        return isMessageSearchEnabledImpl();
    }

    private native boolean isMultipleAccountsSwitchDisabledImpl();
    private native boolean isMessageSearchEnabledImpl();
    private native boolean isTwEmojidLibEnableImpl();
    private native boolean isFilterTwEmojidEnableImpl();
    private native String getDeviceUserNameImpl();
    private native void setDeviceUserNameImpl(String deviceUserName);


}
