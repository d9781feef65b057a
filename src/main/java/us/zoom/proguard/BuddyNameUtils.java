package us.zoom.proguard;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/** The name a chat contact is shown under. */
public final class BuddyNameUtils {
    private BuddyNameUtils() {
    }

    /** The contact's screen name; "" when it has none. */
    @NonNull
    public static String getDisplayName(@Nullable ZoomBuddy buddy) {
        return getDisplayName(buddy, null, null);
    }

    /**
     * The contact's screen name (from its meta info when given, else from the messenger); when it has
     * none, the name the phone book gives the contact; "" when neither has one.
     */
    @NonNull
    public static String getDisplayName(@Nullable ZoomBuddy buddy, @Nullable ZmBuddyMetaInfo meta,
            @Nullable String phoneBookName) {
        String name = meta != null ? meta.getScreenName() : buddy != null ? buddy.getScreenName() : null;
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return phoneBookName == null ? "" : phoneBookName;
    }
}
