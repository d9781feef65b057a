/*
 * Holds one native SSO cloud entry: a URL, a prefix, a postfix and a locked flag. These are set
 * only through the constructor and read through getters.
 */
package us.zoom.module.api.sign.model;

import androidx.annotation.NonNull;

import us.zoom.proguard.Logger2;

public class ZMNativeSsoCloudInfo {
    private String mSsoUrl;
    private String mPre_fix;
    private String mPost_fix;
    private boolean mbLocked;

    /**
     * Leaves every string null and locked false, and writes no log.
     */
    public ZMNativeSsoCloudInfo() {
    }

    public ZMNativeSsoCloudInfo(String ssoUrl, String prefix, String postfix, boolean locked) {
        this.mSsoUrl = ssoUrl;
        this.mPre_fix = prefix;
        this.mPost_fix = postfix;
        this.mbLocked = locked;
        // Logs the whole toString output, SSO URL included, on each four-argument construction.
        Logger2.log(ZMNativeSsoCloudInfo.class.getName(), "the value is =" + toString());
    }

    public String getSsoUrl() {
        return this.mSsoUrl;
    }

    public String getPrefix() {
        return this.mPre_fix;
    }

    public String getPostfix() {
        return this.mPost_fix;
    }

    public boolean isLocked() {
        return this.mbLocked;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Arguments ("a","b","c",true) give ZMNativeSsoCloudInfo{mSsoUrl='a'mPre_fix='b',
        // mPost_fix='c', mbLocked=true}; null fields print as null.
        sb.append("ZMNativeSsoCloudInfo{mSsoUrl='");
        sb.append(this.mSsoUrl);
        sb.append("'mPre_fix='");
        sb.append(this.mPre_fix);
        sb.append("', mPost_fix='");
        sb.append(this.mPost_fix);
        sb.append("', mbLocked=");
        sb.append(this.mbLocked);
        sb.append('}');
        return sb.toString();
    }
}
