/*
 * Carries what the apps module needs to open a phone app's SMS summary: the fragment manager and
 * bundle from the base model, plus a Data record describing the shortcut and the SMS session. Data
 * is filled through its setters; only the app id and url can be read back here. Because Data is
 * Serializable, it can travel inside an Android Bundle.
 */
package us.zoom.module.data.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * The model of the phone app messages (OPEN_PHONE_APP_SMS_SUMMARY); its bundle carries the
 * shortcut's {@link Data} under "context_data".
 */
public class ZmPhoneAppModel extends ZmAppModel {

    /** The phone shortcut the app is opened from and the SMS session it works on. */
    public static class Data implements Serializable {
        /**
         * Fixed at 1, so Java serialization keeps accepting stored or passed Data objects as long
         * as the fields stay compatible; change it only when the field set changes incompatibly.
         */
        private static final long serialVersionUID = 1L;

        @Nullable
        private String appId;
        @Nullable
        private String actionId;
        @Nullable
        private String iconPath;
        @Nullable
        private String appFeature;
        @Nullable
        private String url;
        /**
         * Defaults to false until setGroup is called, while the reference fields default to null.
         */
        private boolean group;
        @Nullable
        private String sessionId;
        @Nullable
        private String openSrcStr;
        /**
         * Extra SMS data kept as a JSON string exactly as given; nothing here parses or checks it.
         */
        @Nullable
        private String smsExtensionJson;

        public void setAppId(@Nullable String appId) {
            this.appId = appId;
        }

        @Nullable
        public String getAppId() {
            return appId;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        public void setActionId(@Nullable String actionId) {
            this.actionId = actionId;
        }

        public void setIconPath(@Nullable String iconPath) {
            this.iconPath = iconPath;
        }

        public void setAppFeature(@Nullable String appFeature) {
            this.appFeature = appFeature;
        }

        public void setUrl(@Nullable String url) {
            this.url = url;
        }

        public void setGroup(boolean group) {
            this.group = group;
        }

        public void setSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
        }

        public void setOpenSrcStr(@Nullable String openSrcStr) {
            this.openSrcStr = openSrcStr;
        }

        public void setSmsExtensionJson(@Nullable String smsExtensionJson) {
            this.smsExtensionJson = smsExtensionJson;
        }
    }
}
