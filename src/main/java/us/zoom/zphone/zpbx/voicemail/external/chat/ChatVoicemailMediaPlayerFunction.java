/*
 * Supplies a value from PBXChatVoicemailCardMediaPlayer as a Kotlin zero-argument function, so
 * that one class serves two call sites: index 0 returns the result of the static audioRoute
 * accessor, and any other index returns the result of sensorListenerLazy. Both take the stored
 * player as their only argument.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat;

import kotlin.jvm.functions.Function0;

public final class ChatVoicemailMediaPlayerFunction implements Function0 {
    public final int caseIndex;
    public final PBXChatVoicemailCardMediaPlayer target;

    public ChatVoicemailMediaPlayerFunction(PBXChatVoicemailCardMediaPlayer pBXChatVoicemailCardMediaPlayer, int n) {
        this.caseIndex = n;
        this.target = pBXChatVoicemailCardMediaPlayer;
    }


    @Override
    public final Object invoke() {
        int n = this.caseIndex;
        PBXChatVoicemailCardMediaPlayer pBXChatVoicemailCardMediaPlayer = this.target;
        switch (n) {
            case 0: {
                return PBXChatVoicemailCardMediaPlayer.audioRoute(pBXChatVoicemailCardMediaPlayer);
            }
        }
        return PBXChatVoicemailCardMediaPlayer.sensorListenerLazy(pBXChatVoicemailCardMediaPlayer);
    }
}
