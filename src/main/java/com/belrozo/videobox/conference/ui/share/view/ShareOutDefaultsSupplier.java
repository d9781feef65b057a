/*
 * Supplies one value per invoke from a table of thirty static factory calls, chosen by the which
 * index fixed at construction. Index 0 returns ShareOutUiFragmentWrapper's shared annotation view
 * model, index 1 returns an exception handler from CatchableConstraintLayout, and every other
 * index returns the result of one ConfSettingsUtil factory method. Nothing is cached here: each
 * invoke calls the factory again.
 */
package com.belrozo.videobox.conference.ui.share.view;

import com.belrozo.videobox.conference.ui.view.CatchableConstraintLayout;
import com.belrozo.videobox.ConfSettingsUtil;

import kotlin.jvm.functions.Function0;

public final class ShareOutDefaultsSupplier implements Function0 {
    public final int which;

    public ShareOutDefaultsSupplier(int which) {
        this.which = which;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The index is read on each call, but because it is final, the chosen branch never changes
        // for one instance.
        switch (this.which) {
            case 0:
                return ShareOutUiFragmentWrapper.getSharedAnnotationViewModel();
            case 1:
                return CatchableConstraintLayout.createExceptionHandler();
            case 2:
                // Indexes 2 to 28 each map to a different ConfSettingsUtil factory; for example,
                // which = 2 gives createAudioSettings and which = 10 gives createPollSettings.
                return ConfSettingsUtil.createAudioSettings();
            case 3:
                return ConfSettingsUtil.createVideoSettings();
            case 4:
                return ConfSettingsUtil.createChatSettings();
            case 5:
                return ConfSettingsUtil.createShareSettings();
            case 6:
                return ConfSettingsUtil.createRecordingSettings();
            case 7:
                return ConfSettingsUtil.createReactionSettings();
            case 8:
                return ConfSettingsUtil.createCaptionSettings();
            case 9:
                return ConfSettingsUtil.createBreakoutSettings();
            case 10:
                return ConfSettingsUtil.createPollSettings();
            case 11:
                return ConfSettingsUtil.createQaSettings();
            case 12:
                return ConfSettingsUtil.createWebinarSettings();
            case 13:
                return ConfSettingsUtil.createWhiteboardSettings();
            case 14:
                return ConfSettingsUtil.createAnnotationSettings();
            case 15:
                return ConfSettingsUtil.createLayoutSettings();
            case 16:
                return ConfSettingsUtil.createGallerySettings();
            case 17:
                return ConfSettingsUtil.createSpeakerSettings();
            case 18:
                return ConfSettingsUtil.createMuteSettings();
            case 19:
                return ConfSettingsUtil.createRaiseHandSettings();
            case 20:
                return ConfSettingsUtil.createWaitingRoomSettings();
            case 21:
                return ConfSettingsUtil.createTranscriptSettings();
            case 22:
                return ConfSettingsUtil.createTranslationSettings();
            case 23:
                return ConfSettingsUtil.createAvatarSettings();
            case 24:
                return ConfSettingsUtil.createBackgroundSettings();
            case 25:
                return ConfSettingsUtil.createFilterSettings();
            case 26:
                return ConfSettingsUtil.createBeautySettings();
            case 27:
                return ConfSettingsUtil.createLowLightSettings();
            case 28:
                return ConfSettingsUtil.createMirrorSettings();
            // Any index not listed, such as 29, 40 or a negative value, returns
            // createHdVideoSettings, so a wrong index yields this result rather than an error.
            default:
                return ConfSettingsUtil.createHdVideoSettings();
        }
    }
}
