package com.belrozo.videobox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.dialog.MeetingCheckingOtherVoiceAppConfirmDialog;

/**
 * Whether the other-voice-app confirmation of a scope is already on screen in a fragment manager, so a second tap
 * does not stack another one over it.
 */
public final class VoiceAppHelper {
    private VoiceAppHelper() {
    }

    public static boolean isVoiceAppShowing(@NonNull VoiceAppScene.Scope scope, @Nullable FragmentManager fm) {
        if (fm == null) {
            return false;
        }
        String tag;
        switch (scope) {
            case MEETING:
                tag = MeetingCheckingOtherVoiceAppConfirmDialog.class.getName();
                break;
            default:
                return false;
        }
        Fragment dialog = fm.findFragmentByTag(tag);
        return dialog != null && dialog.isAdded();
    }
}
