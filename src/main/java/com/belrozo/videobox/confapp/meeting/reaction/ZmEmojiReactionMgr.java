package com.belrozo.videobox.confapp.meeting.reaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfMeetingOptions;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The meeting's emoji reactions: the floating ("bullet") reactions of a webinar, which the host allows and
 * each user may hide, and the reactions shown on the video tiles. Sending (the main meeting's options) and
 * the core's switches go to the native core; whether the user shows the floating reactions is kept here.
 */
public class ZmEmojiReactionMgr {
    private static final String TAG = "ZmEmojiReactionMgr";

    private static final ZmEmojiReactionMgr INSTANCE = new ZmEmojiReactionMgr();

    @NonNull
    private final BulletEmojiCtrl mBulletEmojiCtrl = new BulletEmojiCtrl();

    @NonNull
    private final VideoEmojiCtrl mVideoEmojiCtrl = new VideoEmojiCtrl();

    @NonNull
    public static ZmEmojiReactionMgr getInstance() {
        return INSTANCE;
    }

    @NonNull
    public BulletEmojiCtrl getBulletEmojiCtrl() {
        return mBulletEmojiCtrl;
    }

    @NonNull
    public VideoEmojiCtrl getVideoEmojiCtrl() {
        return mVideoEmojiCtrl;
    }

    /** A webinar's floating reactions. */
    public static class BulletEmojiCtrl {
        private volatile boolean mShowBulletEmojiView = true;

        /** The webinar allows floating reactions now (the meeting has them and the host has them on). */
        public boolean isBulletEmojiAllowdNow() {
            IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
            if (context == null || !context.isWebinar() || !context.isWebinarEmojiReactionEnabled()) {
                return false;
            }
            IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
            return status != null && status.isAllowWebinarEmojiReactionEnabled();
        }

        /** The user shows the floating reactions (they can hide them from the more menu). */
        public boolean isShowBulletEmojiView() {
            return mShowBulletEmojiView;
        }

        /** Shows the floating reactions if hidden, hides them if shown. */
        public void toggleBulletEmojiView(@Nullable ZMActivity activity) {
            mShowBulletEmojiView = !mShowBulletEmojiView;
            Logger2.info(TAG, "toggleBulletEmojiView: show=" + mShowBulletEmojiView);
        }

        /** Sends an emoji (by its key, with optional text) as a floating reaction; type 1 emoji, 2 custom emoji. */
        public boolean sendBulletEmoji(@Nullable String emojiKey, @Nullable String content, int type) {
            if (emojiKey == null) {
                return false;
            }
            return options().sendEmojiReactionUnicodeInWebinar(mainConf(), emojiKey, content == null ? "" : content, type);
        }

        /** Sends a video reaction (its emoji and skin tone) as a floating reaction. */
        public boolean sendBulletEmoji(int emojiId, int skinId) {
            return options().sendEmojiReactionInWebinar(mainConf(), emojiId, skinId);
        }
    }

    /** The reactions shown on the video tiles. */
    public static class VideoEmojiCtrl {
        public boolean isVideoEmojiReactionEnabled() {
            return MainboardGate.isLoaded() && isVideoEmojiReactionEnabledImpl();
        }

        /** Reactions on the video tiles of a plain meeting (not a webinar). */
        public boolean isNormalVideoEmojiReactionEnabled() {
            IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
            return context != null && !context.isWebinar() && isVideoEmojiReactionEnabled();
        }

        /** Raising a hand has its own button instead of being one of the reactions. */
        public boolean isRaiseHandSeparateFromReactionsEnabled() {
            return MainboardGate.isLoaded() && isRaiseHandSeparateFromReactionsEnabledImpl();
        }
    }

    @NonNull
    private static ConfMeetingOptions options() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions();
    }

    @NonNull
    private static ConfInstInfo mainConf() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo();
    }

    private static native boolean isVideoEmojiReactionEnabledImpl();

    private static native boolean isRaiseHandSeparateFromReactionsEnabledImpl();
}
