package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * An Avaya call whose far end may be a chat contact: whether it takes part in an Avaya conference,
 * its dialog and global session ids, the contact's name, and the contact handed back to the core.
 */
public interface IAvayaCall {
    boolean isInAvayaConference();

    void setRemoteName(@Nullable String remoteName);

    void setRemoteJid(@Nullable String remoteJid);

    @Nullable
    String getDisplayName();

    @Nullable
    String getDialogId();

    @Nullable
    String getGsid();
}
