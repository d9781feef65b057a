package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import us.zoom.business.buddy.IBuddyExtendInfo;

/** A chat contact's side on the phone system, for the chat pages that also reach phone messages. */
public class ChannelConvertHelper {

    /** Whether the account has phone-system messages (so a contact's phone numbers matter). */
    public boolean isEnabled() {
        return FeatureToggle.isSmsEnabled();
    }

    /** The contact's numbers the phone system reaches (their phone, extension and other numbers). */
    @NonNull
    public ArrayList<String> getPhoneNumbersFromBuddyExtendInfo(@Nullable IBuddyExtendInfo extendInfo) {
        return extendInfo == null ? new ArrayList<>() : new ArrayList<>(extendInfo.getPhoneCallNumbersForPBX());
    }
}
