/*
 * Carries what a briefly shown meeting tip needs: which tip it is and an optional message text,
 * both fixed when the tip info is built.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;

/** A tip the meeting screen shows briefly (the ON_SHOW_MEETING_TIP UI command's data). */
public class MeetingTipMessage {

    /** Which tip and its text. */
    public static class TipInfo {
        @NonNull
        private final MeetingTipsID mTipId;
        @Nullable
        private final String mMessage;

        public TipInfo(@NonNull MeetingTipsID tipId, @Nullable String message) {
            mTipId = tipId;
            mMessage = message;
        }

        @NonNull
        public MeetingTipsID getTipId() {
            return mTipId;
        }

        @Nullable
        public String getMessage() {
            return mMessage;
        }

        @NonNull
        @Override
        public String toString() {
            // Only the tip id goes into this string and the message text is left out, so logging a
            // tip info never prints the tip's text.
            return "TipInfo(" + mTipId + ")";
        }
    }
}
