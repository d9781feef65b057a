package com.belrozo.cmmlib;

/** Names of the apps whose sections the native configuration holds. */
public final class AppContextImpl {

    public static final String APP_NAME_CHAT = "ChatApp";

    private AppContextImpl() {
    }
}
