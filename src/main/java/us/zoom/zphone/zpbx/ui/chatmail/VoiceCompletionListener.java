/*
 * MediaPlayer completion listener shared by three owners, chosen by kind: a voice record view, a
 * media cover view helper and a voicemail detail view model. Each handler gets both the player
 * captured at construction and the player the framework reports as finished.
 */
package us.zoom.zphone.zpbx.ui.chatmail;

import android.media.MediaPlayer;

import us.zoom.zphone.zpbx.ui.coverview.PbxMediaCoverViewHelper;
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailDetailViewModel;

public final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int kind;

    public final Object target;

    public final MediaPlayer player;

    public VoiceCompletionListener(Object obj, MediaPlayer mediaPlayer, int i) {
        this.kind = i;
        this.target = obj;
        this.player = mediaPlayer;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The target is stored as Object and cast per kind. Kind 0 needs a
        // PBXChatMailVoiceRecordView, kind 1 a PbxMediaCoverViewHelper, and anything else a
        // MitelVoicemailDetailViewModel.
        switch (this.kind) {
            case 0:
                PBXChatMailVoiceRecordView.onPlaybackCompletedFromView((PBXChatMailVoiceRecordView) this.target, this.player, mediaPlayer);
                return;
            case 1:
                PbxMediaCoverViewHelper.onPlaybackCompleted((PbxMediaCoverViewHelper) this.target, this.player, mediaPlayer);
                return;
            default:
                MitelVoicemailDetailViewModel.onPlaybackCompleted((MitelVoicemailDetailViewModel) this.target, this.player, mediaPlayer);
                return;
        }
    }
}
