package com.belrozo.videobox.login.model;

/** The sign-in screens ZmAuthActivity can show; the names are also the fragment tags. */
public enum AuthTypeUI {
    PASSWORD_LOGIN,
    GENERAL_CODE_LOGIN,
    PASSKEY_LOGIN,
    LOGIN_SELECTOR
}
