/*
 * Holds one snapshot of conference audio state (audio type, voice level, mute and talking flags,
 * last talk time). The constructor fills it once and the getters read it back. The fields are
 * package-private and not final, so code in this package can still change them. @Keep stops code
 * shrinkers from removing or renaming the class.
 */
package us.zoom.hybridsdk.host.entity;

import androidx.annotation.Keep;

@Keep
public class ZMHybridSDKConfAudioStatus {
    int mAudioType;
    int mVoiceLevel;
    boolean mIsMuted;
    boolean mIsTalking;
    long mLastTalkTime;

    public ZMHybridSDKConfAudioStatus(int audioType, int voiceLevel, boolean isMuted, boolean isTalking, long lastTalkTime) {
        this.mAudioType = audioType;
        this.mVoiceLevel = voiceLevel;
        this.mIsMuted = isMuted;
        this.mIsTalking = isTalking;
        this.mLastTalkTime = lastTalkTime;
    }

    public int getAudioType() {
        return this.mAudioType;
    }

    public long getLastTalkTime() {
        return this.mLastTalkTime;
    }

    public int getVoiceLevel() {
        return this.mVoiceLevel;
    }

    public boolean isMuted() {
        return this.mIsMuted;
    }

    public boolean isTalking() {
        return this.mIsTalking;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, for logging.
        return "ZMHybridSDKConfAudioStatus{mAudioType=" + this.mAudioType + ", mVoiceLevel=" + this.mVoiceLevel + ", mIsMuted=" + this.mIsMuted + ", mIsTalking=" + this.mIsTalking + ", mLastTalkTime=" + this.mLastTalkTime + '}';
    }
}
