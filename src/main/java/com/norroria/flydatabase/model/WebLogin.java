/*
 * Holds one web login record, an id plus four strings, stored as mutable fields behind getters and
 * setters.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

@Keep
public class WebLogin {

    /**
     * These fields have package access, so other classes in this package can read or change them
     * without going through the setters.
     */
    Long id;
    String qrUniqeToken;
    String webBrowserName;
    String osName;
    String lastLoginTime;

    /**
     * Leaves every field null.
     */
    public WebLogin() {
    }

    /**
     * Assigns all five arguments in parameter order. The four String parameters are adjacent, so
     * swapped arguments compile without error.
     */
    public WebLogin(Long id, String qrUniqeToken, String webBrowserName, String osName, String lastLoginTime) {
        this.id = id;
        this.qrUniqeToken = qrUniqeToken;
        this.webBrowserName = webBrowserName;
        this.osName = osName;
        this.lastLoginTime = lastLoginTime;
    }

    public Long getId() {
        return id;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getOsName() {
        return osName;
    }

    public String getQrUniqeToken() {
        return qrUniqeToken;
    }

    public String getWebBrowserName() {
        return webBrowserName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setQrUniqeToken(String qrUniqeToken) {
        this.qrUniqeToken = qrUniqeToken;
    }

    public void setWebBrowserName(String webBrowserName) {
        this.webBrowserName = webBrowserName;
    }
}
