/*
 * A write-only carrier: callers fill it through the setters and nothing here reads the private
 * fields back, so only a serializer that reads fields directly, not accessors, can get at them.
 * Any field whose setter is never called stays null. The nested contact type serves for the one
 * sender and for each recipient.
 */
package us.zoom.zphone.zpbx.shortcut;

import androidx.annotation.Nullable;

import java.util.List;

/** The SMS session handed to a phone app as JSON (PhoneAppProxy, by Gson): language, session, sender and recipients. */
public class PhoneAppSmsExtensionBean {
    @Nullable
    private String lang;
    @Nullable
    private String sessionId;
    @Nullable
    private PbxZAppSmsContactBean fromContact;
    @Nullable
    private List<PbxZAppSmsContactBean> toContacts;

    public void setLang(@Nullable String lang) {
        this.lang = lang;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    public void setFromContact(@Nullable PbxZAppSmsContactBean fromContact) {
        this.fromContact = fromContact;
    }

    public void setToContacts(@Nullable List<PbxZAppSmsContactBean> toContacts) {
        // The caller's list is stored as given, not copied, so later changes to that list still
        // show in this bean.
        this.toContacts = toContacts;
    }

    /**
     * None of its three fields is required; each is null until set.
     */
    public static class PbxZAppSmsContactBean {
        @Nullable
        private String userName;
        @Nullable
        private String emailAddress;
        @Nullable
        private String phoneNumber;

        public void setUserName(@Nullable String userName) {
            this.userName = userName;
        }

        public void setEmailAddress(@Nullable String emailAddress) {
            this.emailAddress = emailAddress;
        }

        public void setPhoneNumber(@Nullable String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
