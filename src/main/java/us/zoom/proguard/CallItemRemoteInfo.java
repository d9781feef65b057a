package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * A third-party PBX call whose far end may be a chat contact: the app reads the call's diversion
 * header and global session id, shows the contact's name and hands the contact back to the core.
 */
public interface CallItemRemoteInfo {
    void setRemoteName(@Nullable String remoteName);

    void setRemoteJid(@Nullable String remoteJid);

    @Nullable
    String getDisplayName();

    @Nullable
    String getGsid();

    @Nullable
    PhoneProtos.MitelDiversionHeaderProto getDiversionHeader();
}
