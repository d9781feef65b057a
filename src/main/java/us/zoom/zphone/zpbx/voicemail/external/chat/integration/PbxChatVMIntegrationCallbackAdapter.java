package us.zoom.zphone.zpbx.voicemail.external.chat.integration;

import androidx.annotation.NonNull;

/**
 * An adapter class, for ease of using {@link PbxChatVMIntegrationUICallback.PbxChatVMIntegrationUIListener}
 */
public abstract class PbxChatVMIntegrationCallbackAdapter implements PbxChatVMIntegrationUICallback.PbxChatVMIntegrationUIListener {
    /**
     * Both callbacks do nothing here, so a subclass overrides only the ones it handles.
     */
    @Override
    public void onVoicemailEnableChanged(boolean enable) {
        // default to do nothing
    }

    @Override
    public void onVoicemailAdd(@NonNull final String sessionId, final boolean addVmMsg) {
        // default to do nothing
    }
}
