package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Meeting state values shared by the meeting's views.
 */
public class MeetingState {

    /** One share stream of a conference instance: the share an extension of a share unit shows. */
    public static final class ShareSourceEntry {
        private final int mConfInstType;
        private final long mStreamId;

        public ShareSourceEntry(int confInstType, long streamId) {
            mConfInstType = confInstType;
            mStreamId = streamId;
        }

        public int getConfInstType() {
            return mConfInstType;
        }

        public long getStreamId() {
            return mStreamId;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ShareSourceEntry && ((ShareSourceEntry) o).mConfInstType == mConfInstType
                    && ((ShareSourceEntry) o).mStreamId == mStreamId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(mConfInstType, mStreamId);
        }

        @NonNull
        @Override
        public String toString() {
            return "ShareSourceEntry{confInstType=" + mConfInstType + ", streamId=" + mStreamId + "}";
        }
    }
}
