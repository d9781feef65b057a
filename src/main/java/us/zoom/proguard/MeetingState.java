package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.Objects;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * Meeting state values shared by the meeting's views.
 */
public class MeetingState {

    /** The conference instance type of the share this state shows (0 when it shows none). */
    public int getInstType() {
        return 0;
    }

    /** The user who presents the share this state shows (0 when none). */
    public long getUserId() {
        return 0;
    }

    /** One share stream of a conference instance: the share an extension of a share unit shows. */
    public static final class ShareSourceEntry extends MeetingState {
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

        public int instanceType() {
            return mConfInstType;
        }

        @Override
        public int getInstType() {
            return mConfInstType;
        }

        public long getSourceId() {
            return mStreamId;
        }

        /** The presenter, as the native share source manager tells it. */
        @Override
        public long getUserId() {
            return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getASShareSourceMgr()
                    .getSendingUserId(new ConfInstInfo(mConfInstType, ConfInstInfo.NO_ROOM), mStreamId);
        }

        public long shareSourceId() {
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

    /**
     * The Docs share the meeting shows now: the conference instance it is in, its share source and the user
     * who presents it.
     */
    public static final class DisplayDocInfo {
        private final int mInstanceType;
        private final long mShareSourceId;
        private final long mPresenterId;

        public DisplayDocInfo(int instanceType, long shareSourceId, long presenterId) {
            mInstanceType = instanceType;
            mShareSourceId = shareSourceId;
            mPresenterId = presenterId;
        }

        public int getInstanceType() {
            return mInstanceType;
        }

        public long getShareSourceId() {
            return mShareSourceId;
        }

        public long getPresenterId() {
            return mPresenterId;
        }
    }
}
